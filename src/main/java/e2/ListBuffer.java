package e2;

import java.util.ArrayList;

/** A growable list with an initial capacity. */
public final class ListBuffer<E> extends ArrayList<E> {
    public ListBuffer(int initialCapacity) {
        super(initialCapacity);
    }
}
