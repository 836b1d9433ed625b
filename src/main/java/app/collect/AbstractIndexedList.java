/*
 * List base whose final size() returns computeSize() and final remove(index) returns
 * elementAt(index), leaving both hooks to subclasses.
 */
package app.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List {
    public abstract int computeSize();

    public abstract Object elementAt(int index);

    @Override
    public final Object remove(int index) {
        return elementAt(index);
    }

    @Override
    public final int size() {
        return computeSize();
    }
}
