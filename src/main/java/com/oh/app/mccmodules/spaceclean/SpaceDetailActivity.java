/*
 * Shows the scanned files of one category, chosen by an int extra, sorted into four age bands, and
 * lets the user check items and delete them. onCreate keeps the entries of
 * ScanResultHolder.scannedItems whose fileCount equals cleanType and puts each into one of four
 * DateGroupItem groups by the age taken from its dataSize. It then binds the groups to an
 * AppListAdapter in a three-column grid. Each group calls back onItemCheckChanged, which redraws
 * the list and runs refreshSummary to recompute the selected size, the all-check view and the
 * delete button. Deleting goes through a confirm dialog and a permission check to
 * deleteSelectedFiles, which updates groups, files and the static ScanResultHolder lists together.
 */
package com.oh.app.mccmodules.spaceclean;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CleanTimeStore;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.DateGroupItem;
import com.lorvono.landroids.acts.support.FileDetailItem;
import com.lorvono.landroids.acts.support.BaseFileItem;
import com.lorvono.landroids.acts.support.ScanResultHolder;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.ImageFileItem;
import com.lorvono.landroids.acts.support.ItemCheckListener;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RecycleBinStore;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 空间清理下的 文件 ，文档，图片、视频、音频内容的显示分类详情Activity
 */
@SuppressLint("InflateParams")
public final class SpaceDetailActivity extends BaseDialogActivity implements ItemCheckListener {

    /**
     * Key of the int extra read in onCreate; when it is missing, cleanType falls back to 0.
     */
    public static final String EXTRA_DETAIL_TYPE = StringDecoder.decode("");

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare it,
     * so any result that grants the looked-up permission starts the deletion.
     */
    private static final int REQUEST_CODE_STORAGES = 0x00000000;
    // 勾选全选按钮
    public ThreeStateView threeStateView;
    // DateGroupItem 的数据源
    public final ArrayList<DateGroupItem> groups = new ArrayList<>();
    // 文件的数据源
    public final ArrayList<FileTypeInfo> files = new ArrayList<>();

    // 进入该页面之前传递过来的该值
    public int cleanType;

    /**
     * Made visible, with the list and delete bar hidden, by showEmptyState.
     */
    public ViewGroup emptyContainer;
    // RecyclerView
    public RecyclerView recyclerView;
    // AbstractSectionItem 的 adapter
    public AppListAdapter<AbstractSectionItem<?>> adapter;

    // 删除按钮以及相关的父布局
    public AppCompatButton deleteButton;
    /**
     * Shown only while the selected total is above zero, in step with the delete button being
     * enabled.
     */
    public View buttonShadowView;
    /**
     * Hidden together with the list when there is nothing left to show.
     */
    public ViewGroup deleteButtonContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is made translucent, so the root view is padded by the status bar height
        // to keep content below it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_detail_image);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // 获取从上级页面传递得来的 type 数据
        cleanType = getIntent().getIntExtra(EXTRA_DETAIL_TYPE, 0);
        StringDecoder.decode("");
        Preconditions.concat(StringDecoder.decode(""), cleanType);

        // Each view is looked up and checked for null before it is cast and stored, so a missing
        // id fails here rather than at first use.
        View deleteView = findViewById(R.id.delete_button);
        Preconditions.checkParameterNotNull(deleteView, StringDecoder.decode(""));
        deleteButton = (AppCompatButton) deleteView;
        View shadowView = findViewById(R.id.button_shadow_view);
        Preconditions.checkParameterNotNull(shadowView, StringDecoder.decode(""));
        buttonShadowView = shadowView;
        View stateView = findViewById(R.id.three_state_view);
        Preconditions.checkParameterNotNull(stateView, StringDecoder.decode(""));
        threeStateView = (ThreeStateView) stateView;
        View listView = findViewById(R.id.recycler_view);
        Preconditions.checkParameterNotNull(listView, StringDecoder.decode(""));
        recyclerView = (RecyclerView) listView;
        View emptyView = findViewById(R.id.empty_container);
        Preconditions.checkParameterNotNull(emptyView, StringDecoder.decode(""));
        emptyContainer = (ViewGroup) emptyView;
        View containerView = findViewById(R.id.delete_button_container);
        Preconditions.checkParameterNotNull(containerView, StringDecoder.decode(""));
        deleteButtonContainer = (ViewGroup) containerView;

