package app.collect;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Holds Kotlin's empty list. */
public final class IntTag {
    public static final List<Object> EMPTY = CollectionsKt.emptyList();

    private IntTag() {
    }
}
