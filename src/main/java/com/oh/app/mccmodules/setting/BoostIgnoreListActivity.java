/*
 * Shows the packages in SetPreferences.cachedSet and lets the user remove them, or open
 * BoostAddToIgnoreListActivity to add more. The onRemove callback is built in the constructor and
 * handed to every IgnoredAppItem. It removes the path from the shared set, saves the set, drops
 * the row and switches to the empty view once no rows remain. onCreate builds the list only when
 * the set is non-empty. onRestart rebuilds the list from the set when the user comes back, and
 * creates the adapter then if onCreate skipped it.
 */
package com.oh.app.mccmodules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.IgnoredAppItem;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.SpacingItemDecoration;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Progress2Callback;
import com.lorvono.landroids.acts.support.SetPreferences;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public final class BoostIgnoreListActivity extends BaseDialogActivity {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public AppListAdapter<IgnoredAppItem> adapter;
    public ArrayList<IgnoredAppItem> items = new ArrayList<>();
    /**
     * A single instance, built in the constructor, is shared by every row and reaches items,
     * adapter and both views through the enclosing activity.
     */
    public final Progress2Callback<IgnoredAppItem, String, NoResult> onRemove;

    public BoostIgnoreListActivity() {
        // Removes a package from the ignore list and refreshes the view
        final class RemoveListener extends LambdaBase implements Progress2Callback<IgnoredAppItem, String, NoResult> {
            RemoveListener() {
                super(2);
            }

            @Override
            public NoResult invoke(IgnoredAppItem item, String path) {
                // The set is saved straight away, so the removal persists even if the screen
                // closes next.
                SetPreferences.cachedSet.remove(path);
                SetPreferences.instance.saveSet(SetPreferences.cachedSet);
                items.remove(item);
                // The adapter receives the same list with the item already removed, so that row
                // disappears.
                adapter.updateDataSet(items, false);
                // Only the change to empty is handled here. Showing the list again happens in
                // onRestart once paths are back in the set.
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                return NoResult.INSTANCE;
            }
        }
        onRemove = new RemoveListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost_ignore_list);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        emptyView = (TextView) findViewById(R.id.ignore_empty_desc_text_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // With an empty set nothing is built here and adapter stays null, which onRestart checks
        // for.
        if (SetPreferences.cachedSet.size() != 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            for (String path : SetPreferences.cachedSet) {
                items.add(new IgnoredAppItem(this, path, onRemove));
            }
            recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
            adapter = new AppListAdapter<>(items, null);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpacingItemDecoration());
        }

        findViewById(R.id.add_button).setOnClickListener(view ->
                startActivity(new Intent(this, BoostAddToIgnoreListActivity.class)));
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (SetPreferences.cachedSet.size() != 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Clearing before refilling stops paths from being listed twice after returning from
            // the add screen.
            items.clear();

            for (String path : SetPreferences.cachedSet) {
                items.add(new IgnoredAppItem(this, path, onRemove));
            }

            // The adapter is still null here only when onCreate found an empty set, so it is
            // created now with its layout manager.
            if (adapter == null) {
                adapter = new AppListAdapter<>(items, null);
                recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
            }
            adapter.updateDataSet(items, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
