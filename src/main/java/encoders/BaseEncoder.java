package encoders;

import java.io.IOException;

/** Writes one value into a context (a StreamEncoder for objects, a ValueEncoderContext for values). */
public interface BaseEncoder {
    void encode(Object obj, Object context) throws IOException;
}
