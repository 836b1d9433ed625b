package app.core2;

import encoders.FieldDescriptor;

/** A protobuf tag; nested, when given, describes a field of the message this field holds. */
public final class IntTag implements Event {
    public final int tag;
    public final FieldDescriptor nested;

    public IntTag(int tag) {
        this(tag, null);
    }

    public IntTag(int tag, FieldDescriptor nested) {
        this.tag = tag;
        this.nested = nested;
    }

    @Override
    public int tag() {
        return tag;
    }
}
