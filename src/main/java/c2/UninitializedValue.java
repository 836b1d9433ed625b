package c2;

/** The marker a lazy value holds until it is initialized. */
public final class UninitializedValue {

  public static final UninitializedValue INSTANCE = new UninitializedValue();

  private UninitializedValue() {
  }
}
