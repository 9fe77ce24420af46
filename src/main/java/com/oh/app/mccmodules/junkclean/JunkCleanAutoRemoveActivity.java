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

import com.lorvono.landroids.acts.support.Analytics;
import com.lorvono.landroids.acts.support.AppSupport;
import com.lorvono.landroids.acts.support.BackGuard;
import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.CacheCleaner;
import com.lorvono.landroids.acts.support.Checks;
import com.lorvono.landroids.acts.support.CleanBackDialogInfo;
import com.lorvono.landroids.acts.support.ClockUtils;
import com.lorvono.landroids.acts.support.ContextHelper;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.EncodedStrings;
import com.lorvono.landroids.acts.support.FileDeleter;
import com.lorvono.landroids.acts.support.ItemAdapter;
import com.lorvono.landroids.acts.support.JunkAppItem;
import com.lorvono.landroids.acts.support.JunkCleanRecord;
import com.lorvono.landroids.acts.support.JunkFileItem;
import com.lorvono.landroids.acts.support.JunkFolderItem;
import com.lorvono.landroids.acts.support.JunkGroupItem;
import com.lorvono.landroids.acts.support.JunkScanner;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.ListItem;
import com.lorvono.landroids.acts.support.LongHolder;
import com.lorvono.landroids.acts.support.Outlines;
import com.lorvono.landroids.acts.support.PrefStore;
import com.lorvono.landroids.acts.support.Producer;
import com.lorvono.landroids.acts.support.ReleasableItem;
import com.lorvono.landroids.acts.support.ScanBackDialogInfo;
import com.lorvono.landroids.acts.support.ScanFinishAction;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.SelectionListener;
import com.lorvono.landroids.acts.support.SizeFormatter;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.ViewAnimation;
import com.lorvono.landroids.acts.support.ViewAnimations;
import com.lorvono.landroids.acts.support.VoidResult;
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

public final class JunkCleanAutoRemoveActivity extends BaseActivity implements SelectionListener, BackGuard {

    public ViewGroup rootView;
    public Toolbar toolbar;

    public ViewGroup scanTipContainer;
    public TextView loadingTitleLabel;
    public AppBarLayout appBarLayout;
    public RecyclerView recyclerView;
    public BottomButtonLayout bottomButtonLayout;
    public FormatScaleView sizeScaleView;
    public ScanPoleView scanPoleView;

