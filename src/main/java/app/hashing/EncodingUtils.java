package app.hashing;

/** One step of a Kotlin data class hashCode over a double field. */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static int hashDouble(double value, int accumulated, int multiplier) {
        return (accumulated + Double.hashCode(value)) * multiplier;
    }
}
