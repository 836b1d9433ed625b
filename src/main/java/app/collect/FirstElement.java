/*
 * Raw-typed forwards to Kotlin collection functions; joinToString unpacks a Kotlin
 * default-argument bit mask into explicit arguments before calling.
 */
package app.collect;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin first, drop(1), sorted, firstOrNull and joinToString. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FirstElement {
    private FirstElement() {
    }

    // Throws NoSuchElementException on an empty list, where firstOrNull returns null instead.
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    // Returns a new list without the first element; an empty input gives an empty list.
    public static List rest(Iterable items) {
        return CollectionsKt.drop(items, 1);
    }

    public static List sorted(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** Kotlin's default mask: bit 0 separator, 1 prefix, 2 postfix, 5 transform (limit and truncated stay default). */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Example: mask 39 (bits 0, 1, 2 and 5) joins [a, b] as "a, b" whatever separator, prefix,
        // postfix and transform are passed; limit -1 means no truncation.
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
