/*
 * A window of count elements of another FixedList, starting at offset, that maps each get onto the
 * source.
 */
package app.collect;

import app.core2.IndexChecks;

import checks.Preconditions;
import encodingutil.EncodingUtils;

import java.util.RandomAccess;

public final class SubListView extends FixedList implements RandomAccess {
    public final int count;
    public final int offset;
    public final FixedList source;

    public SubListView(FixedList fixedList, int fromIndex, int toIndex) {
        Preconditions.checkParameter("list", fixedList);
        this.source = fixedList;
        this.offset = fromIndex;
        IndexChecks.checkRange(fromIndex, toIndex, fixedList.itemCount());
        // For example, range 2 to 5 over a 10-item list gives count 3: get(0) reads source index
        // 2, and get(3) throws.
        this.count = toIndex - fromIndex;
    }

    @Override
    public final int itemCount() {
        return this.count;
    }

    @Override
    public final Object get(int index) {
        int size = this.count;
        if (index >= 0 && index < size) {
            // This reads the source on every call, so later changes to the source's elements show
            // through.
            return this.source.get(this.offset + index);
        }
        throw new IndexOutOfBoundsException(EncodingUtils.joinValues(index, size, "index: ", ", size: "));
    }
}
