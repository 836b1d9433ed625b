/*
 * Drives EncoderRegistry end to end and compares the output with protobuf wire-format bytes. A
 * Message encoder writes a string under tag 1, the int -1 under tag 2 and a nested object under
 * tag 1. Value encoders passed in at construction handle plain values such as Boolean. Registering
 * an object encoder for the same class clears that value encoder from the shared map. A
 * FieldEncoderContext accepts one value only.
 */
package app.core2;

import static org.junit.Assert.*;

import encoders.*;
import encodingutil.EncodingUtils;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import org.junit.Test;
import writers.ValueWriter;

public class EncoderRegistryTest {
    static final FieldDescriptor NAME = EncodingUtils.ofType(Event.class, new IntTag(1));
    static final FieldDescriptor FLAG = EncodingUtils.ofType(Event.class, new IntTag(2));

    static final class Ping implements Message {
        final String name;
        final Object inner;
        Ping(String name, Object inner) { this.name = name; this.inner = inner; }
    }

    static EncoderRegistry registry(HashMap values) {
        EncoderRegistry registry = new EncoderRegistry(new HashMap(), values, EncodingFormat.DEFAULT);
        registry.registerEncoder(Message.class, (ObjectEncoder) (obj, ctx) -> {
            Ping ping = (Ping) obj;
            ((StreamEncoder) ctx).addString(NAME, ping.name, true);
            ((StreamEncoder) ctx).addInt(FLAG, -1, true);
            ((StreamEncoder) ctx).addObject(NAME, ping.inner, true);
        });
        return registry;
    }

    @Test
    public void encodesAMessageToProtobufBytes() {
        // 0x0A is tag 1 shifted left 3 with wire type 2, followed by length 2 and the bytes h and
        // i. 0x10 is tag 2 with wire type 0. The value -1 is not a default, so skipDefault keeps
        // it, and it is sign-extended into nine 0xFF bytes and a final 0x01. The null inner object
        // adds nothing.
        byte[] bytes = registry(new HashMap()).encode(new Ping("hi", null));
        assertArrayEquals(new byte[]{0x0A, 2, 'h', 'i', 0x10, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1}, bytes);
        // An empty registry has no encoder for Ping, so encoding throws.
        assertThrows(EncodingException.class, () -> new EncoderRegistry().encode(new Ping("", null)));
    }

    @Test
    public void nestedObjectsGoThroughTheRegisteredEncoders() {
        HashMap values = new HashMap();
        values.put(Boolean.class, (BaseEncoder) (v, ctx) -> ((ValueEncoderContext) ctx).add(((Boolean) v).booleanValue()));
        EncoderRegistry registry = registry(values);
        registry.registerEncoder(Ping.class, (ObjectEncoder) (obj, ctx) -> ((StreamEncoder) ctx).addObject(FLAG, Boolean.TRUE, true));
        // The outer Ping skips its empty name and writes the -1 flag. The inner Ping is nested
        // under tag 1 as 0x0A with length 2. Its own Ping encoder writes tag 2 (0x10) and the
        // Boolean value encoder writes true as varint 1.
        byte[] bytes = registry.encode(new Ping("", new Ping("", null)));
        assertArrayEquals(new byte[]{0x10, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 0x0A, 2, 0x10, 1}, bytes);
        // Integer has no encoder registered, so nesting 3 throws.
        assertThrows(EncodingException.class, () -> registry.encode(new Ping("", 3)));
        registry.registerEncoder(Boolean.class, ThrowingEncoder.INSTANCE);
        assertTrue(values.isEmpty());
        assertThrows(EncodingException.class, () -> registry.encode(new Ping("", Boolean.TRUE)));
    }

    @Test
    public void aFieldContextTakesOneValue() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FieldEncoderContext ctx = new FieldEncoderContext(new ValueWriter(out), 1);
        ctx.fieldDescriptor = FLAG;
        // The first add writes tag 2 and the value 1. The second add throws and appends nothing,
        // as the byte check confirms.
        ctx.add(true);
        assertThrows(EncodingException.class, () -> ctx.add("again"));
        assertArrayEquals(new byte[]{0x10, 1}, out.toByteArray());
    }
}
