/*
 * Static forwards to Kotlin string functions; startsWith and replace fix ignoreCase to false, so
 * both match case exactly, while contains leaves that choice to the caller.
 */
package app.text;

import kotlin.text.StringsKt;

/** Kotlin string functions for the parsers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(String text) {
        // Blank means empty or only whitespace characters.
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimEnd(CharSequence text) {
        // Cuts trailing whitespace only, where trim cuts it at both ends.
        return StringsKt.trimEnd(text);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /**
     * Returns null instead of throwing when the text is not a valid int, such as "12a" or a value
     * past Integer.MAX_VALUE.
     */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static String replace(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }
}
