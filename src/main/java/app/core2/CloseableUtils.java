package app.core2;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Kotlin's close for use {}: a close failure is added to the cause as suppressed. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
