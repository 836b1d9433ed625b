/*
 * Tests TrialManager.status() against the "zaro_trial" preferences. statusWithStart plants
 * trial_start_ms with commit, so the write is finished before a new manager reads it. The cases
 * are a fresh install, the last day and expiry, and a clock set forward or back.
 */
package app.trial;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrialManagerTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("zaro_trial", Context.MODE_PRIVATE);

    private TrialStatus statusWithStart(long startMs) {
        prefs.edit().putLong("trial_start_ms", startMs).commit();
        return new TrialManager(app).status();
    }

    @Test
    public void freshInstallIsActiveWithAllDaysAndKeepsItsStart() {
        TrialStatus status = new TrialManager(app).status();
        assertTrue(status.active);
        assertEquals(7, status.days);
        long start = prefs.getLong("trial_start_ms", -1L);
        assertTrue(start > 0);
        new TrialManager(app).status();
        assertEquals(start, prefs.getLong("trial_start_ms", -1L));
    }

    @Test
    public void expiresOnceTheStartIsMoreThanSevenDaysBack() {
        // A start 6 days and one minute ago leaves 1 day; 7 days and one minute ago, the trial is
        // inactive with 0 days.
        TrialStatus lastDay = statusWithStart(System.currentTimeMillis() - 6 * DAY - 60_000);
        assertTrue(lastDay.active);
        assertEquals(1, lastDay.days);
        TrialStatus expired = statusWithStart(System.currentTimeMillis() - 7 * DAY - 60_000);
        assertFalse(expired.active);
        assertEquals(0, expired.days);
    }

    @Test
    public void aClockSetBackAddsNothing() {
        // A start 30 days in the future still gives only TRIAL_DAYS.
        TrialStatus status = statusWithStart(System.currentTimeMillis() + 30 * DAY);
        assertTrue(status.active);
        assertEquals(TrialManager.TRIAL_DAYS, status.days);
        // Seen expired on day 8, then the clock went back to day 1.
        prefs.edit().putLong("trial_last_seen_ms", System.currentTimeMillis() + 7 * DAY).commit();
        TrialStatus back = statusWithStart(System.currentTimeMillis() - DAY);
        assertFalse(back.active);
        assertEquals(0, back.days);
    }
}
