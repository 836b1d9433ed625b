/*
 * A singleton ObjectEncoder whose encode throws, on every call, the exception
 * EncodingUtils.notEncodable builds for the first argument.
 */
package app.core2;

import encoders.ObjectEncoder;
import encodingutil.EncodingUtils;

public final class ThrowingLegacyEncoder implements ObjectEncoder {
    public static final ThrowingLegacyEncoder INSTANCE = new ThrowingLegacyEncoder();

    static {
        Class cls = Event.class;
        // Runs once at class initialization and wraps an IntTag(1) descriptor for Event in tagged
        // layers 2 through 7, one layer deeper than ThrowingEncoder.
        EncodingUtils.build(EncodingUtils.ofType(cls, EncodingUtils.tagged(EncodingUtils.ofType(cls, EncodingUtils.tagged(EncodingUtils.ofType(cls, EncodingUtils.tagged(EncodingUtils.ofType(cls, EncodingUtils.tagged(EncodingUtils.ofType(cls, EncodingUtils.tagged(EncodingUtils.ofType(cls, EncodingUtils.tagged(EncodingUtils.ofType(Event.class, new IntTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncodingUtils.notEncodable(obj);
    }
}
