/*
 * Shows groups of duplicate photos in a four-column grid and lets the user delete the chosen
 * copies. All selection state lives in static fields of TransferManager: cards holds the groups,
 * queue holds the photos marked for deletion, and listener routes progress back to this activity.
 * onCreate binds the views, installs the listener, then calls selectDuplicates to pre-mark every
 * copy except the largest in each group. The bottom area toggles between that selection and an
 * empty one. The action button opens a confirm dialog whose OK runs PhotoDeleter on a background
 * executor over a snapshot of the queue, and every queue change reaches updateSummary through
 * listener.onProgress.
 */
package com.oh.app.mccmodules.photovideoclean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.PhotoDeleteCallback;
import com.lorvono.landroids.acts.support.DuplicatePhotosAdListener;
import com.lorvono.landroids.acts.support.TransferManager;
import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.DuplicateGroup;
import com.lorvono.landroids.acts.support.DuplicateItem;
import com.lorvono.landroids.acts.support.PhotoComparator;
import com.lorvono.landroids.acts.support.CollectionUtils;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.PhotoDeleter;
import com.lorvono.landroids.acts.support.PhotoViewerLauncher;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class DuplicatePhotosActivity extends BaseDialogActivity {
    public final Handler handler = new Handler();
    /**
     * Checkbox icon in the bottom area; selectDuplicates and toggleSelectAll both need it set and
     * throw instead of returning when it is still null, so it must be bound before either runs.
     */
    public ImageView filterStateView;
    /**
     * Delete button; updateSummary relabels it with the selected count and enables it only when
     * that count is above zero.
     */
    public FlashButton actionButton;
    public TextView selectedCountText;

    /**
     * Grid adapter; every path that changes selection pushes TransferManager.getCards() back into
     * it with updateDataSet so the check marks redraw.
     */
    public AppListAdapter<AbstractSectionItem<?>> adapter;

    /**
     * Marks every photo of each duplicate group for deletion except the one with the largest size.
     */
    public final void selectDuplicates() {
        DuplicateItem best;
        // Called from onCreate and toggleSelectAll; a null filter view falls through to the
        // exception branch at the end rather than skipping work.
        ImageView imageView = this.filterStateView;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.svg_check_box_selected);
            TransferManager transferManager = TransferManager.INSTANCE;
            // The queue is rebuilt from scratch, so photos queued by an earlier selection never
            // survive alongside the new one.
            TransferManager.queue.clear();
            Iterator<DuplicateGroup> it = TransferManager.cards.iterator();
            while (it.hasNext()) {
                DuplicateGroup duplicateGroup = it.next();
                // An empty group leaves best as null and the marking loop below has nothing to
                // visit.
                if (duplicateGroup.items.isEmpty()) {
                    best = null;
                } else {
                    // The first item is the starting candidate, so if no later photo is strictly
                    // larger it is the one kept.
                    Object obj = duplicateGroup.items.get(0);
                    Preconditions.checkParameterNotNull(obj, StringDecoder.decode(""));
                    DuplicateItem bestItem = (DuplicateItem) obj;
                    for (DuplicateItem item : duplicateGroup.items) {
                        PhotoComparator comparator = PhotoComparator.INSTANCE;
                        Photo photo1 = item.photo;
                        Photo photo2 = bestItem.photo;
                        boolean z = false;
                        // Items whose photo or the candidate's photo is null are never compared
                        // and cannot replace the candidate.
                        if (!(photo1 == null || photo2 == null)) {
                            if (photo1.size > photo2.size) {
                                z = true;
                            }
                        }

                        // Only a strictly larger size wins, so ties keep the earlier item: sizes 2
                        // MB, 5 MB, 5 MB keep the second item and queue the first and third.
                        if (z) {
                            Preconditions.checkParameterNotNull(item, StringDecoder.decode(""));
                            bestItem = item;
                        }
                    }

                    best = bestItem;
                }

                Iterator<DuplicateItem> it2 = duplicateGroup.items.iterator();
                while (it2.hasNext()) {
                    DuplicateItem item3 = it2.next();
                    // The kept item is flagged keep and left unselected; every other item is
                    // flagged selected and its photo appended to the queue, so the queue ends up
                    // holding all photos but one per non-empty group.
                    if (Preconditions.equal(item3, best)) {
                        item3.selected = false;
                        item3.keep = true;
                    } else {
                        item3.selected = true;
                        item3.keep = false;
                        TransferManager.queue.add(item3.photo);
                    }
                }
            }

            // The listener installed in onCreate forwards this to updateSummary, which needs the
            // summary text views and action button bound, which is why onCreate binds them before
            // calling this method.
            TransferManager.TransferListener transferListener = TransferManager.listener;
            if (transferListener != null) {
                transferListener.onProgress(TransferManager.getSelectedSize(), TransferManager.queue.size());
            }

            // Refreshes the grid once after all groups are processed rather than per item.
            AppListAdapter<AbstractSectionItem<?>> appListAdapter = this.adapter;
            if (appListAdapter != null) {
                TransferManager transferManager1 = TransferManager.INSTANCE;
                appListAdapter.updateDataSet(TransferManager.getCards(), false);
                return;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Static bridge used by the listener's onProgress to reach the instance method.
     */
    public static final void onSummaryChanged(DuplicatePhotosActivity this$0, long j, int i) {
        this$0.updateSummary(j, i);
    }

    public static final void showDeleteDialog(final DuplicatePhotosActivity this$0, View view) {
        Preconditions.checkNotNull(this$0, StringDecoder.decode(""));
        // Inflated with no parent, so the dialog supplies the layout container once setView is
        // applied.
        View dialogView = LayoutInflater.from(this$0).inflate(R.layout.dialog_delete_photos, null);
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DuplicatePhotosActivity.onCancelClick(this$0, v);
            }
        });
        dialogView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DuplicatePhotosActivity.deleteSelectedPhotos(this$0, v);
            }
        });
        // Cancelable, so back or an outside tap closes the dialog without deleting anything.
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(this$0, R.style.custom_dialog);
        builder.setView(dialogView);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        Preconditions.checkParameterNotNull(dialog, StringDecoder.decode(""));
        // showDialog on the base activity tracks this dialog so the cancel and OK handlers can
        // close it with dismissDialog.
        this$0.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Width is the screen width less 48 dp and height is a fixed 216 dp; for example, if
            // dpToPx(48) is 144 on a 1080-pixel screen, the dialog is 936 pixels wide. The window
            // only exists after showDialog, so this must follow it.
            window.setLayout(ScreenUtils.getScreenWidth() - CollectionUtils.dpToPx(48), CollectionUtils.dpToPx(216));
        }
    }

    public static final void deleteSelectedPhotos(DuplicatePhotosActivity this$0, View view) {
        Preconditions.checkNotNull(this$0, StringDecoder.decode(""));
        // The dialog is closed before deletion starts, so the user cannot press OK a second time
        // on the same dialog.
        this$0.dismissDialog();
        TransferManager transferManager = TransferManager.INSTANCE;
        // Deletion works on a copy, so later changes to the shared queue on the UI thread cannot
        // alter the list the background task is iterating.
        ArrayList queue = new ArrayList<>(TransferManager.queue);
        // PhotoDeleteCallback receives this activity and is handed to PhotoDeleter to report the
        // outcome.
        PhotoDeleter.Callback callback = new PhotoDeleteCallback(this$0);

        Preconditions.checkNotNull(queue, StringDecoder.decode(""));
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
        // The delete runs off the main thread and this method returns at once without waiting for
        // it.
        BackgroundExecutor.EXECUTOR.execute(() -> PhotoDeleter.delete(queue, callback));

        // The summary is reset to zero bytes and zero photos right away, which also disables the
        // action button until something is selected again.
        this$0.updateSummary(0L, 0);
    }

    public static final void onCancelClick(DuplicatePhotosActivity this$0, View view) {
        Preconditions.checkNotNull(this$0, StringDecoder.decode(""));
        this$0.dismissDialog();
    }

    /**
     * Flips selectAllMode: true means duplicates are pre-selected, false means nothing is
     * selected. Since the flag starts true and onCreate already applied that selection, the first
     * tap clears it.
     */
    public static final void toggleSelectAll(DuplicatePhotosActivity this$0, View view) {
        Preconditions.checkNotNull(this$0, StringDecoder.decode(""));
        boolean z = !this$0.selectAllMode;
        this$0.selectAllMode = z;
        if (!z) {
            ImageView imageView = this$0.filterStateView;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.svg_check_box_unselected);
                TransferManager transferManager = TransferManager.INSTANCE;
                // Clearing the queue first means the progress callback below reports a count of
                // zero and disables the action button.
                TransferManager.queue.clear();
                TransferManager.TransferListener transferListener = TransferManager.listener;
                if (transferListener != null) {
                    transferListener.onProgress(TransferManager.getSelectedSize(), TransferManager.queue.size());
                }

                // Both flags are reset, so after this no item is marked as kept or selected,
                // unlike selectDuplicates, which marks one keeper per group.
                Iterator<DuplicateGroup> it = TransferManager.cards.iterator();
                while (it.hasNext()) {
                    Iterator<DuplicateItem> it2 = it.next().items.iterator();
                    while (it2.hasNext()) {
                        DuplicateItem item = it2.next();
                        item.selected = false;
                        item.keep = false;
                    }
                }

                AppListAdapter<AbstractSectionItem<?>> appListAdapter = this$0.adapter;
                if (appListAdapter != null) {
                    TransferManager transferManager1 = TransferManager.INSTANCE;
                    // The grid is refreshed again here because the onProgress call above ran
                    // before the item flags were reset.
                    appListAdapter.updateDataSet(TransferManager.getCards(), false);
                    return;
                }
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // Turning the mode back on recomputes the largest-copy selection from the current groups
        // instead of restoring a saved one.
        this$0.selectDuplicates();
    }

    /**
     * Starts true to match the selection that onCreate applies through selectDuplicates.
     */
    public boolean selectAllMode = true;

    public ViewGroup adAreaBgView;
    public TextView canSaveSpaceText;
    public OhExpressAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photos);
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        StatusBarHelper helper = StatusBarHelper.from(this);
        helper.setTranslucent();
        helper.apply();
        StatusBarHelper statusBarHelper1 = StatusBarHelper.INSTANCE;
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        // Top padding equal to the status bar height keeps content out from under the translucent
        // status bar set just above.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        View findViewById = findViewById(R.id.ad_area_bg_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        this.adAreaBgView = (ViewGroup) findViewById;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        int mode = AppListAdapter.DEFAULT_MODE;
        // Created empty; the groups are loaded by the updateDataSet calls in selectDuplicates and
        // onStart.
        AppListAdapter<AbstractSectionItem<?>> appListAdapter = new AppListAdapter<>(new ArrayList<>(), null);

        this.adapter = appListAdapter;

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        AppListAdapter<AbstractSectionItem<?>> appListAdapter2 = this.adapter;
        if (appListAdapter2 != null) {
            recyclerView.setAdapter(appListAdapter2);
            // Four columns; the span lookup below makes each group header fill a whole row.
            SmoothScrollGridLayoutManager smoothScrollGridLayoutManager = new SmoothScrollGridLayoutManager(this, 4);
            recyclerView.setLayoutManager(smoothScrollGridLayoutManager);
            // Group headers span the full row; photos take one cell
            smoothScrollGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    AppListAdapter<AbstractSectionItem<?>> currentAdapter = DuplicatePhotosActivity.this.adapter;
                    if (currentAdapter != null) {
                        if (currentAdapter.getItem(position) instanceof DuplicateGroup) {
                            return 4;
                        }
                        return 1;
                    }
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
            });
            View findViewById2 = findViewById(R.id.flash_button);
            Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
            FlashButton flashButton = (FlashButton) findViewById2;
            this.actionButton = flashButton;
            if (flashButton != null) {
                flashButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        DuplicatePhotosActivity.showDeleteDialog(DuplicatePhotosActivity.this, view);
                    }
                });
                TransferManager transferManager = TransferManager.INSTANCE;
                // Stored in the static TransferManager.listener, so whatever changes the shared
                // queue can report back to this screen.
                TransferManager.TransferListener transferListener = new TransferManager.TransferListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        PhotoViewerLauncher photoViewerLauncher = PhotoViewerLauncher.INSTANCE;
                        DuplicatePhotosActivity activity = DuplicatePhotosActivity.this;
                        TransferManager manager = TransferManager.INSTANCE;
                        // Opens the photo viewer on a copy of TransferManager.photos, passing the
                        // status value through unchanged.
                        PhotoViewerLauncher.launch(activity, new ArrayList<>(TransferManager.photos), status);
                    }

                    @Override
                    public void onProgress(long totalSize, int totalCount) {
                        DuplicatePhotosActivity.onSummaryChanged(DuplicatePhotosActivity.this, totalSize, totalCount);
                    }
                };
                Preconditions.checkNotNull(transferListener, StringDecoder.decode(""));
                // Installed before selectDuplicates runs, so the initial selection already updates
                // the summary and button.
                TransferManager.listener = transferListener;
                View findViewById3 = findViewById(R.id.filter_state_view);
                Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
                this.filterStateView = (ImageView) findViewById3;
                findViewById(R.id.bottom_filter_state_area).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        DuplicatePhotosActivity.toggleSelectAll(DuplicatePhotosActivity.this, view);
                    }
                });
                View findViewById4 = findViewById(R.id.can_save_space_text_view);
                Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
                this.canSaveSpaceText = (TextView) findViewById4;
                View findViewById5 = findViewById(R.id.selected_count_text_view);
                Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
                this.selectedCountText = (TextView) findViewById5;

                // Must follow the binding of filterStateView, the two summary text views and the
                // action button, because this call and the updateSummary it triggers need all of
                // them.
                selectDuplicates();
                String adFrom = StringDecoder.decode("");
                String adPlacement = StringDecoder.decode("");
                final AdAnalytics d = new AdAnalytics(adFrom, adPlacement);
                // The show is reported before the ad view is created or attached.
                d.reportShow();
                ViewGroup viewGroup = (ViewGroup) findViewById(R.id.ad_container);
                viewGroup.setVisibility(View.VISIBLE);
                Object tag = OhExpressAdView.TAG;
                Context context = viewGroup.getContext();
                Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
                String placement = StringDecoder.decode("");
                OhExpressAdView ohExpressAdView = new OhExpressAdView(
                        context, placement, false, 4, null);
                this.adView = ohExpressAdView;
                ohExpressAdView.setExtraPlacement(
                        StringDecoder.decode(""));

                OhExpressAdView ohExpressAdView2 = this.adView;
                if (ohExpressAdView2 != null) {
                    // The listener receives the analytics object and this activity, tying ad
                    // events to the same analytics instance.
                    ohExpressAdView2.setExpressAdViewListener(new DuplicatePhotosAdListener(d, this));
                }

                // Emptying the container first leaves it holding only this ad view.
                viewGroup.removeAllViews();
                viewGroup.addView(this.adView);

                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);

                return;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the groups on every start, so changes made to the shared card list while this
        // screen was stopped show on return.
        AppListAdapter<AbstractSectionItem<?>> appListAdapter = this.adapter;
        if (appListAdapter != null) {
            TransferManager transferManager = TransferManager.INSTANCE;
            appListAdapter.updateDataSet(TransferManager.getCards(), false);
            return;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Fills the savings text with the formatted byte count and the count text with the number,
     * refreshes the grid, then sets the button label and state. Each view must be bound, or the
     * chain of null checks ends in an exception.
     */
    public final void updateSummary(long canSaveSpace, int selectedCount) {
        TextView textView = this.canSaveSpaceText;
        if (textView != null) {
            textView.setText(Preconditions.concat(StringDecoder.decode(""), FileSizeFormatter.INSTANCE.format(canSaveSpace, true)));
            TextView textView2 = this.selectedCountText;
            if (textView2 != null) {
                textView2.setText(StringDecoder.decode("") + selectedCount + "");
                AppListAdapter<AbstractSectionItem<?>> appListAdapter = this.adapter;
                if (appListAdapter != null) {
                    TransferManager transferManager = TransferManager.INSTANCE;
                    appListAdapter.updateDataSet(TransferManager.getCards(), false);
                    Button button = this.actionButton;
                    if (button != null) {
                        button.setText(StringDecoder.decode("") + selectedCount + StringDecoder.decode(""));
                        // Zero selected gives the disabled background and makes the button
                        // unclickable; any positive count, for example 3, gives the green
                        // background and re-enables clicks.
                        if (selectedCount == 0) {
                            Button button3 = this.actionButton;
                            if (button3 != null) {
                                button3.setBackgroundResource(R.drawable.shape_corner_photo_video_clean_button_disable);
                                Button button4 = this.actionButton;
                                if (button4 != null) {
                                    button4.setClickable(false);
                                    return;
                                }
                                Preconditions.throwError(StringDecoder.decode(""));
                                throw null;
                            }
                            Preconditions.throwError(StringDecoder.decode(""));
                            throw null;
                        }
                        Button button5 = this.actionButton;
                        if (button5 != null) {
                            button5.setBackgroundResource(R.drawable.primary_button_green);
                            Button button6 = this.actionButton;
                            if (button6 != null) {
                                button6.setClickable(true);
                                return;
                            }
                            Preconditions.throwError(StringDecoder.decode(""));
                            throw null;
                        }
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the ad view is released here; the listener in TransferManager.listener is left in
        // place.
        OhExpressAdView ohExpressAdView = this.adView;
        if (ohExpressAdView != null) {
            ohExpressAdView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen; every item, including home, still goes to the
        // superclass handler.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
