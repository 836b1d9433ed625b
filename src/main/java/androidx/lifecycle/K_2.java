package androidx.lifecycle;

/** The lifecycleScope of a LifecycleOwner. */
public final class K_2 {
    private K_2() {
    }

    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
