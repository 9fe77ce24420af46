/*
 * Lets the user pick installed packages to add to the shared ignore set, SetPreferences.cachedSet.
 * onCreate builds one IgnoreCandidateItem for each installed package not already in that set and
 * shows them in a RecyclerView. The add button copies each selected item's path into the set,
 * saves the set once and closes the screen. onDestroy flags every item as destroyed.
 */
package com.oh.app.mccmodules.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.IgnoreCandidateItem;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.SpacingItemDecoration;
import com.lorvono.landroids.acts.support.SetPreferences;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class BoostAddToIgnoreListActivity extends BaseDialogActivity {
    public AppListAdapter<IgnoreCandidateItem> adapter;
    /**
     * The adapter is built on this list, and the add button scans it again, so selection is read
     * from these same item objects.
     */
    public final List<IgnoreCandidateItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_boost_ignore_list);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        // Only offer packages that are not ignored yet
        List<String> candidates = new ArrayList<>();
        // Filtering against the cached set keeps already ignored packages off the list. For
        // example, with three installed packages and one already ignored, two rows appear.
        for (String packageName : InstalledPackages.INSTANCE.getInstalledPackages()) {
            if (!SetPreferences.cachedSet.contains(packageName)) {
                candidates.add(packageName);
            }
        }
        for (String packageName : candidates) {
            items.add(new IgnoreCandidateItem(this, packageName));
        }
        adapter = new AppListAdapter<>(items, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        findViewById(R.id.add_button).setOnClickListener(view -> {
            // Selected items are collected first and then added, so the set is saved exactly once
            // per click, before finish.
            List<IgnoreCandidateItem> selectedItems = new ArrayList<>();
            for (IgnoreCandidateItem item : items) {
                if (item.selected) {
                    selectedItems.add(item);
                }
            }
            for (IgnoreCandidateItem item : selectedItems) {
                SetPreferences.cachedSet.add(item.path);
            }
            SetPreferences.instance.saveSet(SetPreferences.cachedSet);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (IgnoreCandidateItem item : items) {
            // Each candidate is flagged when the screen is destroyed, so the items can tell the
            // activity has gone.
            item.destroyed = true;
        }
    }
}
