package p2;

import kotlin.jvm.internal.Lambda;

/** Base of a Kotlin lambda class of the given arity. */
public abstract class i extends Lambda<Object> {
    public i(int arity) {
        super(arity);
    }
}
