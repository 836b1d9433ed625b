/*
 * Protobuf-style writer whose addObject picks, by the object's exact class, an object encoder, a
 * value encoder or the fallback. Object encoders run against a child StreamEncoder over a buffer,
 * so the message length is known before its bytes are copied out; value encoders get a
 * FieldEncoderContext carrying the field descriptor and the skip flag.
 */
package app.core2;

import encoders.BaseEncoder;
import encoders.FieldDescriptor;
import writers.ValueWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/** A ValueWriter that also writes nested objects through the registered encoders. */
public final class StreamEncoder extends ValueWriter {
    /**
     * Both maps are looked up by exact Class, so a subclass finds no entry unless it is registered
     * itself.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final EncodingFormat fallback;

    public StreamEncoder(OutputStream outputStream, HashMap objectEncoders, HashMap valueEncoders, EncodingFormat fallback) {
        super(outputStream);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    /**
     * An object with an object encoder goes out as a length-delimited message; one with a value
     * encoder as that field's single value; anything else goes to the fallback.
     */
    public StreamEncoder addObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        // A null object writes nothing, leaving the field absent.
        if (obj == null) {
            return this;
        }
        BaseEncoder objectEncoder = (BaseEncoder) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            // The nested message is encoded into a buffer first because its length must precede it
            // on the wire.
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            objectEncoder.encode(obj, new StreamEncoder(nested, objectEncoders, valueEncoders, fallback));
            // With skipDefault, an empty nested message writes nothing, not even its key.
            if (skipDefault && nested.size() == 0) {
                return this;
            }
            // With tagOf returning 3, the key is 3 << 3 | 2 = 26, wire type 2 meaning
            // length-delimited.
            writeVarint((tagOf(fieldDescriptor) << 3) | 2);
            writeVarint(nested.size());
            nested.writeTo(output);
            return this;
        }
        BaseEncoder valueEncoder = (BaseEncoder) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            FieldEncoderContext context = new FieldEncoderContext(this, 0);
            context.fieldDescriptor = fieldDescriptor;
            context.nameOmitted = skipDefault;
            valueEncoder.encode(obj, context);
            return this;
        }
        fallback.encode(obj, this);
        return this;
    }
}
