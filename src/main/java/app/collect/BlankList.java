package app.collect;

import java.util.AbstractList;

/** The empty list, raw so that it fits any List type. */
@SuppressWarnings("rawtypes")
public final class BlankList extends AbstractList {
    public static final BlankList INSTANCE = new BlankList();

    private BlankList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
