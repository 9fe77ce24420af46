/*
 * Shows a junk-cleaning screen that either runs a fresh scan or fills in the scanner's last
 * results, in four groups titled from the system-cache, app-junk, uninstall-leftover and ad-junk
 * strings. onCreate chooses the mode with JunkScanner.isScanNeeded(). In scan mode a ScanListener
 * updates the size view and group states until onComplete clears the scanning flag. Otherwise
 * loadJunkData builds the tree at once. deleteJunk gathers the checked entries, hands them to
 * deleteSelectedJunk on a new thread, and chains playExitAnimation and openDonePage on the shared
 * main-thread Handler, while back and the home button both go through handleExit.
 */
package com.oh.app.mccmodules.junkclean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CacheSettings;
import com.lorvono.landroids.acts.support.CleanServiceConnector;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.DialogModel;
import com.lorvono.landroids.acts.support.ContextHelper;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.EncodedStrings;
import com.lorvono.landroids.acts.support.FileDeleter;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.ExitDialogInfo;
import com.lorvono.landroids.acts.support.ItemCheckListener;
import com.lorvono.landroids.acts.support.JunkAppItem;
import com.lorvono.landroids.acts.support.JunkCleanState;
import com.lorvono.landroids.acts.support.JunkFileItem;
import com.lorvono.landroids.acts.support.JunkFolderItem;
import com.lorvono.landroids.acts.support.JunkGroupItem;
import com.lorvono.landroids.acts.support.JunkScanner;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.SwipeItem;
import com.lorvono.landroids.acts.support.LongHolder;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.PrefStore;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ReleasableItem;
import com.lorvono.landroids.acts.support.ScanFinishAction;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.SizeFormatter;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.ViewAnimation;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.NoResult;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.junkclean.view.ScanPoleView;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FormatScaleView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements ItemCheckListener so that every group, which gets this activity as its
 * selectionListener in onCreate, reports check changes back here.
 */
public final class JunkCleanAutoRemoveActivity extends BaseDialogActivity implements ItemCheckListener {

    public ViewGroup rootView;
    public Toolbar toolbar;

    public ViewGroup scanTipContainer;
    public TextView loadingTitleLabel;
    public AppBarLayout appBarLayout;
    public RecyclerView recyclerView;
    public BottomButtonLayout bottomButtonLayout;
    public FormatScaleView sizeScaleView;
    public ScanPoleView scanPoleView;

