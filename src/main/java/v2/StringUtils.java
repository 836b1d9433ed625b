package v2;

import kotlin.text.StringsKt;

/** Kotlin String.startsWith. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
