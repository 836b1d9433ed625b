/*
 * Holds a non-null Throwable as a serializable failure value; equality compares the wrapped
 * exceptions, and hashCode and toString come from that exception, e.g.
 * Failure(java.lang.IllegalStateException: boom).
 */
package c2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable {

  public final Throwable exception;

  public Failure(Throwable exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");

    this.exception = exception;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Failure && Intrinsics.areEqual(exception, ((Failure)other).exception);
  }

  @Override
  public int hashCode() {
    return exception.hashCode();
  }

  @Override
  public String toString() {
    return "Failure(" + exception + ')';
  }
}
