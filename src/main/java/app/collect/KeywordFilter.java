/*
 * Static forwards to Kotlin list and set builders; despite the class name, no method filters
 * anything.
 */
package app.collect;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Kotlin listOf, asList, setOf and lastIndex. */
public final class KeywordFilter {
    private KeywordFilter() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /**
     * Wraps the array without copying, so a write through either one shows in the other.
     */
    public static <T> List<T> asList(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /**
     * Drops duplicate elements and keeps the array's order when iterating.
     */
    public static <T> Set<T> of(T[] elements) {
        return SetsKt.setOf(elements);
    }

    /**
     * Size minus one, so an empty list gives -1.
     */
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
