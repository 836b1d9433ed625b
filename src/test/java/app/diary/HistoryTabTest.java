/*
 * Opens the history tab and inserts trips straight into the store through the DAO. The first test
 * checks that the list shows only today's offers, newest first, with each row's time, app label
 * and colour, fare, net and its colour, distance and duration including any pickup leg, risk badge
 * and buttons. Marking a trip completed feeds the completed gross and net totals, and deleting
 * every row brings back the empty state. The second test checks that the maps buttons open an
 * https maps search, unaddressed while only a browser handles it and aimed at the maps package
 * once that is installed.
 */
package app.diary;

import static org.junit.Assert.*;
import static app.diary.SettingsTabTest.f;
import static app.diary.SettingsTabTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import app.trip.TripRepository;
import app.trips.TripViewHolder;
import com.ellevio.app.R;
import com.ellevio.app.data.database.TripEntity;
import com.ellevio.app.databinding.FragmentHistoryBinding;
import com.ellevio.app.databinding.ItemTripHistoryBinding;
import com.ellevio.app.ui.MainActivity;
import com.ellevio.app.ui.MainActivityTest;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The tall screen lets the RecyclerView lay out every row, so findViewHolderForAdapterPosition
 * returns a holder for each position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // room for every row
public class HistoryTabTest {
    /**
     * Local midnight of the current day in epoch milliseconds. Trips are placed one and two
     * minutes after it, and one minute before it.
     */
    private final long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    private MainActivity activity;
    private FragmentHistoryBinding b;
    private TripRepository repository;

    /**
     * Unlike the diary test's wait, each pass advances the main looper's clock by 50 ms, so
     * delayed tasks run as well as posted ones.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    @Before
    public void openTab() {
        new MainActivityTest().resetSingletons();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // ViewPager2's FragmentStateAdapter tags its fragments f plus the item id, so f3 finds the
        // fragment behind the fourth tab once the second of idling has created it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TripHistoryFragment fragment = (TripHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        b = fragment.binding;
        // Inserting through the view model's repository puts rows in the same store the screen
        // observes.
        repository = fragment.getViewModel().database;
    }

    @After
    public void closeStore() {
        new MainActivityTest().resetSingletons();
    }

    private void insert(long at, String app, String destination, double gross, double net, boolean risk, String pickup, double pickupKm, int pickupMin) throws InterruptedException {
        // Several arguments are derived from gross, net and the pickup figures. For the second
        // insert, net 12.25 over 8 + 2 km gives the 1.225 per km that its row shows.
        TripEntity trip = new TripEntity(0, at, app, destination, gross, 3.0, 0.5, net, 8.0, 20 + pickupMin, gross / 8, gross * 3,
                net / (8 + pickupKm), net * 3, false, risk, "VISTA", pickup, pickupKm, 1.0, pickupMin, 20);
        // runBlocking waits for the suspending insert, so the row is stored before insert returns.
        // From Java, the continuation is passed explicitly.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.tripDao.insertTrip(trip, cont));
    }

    /** Yesterday's offer, then today's Uber offer with a pickup leg and a 99 offer in a risk zone. */
    private void insertTrips() throws InterruptedException {
        // The first trip falls one minute before midnight and stays off today's list, so the wait
        // expects two rows, at 00:01 and 00:02.
        insert(today - 60_000, "com.ubercab.driver", "Ontem", 50, 40, false, "", 0, 0);
        insert(today + 60_000, "com.ubercab.driver", "Av. Paulista, 1000", 23.5, 12.25, false, "Rua Augusta, 500", 2.0, 5);
        insert(today + 120_000, "com.taxis99", "Destino não identificado", 10, -2.5, true, "", 0, 0);
        waitFor(() -> b.rvTripHistory.getChildCount() == 2);
    }

