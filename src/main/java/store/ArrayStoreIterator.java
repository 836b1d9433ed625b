package store;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a store by index; remove() takes out the item last returned. */
public final class ArrayStoreIterator implements Iterator {
    public final ArrayStore store;
    public final int kind;
    public int index;
    public boolean canRemove;

    public ArrayStoreIterator(ArrayStore arrayStore, int kind) {
        this.store = arrayStore;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < store.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return store.itemAt(index++);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        store.removeAt(--index);
    }
}
