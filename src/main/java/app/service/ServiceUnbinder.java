package app.service;

import app.binding.BoundConnection;

import android.content.Context;

import java.util.NoSuchElementException;

/** Unbinds a service connection, ignoring failures when it is not bound. */
public final class ServiceUnbinder {

    public static volatile ServiceUnbinder instance;

    public static final Object lock = new Object();

    /**
     * Can be called when the connection was never bound or is already unbound; the exceptions the
     * platform raises for that case are swallowed.
     */
    public final void unbind(Context context, BoundConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            // Not (or no longer) bound — nothing to tear down.
        }
    }
}
