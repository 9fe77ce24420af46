/*
 * Scans the download folders on a background thread, wraps each found file as a CleanItem and
 * shows the items in five tabbed pages: all files plus four subsets chosen by file type, each list
 * grouped into four age buckets. When a CleanItem reports a change through its callback, the
 * affected lists and the bottom delete button are refreshed, and the button shows the total size
 * of the selected items. Pressing the button opens a confirmation dialog; its OK button deletes
 * the selected files and opens the done page. On creation, scanning starts only once
 * getRequiredPermissions returns no permissions; otherwise the system request runs first, and a
 * custom dialog follows while any permission is still missing. cleanItems and pageViews are
 * rebuilt on each scan, and pageViews must be empty before setupViewPager appends its five pages.
 */
package com.oh.app.mccmodules.downloadcleaner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CleanItem;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.DownloadFileScanner;
import com.lorvono.landroids.acts.support.FileEntry;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.PageViewsAdapter;
import com.lorvono.landroids.acts.support.PermissionHelper;
import com.lorvono.landroids.acts.support.PermissionUtils;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PreviewHeaderGroup;
import com.lorvono.landroids.acts.support.RefreshCallback;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.NoResult;
import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class DownloadCleanerActivity extends BaseDialogActivity {
    /**
     * Page views for the ViewPager, in tab order. Each createCategoryList call appends exactly one
     * view, so index i here always matches tab i.
     */
    public final ArrayList<View> pageViews = new ArrayList<>();

    /**
     * This and the next three RecyclerView fields hold the list built for their category, or null
     * when that category had no items and an empty layout was shown instead. The item callback
     * checks each one for null before notifying its adapter.
     */
    public RecyclerView allFilesView;

    public RecyclerView apkView;

    public RecyclerView documentsView;

    public RecyclerView mediaView;

    public RecyclerView archiveView;

    /**
     * Every item from the latest scan. It is replaced as a whole on the background thread and read
     * on the UI thread by setupViewPager, the delete button refresh and the confirm dialog.
     */
    public List<CleanItem> cleanItems = new ArrayList<>();

    /**
     * Sums the sizes of the selected items only. For example, two selected items of 1,000 and
     * 2,500 bytes give 3,500, formatted into the button label. With nothing selected the total is
     * 0, and the button is set non-positive.
     */
    public static final void refreshDeleteButton(DownloadCleanerActivity downloadCleanerActivity) {
        Iterator<CleanItem> iterator = downloadCleanerActivity.cleanItems.iterator();
        long totalSize = 0L;
        while (iterator.hasNext()) {
            CleanItem next = (CleanItem) iterator.next();
            if (next.selected) {
                totalSize += next.file.size;
            }
        }
        BottomButtonLayout buttonLayout = (BottomButtonLayout) downloadCleanerActivity.findViewById(R.id.delete_button_layout);
        buttonLayout.setPositive(totalSize > 0);
        buttonLayout.getFlashButton().setText(downloadCleanerActivity.getString(R.string.download_cleaner_clean, FileSizeFormatter.INSTANCE.format(totalSize, true)));
    }

    /**
     * Must run on the UI thread after cleanItems has been filled. It builds the pages in a fixed
     * order (all, type 1, type 2, types 5 and 6, type 4) so that tabs 0 to 4 line up with
     * pageViews. Items of any other type appear only on the all-files page.
     */
    public static final void setupViewPager(DownloadCleanerActivity downloadCleanerActivity) {
        Preconditions.checkNotNull(downloadCleanerActivity, StringDecoder.of(""));
        // One RefreshCallback is shared by every header group on every page.
        RefreshCallback refreshCallback = new RefreshCallback(downloadCleanerActivity);
        ViewPager viewPager = (ViewPager) downloadCleanerActivity.findViewById(R.id.view_pager);
        // The all-files page gets the shared cleanItems list itself. The category pages get new
        // lists holding the same CleanItem objects, so a selection made on one page is seen on the
        // others.
        downloadCleanerActivity.allFilesView = createCategoryList(downloadCleanerActivity, viewPager, refreshCallback, downloadCleanerActivity.cleanItems);
        List<CleanItem> apkItems = new ArrayList<>();
        for (CleanItem item : downloadCleanerActivity.cleanItems) {
            if (item.file.type == 1) {
                apkItems.add(item);
            }
        }
        downloadCleanerActivity.apkView = createCategoryList(downloadCleanerActivity, viewPager, refreshCallback, apkItems);
        List<CleanItem> documentItems = new ArrayList<>();
        for (CleanItem item : downloadCleanerActivity.cleanItems) {
            if (item.file.type == 2) {
                documentItems.add(item);
            }
        }
        downloadCleanerActivity.documentsView = createCategoryList(downloadCleanerActivity, viewPager, refreshCallback, documentItems);
        List<CleanItem> mediaItems = new ArrayList<>();
        for (CleanItem item : downloadCleanerActivity.cleanItems) {
            int type = item.file.type;
            if (type == 6 || type == 5) {
                mediaItems.add(item);
            }
        }
        downloadCleanerActivity.mediaView = createCategoryList(downloadCleanerActivity, viewPager, refreshCallback, mediaItems);
        List<CleanItem> archiveItems = new ArrayList<>();
        for (CleanItem item : downloadCleanerActivity.cleanItems) {
            if (item.file.type == 4) {
                archiveItems.add(item);
            }
        }
        downloadCleanerActivity.archiveView = createCategoryList(downloadCleanerActivity, viewPager, refreshCallback, archiveItems);
        // The adapter is created only after all five createCategoryList calls have appended their
        // pages.
        viewPager.setAdapter(new PageViewsAdapter(downloadCleanerActivity.pageViews));
        TabLayout tabLayout = (TabLayout) downloadCleanerActivity.findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(
                ContextColors.getColor(tabLayout.getContext(), R.color.white_72_transparent), ContextColors.getColor(tabLayout.getContext(), R.color.white_color));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextColors.getColor(tabLayout.getContext(), R.color.white_color));
        // Each of the five tab positions gets its own label through StringDecoder. Any tab past
        // index 4 is skipped by the continue and keeps the title from the adapter.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i = i + 1) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                String str;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    continue;
                                }
                                str = "";
                            } else {
                                str = "";
                            }
                        } else {
                            str = "";
                        }
                    } else {
                        str = "";
                    }
                } else {
                    str = "";
                }
                tabAt.setText(StringDecoder.of(str));
            }
        }
    }

    /**
     * Runs when the confirm dialog's OK is pressed. The list is the selection captured when the
     * dialog was built. The reported size adds every listed item, whether or not its file still
     * existed, and ignores the result of delete().
     */
    public static final void deleteSelectedFiles(List<? extends CleanItem> list, DownloadCleanerActivity downloadCleanerActivity, View view) {
        Preconditions.checkNotNull(list, StringDecoder.of(""));
        Preconditions.checkNotNull(downloadCleanerActivity, StringDecoder.of(""));
        Iterator<? extends CleanItem> iterator = list.iterator();
        long totalSize = 0L;
        while (iterator.hasNext()) {
            CleanItem next = (CleanItem) iterator.next();
            totalSize += next.file.size;
            java.io.File file = new java.io.File(next.file.path);
            if (file.exists()) {
                file.delete();
            }
        }
        // The dialog is dismissed before the done page is launched, so it does not stay over the
        // next screen.
        downloadCleanerActivity.dismissDialog();
        DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        String string = downloadCleanerActivity.getString(R.string.download_cleaner_title);
        Preconditions.checkParameterNotNull(string, StringDecoder.of(""));
        doneParam.setPageTitle(string);
        doneParam.size = totalSize;
        String string2 = downloadCleanerActivity.getString(R.string.download_cleaner_cleaned);
        doneParam.setDescription(string2);
        // The done page gets the title, the summed size and the description. The lists are not
        // edited here; they are rebuilt only when onActivityResult runs a new scan.
        DonePageUtils.INSTANCE.launchPreActivity(
                downloadCleanerActivity, doneParam, StringDecoder.of(""), true, 0);

        AnalyticsEventSender.sendEvent(StringDecoder.of(""), null);
    }

    /**
     * Always appends exactly one view to pageViews: the empty layout for an empty list, or a new
     * RecyclerView. It returns null in the empty case, and the callers store that in the category
     * field.
     */
    public static final RecyclerView createCategoryList(DownloadCleanerActivity downloadCleanerActivity, ViewPager viewPager, ResultProvider<NoResult> refreshCallback, List<CleanItem> list) {
        if (list.isEmpty()) {
            View inflate = downloadCleanerActivity.getLayoutInflater().inflate(R.layout.layout_download_cleaner_empty, viewPager, false);
            downloadCleanerActivity.pageViews.add(inflate);
            return null;
        }
        ArrayList arrayList = new ArrayList();
        String string = downloadCleanerActivity.getString(R.string.wx_clean_detail_within_a_week);
        Preconditions.checkParameterNotNull(string, StringDecoder.of(""));
        PreviewHeaderGroup previewHeaderGroup = new PreviewHeaderGroup(string, refreshCallback);
        // All four header groups start expanded and are added to the adapter in age order, whether
        // or not they end up with children.
        previewHeaderGroup.expanded = true;
        String string2 = downloadCleanerActivity.getString(R.string.wx_clean_detail_within_a_month);
        Preconditions.checkParameterNotNull(string2, StringDecoder.of(""));
        PreviewHeaderGroup previewHeaderGroup2 = new PreviewHeaderGroup(string2, refreshCallback);
        previewHeaderGroup2.expanded = true;
        String string3 = downloadCleanerActivity.getString(R.string.wx_clean_detail_within_half_a_year);
        Preconditions.checkParameterNotNull(string3, StringDecoder.of(""));
        PreviewHeaderGroup previewHeaderGroup3 = new PreviewHeaderGroup(string3, refreshCallback);
        previewHeaderGroup3.expanded = true;
        String string4 = downloadCleanerActivity.getString(R.string.wx_clean_detail_half_a_year_ago);
        Preconditions.checkParameterNotNull(string4, StringDecoder.of(""));
        PreviewHeaderGroup previewHeaderGroup4 = new PreviewHeaderGroup(string4, refreshCallback);
        previewHeaderGroup4.expanded = true;
        arrayList.add(previewHeaderGroup);
        arrayList.add(previewHeaderGroup2);
        arrayList.add(previewHeaderGroup3);
        arrayList.add(previewHeaderGroup4);
        // Group files by age in seconds: a week, 30 days, 182 days, older.
        Iterator<CleanItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            CleanItem next = (CleanItem) iterator.next();
            // The file time is taken as milliseconds and converted to whole seconds. A file
            // modified 10 days ago gives 864,000 seconds: more than 604,800 but no more than
            // 2,592,000, so it goes to the month group. A time in the future gives a negative age
            // and lands in the week group.
            long currentTimeMillis = (System.currentTimeMillis() - next.file.time) / 1000;
            if (currentTimeMillis <= 604800) {
                previewHeaderGroup.addChild(next);
            } else if (currentTimeMillis <= 2592000) {
                previewHeaderGroup2.addChild(next);
            } else if (currentTimeMillis <= 15724800) {
                previewHeaderGroup3.addChild(next);
            } else {
                previewHeaderGroup4.addChild(next);
            }
        }
        RecyclerView recyclerView = new RecyclerView(downloadCleanerActivity, null);
        AppListAdapter appListAdapter = new AppListAdapter(arrayList, null);
        appListAdapter.notifyDataSetChanged();
        // Orientation 1 is LinearLayoutManager.VERTICAL, without reversed layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(downloadCleanerActivity, 1, false));
        recyclerView.setAdapter(appListAdapter);
        downloadCleanerActivity.pageViews.add(recyclerView);
        return recyclerView;
    }

    /**
     * The selection is copied when the dialog opens, so the OK handler deletes exactly the items
     * counted in the title, even if the selection changes later.
     */
    public static final void showDeleteConfirmDialog(DownloadCleanerActivity downloadCleanerActivity, View view) {
        Preconditions.checkNotNull(downloadCleanerActivity, StringDecoder.of(""));
        final List<CleanItem> selectedItems = new ArrayList();
        for (CleanItem cleanItem : downloadCleanerActivity.cleanItems) {
            if (cleanItem.selected) {
                selectedItems.add(cleanItem);
            }
        }
        View inflate = LayoutInflater.from(downloadCleanerActivity).inflate(R.layout.dialog_download_cleaner_delete, null);
        TextView titleLabel = (TextView) inflate.findViewById(R.id.title_label);
        SpannableString deleteText = new SpannableString(downloadCleanerActivity.getString(R.string.download_cleaner_delete_file, selectedItems.size()));
        // The styled range starts at index 2 and spans as many characters as the selection count
        // has digits. For example, 15 selected items give the range 2 to 4.
        AnalyticsHub.CollectionUtils.applyStyle(deleteText, 2, String.valueOf(selectedItems.size()).length() + 2);
        titleLabel.setText(deleteText);
        // The lambdas capture the activity and the copied selection. Cancel only dismisses the
        // dialog.
        inflate.findViewById(R.id.ok_button).setOnClickListener(view2 -> deleteSelectedFiles(selectedItems, downloadCleanerActivity, view2));
        inflate.findViewById(R.id.cancel_button).setOnClickListener(view22 -> onCancelClick(downloadCleanerActivity, view22));
        Preconditions.checkParameterNotNull(inflate, StringDecoder.of(""));
        downloadCleanerActivity.showCustomDialog(inflate);
        AnalyticsEventSender.sendEvent(StringDecoder.of(""), null);
    }

    /**
     * Each return from another activity clears the pages and scans again, so setupViewPager starts
     * from an empty pageViews list and rebuilds every list from disk.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.pageViews.clear();
        scanDownloadFiles();

        AnalyticsEventSender.sendEvent(StringDecoder.of(""), null);
    }

    /**
     * The status bar is made translucent, and the root view is padded by the status bar height so
     * the toolbar is not drawn beneath it. Scanning waits for onRequestPermissionsResult whenever
     * getRequiredPermissions returns any permission.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloadcleaner);
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        StatusBarHelper statusBarInstance = StatusBarHelper.from(this);
        statusBarInstance.setTranslucent();
        statusBarInstance.setTranslucent();
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper3 = StatusBarHelper.INSTANCE;
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((BottomButtonLayout) findViewById(R.id.delete_button_layout)).getFlashButton().setOnClickListener(view -> showDeleteConfirmDialog(this, view));
        String[] permissions = DownloadFileScanner.INSTANCE.getRequiredPermissions(this);
        if (!(permissions.length == 0)) {
            PermissionHelper.requestPermissions(this, permissions, 0);
        } else {
            scanDownloadFiles();
        }
    }

    /**
     * The directory walk runs on BackgroundExecutor.EXECUTOR, and the page setup is posted back
     * with runOnUiThread. Each CleanItem gets the same callback instance.
     */
    public final void scanDownloadFiles() {
        BackgroundExecutor executor = BackgroundExecutor.INSTANCE;
        java.util.concurrent.ExecutorService executors = BackgroundExecutor.EXECUTOR;

        // Refreshes the affected category lists and the delete button when an item changes.
        final class ItemChangeCallback extends LambdaBase implements Function1<CleanItem, NoResult> {
            /**
             * Notifies the all-files adapter and the adapter of the item's own category, chosen
             * with the same type mapping setupViewPager uses. Then it recomputes the delete
             * button. Types with no category page refresh only the all-files list.
             */
            @Override
            public NoResult invoke(CleanItem item) {
                Preconditions.checkNotNull(item, StringDecoder.of(""));
                RecyclerView allView = DownloadCleanerActivity.this.allFilesView;
                if (allView != null) {
                    RecyclerView.Adapter adapter = allView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                int type = item.file.type;
                RecyclerView categoryView = null;
                if (type == 1) {
                    categoryView = DownloadCleanerActivity.this.apkView;
                } else if (type == 2) {
                    categoryView = DownloadCleanerActivity.this.documentsView;
                } else if (type == 4) {
                    categoryView = DownloadCleanerActivity.this.archiveView;
                } else if (type == 5 || type == 6) {
                    categoryView = DownloadCleanerActivity.this.mediaView;
                }
                if (categoryView != null) {
                    RecyclerView.Adapter adapter = categoryView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                DownloadCleanerActivity.refreshDeleteButton(DownloadCleanerActivity.this);
                return NoResult.INSTANCE;
            }

            ItemChangeCallback() {
                super(1);
            }
        }
        ItemChangeCallback callback = new ItemChangeCallback();
        DownloadFileScanner scanner = DownloadFileScanner.INSTANCE;
        // For each existing directory in DOWNLOAD_DIRS, top-level files are added directly.
        // Subdirectories are opened one level down and only their plain files are added, so
        // anything nested deeper is not visited.
        executors.execute(() -> {
            ArrayList<FileEntry> entries = new ArrayList<>();
            for (String path : DownloadFileScanner.DOWNLOAD_DIRS) {
                File dir = new File(path);
                // A missing path, or one that is not a directory, is skipped. A null listFiles
                // result is also skipped, so an unreadable folder does not stop the scan.
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files == null) {
                        continue;
                    }
                    ArrayList<File> visibleFiles = new ArrayList<>();
                    for (File file : files) {
                        String name = file.getName();
                        Preconditions.checkParameterNotNull(name, StringDecoder.of(""));
                        // Names matching this startsWith check are left out, both at the top level
                        // and inside subdirectories.
                        if (!StringUtils.startsWith(name, StringDecoder.of(""), false, 2)) {
                            visibleFiles.add(file);
                        }
                    }
                    for (File file : visibleFiles) {
                        if (file.isDirectory()) {
                            File[] children = file.listFiles();
                            if (children == null) {
                                continue;
                            }
                            ArrayList<File> childFiles = new ArrayList<>();
                            for (File child : children) {
                                // Directories found inside a subdirectory fail isFile and are
                                // dropped.
                                if (child.isFile()) {
                                    String name = child.getName();
                                    Preconditions.checkParameterNotNull(name, StringDecoder.of(""));
                                    if (!StringUtils.startsWith(name, StringDecoder.of(""), false, 2)) {
                                        childFiles.add(child);
                                    }
                                }
                            }
                            for (File child : childFiles) {
                                Preconditions.checkParameterNotNull(child, StringDecoder.of(""));
                                scanner.addFileEntry(child, entries);
                            }
                            continue;
                        }
                        Preconditions.checkParameterNotNull(file, StringDecoder.of(""));
                        scanner.addFileEntry(file, entries);
                    }
                }
            }
            ArrayList<CleanItem> items = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(entries, 10));
            for (FileEntry entry : entries) {
                items.add(new CleanItem(entry, callback));
            }
            // The new list replaces cleanItems before setupViewPager is posted, so the UI thread
            // reads the finished list.
            cleanItems = items;
            runOnUiThread(() -> setupViewPager(this));
        });
    }

    /**
     * Builds a cancelable dialog from the given view and shows it through showDialog. After
     * showing, the width is set to the screen width minus 48 dp, and the height to -2, which is
     * WRAP_CONTENT.
     */
    public final void showCustomDialog(View view) {
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(this, R.style.custom_dialog);
        builder.setView(view);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        Preconditions.checkParameterNotNull(dialog, StringDecoder.of(""));
        showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(48), -2);
        }
    }

    /**
     * OK handler of the permission dialog. If permissions are still missing and no rationale
     * should be shown, it opens the app settings and returns without dismissing the dialog. If a
     * rationale should be shown, it asks again and then dismisses. If nothing is missing, it scans
     * and then dismisses.
     */
    public static final void onPermissionGranted(DownloadCleanerActivity downloadCleanerActivity, String[] strArr, View view) {
        Preconditions.checkNotNull(downloadCleanerActivity, StringDecoder.of(""));
        Preconditions.checkNotNull(strArr, StringDecoder.of(""));
        if (!(DownloadFileScanner.INSTANCE.getRequiredPermissions(downloadCleanerActivity).length == 0)) {
            // Only the first missing permission decides between asking again and opening the
            // settings screen.
            if (!PermissionHelper.shouldShowRationale(downloadCleanerActivity, strArr[0])) {
                PermissionUtils.openAppDetailsSettings(downloadCleanerActivity);
                return;
            } else {
                PermissionHelper.requestPermissions(downloadCleanerActivity, strArr, 0);
            }
        } else {
            downloadCleanerActivity.scanDownloadFiles();
        }
        downloadCleanerActivity.dismissDialog();
    }

    /**
     * This and onPermissionCancelClick only dismiss the current dialog; neither starts a scan.
     */
    public static final void onCancelClick(DownloadCleanerActivity downloadCleanerActivity, View view) {
        Preconditions.checkNotNull(downloadCleanerActivity, StringDecoder.of(""));
        downloadCleanerActivity.dismissDialog();
    }

    public static final void onPermissionCancelClick(DownloadCleanerActivity downloadCleanerActivity, View view) {
        Preconditions.checkNotNull(downloadCleanerActivity, StringDecoder.of(""));
        downloadCleanerActivity.dismissDialog();
    }

    /**
     * The item id obtained through StringBuilders is compared with the toolbar's home id, which
     * closes the activity. The call to super still runs afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The grant results are not read. Instead, getRequiredPermissions is asked again: if anything
     * is still missing, the permission dialog is shown; otherwise the scan starts.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Preconditions.checkNotNull(strArr, StringDecoder.of(""));
        Preconditions.checkNotNull(iArr, StringDecoder.of(""));
        super.onRequestPermissionsResult(i, strArr, iArr);
        String[] requiredPermissions = DownloadFileScanner.INSTANCE.getRequiredPermissions(this);
        if (!(requiredPermissions.length == 0)) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_download_cleaner_request_permission, null);
            inflate.findViewById(R.id.ok_button).setOnClickListener(view -> onPermissionGranted(this, requiredPermissions, view));
            inflate.findViewById(R.id.cancel_button).setOnClickListener(view -> onPermissionCancelClick(this, view));
            Preconditions.checkParameterNotNull(inflate, StringDecoder.of(""));
            showCustomDialog(inflate);
        } else {
            scanDownloadFiles();
        }
    }
}
