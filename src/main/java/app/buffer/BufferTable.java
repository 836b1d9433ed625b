package app.buffer;

import java.nio.ByteBuffer;

/** A table in a flat buffer: the object at position in buffer, with its fields found by vtable. */
public abstract class BufferTable {
    public int position;
    public ByteBuffer buffer;

    /** Where field slot vtableOffset (4 for the first field, 6 for the next...) is, relative to position; 0 when absent. */
    public final int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
