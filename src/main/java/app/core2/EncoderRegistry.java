/*
 * Keeps a map of encoders per class, a map of fallbacks and a default format, and turns a Message
 * into bytes. encode builds a StreamEncoder over a fresh in-memory buffer that shares both maps
 * and the format, then hands the message to the encoder registered for Message.class.
 */
package app.core2;

import encoderconfig.EncoderConfig;
import encoders.BaseEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public final HashMap encoders;
    public final HashMap fallbackEncoders;
    public final EncodingFormat defaultFormat;

    public byte[] encode(Message message) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            HashMap hashMap = this.encoders;
            StreamEncoder streamEncoder = new StreamEncoder(byteArrayOutputStream, hashMap, this.fallbackEncoders, this.defaultFormat);
            BaseEncoder baseEncoder = (ObjectEncoder) hashMap.get(Message.class);
            if (baseEncoder == null) {
                // The lookup reads only the primary map; fallbackEncoders reach the StreamEncoder
                // but are not consulted here.
                throw new EncodingException("No encoder for ".concat(String.valueOf(Message.class)));
            }
            baseEncoder.encode(message, streamEncoder);
        } catch (IOException unused) {
        }
        // If an IOException is thrown, it is caught and the bytes already in the buffer are
        // returned.
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.encoders.put(cls, objectEncoder);
        // After this call the class is listed only in the primary map, and returning this lets
        // registrations be chained.
        this.fallbackEncoders.remove(cls);
        return this;
    }

    public EncoderRegistry() {
        this.encoders = new HashMap();
        this.fallbackEncoders = new HashMap();
        this.defaultFormat = EncodingFormat.DEFAULT;
    }

    /**
     * Keeps the given maps themselves, so registerEncoder later writes into the caller's maps.
     */
    public EncoderRegistry(HashMap hashMap, HashMap hashMap2, EncodingFormat encodingFormat) {
        this.encoders = hashMap;
        this.fallbackEncoders = hashMap2;
        this.defaultFormat = encodingFormat;
    }
}
