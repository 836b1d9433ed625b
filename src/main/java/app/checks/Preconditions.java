/*
 * Static forwards to Kotlin's Intrinsics, each taking the name or expression text first and
 * passing it second, as Intrinsics expects; checkParameter and checkNotNullParameter behave alike,
 * as do checkValue and checkNotNullValue.
 */
package app.checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin null and equality checks, name first. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Unlike the parameter checks, this reports a null produced by an expression and names that
     * expression text in the exception.
     */
    public static void checkValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
