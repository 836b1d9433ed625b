/*
 * Set base whose final size() returns computeSize(), which each subclass must implement.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractFixedSet extends AbstractSet implements Set {
    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
