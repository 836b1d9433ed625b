package c2;

import kotlin.Unit;

/** Holds Kotlin's Unit value. */
public final class h {
    public static final Unit a = Unit.INSTANCE;

    private h() {
    }
}
