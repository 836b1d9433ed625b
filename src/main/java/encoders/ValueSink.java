package encoders;

/** Where a FieldEncoderContext writes: a ValueWriter or a StreamEncoder. */
public interface ValueSink {
}
