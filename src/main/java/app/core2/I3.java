package app.core2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin listOf(element). */
public final class I3 {
    private I3() {
    }

    public static <T> List<T> b(T element) {
        return CollectionsKt.listOf(element);
    }
}
