package app.binding;

import android.content.ServiceConnection;

/** A connection to a bound service. */
public interface BoundConnection extends ServiceConnection {
}
