package session;

/** A link in a Session's chain of waiting threads. */
public interface Span {
}
