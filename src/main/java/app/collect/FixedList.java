/*
 * Base for read-only lists whose subclasses supply itemCount and get; subList returns a
 * SubListView over this list, and toString builds the bracketed form, handing each element to a
 * SelfAwareStringifier made for this list.
 */
package app.collect;

import java.util.AbstractList;
import java.util.List;

/** A read-only list whose size is itemCount(); subList is a live view, not a copy. */
public abstract class FixedList extends AbstractList {
    public abstract int itemCount();

    @Override
    public final int size() {
        return itemCount();
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }

    @Override
    public String toString() {
        SelfAwareStringifier stringifier = new SelfAwareStringifier(this);
        StringBuilder sb = new StringBuilder("[");
        // Example: elements x and y give "[" + format(x) + ", " + format(y) + "]"; an empty list
        // gives "[]".
        for (int i = 0; i < itemCount(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(stringifier.format(get(i)));
        }
        return sb.append(']').toString();
    }
}
