/*
 * Starts MainActivity the way the launcher does and walks its tab bar, checking that each tab
 * selects the matching ViewPager2 page. It also checks that the page in front is a resumed
 * fragment of the expected class showing its own marker view. resetSingletons clears static state
 * before and after each test, so the database, repository and view model factory are rebuilt
 * against the current Application.
 */
package com.ellevio.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.diary.DashboardFragment;
import app.diary.DiaryFragment;
import app.diary.TripHistoryFragment;
import app.diary.VehicleSettingsFragment;
import app.trip.TripRepository;
import com.ellevio.app.R;
import com.ellevio.app.data.database.ZaroDatabase;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Process-wide singletons outlive a test's Application: the database, the repository and
     * lifecycle's AndroidViewModelFactory, which would hand a previous Application to TripViewModel.
     */
    @Before
    @After
    public void resetSingletons() {
        // The open database is closed before its static is cleared, so its connection is not left
        // behind once nothing refers to it.
        ZaroDatabase db = ReflectionHelpers.getStaticField(ZaroDatabase.class, "INSTANCE");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(ZaroDatabase.class, "INSTANCE", null);
        TripRepository.instance = null;
        // Clearing the factory's cached instance makes the next ViewModel lookup create a factory
        // for this test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
    }

    @Test
    public void launcherStartShowsFourTabsEachWithItsOwnPage() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);

        // Index i matches across the three arrays: the tab title, the fragment class of that page,
        // and a view that only that page's layout contains.
        String[] titles = {"Status", "Diário", "Configurações", "Histórico"};
        Class<?>[] pages = {DashboardFragment.class, DiaryFragment.class, VehicleSettingsFragment.class, TripHistoryFragment.class};
        int[] ownViews = {R.id.tv_trial_status, R.id.tv_selected_date, R.id.spinner_brand, R.id.tv_summary_count};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));

        // Start on Status, then go right through the tabs and back to the first.
        for (int i : new int[]{0, 1, 2, 3, 0}) {
            tabs.getTabAt(i).select();
            // One second of main-looper time lets the pager finish its page change before the
            // checks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, tabs.getSelectedTabPosition());
            // ViewPager2's FragmentStateAdapter tags each fragment "f" followed by its item id,
            // which is the position here.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(titles[i], pages[i].isInstance(page) && page.isResumed());
            View own = page.requireView().findViewById(ownViews[i]);
            assertTrue(titles[i], own != null && own.isShown());
            for (int j = 0; j < 4; j++) {
                View other = page.requireView().findViewById(ownViews[j]);
                // Every page must contain its own marker view and none of the other three; a page
                // that also held another page's marker would fail here.
                assertEquals(titles[i] + " holds " + titles[j], i == j, other != null);
            }
        }
    }
}
