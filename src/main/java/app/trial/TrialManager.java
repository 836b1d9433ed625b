package app.trial;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The trial starts at the app's first run and lasts TRIAL_DAYS days. The start is stored once and
 * never moved; nothing else extends or skips the trial.
 */
public final class TrialManager {

    public static final int TRIAL_DAYS = 7;

    private static final String KEY_START = "trial_start_ms";
    private static final String KEY_SEEN = "trial_last_seen_ms";
    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    private final SharedPreferences preferences;

    public TrialManager(Context context) {
        this.preferences = context.getSharedPreferences("zaro_trial", Context.MODE_PRIVATE);
    }

    public TrialStatus status() {
        long now = System.currentTimeMillis();
        if (!preferences.contains(KEY_START)) {
            // First run: the start is written once and only read from then on.
            preferences.edit().putLong(KEY_START, now).apply();
        }
        long start = preferences.getLong(KEY_START, now);
        // The latest time seen so far: a clock set back gives no days back.
        long seen = Math.max(now, preferences.getLong(KEY_SEEN, now));
        preferences.edit().putLong(KEY_SEEN, seen).apply();
        // Days left, clamped to 0..TRIAL_DAYS, so a clock set before the start adds nothing.
        long left = TRIAL_DAYS - (seen - start) / DAY_MS;
        int days = (int) Math.max(0L, Math.min(TRIAL_DAYS, left));
        return new TrialStatus(days > 0, days);
    }
}
