/*
 * Gives a ViewPager2 one page per title; the count comes from the titles list while createFragment
 * fixes which fragment each position gets.
 */
package app.diary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * One page per title, in title order: 0 Status, 1 Diário, 2 Configurações, 3 Histórico.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List titles;

    public TabPagerAdapter(FragmentActivity activity, List titles) {
        super(activity);
        this.titles = titles;
    }

    @Override
    public final int getItemCount() {
        // Only positions 0 to 3 have fragments, so the titles list must hold at most four entries.
        return this.titles.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // FragmentStateAdapter calls this when it needs a page, and each call must return a new
        // fragment instance, never a reused one.
        switch (position) {
            case 0:
                return new DashboardFragment();
            case 1:
                return new DiaryFragment();
            case 2:
                return new VehicleSettingsFragment();
            case 3:
                return new TripHistoryFragment();
            default:
                throw new IllegalArgumentException("No page at position " + position);
        }
    }
}
