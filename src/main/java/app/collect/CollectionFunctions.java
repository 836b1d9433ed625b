/*
 * Copies any Iterable into a new mutable Set through Kotlin's toMutableSet, dropping duplicates
 * and keeping first-seen order.
 */
package app.collect;

import java.util.Set;

import kotlin.collections.CollectionsKt;

/** Kotlin toMutableSet. */
public final class CollectionFunctions {
    private CollectionFunctions() {
    }

    public static <T> Set<T> toMutableSet(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }
}
