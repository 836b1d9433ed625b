package session;

/** The object an ObserverBase watches; its state changes through the observer's hooks. */
public interface Session {
}
