package app.suspension;

/** The marker a block would return while suspended. */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
