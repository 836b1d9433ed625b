/*
 * Forwards each call to the matching function of the Kotlin standard library's StringsKt, so Java
 * callers get trimming, region tests, prefix and suffix tests, char search and replacement without
 * supplying Kotlin's default arguments. Every comparison here passes ignoreCase false, except
 * regionMatches, which hands the caller's flag through.
 */
package strings;

import kotlin.text.StringsKt;

/** Kotlin string functions for PriceParser. */
public final class StringUtils {
    /**
     * Private so this holder of static methods cannot be instantiated.
     */
    private StringUtils() {
    }

    public static CharSequence trimStart(CharSequence text) {
        return StringsKt.trimStart(text);
    }

    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    /** text.regionMatches(thisOffset, other, otherOffset, length, ignoreCase). */
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
