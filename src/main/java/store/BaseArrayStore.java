package store;

import java.util.Arrays;
import java.util.Objects;

/** Items packed in an array; count is the number in use. Removal shifts the later items down. */
public class BaseArrayStore {
    public Object[] items = new Object[4];
    public int count;

    public Object itemAt(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + count);
        }
        return items[index];
    }

    public Object removeAt(int index) {
        Object old = itemAt(index);
        System.arraycopy(items, index + 1, items, index, count - index - 1);
        items[--count] = null;
        return old;
    }

    /** The first index holding an item equal to obj (null matches null), or -1. */
    public int indexOf(Object obj) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(obj, items[i])) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        Arrays.fill(items, 0, count, null);
        count = 0;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean add(Object obj) {
        if (count == items.length) {
            items = Arrays.copyOf(items, count * 2);
        }
        items[count++] = obj;
        return true;
    }
}
