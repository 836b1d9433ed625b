package com.ellevio.app.ui;

import tabs.TabLayoutMediator;
import tabs.TabLayoutPageCallback;
import tabs.TabPagerObserver;
import tabs.ViewPagerTabListener;

import titles.TabTitleProvider;

import app.diary.TabPagerAdapter;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellevio.app.databinding.ActivityMainBinding;

import app.collect.KeywordFilter;

import compat.ComponentBaseActivity;
import compat.ContextAvailableListener;
import compat.SavedStateProviderRegistrar;

import java.util.ArrayList;
import java.util.List;

import state.SavedStateRegistry;
import checks.Preconditions;

/**
 * Hosts the four main tabs in a ViewPager2 paired with a TabLayout.
 */
public final class MainActivity extends ComponentBaseActivity {

    public static final int DEFAULT_TAB = 0;

    public ActivityMainBinding binding;

    /**
     * Registration happens in the constructor, so it is in place before onCreate runs.
     */
    public MainActivity() {
        final SavedStateRegistry savedStateRegistry = (SavedStateRegistry) savedStateController.registry;
        savedStateRegistry.f("androidx:appcompat", new SavedStateProviderRegistrar(this));
        addContextAvailableListener(new ContextAvailableListener(this));
    }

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
        // The flag is checked and then set below, so attaching a second time throws.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.d = viewPager.getAdapter();
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;

        final TabLayoutPageCallback pageCallback = new TabLayoutPageCallback(tabLayout);
        ((ArrayList) viewPager.c.b).add(pageCallback);
        final ViewPagerTabListener tabListener = new ViewPagerTabListener(viewPager);
        ArrayList arrayList = tabLayout.K;
        // Adds the listener only once, so repeated setup does not register duplicates.
        if (!arrayList.contains(tabListener)) {
            arrayList.add(tabListener);
        }
        final TabPagerObserver observer = new TabPagerObserver(0, mediator);
        mediator.d.a.registerObserver(observer);
        mediator.a();

        // Runs last, after the adapter, callbacks and observer are all in place.
        tabLayout.h(viewPager.getCurrentItem(), 0.0f, true, true, true);
    }
}
