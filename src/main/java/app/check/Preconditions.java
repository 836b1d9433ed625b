/*
 * Forwards to Kotlin's Intrinsics; checkNotNull takes the name first and swaps it into Intrinsics'
 * value-then-name order, and areEqual compares two possibly null objects.
 */
package app.check;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin parameter null check (name first) and equality. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
