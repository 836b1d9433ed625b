/*
 * Formats objects with String.valueOf, but prints "(this Collection)" for the very list it holds,
 * so a list containing itself does not recurse.
 */
package app.collect;

import functions.ToStringFormatter;

public final class SelfAwareStringifier implements ToStringFormatter {
    public final FixedList collection;

    @Override
    public final Object format(Object obj) {
        return obj == this.collection ? "(this Collection)" : String.valueOf(obj);
    }

    public SelfAwareStringifier(FixedList fixedList) {
        this.collection = fixedList;
    }
}
