package c2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param <A> type of the first value.
 * @param <B> type of the second value.
 */
public final class Pair<A, B> implements Serializable {

  /**
   * First value.
   */
  public final A first;

  /**
   * Second value.
   */
  public final B second;

  public Pair(A first, B second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Only the components are compared, so a Pair matches any Pair holding equal first and second
   * values.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Pair)) {
      return false;
    }
    Pair<?, ?> pair = (Pair<?, ?>) other;
    if (!Intrinsics.areEqual(first, pair.first)) {
      return false;
    }
    return Intrinsics.areEqual(second, pair.second);
  }

  @Override
  public int hashCode() {
    // If first hashes to 2 and second to 3, the result is 2*31+3 = 65. A null component counts as
    // 0, and overflow wraps.
    int result = (first == null ? 0 : first.hashCode()) * 31;
    return result + (second != null ? second.hashCode() : 0);
  }

  /**
   * Returns string representation of the [Pair] including its [first] and [second] values.
   */
  @Override
  public String toString() {
    return "(" + first + ", " + second + ')';
  }
}