        String weekTitle = getString(R.string.wx_clean_detail_within_a_week);
        Preconditions.checkParameterNotNull(weekTitle, StringDecoder.decode(""));
        // Groups are added from the newest band to the oldest, and this list order is the order
        // the adapter shows them in.
        DateGroupItem group1 = new DateGroupItem(this, weekTitle);
        group1.listener = this;
        groups.add(group1);

        String monthTitle = getString(R.string.wx_clean_detail_within_a_month);
        Preconditions.checkParameterNotNull(monthTitle, StringDecoder.decode(""));
        DateGroupItem group2 = new DateGroupItem(this, monthTitle);
        group2.listener = this;
        groups.add(group2);

        String halfYearTitle = getString(R.string.wx_clean_detail_within_half_a_year);
        Preconditions.checkParameterNotNull(halfYearTitle, StringDecoder.decode(""));
        DateGroupItem group3 = new DateGroupItem(this, halfYearTitle);
        group3.listener = this;
        groups.add(group3);

        String olderTitle = getString(R.string.wx_clean_detail_half_a_year_ago);
        Preconditions.checkParameterNotNull(olderTitle, StringDecoder.decode(""));
        DateGroupItem group4 = new DateGroupItem(this, olderTitle);
        group4.listener = this;
        groups.add(group4);

        ScanResultHolder fileScanCache = ScanResultHolder.INSTANCE;
        // Iterates over a copy of the shared static list, so later changes to it during deletion
        // do not affect this loop.
        for (FileTypeInfo info : new ArrayList<>(ScanResultHolder.scannedItems)) {
            if (info.fileCount == cleanType) {
                files.add(info);
            }
        }

        // An empty result hides the list and delete bar, but the rest of the setup still runs on
        // the empty groups.
        if (files.isEmpty()) {
            showEmptyState();
        }

        // 按文件时间距今的秒数分组：一周内、一月内、半年内、半年前
        switch (cleanType) {
            // Types 1 and 2 become ImageFileItem cells, which take one grid column each; types 3,
            // 4 and 6 become full-width FileDetailItem rows.
            case 1:
            case 2:
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (FileTypeInfo file : files) {
                    // dataSize is treated here as a millisecond timestamp, and the age is
                    // truncated to whole seconds. Example: a file 10 days old gives 864000 s,
                    // which is above 604800 (7 days) but at most 2592000 (30 days), so it lands in
                    // the month group. Bounds are inclusive, and a timestamp in the future gives a
                    // negative age and lands in the week group.
                    long between = System.currentTimeMillis() - file.dataSize;
                    long betweenSecond = between / 1000;
                    if (betweenSecond <= 604800L) {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        group1.addChild(new ImageFileItem(this, file));
                    } else if (betweenSecond <= 2592000L) {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        group2.addChild(new ImageFileItem(this, file));
                    } else {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        ImageFileItem item = new ImageFileItem(this, file);
                        // 15724800 s is 182 days, so anything older goes to the last group.
                        if (betweenSecond <= 15724800L) {
                            group3.addChild(item);
                        } else {
                            group4.addChild(item);
                        }
                    }
                }
                break;
            case 3:
            case 4:
            case 6:
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (FileTypeInfo file : files) {
                    // Same age bands and inclusive bounds as the image branch above; only the item
                    // type differs.
                    long between = System.currentTimeMillis() - file.dataSize;
                    long betweenSecond = between / 1000;
                    if (betweenSecond <= 604800L) {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        group1.addChild(new FileDetailItem(this, file));
                    } else if (betweenSecond <= 2592000L) {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        group2.addChild(new FileDetailItem(this, file));
                    } else {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        FileDetailItem item = new FileDetailItem(this, file);
                        if (betweenSecond <= 15724800L) {
                            group3.addChild(item);
                        } else {
                            group4.addChild(item);
                        }
                    }
                }
                break;
        }

