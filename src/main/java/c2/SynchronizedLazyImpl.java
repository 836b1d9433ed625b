/*
 * Produces a value from a supplied function on first request and caches it, with a sentinel object
 * marking the unset state and a second check inside the lock so reads after setup never take the
 * lock.
 */
package c2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * A lazily computed value. The initializer runs at most once, guarded by [lock], which is the instance itself.
 */
public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {

  /**
   * Volatile so a value stored under the lock is seen by threads on the unlocked fast path.
   */
  public volatile Object _value;
  public final Object lock;
  public Function0 initializer;

  public SynchronizedLazyImpl(Function0 initializer) {
    this.initializer = initializer;
    this._value = UninitializedValue.INSTANCE;
    this.lock = this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getValue() {
    Object _v1 = _value;
    T t = (T)_v1;
    if (_v1 != UninitializedValue.INSTANCE) {
      // Already initialized.
      return t;
    } else {
      synchronized (lock) {
        Object _v2 = _value;
        if (_v2 != UninitializedValue.INSTANCE) {
          // Check again.
          return (T)_v2;
        } else {
          Function0 typedValue = initializer;
          Intrinsics.checkNotNull(typedValue);
          // If invoke throws, _value keeps the sentinel and the initializer stays set, so the next
          // call retries.
          T _void = (T) typedValue.invoke();
          _value = _void;
          initializer = null;

          return _void;
        }
      }
    }
  }

  @Override
  public boolean isInitialized() {
    return _value != UninitializedValue.INSTANCE;
  }

  @Override
  public String toString() {
    // Tests isInitialized first so printing never triggers the initializer.
    return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }
}
