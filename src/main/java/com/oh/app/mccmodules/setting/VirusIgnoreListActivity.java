/*
 * Shows the virus ignore list: when the item list has entries, they are bound to a RecyclerView
 * through AppListAdapter; otherwise only the empty-state text is shown. The toolbar's home button
 * closes the screen.
 */
package com.oh.app.mccmodules.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.SpacingItemDecoration;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class VirusIgnoreListActivity extends BaseDialogActivity {

    /**
     * Read once in onCreate; its size at that moment decides whether the list or the empty text is
     * shown.
     */
    public final List<AbstractSectionItem<?>> items = new ArrayList<>();
    /**
     * Left null when the list is empty, since the adapter is only built in the non-empty branch.
     */
    public AppListAdapter<AbstractSectionItem<?>> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_ignore_list);

        // Init status bar.
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();

        ((ViewGroup) findViewById(R.id.root_view))
                .setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar(findViewById(R.id.toolbar));

        View emptyTextView = findViewById(R.id.empty_text);
        // With no items, the RecyclerView is never given a layout manager or adapter.
        if (items.size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            adapter = new AppListAdapter<>(items, null);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            // The FlexibleAdapter layout manager places the rows in a linear list, and
            // SpacingItemDecoration adds gaps between them.
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacingItemDecoration());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled, by closing the screen.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
