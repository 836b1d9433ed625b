package encoders;

/** Encodes an object field by field into a StreamEncoder. */
public interface ObjectEncoder extends BaseEncoder {
}
