package c2;

import java.io.Serializable;

public abstract class Result<T> implements Serializable {

  /**
   * Returns the encapsulated exception if [value] is a [Failure], or `null` otherwise.
   *
   * This function is shorthand for `(value as? Failure)?.exception`.
   */
  public static Throwable exceptionOrNull(Object value) {
    // Any value that is not a Failure, null included, yields null.
    return value instanceof Failure ? ((Failure) value).exception : null;
  }
}