    private ItemTripHistoryBinding row(int position) {
        // Only works for positions that are laid out; otherwise the holder is null.
        return ((TripViewHolder) b.rvTripHistory.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void todaysTripsShowNewestFirstWithSummaryAndCompletionCounts() throws InterruptedException {
        // Before any insert the count is zero, the empty state shows and the list is hidden.
        assertEquals("0 ofertas vistas hoje", text(b.tvSummaryCount));
        assertEquals(View.VISIBLE, b.tvEmptyState.getVisibility());
        assertEquals(View.GONE, b.rvTripHistory.getVisibility());

        insertTrips();
        assertEquals(View.GONE, b.tvEmptyState.getVisibility());
        assertEquals("2 ofertas vistas hoje", text(b.tvSummaryCount));
        // The completed totals stay at zero until a trip is marked completed.
        assertEquals("Bruto concluído: R$ " + f("%.2f", 0), text(b.tvSummaryGross));
        assertEquals("Líquido concluído: R$ " + f("%.2f", 0), text(b.tvSummaryNet));

        // Newest first: the 00:02 risk-zone offer is row 0 and the 00:01 offer is row 1.
        ItemTripHistoryBinding r99 = row(0), uber = row(1);
        assertEquals("00:02", text(r99.tvTripTime));
        assertEquals("99", text(r99.tvTripApp));
        assertEquals(Color.parseColor("#EC0000"), r99.tvTripApp.getCurrentTextColor());
        assertEquals("R$ " + f("%.2f", 10), text(r99.tvTripGrossFare));
        assertEquals("Líq: R$ " + f("%.2f", -2.5), text(r99.tvTripNetProfit));
        // A negative net shows in red and a positive one in green.
        assertEquals(Color.parseColor("#F44336"), r99.tvTripNetProfit.getCurrentTextColor());
        // With no pickup leg, distance and duration show only the trip figures, and both map
        // buttons are hidden for this row.
        assertEquals(f("%.1f", 8) + " km", text(r99.tvTripDistance));
        assertEquals("20 min", text(r99.tvTripDuration));
        assertEquals(View.VISIBLE, r99.tvRiskBadge.getVisibility());
        assertEquals("⚠️ Risco", text(r99.tvRiskBadge));
        assertEquals(View.GONE, r99.btnViewPickup.getVisibility());
        assertEquals(View.GONE, r99.btnViewDestination.getVisibility());

        assertEquals("00:01", text(uber.tvTripTime));
        assertEquals("Uber", text(uber.tvTripApp));
        assertEquals(Color.BLACK, uber.tvTripApp.getCurrentTextColor());
        assertEquals(Color.parseColor("#4CAF50"), uber.tvTripNetProfit.getCurrentTextColor());
        // The 2 km pickup is added to the 8 km trip, shown as 10 km total, and 5 + 20 gives 25
        // minutes.
        assertEquals(f("%.1f", 10) + " km (" + f("%.1f", 2) + " km até embarque)", text(uber.tvTripDistance));
        assertEquals("25 min (5 até embarque + 20 viagem)", text(uber.tvTripDuration));
        assertEquals("Av. Paulista, 1000", text(uber.tvTripDestination));
        // 12.25 / 10 = 1.225, formatted to two decimals.
        assertEquals("R$ " + f("%.2f", 12.25 / 10) + "/km", text(uber.tvTripNetRateKm));
        assertEquals(View.GONE, uber.tvRiskBadge.getVisibility());
        assertEquals(View.VISIBLE, uber.btnMarkCompleted.getVisibility());

        // Completing the second row adds its gross 23.5 and net 12.25 to the totals and hides its
        // button, while row 0 keeps its own.
        uber.btnMarkCompleted.performClick();
        waitFor(() -> text(b.tvSummaryGross).equals("Bruto concluído: R$ " + f("%.2f", 23.5)));
        assertEquals("Líquido concluído: R$ " + f("%.2f", 12.25), text(b.tvSummaryNet));
        waitFor(() -> row(1).btnMarkCompleted.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(0).btnMarkCompleted.getVisibility());

        // The list follows the store back to empty.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.tripDao.deleteOlderThan(Long.MAX_VALUE, cont));
        // deleteOlderThan with Long.MAX_VALUE matches every stored trip.
        waitFor(() -> b.tvEmptyState.getVisibility() == View.VISIBLE);
        assertEquals("0 ofertas vistas hoje", text(b.tvSummaryCount));
        assertEquals(View.GONE, b.rvTripHistory.getVisibility());
    }

    @Test
    public void mapsButtonsOpenTheMapsAppOrElseTheBrowser() throws InterruptedException {
        insertTrips();
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so each
        // click succeeds only if a handler is registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // At first only a browser resolves https VIEW intents.
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, https);

        // With only the browser present, the pickup button sends a VIEW intent with no package
        // set. The pickup address is URL-encoded into the query, with the space as %20 and the
        // comma as %2C.
        row(1).btnViewPickup.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertNull(opened.getPackage());
        assertEquals("https://www.google.com/maps/search/?api=1&query=Rua%20Augusta%2C%20500", opened.getDataString());

        // Once the maps package also handles https, the destination button addresses it directly,
        // and the query decodes back to the destination text.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        pm.addActivityIfNotPresent(maps);
        pm.addIntentFilterForActivity(maps, https);
        row(1).btnViewDestination.performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", opened.getPackage());
        assertEquals("Av. Paulista, 1000", opened.getData().getQueryParameter("query"));
        // Each click starts exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