    /**
     * True from onCreate until the scan listener's onComplete runs. While true,
     * blockTouchWhileScanning swallows touches and handleExit shows the scan warning dialog
     * instead of the delete dialog.
     */
    public boolean scanning;
    /**
     * Sum of every junk size that loadJunkData has seen, counted before any size filter.
     * handleExit shows it, and the exit animation counts it down to zero.
     */
    public long totalSize;
    public JunkGroupItem systemJunkGroup;
    public JunkGroupItem appJunkGroup;
    public JunkGroupItem uninstallJunkGroup;
    public JunkGroupItem adJunkGroup;
    /**
     * Backing list for the adapter, holding the four groups in the order system, app, uninstall,
     * ad. deleteJunk and updateDeleteButton walk it to sum selections.
     */
    public final ArrayList<SwipeItem<?>> items = new ArrayList<>();
    public AppListAdapter<SwipeItem<?>> adapter;
    /**
     * Package names of installed apps, filled once in onCreate. loadJunkData uses it to send junk
     * to the app group or the uninstall group.
     */
    public final ArrayList<String> installedPackageNames = new ArrayList<>();
    /**
     * Main-thread handler for every delayed step: the button flash, the exit animation and the
     * colour and done-page steps that follow it.
     */
    public final Handler handler = new Handler();
    /**
     * Created lazily by startScan and removed from JunkScanner.listeners in onDestroy, so the
     * static scanner stops calling into views of a destroyed activity.
     */
    public JunkScanner.ScanListener scanListener;
    /**
     * Each flag makes its dialog appear only once: on the next back press handleExit finishes the
     * activity instead.
     */
    public boolean exitDialogShown;
    public boolean deleteDialogShown;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends one of two analytics events, but only when the launch intent carries a certain
        // source extra. A missing extra is treated as an empty string, so the equality check never
        // sees null.
        String fromModule = getIntent().getStringExtra(EncodedStrings.decode(""));
        if (Preconditions.equal(fromModule != null ? fromModule : "", EncodedStrings.decode(""))) {
            String moduleName = getIntent().getStringExtra(EncodedStrings.decode(""));
            if (moduleName == null) {
                moduleName = EncodedStrings.decode("");
            }
            String headFrom = getIntent().getStringExtra(EncodedStrings.decode(""));
            String headFr = headFrom != null ? headFrom : "";

            if (Preconditions.equal(headFr, EncodedStrings.decode(""))) {
                AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""),
                        EncodedStrings.decode(""), Build.BRAND,
                        EncodedStrings.decode(""), moduleName);
            } else if (Preconditions.equal(headFr, EncodedStrings.decode(""))) {
                AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""),
                        EncodedStrings.decode(""),
                        Build.BRAND, EncodedStrings.decode(""), moduleName);
            }
        }

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_junk_clean);

        rootView = (ViewGroup) findViewById(R.id.root_view);

        StatusBarHelper statusBar = StatusBarHelper.from(this);
        statusBar.setTranslucent();
        statusBar.apply();
        // The status bar is made translucent just above, so the root is padded down by its height
        // to keep content from sitting under it.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        scanPoleView = (ScanPoleView) findViewById(R.id.scan_bg_view);
        scanTipContainer = (ViewGroup) findViewById(R.id.scan_tip_container);

        loadingTitleLabel = (TextView) findViewById(R.id.loading_title_label);
        sizeScaleView = (FormatScaleView) findViewById(R.id.format_size_view);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bottomButtonLayout = (BottomButtonLayout) findViewById(R.id.bottom_button_layout);

        // Snapshot of installed packages, taken before any junk is loaded, because loadJunkData
        // splits entries using this list.
        for (PackageInfo info : getPackageManager().getInstalledPackages(128)) {
            installedPackageNames.add(info.packageName);
        }

        String sysJunkTitle = getString(R.string.junk_clean_main_type_system_cache);
        systemJunkGroup = new JunkGroupItem(this, sysJunkTitle, R.drawable.svg_junk_clean_system_junk);
        systemJunkGroup.selectionListener = this;

        String appJunkTitle = getString(R.string.junk_clean_main_type_app_junk);
        appJunkGroup = new JunkGroupItem(this, appJunkTitle, R.drawable.svg_junk_clean_app_junk);
        appJunkGroup.selectionListener = this;

        String uninstallJunkTitle = getString(R.string.junk_clean_main_type_uninstall_left_junk);
        uninstallJunkGroup = new JunkGroupItem(this, uninstallJunkTitle, R.drawable.svg_junk_clean_uninstall_junk);
        uninstallJunkGroup.selectionListener = this;

        String adJunkTitle = getString(R.string.junk_clean_main_type_ad_junk);
        adJunkGroup = new JunkGroupItem(this, adJunkTitle, R.drawable.svg_junk_clean_ad_junk);
        adJunkGroup.selectionListener = this;

        // Decides the screen's mode once. Every branch below, as well as the data source (a live
        // scan or the stored lists), follows this value.
        scanning = JunkScanner.INSTANCE.isScanNeeded();

        // No scan is needed, so the screen opens straight in its result look: state 0 on every
        // group, no scan visuals, a red toolbar and the app bar at its end height.
        if (!scanning) {
            systemJunkGroup.state = 0;
            appJunkGroup.state = 0;
            uninstallJunkGroup.state = 0;
            adJunkGroup.state = 0;

            scanTipContainer.setVisibility(View.GONE);
            scanPoleView.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ContextHelper.getColor(this, R.color.primary_red_top));

            bottomButtonLayout.setPositive(true);
            // Starts the delete button's flash 800 ms after creation, through the shared handler.
            handler.postDelayed(() -> startFlashAnimation(this), 800L);

            bottomButtonLayout.setBackgroundColor(0xFFFFFFFF);
            appBarLayout.getLayoutParams().height =
                    getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end);
            appBarLayout.requestLayout();
        } else {
            // Scan mode: the groups can't be clicked and begin in state 1. markGroupsFinished
            // moves each one to state 2 as its scan phase ends.
            systemJunkGroup.clickable = false;
            appJunkGroup.clickable = false;
            uninstallJunkGroup.clickable = false;
            adJunkGroup.clickable = false;
            systemJunkGroup.state = 1;
            appJunkGroup.state = 1;
            uninstallJunkGroup.state = 1;
            adJunkGroup.state = 1;

            scanPoleView.setVisibility(View.VISIBLE);
            scanTipContainer.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(0);
            // The pole animation runs for as long as `stopped` stays false. onComplete sets that
            // flag to end it.
            scanPoleView.stopped = false;
            scanPoleView.animator.start();

            // During a scan the bottom button is made non-positive and restyled as a scan button.
            // updateDeleteButton turns it back into a delete button later.
            bottomButtonLayout.setPositive(false);
            bottomButtonLayout.getFlashButton().setText(R.string.junk_clean_scan_button_title);
            bottomButtonLayout.getFlashButton().setTextColor(ContextHelper.getColor(this, R.color.black_30_transparent));
            bottomButtonLayout.getFlashButton().setBackgroundResource(R.drawable.junk_clean_scan_button);
            bottomButtonLayout.setElevation(0f);
            AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
        }

        items.add(systemJunkGroup);
        items.add(appJunkGroup);
        items.add(uninstallJunkGroup);
        items.add(adJunkGroup);

        // Item animations are switched off because updateDataSet and notifyDataSetChanged are
        // called often as states change, and each call would otherwise animate.
        adapter = new AppListAdapter<>(items, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));

        // With no scan needed, the stored results load right away. Otherwise the scan starts only
        // once the permission is held. If it is missing, a request is made on API 23 and above,
        // and onRequestPermissionsResult starts the scan if it is granted. Below API 23, a denied
        // check leaves the scan unstarted.
        if (!scanning) {
            loadJunkData();
        } else if (ContextHelper.checkSelfPermission(this,
                EncodedStrings.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{EncodedStrings.decode("")}, 0);
            }
        }

        // A tap on the bottom button goes to onDeleteClick, which may ask for a permission before
        // it deletes.
        bottomButtonLayout.getFlashButton().setOnClickListener(v -> onDeleteClick(this, v));

        adapter.updateDataSet(items, false);

        // The touch view consumes every touch while scanning is true, which blocks the list until
        // the scan completes.
        findViewById(R.id.touch_view).setOnTouchListener(
                (v, event) -> blockTouchWhileScanning(this, v, event));

        // A pending auto clean runs right away when no scan is needed
        if (JunkCleanState.detailPending && !scanning) {
            // The static flag is cleared before deleting, so the pending auto clean runs only once
            // and not again in a later instance of this activity.
            JunkCleanState.detailPending = false;
            deleteJunk();
        }

        AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), EncodedStrings.decode(""),
                AnalyticsHub.CollectionUtils.getIntentSource(getIntent()));
    }

    @Override
    public void onDestroy() {
        // Items that hold resources are released, and the scan listener is detached, because
        // JunkScanner keeps it in a static list that would keep reaching this activity's views.
        super.onDestroy();

        for (SwipeItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof ReleasableItem) {
                ((ReleasableItem) item).release();
            }
        }

        if (scanListener != null) {
            JunkScanner.listeners.remove(scanListener);
            scanListener = null;
        }
    }

    /**
     * Returning true tells the touch view the event was handled, so the list below gets nothing
     * while a scan runs. Once scanning is false, touches pass through.
     */
    public static final boolean blockTouchWhileScanning(JunkCleanAutoRemoveActivity activity, View v,
            MotionEvent event) {
        return activity.scanning;
    }

    /**
     * Reuses one listener object for the activity's lifetime. It is added to the scanner's static
     * listener list and then the scan begins, which also happens when onRequestPermissionsResult
     * calls this after a grant.
     */
    public final void startScan() {
        if (scanListener == null) {
            scanListener = new JunkScanner.ScanListener() {
                @Override
                public void onProgress(long progress) {
                    // The size view shows the running total during the scan.
                    sizeScaleView.setSize(progress);
                }

                @Override
                public void onComplete(long result) {
                    // Clears scanning, which unblocks touches and switches handleExit to the
                    // delete dialog. The pole view gets its finish action before its stop flag is
                    // set.
                    sizeScaleView.setSize(result);
                    scanning = false;
                    scanPoleView.finishListener = new ScanFinishAction(JunkCleanAutoRemoveActivity.this);
                    scanPoleView.stopped = true;
                }

                @Override
                public void onPhaseDone(int phase) {
                    // Ignores the phase number and recomputes every group from the scanner's
                    // static flags, so calls can arrive in any order or be repeated.
                    markGroupsFinished(JunkCleanAutoRemoveActivity.this);
                }
            };
        }

        JunkScanner.listeners.add(scanListener);

        JunkScanner.INSTANCE.startScan();
    }

    // Marks each group as finished once the scan of its junk type is done
    public static final void markGroupsFinished(JunkCleanAutoRemoveActivity activity) {
        // The system group finishes on storageDone alone. The app and uninstall groups need both
        // phase one and phase two, since one scanned list feeds both. The ad group needs phase
        // three. A group whose flags aren't all set keeps its current state.
        if (JunkScanner.storageDone) {
            activity.systemJunkGroup.state = 2;
        }
        if (JunkScanner.phaseOneDone) {
            if (JunkScanner.phaseTwoDone) {
                activity.uninstallJunkGroup.state = 2;
                activity.appJunkGroup.state = 2;
            }
        }
        if (JunkScanner.phaseThreeDone) {
            activity.adJunkGroup.state = 2;
        }

        activity.adapter.updateDataSet(activity.items, false);
    }

    @Override
    public void onItemCheckChanged() {
        // Any check change can alter the selected total, so the button label is recomputed and the
        // whole list is rebound to show the new check marks.
        updateDeleteButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the group tree from four scanner lists and sums totalSize along the way. Three lists
     * are iterated through copies, so a scanner thread can change them during the loop. Repeated
     * calls add children to the same groups, because the lookups reuse any existing item with a
     * matching key.
     */
    public final void loadJunkData() {
        systemJunkGroup.state = 0;
        appJunkGroup.state = 0;
        uninstallJunkGroup.state = 0;
        adJunkGroup.state = 0;
        totalSize = 0;

        for (AppStorageInfo info : new ArrayList<>(JunkScanner.storageInfos)) {
            totalSize += info.cacheSize;

            JunkAppItem parentInfo = null;
            // Storage entries are keyed by their label, which also serves as the item's package
            // name (see the constructor below). A second entry with the same label adds its size
            // to totalSize but creates no new item.
            for (JunkAppItem child : systemJunkGroup.children) {
                if (TextUtils.equals(child.packageName, info.label)) {
                    parentInfo = child;
                    break;
                }
            }

            if (parentInfo == null) {
                // The third constructor argument is the group kind: 0 here for system, 1 for app,
                // 2 for uninstall, 3 for ad. Keeping storageInfo on the item is what lets
                // deleteJunk pass it to the cache cleaner.
                parentInfo = new JunkAppItem(info.label, info.label, 0);
                parentInfo.storageInfo = info;
                parentInfo.setExpanded2(true);
                systemJunkGroup.addChild(parentInfo);
            }
        }

        // Cache junk joins the system group by package name, so it can merge into an item made
        // from a storage entry. For example, storage label "a.b" and cache package "a.b" become
        // one item holding both. With no break in the lookup, the last match wins if there are
        // duplicates.
        for (AppJunkInfo info : new ArrayList<>(JunkScanner.cacheJunkInfos)) {
            totalSize += info.fileSize;

            JunkAppItem parentInfo = null;
            for (JunkAppItem child : systemJunkGroup.children) {
                if (TextUtils.equals(child.packageName, info.packageName)) {
                    parentInfo = child;
                }
            }

            if (parentInfo == null) {
                parentInfo = new JunkAppItem(info.packageName, info.appLabel, 0);
                systemJunkGroup.addChild(parentInfo);
            }

            parentInfo.junkInfos.add(info);
            parentInfo.setExpanded2(true);
        }

        for (AppJunkInfo info : JunkScanner.INSTANCE.getJunkInfos()) {
            // The size is added before the check below, so entries with a size of zero or less
            // still take part in totalSize but get no row.
            totalSize += info.fileSize;

            if (info.fileSize <= 0) {
                continue;
            }

            // Packages missing from the installed list go to the uninstall group with kind 2.
            // Every other package goes to the app group with kind 1.
            boolean uninstalledApp = !installedPackageNames.contains(info.packageName);
            if (uninstalledApp) {
                // Leftovers of removed apps can come without a label, so they get a default one
                // before their item is created.
                if (info.appLabel.length() == 0) {
                    info.setAppLabel(getString(R.string.junk_clean_uninstall_left_default_label));
                }

                JunkAppItem parentInfo = null;
                for (JunkAppItem child : uninstallJunkGroup.children) {
                    if (TextUtils.equals(child.packageName, info.packageName)) {
                        parentInfo = child;
                        break;
                    }
                }

                if (parentInfo == null) {
                    parentInfo = new JunkAppItem(info.packageName, info.appLabel, 2);
                    uninstallJunkGroup.addChild(parentInfo);
                }

                // Files are grouped into folders by info.name within each app item, so several
                // entries with the same name share one folder row.
                JunkFolderItem folderInfo = null;
                for (JunkFolderItem file : parentInfo.folders) {
                    if (TextUtils.equals(file.path, info.name)) {
                        folderInfo = file;
                    }
                }

                if (folderInfo == null) {
                    folderInfo = new JunkFolderItem(this, info.name);
                    // A new folder starts at checkState 0, the value deleteJunk treats as
                    // selected, so folders begin checked.
                    folderInfo.checkState = 0;
                    parentInfo.addFolder(folderInfo);
                }

                JunkFileItem junkFile = new JunkFileItem(this, info);
                folderInfo.addFile(junkFile);
            } else {
                JunkAppItem parentInfo = null;
                for (JunkAppItem child : appJunkGroup.children) {
                    if (TextUtils.equals(child.packageName, info.packageName)) {
                        parentInfo = child;
                        break;
                    }
                }

                if (parentInfo == null) {
                    parentInfo = new JunkAppItem(info.packageName, info.appLabel, 1);
                    appJunkGroup.addChild(parentInfo);
                }

                JunkFolderItem folderInfo = null;
                for (JunkFolderItem file : parentInfo.folders) {
                    if (TextUtils.equals(file.path, info.name)) {
                        folderInfo = file;
                    }
                }

                if (folderInfo == null) {
                    folderInfo = new JunkFolderItem(this, info.name);
                    folderInfo.checkState = 0;
                    parentInfo.addFolder(folderInfo);
                }

                JunkFileItem parentFile = new JunkFileItem(this, info);
                folderInfo.addFile(parentFile);
            }
        }

        // Residual entries go to the ad group with kind 3 and an empty package name. They are
        // grouped by name, and the folder key is that same name, so each ad item ends up with
        // exactly one folder.
        for (AppJunkInfo info : new ArrayList<>(JunkScanner.residualInfos)) {
            totalSize += info.fileSize;

            JunkAppItem parentInfo = null;
            for (JunkAppItem child : adJunkGroup.children) {
                if (TextUtils.equals(child.label, info.name)) {
                    parentInfo = child;
                    break;
                }
            }

            if (parentInfo == null) {
                parentInfo = new JunkAppItem("", info.name, 3);
                adJunkGroup.addChild(parentInfo);
            }

            JunkFolderItem folderInfo = null;
            for (JunkFolderItem file : parentInfo.folders) {
                if (TextUtils.equals(file.path, info.name)) {
                    folderInfo = file;
                }
            }

            if (folderInfo == null) {
                folderInfo = new JunkFolderItem(this, info.name);
                folderInfo.checkState = 0;
                parentInfo.addFolder(folderInfo);
            }

            JunkFileItem parentFile = new JunkFileItem(this, info);
            folderInfo.addFile(parentFile);
        }

        // Each group recomputes its state from its children before the adapter is refreshed, and
        // the button label then reflects the initial selection.
        systemJunkGroup.refreshState();
        appJunkGroup.refreshState();
        uninstallJunkGroup.refreshState();
        adJunkGroup.refreshState();
        adapter.updateDataSet(items, false);

        updateDeleteButton();
        sizeScaleView.setSize(totalSize);
    }

    /**
     * Collects the work for the delete thread. sizeRef adds up each group's selected size. A child
     * counts only when its own check state is 0, and a child with any other state is skipped
     * whole, folders included. From a counted child it takes the storage info, every cache-junk
     * path, and the file paths of each folder whose checkState is 0.
     */
    public final void deleteJunk() {
        LongHolder sizeRef = new LongHolder();
        final ArrayList<AppStorageInfo> fileInfos = new ArrayList<>();
        final ArrayList<String> uninstallPaths = new ArrayList<>();

        for (SwipeItem<?> info : items) {
            if (info instanceof JunkGroupItem) {
                JunkGroupItem parentInfo = (JunkGroupItem) info;
                sizeRef.value += parentInfo.getSelectedSize();
                for (JunkAppItem child : parentInfo.children) {
                    if (child.getCheckState() != 0) {
                        continue;
                    }

                    if (child.storageInfo != null) {
                        fileInfos.add(child.storageInfo);
                    }
                    for (AppJunkInfo junkInfo : child.junkInfos) {
                        uninstallPaths.add(junkInfo.filePath);
                    }
                    for (JunkFolderItem folderInfo : child.folders) {
                        if (folderInfo.checkState != 0) {
                            continue;
                        }
                        for (JunkFileItem junk : folderInfo.files) {
                            uninstallPaths.add(junk.junkInfo.filePath);
                        }
                    }
                }
            }
        }

        // Nothing selected means nothing happens: no thread, no state change, no animation.
        if (sizeRef.value <= 0) {
            return;
        }

        // File and cache deletion runs on a new thread, while the UI steps below go ahead at once
        // without waiting for it.
        new Thread(() -> deleteSelectedJunk(fileInfos, uninstallPaths)).start();

        // Stores the current cache limit and the cleaned size in shared state, where other code
        // can read them after this screen closes.
        int now = CacheSettings.getCacheLimit();
        PrefStore.INSTANCE.open(JunkCleanState.STORE_NAME).putInt(JunkCleanState.KEY_CACHE_LIMIT, now);
        JunkCleanState.INSTANCE.setCleanedSize(sizeRef.value);

        // Groups become unclickable so the selection can't change while the exit animation runs.
        // The bottom button is hidden for the same reason.
        systemJunkGroup.clickable = false;
        uninstallJunkGroup.clickable = false;
        appJunkGroup.clickable = false;
        adJunkGroup.clickable = false;
        adapter.updateDataSet(items, false);

        bottomButtonLayout.setVisibility(View.GONE);

        // After 500 ms the exit animation starts. It gets the same sizeRef, so the done page
        // reports the exact amount counted here.
        handler.postDelayed(() -> playExitAnimation(JunkCleanAutoRemoveActivity.this, sizeRef), 500);

        // setPackage limits the broadcast to receivers in this app's own package.
        sendBroadcast(new Intent(EncodedStrings.decode("")).setPackage(getPackageName()));
        AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
    }

    // Runs off the main thread: clears the selected app caches, then deletes the junk paths
    public static final void deleteSelectedJunk(ArrayList<AppStorageInfo> fileInfos,
            ArrayList<String> uninstallPaths) {
        // For each app cache, the cleaner is called with that app's label. stopCleaning is called
        // only when at least one cache was handed over.
        CleanServiceConnector cacheCleaner = new CleanServiceConnector(null);
        for (AppStorageInfo info : fileInfos) {
            EncodedStrings.decode("");
            Preconditions.concat(EncodedStrings.decode(""), info.label);
            cacheCleaner.startScan(info.label);
        }
        if (!fileInfos.isEmpty()) {
            cacheCleaner.stopCleaning();
        }
        for (String path : uninstallPaths) {
            // Empty paths are skipped instead of being turned into a File and passed to the
            // deleter.
            if (path.length() == 0) {
                continue;
            }
            EncodedStrings.decode("");
            Preconditions.concat(EncodedStrings.decode(""), path);
            FileDeleter.INSTANCE.delete(new File(path));
        }
    }

    public static final void openDonePage(JunkCleanAutoRemoveActivity activity,
            LongHolder sizeRef) {
        // Runs from a delayed post, so the activity may already be finishing by then, and the done
        // page is not opened a second time.
        if (activity.isFinishing()) {
            return;
        }

        DonePageUtils.DoneParam params = new DonePageUtils.DoneParam();
        String title = activity.getString(R.string.junk_clean_main_toolbar_title);
        params.setPageTitle(title);
        String content = activity.getString(R.string.junk_clean_result_has_clean_junk);
        params.setDescription(content);
        params.size = sizeRef.value;
        DonePageUtils.INSTANCE.showPrePage(activity, params, EncodedStrings.decode(""));
        // The done page is started before this activity finishes, so the user sees no gap between
        // the two screens.
        activity.finish();

        AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
    }

    /**
     * Runs three timed steps. The background fades from red to green over 1000 ms. The list rows
     * slide out to the left one after another. The done page opens at 760 ms and the final colour
     * is applied at 1000 ms.
     */
    public static final void playExitAnimation(
            JunkCleanAutoRemoveActivity activity, LongHolder sizeRef) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        final int startColor = ContextHelper.getColor(activity, R.color.primary_red_top);
        final int endColor = ContextHelper.getColor(activity, R.color.primary_green);
        ValueAnimator colorAnim = ValueAnimator.ofFloat(0f, 1f);
        colorAnim.setDuration(1000L);
        colorAnim.addUpdateListener(animation -> updateBackgroundColor(evaluator, startColor,
                endColor, activity, animation));
        colorAnim.start();

        RecyclerView.LayoutManager layoutManager = activity.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int startIndex = 0;
            while (true) {
                // Walks the children the layout manager has attached, stopping at the first null
                // index, so rows scrolled off screen are not animated.
                View child = layoutManager.getChildAt(startIndex);
                if (child == null) {
                    break;
                }
                // Each later row starts 220 ms after the one before and runs 140 ms shorter, with
                // a floor of 100 ms. Index 0 runs 600 ms from 0, index 2 runs 320 ms from 440, and
                // index 4 would be 40 ms, so it is raised to 100 ms from 880.
                long delay = 600 - startIndex * 140L;
                ViewAnimation animator = ViewAnimationHelper.animate(child);
                animator.translationX(-child.getWidth());
                animator.setDuration(delay <= 100 ? 100 : delay);
                animator.setStartDelay(startIndex * 220L);
                CubicBezierInterpolator interpolator = new CubicBezierInterpolator(0.4f, 0, 0.2f, 1f);
                animator.setInterpolator(interpolator);
                animator.start();
                ++startIndex;
            }
        }

        // The fixed colour is applied at 1000 ms, when the colour animator finishes. The done page
        // is posted for 760 ms, before the fade is over.
        activity.handler.postDelayed(
                () -> applyBackgroundColor(activity, endColor), 1000);
        activity.handler.postDelayed(
                () -> openDonePage(activity, sizeRef), 760);
    }

    public static final void updateBackgroundColor(ArgbEvaluator evaluator, int startColor, int endColor,
            JunkCleanAutoRemoveActivity activity, ValueAnimator animation) {
        // Each frame blends the two colours by the animated fraction, and shows totalSize scaled
        // down by the same fraction. With totalSize 200 MB at fraction 0.25, the view shows 150
        // MB, reaching 0 at the end.
        int color = (int) evaluator.evaluate(animation.getAnimatedFraction(), startColor,
                endColor);
        activity.rootView.setBackgroundColor(color);
        activity.toolbar.setBackgroundColor(color);
        float fraction = animation.getAnimatedFraction();
        activity.sizeScaleView.setSize((long) (activity.totalSize * (1 - fraction)));
    }

    public static final void applyBackgroundColor(JunkCleanAutoRemoveActivity activity,
            int endColor) {
        // Sets the green on the list and the bottom bar, which the per-frame update does not
        // touch.
        activity.recyclerView.setBackgroundColor(endColor);
        activity.bottomButtonLayout.setBackgroundColor(endColor);
    }

    /**
     * On API 23 and above a missing permission is requested with request code 0, the same code the
     * scan request uses. onRequestPermissionsResult tells the two apart by permission name and
     * calls deleteJunk after a grant. Otherwise the delete goes ahead at once.
     */
    public static final void onDeleteClick(JunkCleanAutoRemoveActivity activity, View ignored) {
        AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), EncodedStrings.decode(""),
                AnalyticsHub.CollectionUtils.getIntentSource(activity.getIntent()), EncodedStrings.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextHelper.checkSelfPermission(activity, EncodedStrings.decode("")) !=
                        PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{EncodedStrings.decode("")},
                    0);
        } else {
            activity.deleteJunk();
        }
    }

    public static final void startFlashAnimation(JunkCleanAutoRemoveActivity activity) {
        activity.bottomButtonLayout.getFlashButton().startFlash();
    }

    /**
     * Adds up the selected size of every group. The button is positive only when that total is
     * above zero, and its label shows the formatted total.
     */
    public final void updateDeleteButton() {
        long selectSize = 0L;
        for (SwipeItem<?> info : items) {
            if (info instanceof JunkGroupItem) {
                JunkGroupItem parentInfo = (JunkGroupItem) info;
                selectSize += parentInfo.getSelectedSize();
            }
        }
        bottomButtonLayout.setPositive(selectSize > 0);
        bottomButtonLayout.getFlashButton().setText(
                getString(R.string.junk_clean_main_delete_button,
                        SizeFormatter.INSTANCE.format(selectSize, true)));
    }

    /**
     * Builds both dialog models up front and then picks one path. Finish at once when the
     * CollectionUtils check passes. While scanning, show the warning dialog the first time and
     * finish the next time. After the scan, show the delete dialog the first time and finish the
     * next time.
     */
    public final void handleExit() {
        String exitTitle = SizeFormatter.INSTANCE.format(totalSize, false);
        String warTag = EncodedStrings.decode("");
        String warTitle = EncodedStrings.decode("");
        SpannableString warContent = new SpannableString(
                StringBuilders.appendAll("", new StringBuilder(), exitTitle, ""));
        // Styles the part of the content that holds the formatted size, starting at offset 4. For
        // a six-character size such as "1.2 GB", characters 4 to 10 are styled.
        AnalyticsHub.CollectionUtils.applyStyle(warContent, 4, exitTitle.length() + 4);
        ExitDialogInfo warDialog = new ExitDialogInfo(
                warTitle,
                warContent, EncodedStrings.decode(""),
                EncodedStrings.decode(""), warTag);

        String deleteTag = EncodedStrings.decode("");
        String deleteTitle = EncodedStrings.decode("");
        SpannableString deleteContent = new SpannableString(
                StringBuilders.appendAll("", new StringBuilder(), exitTitle, ""));
        // Same styling as the warning content, but starting at offset 3.
        AnalyticsHub.CollectionUtils.applyStyle(deleteContent, 3, exitTitle.length() + 3);
        String deleteOk = EncodedStrings.decode("");
        String deleteCancel = EncodedStrings.decode("");

        class DeleteConfirmAction extends LambdaBase implements ResultProvider<NoResult> {

            @Override
            public NoResult invoke() {
                // Confirming deletes only when the button is positive, which updateDeleteButton
                // sets only for a selected size above zero.
                if (bottomButtonLayout.positive) {
                    deleteJunk();
                }
                return NoResult.INSTANCE;
            }

            public DeleteConfirmAction() {
                super(0);
            }
        }
        DeleteConfirmAction confirmAction = new DeleteConfirmAction();

        DialogModel deleteDialog = new DialogModel(
                deleteTag,
                deleteTitle,
                deleteContent, deleteOk,
                deleteCancel, confirmAction);

        // When this check returns true, the activity finishes at once without any dialog.
        if (AnalyticsHub.CollectionUtils.isActivityAlive(this)) {
            finish();
        } else if (isScanning()) {
            if (isDeleteDialogShown()) {
                finish();
            } else {
                setDeleteDialogShown(true);
                // The warning dialog reuses the shared prevent-back layout, and its close, ok and
                // cancel buttons each go to a CollectionUtils handler together with the dialog
                // model.
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
                TextView titleLabel = (TextView) view.findViewById(R.id.titleLabel);
                TextView contentLabel = (TextView) view.findViewById(R.id.contentLabel);
                Button okButton = (Button) view.findViewById(R.id.okButton);
                Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
                okButton.setText(warDialog.okText);
                cancelButton.setText(warDialog.cancelText);
                titleLabel.setText(warDialog.title);
                contentLabel.setText(warDialog.content);
                ((AppCompatImageView) view.findViewById(R.id.closeImageView))
                        .setOnClickListener(v -> AnalyticsHub.CollectionUtils.onCloseClick(this, warDialog, v));
                okButton.setOnClickListener(v -> AnalyticsHub.CollectionUtils.onConfirmClick(this, warDialog, v));
                cancelButton.setOnClickListener(v -> AnalyticsHub.CollectionUtils.onCancelClick(this, warDialog, v));
                Dialog dialog = new Dialog(this);
                dialog.setContentView(view);
                showDialog(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The width is the screen width less 24 dp, and -2 is
                    // ViewGroup.LayoutParams.WRAP_CONTENT, so the height fits the content.
                    window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(24), -2);
                }
                AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), warDialog.eventSource);
            }
        } else if (isExitDialogShown()) {
            finish();
        } else {
            setExitDialogShown(true);
            // Same layout and sizing as the warning dialog, but the texts and handlers come from
            // the delete model, whose confirm action runs deleteJunk.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
            TextView titleLabel = (TextView) view.findViewById(R.id.titleLabel);
            TextView contentLabel = (TextView) view.findViewById(R.id.contentLabel);
            Button okButton = (Button) view.findViewById(R.id.okButton);
            Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
            titleLabel.setText(deleteDialog.title);
            contentLabel.setText(deleteDialog.message);
            okButton.setText(deleteDialog.action);
            cancelButton.setText(deleteDialog.tag);
            okButton.setOnClickListener(v -> AnalyticsHub.CollectionUtils.onConfirmClick(this, deleteDialog, v));
            ((AppCompatImageView) view.findViewById(R.id.closeImageView))
                    .setOnClickListener(v -> AnalyticsHub.CollectionUtils.onCloseClick(this, deleteDialog, v));
            cancelButton.setOnClickListener(v -> AnalyticsHub.CollectionUtils.onCancelClick(this, deleteDialog, v));
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            showDialog(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(24), -2);
            }
            AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), deleteDialog.key);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: handleExit decides between finishing and a
        // dialog.
        handleExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button takes the same path as back. Every other item goes to the
        // default handling.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            handleExit();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any shown dialog when the activity stops, unless the CollectionUtils check
        // passes.
        if (!AnalyticsHub.CollectionUtils.isActivityAlive(this)) {
            dismissDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Only granted entries are handled. A grant of the scan permission starts the scan and
        // ends the loop, so nothing after it is checked. A grant of the delete permission runs
        // deleteJunk. A denial does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (Preconditions.equal(EncodedStrings.decode(""), permissions[i])) {
                startScan();
                break;
            } else if (Preconditions.equal(EncodedStrings.decode(""), permissions[i])) {
                deleteJunk();
            }
        }
    }

    /**
     * handleExit reads this to choose between the warning dialog and the delete dialog.
     */
    public boolean isScanning() {
        return scanning;
    }

    public boolean isDeleteDialogShown() {
        return deleteDialogShown;
    }

    public boolean isExitDialogShown() {
        return exitDialogShown;
    }

    public void setDeleteDialogShown(boolean z) {
        deleteDialogShown = z;
    }

    public void setExitDialogShown(boolean z) {
        exitDialogShown = z;
    }
}
