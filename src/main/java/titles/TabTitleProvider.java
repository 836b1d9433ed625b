/*
 * Labels tabs for a TabLayoutMediator: the tab at each position gets String.valueOf of the list
 * element at that index, so a null element shows as the text null.
 */
package titles;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Gives each tab the title at its position.
 */
public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final List titles;

    public TabTitleProvider(List titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(String.valueOf(this.titles.get(position)));
    }
}
