package app.core2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin toList. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
