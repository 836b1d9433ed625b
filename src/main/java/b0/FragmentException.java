package b0;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unchecked, so callers need not declare it; the fragment travels with the message.
 */
public final class FragmentException extends RuntimeException {

  /**
   * The fragment this exception refers to.
   */
  public final Fragment a;

  /**
   * Create an exception for the supplied [fragment] with the detail [message].
   */
  public FragmentException(Fragment fragment, String message) {
    super(message);

    Intrinsics.checkNotNullParameter(fragment, "fragment");

    this.a = fragment;
  }
}
