package p2;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Base of a bound Kotlin function reference; b is the receiver. */
public abstract class g_2 extends FunctionReferenceImpl {
    protected final Object b;

    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.b = receiver;
    }
}
