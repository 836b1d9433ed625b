/*
 * Works on any CharSequence: blank means empty or all whitespace, and trim cuts whitespace at both
 * ends.
 */
package app.text;

import kotlin.text.StringsKt;

/** Kotlin isBlank and trim. */
public final class TextFunctions {
    private TextFunctions() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
