package c2;

/** The marker a lazy value holds until it is initialized. */
public final class g_2 {

  public static final g_2 a = new g_2();

  private g_2() {
  }
}
