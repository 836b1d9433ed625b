/*
 * Holds static shared state plus a helper that merges two strings by alternating their characters.
 */
package app.core;

import android.content.Context;

public abstract class StringUtils {
    public static Boolean flag;
    public static Context appContext = null;

    public static String interleave(String a, String b) {
        int diff = a.length() - b.length();
        // Here a must be equal in length to b or one char longer; "abc" and "xy" give "axbyc",
        // while any other gap throws.
        if (diff >= 0 && diff <= 1) {
            StringBuilder sb = new StringBuilder(a.length() + b.length());
            for (int i = 0; i < a.length(); i++) {
                sb.append(a.charAt(i));
                if (b.length() > i) {
                    sb.append(b.charAt(i));
                }
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }
}
