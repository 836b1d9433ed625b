package encoderconfig;

import encoders.ObjectEncoder;

/** Where encoders are registered by the type they encode. */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder);
}
