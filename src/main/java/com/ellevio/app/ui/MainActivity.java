package com.ellevio.app.ui;

import com.google.android.material.tabs.TabLayoutMediator;

import titles.TabTitleProvider;

import app.diary.TabPagerAdapter;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellevio.app.databinding.ActivityMainBinding;

import app.collect.KeywordFilter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;

/**
 * Hosts the four main tabs in a ViewPager2 paired with a TabLayout.
 */
public final class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_TAB = 0;

    public ActivityMainBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding == null) {
            Preconditions.throwUninitializedProperty("binding");
            throw null;
        }

        setContentView(binding.getRoot());

        // The order of these titles fixes the tab positions. DEFAULT_TAB 0 is "Status".
        final List items = KeywordFilter.listOf(new String[]{"Status", "Di\u00e1rio", "Configura\u00e7\u00f5es", "Hist\u00f3rico"});

        final ActivityMainBinding binding2 = this.binding;
        if (binding2 == null) {
            Preconditions.throwUninitializedProperty("binding");
            throw null;
        }
        // The adapter must be set before the mediator is attached, or the check below throws.
        binding2.viewPager.setAdapter(new TabPagerAdapter(this, items));

        final ActivityMainBinding binding3 = this.binding;
        if (binding3 == null) {
            Preconditions.throwUninitializedProperty("binding");
            throw null;
        }
        TabLayout tabLayout = binding3.tabLayout;
        ViewPager2 viewPager = binding3.viewPager;
        // Built from the same list as the adapter, so titles and pages share indices.
        final TabTitleProvider tabTitleProvider = new TabTitleProvider(items);

        final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, tabTitleProvider);
        mediator.attach();
    }
}
