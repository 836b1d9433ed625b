package app.core2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin listOf(element). */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }
}
