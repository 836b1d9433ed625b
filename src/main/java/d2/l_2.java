package d2;

import kotlin.collections.CollectionsKt;

/** Kotlin's collectionSizeOrDefault(10), the capacity of a mapped list. */
public final class l_2 {
    private l_2() {
    }

    public static int e(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
