package encodingutil;

import app.core2.IntTag;
import encoders.EncodingException;
import encoders.FieldDescriptor;

import java.util.Collections;

/** Descriptor building and messages for the encoders and lists. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    /** A descriptor whose one property is the given one, keyed by cls (Event.class for a tag). */
    public static FieldDescriptor ofType(Class cls, Object property) {
        return new FieldDescriptor(Collections.singletonMap(cls, property));
    }

    /** The tag of a field whose message holds the field described by nested. */
    public static IntTag tagged(FieldDescriptor nested, int tag) {
        return new IntTag(tag, nested);
    }

    public static FieldDescriptor build(FieldDescriptor fieldDescriptor) {
        return fieldDescriptor;
    }

    public static EncodingException notEncodable(Object obj) {
        return new EncodingException("Couldn't find encoder for type " + (obj == null ? null : obj.getClass().getCanonicalName()));
    }

    /** Example: (3, 2, "index: ", ", size: ") gives "index: 3, size: 2". */
    public static String joinValues(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
