package c2;

/** A value that may be computed on first use. */
public interface b_2<T> {

  T getValue();
}
