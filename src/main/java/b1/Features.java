package b1;

import com.google.android.gms.common.Feature;

/**
 * Each feature pairs a name with a version. The arrays hold the same instances as a and c.
 */
public abstract class Features {

  /**
   * Client telemetry feature, version 1.
   */
  public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);

  /**
   * An array of the client telemetry features.
   */
  public static final Feature[] b = new Feature[]{ a };

  /**
   * Module install feature, version 7.
   */
  public static final Feature c = new Feature("moduleinstall", 7L);

  /**
   * An array of the module install features.
   */
  public static final Feature[] d = new Feature[]{ c };
}
