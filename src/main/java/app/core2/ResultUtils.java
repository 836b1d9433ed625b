package app.core2;

import kotlin.ResultKt;

/** Rethrows the exception held by a failed kotlin.Result value. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
