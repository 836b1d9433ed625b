package v2;

import kotlin.text.StringsKt;

/** Kotlin trim, isBlank and String.replace. */
public final class i {
    private i() {
    }

    public static CharSequence s(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean k(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String n(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
