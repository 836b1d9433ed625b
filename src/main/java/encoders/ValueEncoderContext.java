package encoders;

import java.io.IOException;

/** Takes the single value of one field. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String str) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
