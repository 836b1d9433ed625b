package app.core2;

import encoders.ObjectEncoder;
import encodingutil.EncodingUtils;

/** What a StreamEncoder does with an object no encoder is registered for: DEFAULT refuses it. */
public enum EncodingFormat implements ObjectEncoder {
    DEFAULT;

    @Override
    public void encode(Object obj, Object context) {
        throw EncodingUtils.notEncodable(obj);
    }
}
