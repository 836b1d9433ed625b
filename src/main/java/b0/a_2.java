package b0;

import a0.w_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unchecked, so callers need not declare it; the fragment travels with the message.
 */
public final class a_2 extends RuntimeException {

  /**
   * The fragment this exception refers to.
   */
  public final w_2 a;

  /**
   * Create an exception for the supplied [fragment] with the detail [message].
   */
  public a_2(w_2 fragment, String message) {
    super(message);

    Intrinsics.checkNotNullParameter(fragment, "fragment");

    this.a = fragment;
  }
}
