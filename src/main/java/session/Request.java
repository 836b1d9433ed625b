package session;

/** A request registered on a Session. */
public interface Request {
}
