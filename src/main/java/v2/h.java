package v2;

import kotlin.text.StringsKt;

/** Kotlin String.toDoubleOrNull. */
public final class h {
    private h() {
    }

    public static Double c(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
