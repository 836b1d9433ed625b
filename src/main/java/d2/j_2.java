package d2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** Kotlin collection functions: plus, sorted, toList, toMutableSet, first. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    private j_2() {
    }

    /** collection + elements, as the ArrayList Kotlin builds. */
    public static ArrayList m(Collection collection, Iterable elements) {
        ArrayList result = new ArrayList(collection);
        CollectionsKt.addAll(result, elements);
        return result;
    }

    public static List n(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    public static List q(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set s(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static Object h(List list) {
        return CollectionsKt.first(list);
    }
}
