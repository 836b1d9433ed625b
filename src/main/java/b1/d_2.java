package b1;

/**
 * Each feature pairs a name with a version. The arrays hold the same instances as a and c.
 */
public abstract class d_2 {

  /**
   * Client telemetry feature, version 1.
   */
  public static final O0.c_2 a = new O0.c_2("CLIENT_TELEMETRY", 1L);

  /**
   * An array of the client telemetry features.
   */
  public static final O0.c_2[] b = new O0.c_2[]{ a };

  /**
   * Module install feature, version 7.
   */
  public static final O0.c_2 c = new O0.c_2("moduleinstall", 7L);

  /**
   * An array of the module install features.
   */
  public static final O0.c_2[] d = new O0.c_2[]{ c };
}
