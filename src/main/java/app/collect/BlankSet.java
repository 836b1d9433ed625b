package app.collect;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The empty set, raw so that it fits any Set type. */
@SuppressWarnings("rawtypes")
public final class BlankSet extends AbstractSet {
    public static final BlankSet INSTANCE = new BlankSet();

    private BlankSet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
