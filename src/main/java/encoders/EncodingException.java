package encoders;

/** A value that cannot be encoded; unchecked, so it passes the IOException handlers. */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
