/*
 * Lists blocked calls grouped under header rows and lets the user tick entries and delete them.
 * onCreate loads the items from BlockedCallStore, buckets each by the string dateFormat produces
 * for its block time, and hands the header list to AppListAdapter. Tapping a row toggles its
 * checked flag, and updateRemoveButton enables the remove button while any row is checked.
 * Removing drops checked rows and emptied headers from sections, refreshes the adapter, then
 * deletes the matching items from the BlockedData stored under KEY_BLOCKED_DATA.
 */
package com.oh.app.mccmodules.callassistant.blocked;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.BlockedHistoryHeaderItem;
import com.lorvono.landroids.acts.support.BlockedHistoryItem;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.data.BlockedData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BlockHistoryActivity extends BaseDialogActivity {
  /**
   * Header rows in first-seen order, each owning its child history rows; the adapter, the remove
   * handler and updateRemoveButton all work on this list.
   */
  public final ArrayList<BlockedHistoryHeaderItem> sections = new ArrayList<>();

  /**
   * Header text is this format's output, so entries whose times format to the same string share
   * one header.
   */
  @SuppressLint("SimpleDateFormat") public final SimpleDateFormat dateFormat =
      new SimpleDateFormat(StringDecoder.decode(""));
  public AppListAdapter<AbstractSectionItem<?>> adapter;
  public Button removeButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_assistant_block_history);

    StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
    statusBarHelper.setTranslucent();
    statusBarHelper.apply();
    // Keep the content below the status bar.
    View rootView = findViewById(R.id.root_view);
    rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setupToolbar(toolbar);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
    adapter = new AppListAdapter<>(sections, null);
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    adapter.setOnItemClickListener(new AppListAdapter.OnItemClickListener() {
      @Override
      public boolean onItemClick(View view, int position) {
        AbstractSectionItem item = adapter.getItem(position);
        // Header rows are not checkable; a tap on one is consumed without any change.
        if (!(item instanceof BlockedHistoryItem)) {
          return true;
        }
        BlockedHistoryItem historyItem = (BlockedHistoryItem) item;
        // The row is changed in place, so only its position is redrawn, and the button state is
        // then recomputed across all sections.
        historyItem.checked = !historyItem.checked;
        adapter.notifyItemChanged(position);
        updateRemoveButton();
        return true;
      }
    });
    // Group the blocked calls by their formatted date.
    List<BlockedData.Item> list = BlockedCallStore.INSTANCE.getBlockedItems();
    // Each item searches the existing headers linearly, so headers and their rows keep the store's
    // order: items formatting as A, B, A yield header A holding the first and third items, then
    // header B holding the second.
    for (BlockedData.Item item : list) {
      String s = dateFormat.format(new Date(item.blockTime));
      BlockedHistoryHeaderItem headerItem = null;
      for (BlockedHistoryHeaderItem historyItem : sections) {
        if (TextUtils.equals(s, historyItem.text)) {
          headerItem = historyItem;
          break;
        }
      }
      if (headerItem == null) {
        headerItem = new BlockedHistoryHeaderItem(s);
        sections.add(headerItem);
      }
      BlockedHistoryItem historyItem = new BlockedHistoryItem(item);
      headerItem.items.add(historyItem);
    }
    // The filled sections are pushed to the adapter once, after grouping finishes.
    adapter.updateDataSet(sections, false);

    removeButton = findViewById(R.id.remove_button);
    removeButton.setOnClickListener(v -> {
      List<BlockedData.Item> removeList = new ArrayList<>();
      // Only header entries are acted on; each header's checked children are collected first and
      // then removed with removeAll, so its child list is not modified while it is being iterated.
      for (AbstractSectionItem sectionItem : adapter.getCurrentItems()) {
        if (sectionItem instanceof BlockedHistoryHeaderItem) {
          BlockedHistoryHeaderItem historyItem = (BlockedHistoryHeaderItem) sectionItem;
          List<BlockedHistoryItem> checkList = new ArrayList<>();
          for (BlockedHistoryItem historyItem1 : historyItem.items) {
            if (historyItem1.checked) {
              checkList.add(historyItem1);
            }
          }
          historyItem.items.removeAll(checkList);
          for (BlockedHistoryItem historyItem1 : checkList) {
            removeList.add(historyItem1.item);
          }
        }
      }
      // The explicit iterator lets emptied headers be removed during the walk; a header whose two
      // rows were both checked disappears entirely.
      for (Iterator iter = sections.iterator(); iter.hasNext(); ) {
        Iterator<BlockedHistoryHeaderItem> i = iter;
        if (i.next().items.isEmpty()) {
          iter.remove();
        }
      }
      adapter.updateDataSet(sections, true);
      // Every checked row was just removed, so this call disables and grays the button.
      updateRemoveButton();
      // Drop the removed entries from the persisted blocked call data.
      if (!removeList.isEmpty()) {
        // Rereads the stored BlockedData, falling back to a new empty one, and removeAll drops
        // entries equal to the removed items, so the match relies on BlockedData.Item equality;
        // the result is written back under the same key.
        KeyValueStore store = KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME);
        Parcelable parcelable =
            store.getParcelable(BlockedCallStore.KEY_BLOCKED_DATA, BlockedData.class, new BlockedData());
        BlockedData data = (BlockedData) parcelable;
        data.items.removeAll(removeList);
        store.putParcelable(BlockedCallStore.KEY_BLOCKED_DATA, data);
      }
    });
  }

  /**
   * Scans sections until the first checked row and breaks out of both loops; a found row turns the
   * button enabled and green, otherwise it is disabled and gray. Runs after every toggle and after
   * each removal.
   */
  public final void updateRemoveButton() {
    boolean hasChecked = false;
    for (BlockedHistoryHeaderItem headerItem : sections) {
      for (BlockedHistoryItem historyItem : headerItem.items) {
        if (historyItem.checked) {
          hasChecked = true;
          break;
        }
      }
      if (hasChecked) {
        break;
      }
    }
    if (hasChecked) {
      removeButton.setEnabled(true);
      removeButton.setBackgroundResource(R.drawable.primary_button_green);
      removeButton.setTextColor(ContextColors.getColor(this, R.color.white_color));
    } else {
      removeButton.setEnabled(false);
      removeButton.setBackgroundResource(R.drawable.primary_button_gray);
      removeButton.setTextColor(ContextColors.getColor(this, R.color.black_36_transparent));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Same up-button handling as the input screen: finish on the home id, then defer to the super
    // call.
    if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
