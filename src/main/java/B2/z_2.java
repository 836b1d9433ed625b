package B2;

/** Thrown when a when/switch over an enum meets a value it has no branch for. */
public final class z_2 extends kotlin.NoWhenBranchMatchedException {
}