    public boolean scanning;
    public long totalSize;
    public JunkGroupItem systemJunkGroup;
    public JunkGroupItem appJunkGroup;
    public JunkGroupItem uninstallJunkGroup;
    public JunkGroupItem adJunkGroup;
    public final ArrayList<ListItem<?>> items = new ArrayList<>();
    public ItemAdapter<ListItem<?>> adapter;
    public final ArrayList<String> installedPackageNames = new ArrayList<>();
    public final Handler handler = new Handler();
    public JunkScanner.ScanListener scanListener;
    public boolean exitDialogShown;
    public boolean deleteDialogShown;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String fromModule = getIntent().getStringExtra(EncodedStrings.decode(""));
        if (Checks.areEqual(fromModule != null ? fromModule : "", EncodedStrings.decode(""))) {
            String moduleName = getIntent().getStringExtra(EncodedStrings.decode(""));
            if (moduleName == null) {
                moduleName = EncodedStrings.decode("");
            }
            String headFrom = getIntent().getStringExtra(EncodedStrings.decode(""));
            String headFr = headFrom != null ? headFrom : "";

            if (Checks.areEqual(headFr, EncodedStrings.decode(""))) {
                Analytics.logEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""),
                        EncodedStrings.decode(""), Build.BRAND,
                        EncodedStrings.decode(""), moduleName);
            } else if (Checks.areEqual(headFr, EncodedStrings.decode(""))) {
                Analytics.logEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""),
                        EncodedStrings.decode(""),
                        Build.BRAND, EncodedStrings.decode(""), moduleName);
            }
        }

        setContentView(R.layout.activity_junk_clean);

        rootView = (ViewGroup) findViewById(R.id.root_view);

        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.transparentStatusBar();
        statusBar.apply();
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);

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

        scanning = JunkScanner.INSTANCE.isScanNeeded();

        if (!scanning) {
            systemJunkGroup.state = 0;
            appJunkGroup.state = 0;
            uninstallJunkGroup.state = 0;
            adJunkGroup.state = 0;

            scanTipContainer.setVisibility(View.GONE);
            scanPoleView.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ContextHelper.getColor(this, R.color.primary_red_top));

            bottomButtonLayout.setPositive(true);
            handler.postDelayed(() -> startFlashAnimation(this), 800L);

            bottomButtonLayout.setBackgroundColor(0xFFFFFFFF);
            appBarLayout.getLayoutParams().height =
                    getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end);
            appBarLayout.requestLayout();
        } else {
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
            scanPoleView.scanning = true;
            scanPoleView.scanAnimator.start();

            bottomButtonLayout.setPositive(false);
            bottomButtonLayout.getFlashButton().setText(R.string.junk_clean_scan_button_title);
            bottomButtonLayout.getFlashButton().setTextColor(ContextHelper.getColor(this, R.color.black_30_transparent));
            bottomButtonLayout.getFlashButton().setBackgroundResource(R.drawable.junk_clean_scan_button);
            bottomButtonLayout.setElevation(0f);
            Analytics.logEvent(EncodedStrings.decode(""), null);
        }

        items.add(systemJunkGroup);
        items.add(appJunkGroup);
        items.add(uninstallJunkGroup);
        items.add(adJunkGroup);

        adapter = new ItemAdapter<>(items, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));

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

        bottomButtonLayout.getFlashButton().setOnClickListener(v -> onDeleteClick(this, v));

        adapter.updateDataSet(items, false);

        findViewById(R.id.touch_view).setOnTouchListener(
                (v, event) -> blockTouchWhileScanning(this, v, event));

        // A pending auto clean runs right away when no scan is needed
        if (JunkCleanRecord.autoCleanPending && !scanning) {
            JunkCleanRecord.autoCleanPending = false;
            deleteJunk();
        }

        Analytics.logEvent(EncodedStrings.decode(""), EncodedStrings.decode(""),
                AppSupport.Utils.getOrigin(getIntent()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (ListItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof ReleasableItem) {
                ((ReleasableItem) item).release();
            }
        }

        if (scanListener != null) {
            JunkScanner.scanListeners.remove(scanListener);
            scanListener = null;
        }
    }

    public static final boolean blockTouchWhileScanning(JunkCleanAutoRemoveActivity activity, View v,
            MotionEvent event) {
        return activity.scanning;
    }

    public final void startScan() {
        if (scanListener == null) {
            scanListener = new JunkScanner.ScanListener() {
                @Override
                public void onProgress(long progress) {
                    sizeScaleView.setSize(progress);
                }

                @Override
                public void onComplete(long result) {
                    sizeScaleView.setSize(result);
                    scanning = false;
                    scanPoleView.onFinishListener = new ScanFinishAction(JunkCleanAutoRemoveActivity.this);
                    scanPoleView.scanning = false;
                }

                @Override
                public void onPhaseDone(int phase) {
                    markGroupsFinished(JunkCleanAutoRemoveActivity.this);
                }
            };
        }

        JunkScanner.scanListeners.add(scanListener);

        JunkScanner.INSTANCE.startScan();
    }

    // Marks each group as finished once the scan of its junk type is done
    public static final void markGroupsFinished(JunkCleanAutoRemoveActivity activity) {
        if (JunkScanner.systemJunkScanFinished) {
            activity.systemJunkGroup.state = 2;
        }
        if (JunkScanner.appJunkScanFinished) {
            if (JunkScanner.leftJunkScanFinished) {
                activity.uninstallJunkGroup.state = 2;
                activity.appJunkGroup.state = 2;
            }
        }
        if (JunkScanner.adJunkScanFinished) {
            activity.adJunkGroup.state = 2;
        }

        activity.adapter.updateDataSet(activity.items, false);
    }

    @Override
    public void onSelectionChanged() {
        updateDeleteButton();
        RecyclerView.Adapter<?> observedAdapter = adapter;
        observedAdapter.mObservable.Ђ();
    }

    public final void loadJunkData() {
        systemJunkGroup.state = 0;
        appJunkGroup.state = 0;
        uninstallJunkGroup.state = 0;
        adJunkGroup.state = 0;
        totalSize = 0;

        for (AppStorageInfo info : new ArrayList<>(JunkScanner.systemCacheInfos)) {
            totalSize += info.size;

            JunkAppItem parentInfo = null;
            for (JunkAppItem child : systemJunkGroup.children) {
                if (TextUtils.equals(child.packageName, info.packageName)) {
                    parentInfo = child;
                    break;
                }
            }

            if (parentInfo == null) {
                parentInfo = new JunkAppItem(info.packageName, info.appName, 0);
                parentInfo.storageInfo = info;
                parentInfo.setExpanded2(true);
                systemJunkGroup.addChild(parentInfo);
            }
        }

        for (AppJunkInfo info : new ArrayList<>(JunkScanner.systemJunkInfos)) {
            totalSize += info.size;

            JunkAppItem parentInfo = null;
            for (JunkAppItem child : systemJunkGroup.children) {
                if (TextUtils.equals(child.packageName, info.packageName)) {
                    parentInfo = child;
                }
            }

            if (parentInfo == null) {
                parentInfo = new JunkAppItem(info.packageName, info.appName, 0);
                systemJunkGroup.addChild(parentInfo);
            }

            parentInfo.junkInfos.add(info);
            parentInfo.setExpanded2(true);
        }

        for (AppJunkInfo info : JunkScanner.INSTANCE.getAppJunkInfos()) {
            totalSize += info.size;

            if (info.size <= 0) {
                continue;
            }

            boolean uninstalledApp = !installedPackageNames.contains(info.packageName);
            if (uninstalledApp) {
                if (info.appName.length() == 0) {
                    info.setAppName(getString(R.string.junk_clean_uninstall_left_default_label));
                }

                JunkAppItem parentInfo = null;
                for (JunkAppItem child : uninstallJunkGroup.children) {
                    if (TextUtils.equals(child.packageName, info.packageName)) {
                        parentInfo = child;
                        break;
                    }
                }

                if (parentInfo == null) {
                    parentInfo = new JunkAppItem(info.packageName, info.appName, 2);
                    uninstallJunkGroup.addChild(parentInfo);
                }

                JunkFolderItem folderInfo = null;
                for (JunkFolderItem file : parentInfo.folders) {
                    if (TextUtils.equals(file.path, info.junkName)) {
                        folderInfo = file;
                    }
                }

                if (folderInfo == null) {
                    folderInfo = new JunkFolderItem(this, info.junkName);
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
                    parentInfo = new JunkAppItem(info.packageName, info.appName, 1);
                    appJunkGroup.addChild(parentInfo);
                }

                JunkFolderItem folderInfo = null;
                for (JunkFolderItem file : parentInfo.folders) {
                    if (TextUtils.equals(file.path, info.junkName)) {
                        folderInfo = file;
                    }
                }

                if (folderInfo == null) {
                    folderInfo = new JunkFolderItem(this, info.junkName);
                    folderInfo.checkState = 0;
                    parentInfo.addFolder(folderInfo);
                }

                JunkFileItem parentFile = new JunkFileItem(this, info);
                folderInfo.addFile(parentFile);
            }
        }

        for (AppJunkInfo info : new ArrayList<>(JunkScanner.adJunkInfos)) {
            totalSize += info.size;

            JunkAppItem parentInfo = null;
            for (JunkAppItem child : adJunkGroup.children) {
                if (TextUtils.equals(child.label, info.junkName)) {
                    parentInfo = child;
                    break;
                }
            }

            if (parentInfo == null) {
                parentInfo = new JunkAppItem("", info.junkName, 3);
                adJunkGroup.addChild(parentInfo);
            }

            JunkFolderItem folderInfo = null;
            for (JunkFolderItem file : parentInfo.folders) {
                if (TextUtils.equals(file.path, info.junkName)) {
                    folderInfo = file;
                }
            }

            if (folderInfo == null) {
                folderInfo = new JunkFolderItem(this, info.junkName);
                folderInfo.checkState = 0;
                parentInfo.addFolder(folderInfo);
            }

            JunkFileItem parentFile = new JunkFileItem(this, info);
            folderInfo.addFile(parentFile);
        }

        systemJunkGroup.refreshState();
        appJunkGroup.refreshState();
        uninstallJunkGroup.refreshState();
        adJunkGroup.refreshState();
        adapter.updateDataSet(items, false);

        updateDeleteButton();
        sizeScaleView.setSize(totalSize);
    }

    public final void deleteJunk() {
        LongHolder sizeRef = new LongHolder();
        final ArrayList<AppStorageInfo> fileInfos = new ArrayList<>();
        final ArrayList<String> uninstallPaths = new ArrayList<>();

        for (ListItem<?> info : items) {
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
                        uninstallPaths.add(junkInfo.path);
                    }
                    for (JunkFolderItem folderInfo : child.folders) {
                        if (folderInfo.checkState != 0) {
                            continue;
                        }
                        for (JunkFileItem junk : folderInfo.files) {
                            uninstallPaths.add(junk.junkInfo.path);
                        }
                    }
                }
            }
        }

        if (sizeRef.value <= 0) {
            return;
        }

        new Thread(() -> deleteSelectedJunk(fileInfos, uninstallPaths)).start();

        int now = ClockUtils.now();
        PrefStore.INSTANCE.of(JunkCleanRecord.PREF_NAME).putInt(JunkCleanRecord.KEY_LAST_CLEAN_TIME, now);
        JunkCleanRecord.INSTANCE.recordCleaned(sizeRef.value);

        systemJunkGroup.clickable = false;
        uninstallJunkGroup.clickable = false;
        appJunkGroup.clickable = false;
        adJunkGroup.clickable = false;
        adapter.updateDataSet(items, false);

        bottomButtonLayout.setVisibility(View.GONE);

        handler.postDelayed(() -> playExitAnimation(JunkCleanAutoRemoveActivity.this, sizeRef), 500);

        sendBroadcast(new Intent(EncodedStrings.decode("")).setPackage(getPackageName()));
        Analytics.logEvent(EncodedStrings.decode(""), null);
    }

    // Runs off the main thread: clears the selected app caches, then deletes the junk paths
    public static final void deleteSelectedJunk(ArrayList<AppStorageInfo> fileInfos,
            ArrayList<String> uninstallPaths) {
        CacheCleaner cacheCleaner = new CacheCleaner(null);
        for (AppStorageInfo info : fileInfos) {
            EncodedStrings.decode("");
            Checks.concat(EncodedStrings.decode(""), info.packageName);
            cacheCleaner.addPackage(info.packageName);
        }
        if (!fileInfos.isEmpty()) {
            cacheCleaner.clean();
        }
        for (String path : uninstallPaths) {
            if (path.length() == 0) {
                continue;
            }
            EncodedStrings.decode("");
            Checks.concat(EncodedStrings.decode(""), path);
            FileDeleter.INSTANCE.delete(new File(path));
        }
    }

    public static final void openDonePage(JunkCleanAutoRemoveActivity activity,
            LongHolder sizeRef) {
        if (activity.isFinishing()) {
            return;
        }

        DonePageUtils.DoneParam params = new DonePageUtils.DoneParam();
        String title = activity.getString(R.string.junk_clean_main_toolbar_title);
        params.setTitle(title);
        String content = activity.getString(R.string.junk_clean_result_has_clean_junk);
        Outlines.applyDoneContent("", content, params, content);
        params.cleanedSize = sizeRef.value;
        DonePageUtils.INSTANCE.startDonePage(activity, params, EncodedStrings.decode(""));
        activity.finish();

        Analytics.logEvent(EncodedStrings.decode(""), null);
    }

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
                View child = layoutManager.ᇌ(startIndex);
                if (child == null) {
                    break;
                }
                long delay = 600 - startIndex * 140L;
                ViewAnimation animator = ViewAnimations.animate(child);
                animator.translationX(-child.getWidth());
                animator.setDuration(delay <= 100 ? 100 : delay);
                animator.setStartDelay(startIndex * 220L);
                CubicBezierInterpolator interpolator = new CubicBezierInterpolator(0.4f, 0, 0.2f, 1f);
                animator.setInterpolator(interpolator);
                animator.start();
                ++startIndex;
            }
        }

        activity.handler.postDelayed(
                () -> applyBackgroundColor(activity, endColor), 1000);
        activity.handler.postDelayed(
                () -> openDonePage(activity, sizeRef), 760);
    }

    public static final void updateBackgroundColor(ArgbEvaluator evaluator, int startColor, int endColor,
            JunkCleanAutoRemoveActivity activity, ValueAnimator animation) {
        int color = (int) evaluator.evaluate(animation.getAnimatedFraction(), startColor,
                endColor);
        activity.rootView.setBackgroundColor(color);
        activity.toolbar.setBackgroundColor(color);
        float fraction = animation.getAnimatedFraction();
        activity.sizeScaleView.setSize((long) (activity.totalSize * (1 - fraction)));
    }

    public static final void applyBackgroundColor(JunkCleanAutoRemoveActivity activity,
            int endColor) {
        activity.recyclerView.setBackgroundColor(endColor);
        activity.bottomButtonLayout.setBackgroundColor(endColor);
    }

    public static final void onDeleteClick(JunkCleanAutoRemoveActivity activity, View ignored) {
        Analytics.logEvent(EncodedStrings.decode(""), EncodedStrings.decode(""),
                AppSupport.Utils.getOrigin(activity.getIntent()), EncodedStrings.decode(""));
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

    public final void updateDeleteButton() {
        long selectSize = 0L;
        for (ListItem<?> info : items) {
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

    public final void handleExit() {
        String exitTitle = SizeFormatter.INSTANCE.format(totalSize, false);
        String warTag = EncodedStrings.decode("");
        String warTitle = EncodedStrings.decode("");
        SpannableString warContent = new SpannableString(
                Outlines.buildString("", new StringBuilder(), exitTitle, ""));
        AppSupport.Utils.highlightSpan(warContent, 4, exitTitle.length() + 4);
        ScanBackDialogInfo warDialog = new ScanBackDialogInfo(
                warTag,
                warTitle,
                warContent, EncodedStrings.decode(""),
                EncodedStrings.decode(""));

        String deleteTag = EncodedStrings.decode("");
        String deleteTitle = EncodedStrings.decode("");
        SpannableString deleteContent = new SpannableString(
                Outlines.buildString("", new StringBuilder(), exitTitle, ""));
        AppSupport.Utils.highlightSpan(deleteContent, 3, exitTitle.length() + 3);
        String deleteOk = EncodedStrings.decode("");
        String deleteCancel = EncodedStrings.decode("");

        class DeleteConfirmAction extends LambdaBase implements Producer<NoResult> {

            @Override
            public NoResult invoke() {
                if (bottomButtonLayout.positive) {
                    deleteJunk();
                }
                return VoidResult.INSTANCE;
            }

            public DeleteConfirmAction() {
                super(0);
            }
        }
        DeleteConfirmAction confirmAction = new DeleteConfirmAction();

        CleanBackDialogInfo deleteDialog = new CleanBackDialogInfo(
                deleteTag,
                deleteTitle,
                deleteContent, deleteOk,
                deleteCancel, confirmAction);

        if (AppSupport.Utils.shouldSkipBackGuard(this)) {
            finish();
        } else if (isScanning()) {
            if (isDeleteDialogShown()) {
                finish();
            } else {
                setDeleteDialogShown(true);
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
                        .setOnClickListener(v -> AppSupport.Utils.onScanDialogClose(this, warDialog, v));
                okButton.setOnClickListener(v -> AppSupport.Utils.onScanDialogOk(this, warDialog, v));
                cancelButton.setOnClickListener(v -> AppSupport.Utils.onScanDialogCancel(this, warDialog, v));
                Dialog dialog = new Dialog(this);
                dialog.setContentView(view);
                displayDialog(dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ScreenUtils.getScreenWidth() - AppSupport.Utils.dpToPx(24), -2);
                }
                Analytics.logEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), warDialog.tag);
            }
        } else if (isExitDialogShown()) {
            finish();
        } else {
            setExitDialogShown(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
            TextView titleLabel = (TextView) view.findViewById(R.id.titleLabel);
            TextView contentLabel = (TextView) view.findViewById(R.id.contentLabel);
            Button okButton = (Button) view.findViewById(R.id.okButton);
            Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
            titleLabel.setText(deleteDialog.title);
            contentLabel.setText(deleteDialog.content);
            okButton.setText(deleteDialog.okText);
            cancelButton.setText(deleteDialog.cancelText);
            okButton.setOnClickListener(v -> AppSupport.Utils.onCleanDialogOk(this, deleteDialog, v));
            ((AppCompatImageView) view.findViewById(R.id.closeImageView))
                    .setOnClickListener(v -> AppSupport.Utils.onCleanDialogClose(this, deleteDialog, v));
            cancelButton.setOnClickListener(v -> AppSupport.Utils.onCleanDialogCancel(this, deleteDialog, v));
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            displayDialog(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth() - AppSupport.Utils.dpToPx(24), -2);
            }
            Analytics.logEvent(EncodedStrings.decode(""), EncodedStrings.decode(""), deleteDialog.tag);
        }
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (Outlines.checkedItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            handleExit();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppSupport.Utils.shouldSkipBackGuard(this)) {
            onLeaveGuarded();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            if (Checks.areEqual(EncodedStrings.decode(""), permission)) {
                startScan();
                break;
            } else if (Checks.areEqual(EncodedStrings.decode(""), permission)) {
                deleteJunk();
            }
        }
    }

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
