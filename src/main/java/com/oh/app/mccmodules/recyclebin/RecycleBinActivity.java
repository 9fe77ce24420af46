/*
 * Shows the recycle bin's files as a three-column grid grouped under date headers, and lets the
 * user select items to restore or permanently delete. onCreate reads RecycleBinStore's items,
 * groups them by formatted deletion date into itemGroups, and binds that list to an
 * AppListAdapter. When the store is empty at creation, it shows only the empty-state views.
 * RefreshStateFirst and RefreshStateSecond callbacks lead back into updateUiState, which sets the
 * select-all control's tri-state and switches to the empty state when needed. applySelectedAction
 * acts on the files, prunes itemGroups and the persisted RecycleBinInfo, then refreshes the
 * adapter and the UI.
 */
package com.oh.app.mccmodules.recyclebin;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PreviewHeaderGroup;
import com.lorvono.landroids.acts.support.RecycleBinFiles;
import com.lorvono.landroids.acts.support.RecycleBinItem;
import com.lorvono.landroids.acts.support.RecycleBinKey;
import com.lorvono.landroids.acts.support.RecycleBinStore;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.recyclebin.data.RecycleBinInfo;
import com.oh.app.mccmodules.recyclebin.data.RecycleBinItemInfo;
import com.oh.app.view.ThreeStateLargeView;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RecycleBinActivity extends BaseDialogActivity {

    /**
     * Action tag passed to applySelectedAction, which compares it with Preconditions.equal and
     * tests the delete tag before the recover tag.
     */
    public final String deleteAction = StringDecoder.decode("");

    public final String recoverAction = StringDecoder.decode("");

    /**
     * Date groups built once in onCreate, in the order each date first appears in the store. The
     * adapter and applySelectedAction both work on this same list, and groups left with no
     * children stay in it.
     */
    public final List<PreviewHeaderGroup<RecycleBinItem>> itemGroups = new ArrayList<>();

    public RecyclerView recyclerView;

    public AppListAdapter<PreviewHeaderGroup<RecycleBinItem>> adapter;

    /**
     * Select-all control; it is assigned only when the store has items at creation, and
     * updateUiState throws if it is still null.
     */
    public ThreeStateLargeView checkStateView;

    public ViewGroup bottomContainer;

    public ImageView emptyImageView;

    public TextView emptyTextView;

    public TextView recycleBinDescTextView;

    /**
     * Restores every selected item through applySelectedAction, then sends an analytics event.
     */
    public static final void onRecoverClick(RecycleBinActivity activity, View view) {
        activity.applySelectedAction(activity.recoverAction);
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Sets every item in every group to one selection value. If the control reads 0 (all
     * selected), this clears all; any other state selects all, so a mixed state becomes all
     * selected. The adapter is then given the same list again so the cells redraw.
     */
    public static final void onCheckStateClick(RecycleBinActivity activity, View view) {
        Iterator<PreviewHeaderGroup<RecycleBinItem>> iterator = activity.itemGroups.iterator();
        while (iterator.hasNext()) {
            PreviewHeaderGroup<RecycleBinItem> group = iterator.next();
            ThreeStateLargeView threeStateLargeView = activity.checkStateView;
            if (threeStateLargeView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            boolean selected = threeStateLargeView.getState() == 0;
            for (RecycleBinItem item : group.children) {
                item.selected = selected;
            }
        }
        AppListAdapter<PreviewHeaderGroup<RecycleBinItem>> appListAdapter = activity.adapter;
        if (appListAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        appListAdapter.updateDataSet(activity.itemGroups, false);
    }

    /**
     * Permanently deletes the files of every selected item through applySelectedAction, then sends
     * an analytics event.
     */
    public static final void onDeleteClick(RecycleBinActivity activity, View view) {
        activity.applySelectedAction(activity.deleteAction);
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recycle_bin);
        // Makes the status bar translucent, then pads the root view's top by the status bar height
        // so the content starts below it.
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        // Each view lookup is checked for null before it is cast and stored, so a layout missing
        // one of these ids fails here instead of at first use.
        View view = findViewById(R.id.empty_image_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        this.emptyImageView = (ImageView) view;
        view = findViewById(R.id.empty_text_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        this.emptyTextView = (TextView) view;
        view = findViewById(R.id.recycle_bin_desc_text_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        this.recycleBinDescTextView = (TextView) view;
        view = findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        this.recyclerView = (RecyclerView) view;
        view = findViewById(R.id.bottom_container);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        this.bottomContainer = (ViewGroup) view;
        // With nothing in the store, only the empty image and text are shown, and the description
        // and bottom bar are hidden. The grid, the select-all control and the buttons are left
        // unbound.
        if (RecycleBinStore.INSTANCE.getItems().isEmpty()) {
            ImageView imageView = this.emptyImageView;
            if (imageView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            } else {
                imageView.setVisibility(0);
            }
            TextView textView = this.emptyTextView;
            if (textView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            } else {
                textView.setVisibility(0);
            }
            textView = this.recycleBinDescTextView;
            if (textView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            } else {
                textView.setVisibility(8);
            }
            ViewGroup viewGroup = this.bottomContainer;
            if (viewGroup == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            } else {
                viewGroup.setVisibility(8);
            }
        } else {
            // Maps the formatted date string to its group, so items whose deletion times format to
            // the same text share one header. itemGroups keeps the display order, while the map
            // only answers lookups.
            HashMap<String, PreviewHeaderGroup<RecycleBinItem>> createMapBuilder = new HashMap<>();
            String pattern = StringDecoder.decode("");
            Locale locale = Locale.getDefault();
            // Header text follows the device's default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
            for (RecycleBinItemInfo recycleBinItemInfo : RecycleBinStore.INSTANCE.getItems()) {
                // SimpleDateFormat formats the boxed Long as epoch milliseconds; two timestamps
                // that format to identical text land in the same group, whatever their exact
                // times.
                String dateStr = simpleDateFormat.format(Long.valueOf(recycleBinItemInfo.deletedTime));
                PreviewHeaderGroup<RecycleBinItem> previewHeaderGroup = createMapBuilder.get(dateStr);
                if (previewHeaderGroup == null) {
                    Preconditions.checkNotNullExpressionValue(dateStr, StringDecoder.decode(""));
                    // New groups start expanded and get a RefreshStateFirst bound to this
                    // activity, which reruns updateUiState when invoked.
                    previewHeaderGroup = new PreviewHeaderGroup<>(dateStr, new RefreshStateFirst(this));
                    previewHeaderGroup.expanded = true;
                    this.itemGroups.add(previewHeaderGroup);
                    createMapBuilder.put(dateStr, previewHeaderGroup);
                }
                // Each item wraps its info in a RecycleBinKey and gets its own RefreshStateSecond,
                // which also reruns updateUiState when invoked.
                RecycleBinKey recycleBinKey = new RecycleBinKey(recycleBinItemInfo, 0L, null, 0L, 14);
                RefreshStateSecond refreshStateSecond = new RefreshStateSecond(this);
                previewHeaderGroup.addChild(new RecycleBinItem(this, recycleBinKey, refreshStateSecond));
            }
            // The adapter receives the itemGroups list itself, and later updateDataSet calls hand
            // it the same list again after in-place changes.
            this.adapter = new AppListAdapter<>(this.itemGroups, null);
            this.adapter.notifyDataSetChanged();
            // Three-column grid. For example, a group of four items lays out as one header row, a
            // full row of three cells, and a row holding the fourth alone.
            GridLayoutManager gridLayoutManager = new SmoothScrollGridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the adapter field at layout time; by then onCreate has assigned it.
                    AppListAdapter<PreviewHeaderGroup<RecycleBinItem>> appListAdapter = adapter;
                    if (appListAdapter == null) {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    // Section headers take the whole row, items one of three columns
                    return appListAdapter.getHeaderAt(position) != null ? 3 : 1;
                }
            });
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            AppListAdapter<PreviewHeaderGroup<RecycleBinItem>> appListAdapter2 = this.adapter;
            if (appListAdapter2 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            recyclerView.setAdapter(appListAdapter2);
            // The select-all control and both action buttons are wired only in this non-empty
            // branch.
            view = findViewById(R.id.check_state_view);
            Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(""));
            this.checkStateView = (ThreeStateLargeView) view;
            ((ThreeStateLargeView) view).setOnClickListener(v -> onCheckStateClick(this, v));
            findViewById(R.id.recover_button).setOnClickListener(v -> onRecoverClick(this, v));
            findViewById(R.id.delete_button).setOnClickListener(v -> onDeleteClick(this, v));
        }
        // Sends an open event whose last argument depends on whether any date groups were built.
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(itemGroups.isEmpty() ? "" : ""));
    }

    /**
     * Applies str to every selected item across all groups, then removes those items from the grid
     * and from persisted storage. A selected item is removed from its group and from storage even
     * when str matches neither action.
     */
    public final void applySelectedAction(String str) {
        List<RecycleBinItemInfo> arrayList = new ArrayList<>();
        for (PreviewHeaderGroup<RecycleBinItem> previewHeaderGroup : itemGroups) {
            Iterable<RecycleBinItem> children = previewHeaderGroup.children;
            // Selected children are first gathered into a separate list, so removing them from
            // children afterwards does not disturb the loop over children.
            List<RecycleBinItem> arrayList2 = new ArrayList<>();
            for (RecycleBinItem next : children) {
                if (next.selected) {
                    arrayList2.add(next);
                }
            }
            for (RecycleBinItem recycleBinItem : arrayList2) {
                if (Preconditions.equal(str, deleteAction)) {
                    // For delete, the file at the item's name is removed from disk; for recover,
                    // that file is handed to RecycleBinFiles.restore along with the item's stored
                    // path.
                    File file = new File(recycleBinItem.key.item.name);
                    file.delete();
                } else if (Preconditions.equal(str, recoverAction)) {
                    File file2 = new File(recycleBinItem.key.item.name);
                    RecycleBinFiles.restore(file2, recycleBinItem.key.item.path);
                }
                // Collected whichever branch ran, so it can be removed from persisted storage
                // below.
                arrayList.add(recycleBinItem.key.item);
                Preconditions.checkParameterNotNull(recycleBinItem, StringDecoder.decode(""));
                // totalSize drops only when the item was actually present in the group, so it
                // never subtracts the same item twice. For example, a totalSize of 900 with a 300
                // item removed becomes 600.
                if (previewHeaderGroup.children.remove(recycleBinItem)) {
                    previewHeaderGroup.totalSize -= recycleBinItem.size;
                }
            }
        }
        // Reloads the persisted list, or an empty RecycleBinInfo if none is stored. It removes
        // entries equal to the processed infos and writes the list back, so the bin no longer
        // lists them when next opened.
        Parcelable parcelable = RecycleBinStore.prefs.getParcelable(RecycleBinStore.KEY, RecycleBinInfo.class,
                new RecycleBinInfo(new ArrayList<>()));
        RecycleBinInfo recycleBinInfo = (RecycleBinInfo) parcelable;
        recycleBinInfo.items.removeAll(arrayList);
        RecycleBinStore.prefs.putParcelable(RecycleBinStore.KEY, recycleBinInfo);
        AppListAdapter<PreviewHeaderGroup<RecycleBinItem>> appListAdapter = adapter;
        if (appListAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // Gives the adapter the changed list so removed cells disappear, then recomputes the
        // control state and the empty state.
        appListAdapter.updateDataSet(itemGroups, false);
        updateUiState();
    }

    /**
     * Recomputes the select-all control's state from every item's selected flag, and switches to
     * the empty state when the store reports no items.
     */
    public final void updateUiState() {
        for (PreviewHeaderGroup<RecycleBinItem> sizedList : itemGroups) {
            // Calls selectedSize on each group; the return value is not kept here.
            sizedList.selectedSize();
        }
        ThreeStateLargeView threeStateLargeView = checkStateView;
        if (threeStateLargeView != null) {
            // 0 when nothing is unselected, 1 when nothing is selected, 2 when mixed
            int i3;
            Iterator<PreviewHeaderGroup<RecycleBinItem>> it = itemGroups.iterator();
            // i5 records that a selected item has been seen, and i6 stays 1 until an unselected
            // item is seen. The first item that contradicts the other flag ends the scan with 2.
            // For example, selected, selected, unselected gives 2 at the third item. All
            // unselected ends with i6 at 0, so i3 = 1. No items at all leaves i6 at 1, so i3 = 0.
            int i5 = 0;
            int i6 = 1;
            outer:
            while (true) {
                if (!it.hasNext()) {
                    i3 = i6 ^ 1;
                    break;
                }
                for (RecycleBinItem next : it.next().children) {
                    if (next.selected) {
                        if (i6 == 0) {
                            i3 = 2;
                            break outer;
                        }
                        i5 = 1;
                    } else {
                        if (i5 != 0 && !next.selected) {
                            i3 = 2;
                            break outer;
                        }
                        i6 = 0;
                    }
                }
            }
            threeStateLargeView.setState(i3);
            // Checks the store rather than itemGroups. When it is empty, this shows the empty
            // image and text and hides the description, the grid and the bottom bar.
            if (RecycleBinStore.INSTANCE.getItems().isEmpty()) {
                ImageView imageView = emptyImageView;
                if (imageView == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    imageView.setVisibility(0);
                }
                TextView textView = emptyTextView;
                if (textView == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    textView.setVisibility(0);
                }
                textView = recycleBinDescTextView;
                if (textView == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    textView.setVisibility(8);
                }
                ViewGroup viewGroup = recyclerView;
                if (viewGroup == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    viewGroup.setVisibility(8);
                }
                viewGroup = bottomContainer;
                if (viewGroup == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    viewGroup.setVisibility(8);
                }
            }
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Static entry point that RefreshStateFirst and RefreshStateSecond use to rerun updateUiState
     * on a given activity.
     */
    public static final void refreshState(RecycleBinActivity activity) {
        activity.updateUiState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes the activity when the selected item's id equals this constant, then always
        // passes the item on to the superclass handler.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
