package writers;

import app.core2.Event;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueSink;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes fields in the protobuf wire format: a string is tag|2, its length and its UTF-8 bytes; an
 * int is tag|0 and a varint. With skipDefault an empty string or a 0 is left out.
 */
public class ValueWriter implements ValueSink {
    public final OutputStream output;

    public ValueWriter(OutputStream outputStream) {
        this.output = outputStream;
    }

    public ValueWriter addString(FieldDescriptor fieldDescriptor, String value, boolean skipDefault) throws IOException {
        if (value == null || (skipDefault && value.isEmpty())) {
            return this;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint((tagOf(fieldDescriptor) << 3) | 2);
        writeVarint(bytes.length);
        output.write(bytes);
        return this;
    }

    public ValueWriter addInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        writeVarint(tagOf(fieldDescriptor) << 3);
        // A negative int32 is sign-extended to ten bytes, as protobuf does.
        writeVarint(value);
        return this;
    }

    public static int tagOf(FieldDescriptor fieldDescriptor) {
        Event event = (Event) fieldDescriptor.getProperty(Event.class);
        if (event == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return event.tag();
    }

    public final void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }
}