        // Called after every child has been added, once per group.
        group1.refreshState();
        group2.refreshState();
        group3.refreshState();
        group4.refreshState();

        // The adapter is built directly on the groups list, so later updateDataSet calls with that
        // same list refresh what it shows.
        adapter = new AppListAdapter<>(groups, null);

        // With three spans, full-width rows return 3 and image cells return 1, so images lay out
        // three per row under their group header.
        int spanCount = 3;
        SmoothScrollGridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, spanCount);
        // 分组标题和文件条目占满一行，其余条目占一格
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Fields are checked before use; if one is unset, Preconditions reports the
                // uninitialized property, and throw null makes sure the branch cannot go on.
                if (adapter == null) {
                    Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                    throw null;
                }
                AbstractSectionItem<?> section = adapter.getItem(position);
                if (section instanceof DateGroupItem || section instanceof FileDetailItem) {
                    return 3;
                }
                return 1;
            }
        });
        if (recyclerView == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        if (adapter == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.setAdapter(adapter);
        if (recyclerView == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        // Without an item animator, the frequent full refreshes from check changes redraw without
        // animations.
        recyclerView.setItemAnimator(null);


        // Only the oldest group is marked visible here before the data set is pushed to the
        // adapter.
        group4.visible = true;
        if (adapter == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        adapter.updateDataSet(groups, false);


        // Tapping the all-check area sets every group checked when the view reads state 1 and
        // unchecked in any other state, then refreshes the list and the summary.
        findViewById(R.id.all_check_container).setOnClickListener(view -> {
            if (threeStateView == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            if (threeStateView.getState() == 1) {
                for (DateGroupItem group : groups) {
                    group.setChecked(true);
                }
            } else {
                for (DateGroupItem group : groups) {
                    group.setChecked(false);
                }
            }

            if (adapter == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            adapter.updateDataSet(groups, false);
            // Called directly because setting groups here does not go through the per-item check
            // callback.
            onItemCheckChanged();
        });
        if (deleteButton == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        // Deletion always asks for confirmation first; the dialog is built fresh on every tap.
        deleteButton.setOnClickListener(view -> {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_photos, null);

            TextView textView = dialogView.findViewById(R.id.content_text_view);
            // Types 1 and 2 get the text saying files can be recovered, since deleteSelectedFiles
            // hands those paths to RecycleBinStore instead of deleting them.
            textView.setText(getString(cleanType == 1 || cleanType == 2
                    ? R.string.space_clean_dialog_warning_can_recover_text
                    : R.string.space_clean_dialog_warning_can_not_recover_text));

            dialogView.findViewById(R.id.cancel_button).setOnClickListener(v -> dismissDialog());
            dialogView.findViewById(R.id.ok_button).setOnClickListener(v -> {
                dismissDialog();
                // 文件删除
                if (ContextColors.checkPermission(this,
                        StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    deleteSelectedFiles();
                } else {
                    requestPermissions(new String[]{StringDecoder.decode("")}, REQUEST_CODE_STORAGES);
                }
            });

            AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(this, R.style.custom_dialog);
            builder.setView(dialogView);
            builder.setCancelable(true);
            Dialog dialog = builder.create();
            Preconditions.checkParameterNotNull(dialog, StringDecoder.decode(""));
            showDialog(dialog);

            // The window is sized after the dialog is shown: screen width minus 48 dp wide and 216
            // dp tall.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(48),
                        AnalyticsHub.CollectionUtils.dpToPx(216));
            }
        });

        // Run once at the end so the button text, color and enabled state match the initial
        // selection.
        refreshSummary();
    }

    // 选择状态改变后的回调
    @Override
    public void onItemCheckChanged() {
        // Redraws every row, because one item changing can also change its group header.
        if (adapter == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        adapter.notifyDataSetChanged();
        refreshSummary();
    }

    // 将移入回收站的文件路径交给 RecycleBinStore
    public static void updateMediaStore(final ArrayList<String> deleteFileList) {
        // Runs on the worker thread started by deleteSelectedFiles, and adds the paths of type 1
        // and 2 files only.
        Preconditions.checkNotNull(deleteFileList, StringDecoder.decode(""));
        RecycleBinStore recycleBinStore = RecycleBinStore.INSTANCE;
        recycleBinStore.add(deleteFileList);
    }

    /**
     * Removes every child whose state is 0, the same state refreshSummary counts as selected.
     * Order matters: lists and group sizes are updated first, the empty state is checked, the
     * recycle-bin hand-off starts, and then the adapter and summary are refreshed.
     */
    public final void deleteSelectedFiles() {
        ArrayList<String> deleteFileList = new ArrayList<>();
        for (DateGroupItem group : groups) {
            // Copies the children because the loop removes items from group.children as it goes.
            ArrayList<BaseFileItem> children = new ArrayList<>(group.children);
            for (BaseFileItem item : children) {
                if (item.state == 0) {
                    File file = new File(item.info.typeName);
                    // Branches on the item's own fileCount rather than on cleanType.
                    switch (item.info.fileCount) {
                        case 1:
                        case 2:
                            String path = file.getPath();
                            Preconditions.checkParameterNotNull(path, StringDecoder.decode(""));
                            item.info.setTypeName(path);
                            // The moved entry is stamped with the current time before it joins
                            // pendingItems.
                            item.info.dataSize = System.currentTimeMillis();
                            ScanResultHolder fileScanCache = ScanResultHolder.INSTANCE;
                            ScanResultHolder.pendingItems.add(item.info);
                            ScanResultHolder fileScanCache2 = ScanResultHolder.INSTANCE;
                            ScanResultHolder.scannedItems.remove(item.info);

                            // Only these type 1 and 2 paths reach RecycleBinStore; the files
                            // themselves are not deleted here.
                            deleteFileList.add(item.info.typeName);
                            break;
                        default:
                            // Any other type is removed from disk right away.
                            file.delete();
                            break;
                    }

                    // Runs for every selected item, whatever branch it took above.
                    ScanResultHolder fileScanCache2 = ScanResultHolder.INSTANCE;
                    ScanResultHolder.scannedItems.remove(item.info);

                    Preconditions.checkParameterNotNull(item, StringDecoder.decode(""));
                    Preconditions.checkNotNull(item, StringDecoder.decode(""));
                    // The group's selectedSize is lowered only when the item was really removed,
                    // so a second pass cannot subtract the same size twice.
                    if (group.children.remove(item)) {
                        group.selectedSize -= item.info.totalSize;
                    }
                    files.remove(item.info);
                }
            }

            // A group left with no children is hidden rather than removed, so groups keeps all
            // four entries.
            if (group.children.isEmpty()) {
                group.visible = false;
            }
        }

        if (files.isEmpty()) {
            showEmptyState();
        }

        // deleteFileList is complete before the thread starts and is not touched here afterwards.
        Thread thread = new Thread(() -> updateMediaStore(deleteFileList));
        thread.start();

        if (adapter == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        adapter.updateDataSet(groups, false);
        refreshSummary();

        // Records the time of this clean under CleanTimeStore.lastCleanTimeKey once the deletion
        // is done.
        CleanTimeStore cleanTimeStore = CleanTimeStore.INSTANCE;
        long currentTimeMillis = System.currentTimeMillis();
        if (cleanTimeStore == null) {
            throw null;
        }
        CleanTimeStore.preferences.putLong(CleanTimeStore.lastCleanTimeKey, currentTimeMillis);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Looks up the one permission in the returned arrays; if it is absent (index -1) or
        // denied, nothing is deleted and the selection stays.
        Preconditions.checkNotNull(permissions, StringDecoder.decode(""));
        Preconditions.checkNotNull(grantResults, StringDecoder.decode(""));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = AnalyticsHub.CollectionUtils.indexOf(permissions, StringDecoder.decode(""));
        if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            deleteSelectedFiles();
        }
    }

    /**
     * Also hides the delete bar, so nothing can be deleted once the list is empty.
     */
    public final void showEmptyState() {
        if (emptyContainer == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        emptyContainer.setVisibility(View.VISIBLE);
        if (recyclerView == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        if (deleteButtonContainer == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        deleteButtonContainer.setVisibility(View.GONE);
    }

    /**
     * Adds up totalSize over all children in state 0. A group counts as not fully checked when
     * getCheckedCount() is not 1. Example: with four groups of which two report 1, the count is 2,
     * so the view shows state 2; none not fully checked gives state 1, and all four gives state 0.
     */
    public final void refreshSummary() {
        long totalSelectedSize = 0L;
        int unchecked = 0;

        for (DateGroupItem group : groups) {
            long groupTotal = 0L;
            for (BaseFileItem child : group.children) {
                if (child.state == 0) {
                    groupTotal += child.info.totalSize;
                }
            }
            totalSelectedSize += groupTotal;
            if (group.getCheckedCount() != 1) {
                unchecked++;
            }
        }

        if (threeStateView == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        if (unchecked == 0) {
            threeStateView.setState(1);
        } else if (unchecked == groups.size()) {
            threeStateView.setState(0);
        } else {
            threeStateView.setState(2);
        }

        // Picks the button title for the current type, filled with the formatted selected size: 2
        // uses the image title, 1 video, 3 audio, 4 doc and 6 file.
        switch (cleanType) {
            case 2:
                if (deleteButton == null) {
                    Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                    throw null;
                }
                deleteButton.setText(getString(R.string.space_clean_detail_image_button_title,
                        FileSizeFormatter.INSTANCE.format(totalSelectedSize, true)));
                break;
            case 1:
                if (deleteButton == null) {
                    Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                    throw null;
                }
                deleteButton.setText(getString(R.string.space_clean_detail_video_button_title,
                        FileSizeFormatter.INSTANCE.format(totalSelectedSize, true)));
                break;
            case 3:
                if (deleteButton == null) {
                    Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                    throw null;
                }
                deleteButton.setText(getString(R.string.space_clean_detail_audio_button_title,
                        FileSizeFormatter.INSTANCE.format(totalSelectedSize, true)));
                break;
            case 4:
                if (deleteButton == null) {
                    Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                    throw null;
                }
                deleteButton.setText(getString(R.string.space_clean_detail_doc_button_title,
                        FileSizeFormatter.INSTANCE.format(totalSelectedSize, true)));
                break;
            case 6:
                if (deleteButton == null) {
                    Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                    throw null;
                }
                deleteButton.setText(getString(R.string.space_clean_detail_file_button_title,
                        FileSizeFormatter.INSTANCE.format(totalSelectedSize, true)));
                break;
        }

        // A selected total of zero grays out and disables the button and hides its shadow, so an
        // empty selection cannot open the delete dialog.
        if (totalSelectedSize > 0) {
            if (deleteButton == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            deleteButton.setTextColor(ContextColors.getColor(this, R.color.white_color));
            if (deleteButton == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            deleteButton.setBackgroundResource(R.drawable.primary_button_green);
            if (buttonShadowView == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            buttonShadowView.setVisibility(View.VISIBLE);
            if (deleteButton == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            deleteButton.setEnabled(true);
        } else {
            if (deleteButton == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            deleteButton.setTextColor(ContextColors.getColor(this, R.color.black_36_transparent));
            if (deleteButton == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            deleteButton.setBackgroundResource(R.drawable.primary_button_gray);
            if (buttonShadowView == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            buttonShadowView.setVisibility(View.GONE);
            if (deleteButton == null) {
                Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                throw null;
            }
            deleteButton.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id returned by StringBuilders.getItemId is compared with the home id, so the
        // toolbar's up arrow closes the screen; the event is still passed to the superclass
        // afterwards.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
