/*
 * Lists APK files found by a background scan, split into an installed group and a not-installed
 * group, and lets the user inspect, install or delete them. onCreateView starts the scan through
 * the clean service, and each reported file goes into one of the two groups, after which
 * refreshGroups rebuilds the shared groups list that the adapter shows. Selection lives on each
 * ApkItem: updateButtons sums the selected sizes to enable the buttons, and cleanSelectedApks
 * deletes the selected files and then opens a done page. The install button chains installs one at
 * a time through onResume, and onDestroy stops the scan and releases its request.
 */
package com.lorvono.landroids.acts.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.clean.CleanService;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ApkManagerFragment extends AnimationHost implements OnFinishedListener {
    public final String tag = StringDecoder.decode("");
    public BaseDialogActivity hostActivity;
    public AppCompatButton cleanButton;
    public AppCompatButton installButton;
    public RecyclerView recyclerView;
    public ApkInfoHeadItem installedGroup;
    public ApkInfoHeadItem notInstalledGroup;
    public ViewGroup buttonContainer;
    public AppListAdapter<AbstractSectionItem<?>> adapter;
    /**
     * The handler posts to the main looper; it carries the scan timeout, and onDestroy clears
     * every message on it.
     */
    public final ScanController scanner = new ScanController(new Handler(Looper.getMainLooper()));
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * schedules the post-clean animation and the done page.
     */
    public final Handler uiHandler = new Handler();
    /**
     * The list handed to the adapter and later passed back through updateDataSet; refreshGroups
     * keeps it holding only the non-empty groups.
     */
    public final ArrayList<ApkInfoHeadItem> groups = new ArrayList<>();
    /**
     * Set by the install button and cleared by installNextSelected once no selected item remains;
     * while it is true, each onResume continues the install chain.
     */
    public boolean pendingInstall;
    /**
     * The item whose installer was launched last, so onResume can deselect it when the user comes
     * back.
     */
    public ApkItem selectedItem;
    public ViewGroup noApkViewGroup;

    /**
     * Dismisses the dialog, then deletes the file and drops the item from whichever group lists
     * it. It then rebuilds the group list so that an emptied group disappears.
     */
    public static final void deleteApk(ApkManagerFragment fragment, ApkItem apkItem, View view) {
        fragment.hostActivity.dismissDialog();
        for (ApkInfoHeadItem group : fragment.groups) {
            if (group.items.contains(apkItem)) {
                FileDeleter.INSTANCE.delete(new File(apkItem.path));
                group.removeItem(apkItem);
            }
        }
        fragment.refreshGroups();
        fragment.adapter.updateDataSet(fragment.groups, true);
    }

    /**
     * Opens an info dialog only for an ApkItem whose archive the package manager can parse;
     * otherwise nothing is shown. The method returns false on every path.
     */
    public static final boolean showApkInfoDialog(ApkManagerFragment fragment, View view, int position) {
        AbstractSectionItem<?> clickedItem = (AbstractSectionItem<?>) fragment.adapter.getItem(position);
        if (clickedItem instanceof ApkItem) {
            ApkItem item = (ApkItem) clickedItem;
            PackageInfo archiveInfo = fragment.hostActivity.getPackageManager().getPackageArchiveInfo(item.path, 1);
            if (archiveInfo != null) {
                View dialogView = LayoutInflater.from(fragment.hostActivity).inflate(R.layout.app_manager_apk_info_dialog, null);
                AppCompatImageView iconImageView = (AppCompatImageView) dialogView.findViewById(R.id.icon_image_view);
                TextView titleLabel = (TextView) dialogView.findViewById(R.id.title_label);
                TextView bodyLabel = (TextView) dialogView.findViewById(R.id.body_label);
                TextView pathLabel = (TextView) dialogView.findViewById(R.id.path_label);
                ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
                iconImageView.setImageDrawable(applicationInfo.loadIcon(fragment.hostActivity.getPackageManager()));
                titleLabel.setText(archiveInfo.applicationInfo.loadLabel(fragment.hostActivity.getPackageManager()));
                // The decoded pattern formats the item's timestamp for the detail line.
                String pattern = StringDecoder.decode("");
                String date = new SimpleDateFormat(pattern).format(new Date(item.time));
                bodyLabel.setText(fragment.hostActivity.getString(R.string.app_manager_apk_info_detail, archiveInfo.versionName,
                        date, FileSizeFormatter.INSTANCE.format(item.size, true)));
                String path = item.path;
                String rootPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode("");
                // Show the path relative to the external storage root
                if (path.startsWith(rootPath)) {
                    path = path.substring(rootPath.length());
                }

                pathLabel.setText(path);
                // Both dialog actions first dismiss the dialog shown through hostActivity and then
                // act on this same item.
                dialogView.findViewById(R.id.clean_label).setOnClickListener(v -> deleteApk(fragment, item, v));
                dialogView.findViewById(R.id.install_label).setOnClickListener(v -> onInstallLabelClick(fragment, item, v));
                fragment.hostActivity.showDialog(new AlertDialog.Builder(fragment.hostActivity).setView(dialogView).setCancelable(true).create());
            }
        }

        return false;
    }

    /**
     * Starts an install chain: the first selected item is installed now, and each later onResume
     * installs the next one that is still selected.
     */
    public static final void onInstallButtonClick(ApkManagerFragment fragment, View v) {
        fragment.pendingInstall = true;
        fragment.installNextSelected();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Skips the done page if the host activity is already finishing. Otherwise it passes the freed
     * byte count gathered by cleanSelectedApks and then finishes the host.
     */
    public static final void showDonepage(ApkManagerFragment fragment, LongHolder stats) {
        if (!fragment.hostActivity.isFinishing()) {
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            String title = fragment.getString(R.string.app_manager_toolbar_title);
            param.setPageTitle(title);
            String result = fragment.getString(R.string.app_manager_apk_clean_result_has_clean_junk);
            StringBuilders.fillParam("", result, param, result);
            param.size = stats.value;
            DonePageUtils.INSTANCE.showPrePage(fragment.hostActivity, param, StringDecoder.decode(""));
            fragment.hostActivity.finish();
        }
    }

    public static final void onInstallLabelClick(ApkManagerFragment fragment, ApkItem apkItem, View view) {
        fragment.hostActivity.dismissDialog();
        fragment.installApk(apkItem.path);
    }

    /**
     * A checkPermission result of 0 is PackageManager.PERMISSION_GRANTED, so the clean runs at
     * once. Below API 23 there are no runtime permissions, so it also cleans directly. On other
     * versions the request's result arrives in onRequestPermissionsResult.
     */
    public static final void onCleanButtonClick(ApkManagerFragment fragment, View v) {
        if (ContextColors.checkPermission(fragment.hostActivity, StringDecoder.decode("")) == 0) {
            fragment.cleanSelectedApks();
        } else if (Build.VERSION.SDK_INT < 23) {
            fragment.cleanSelectedApks();
        } else {
            fragment.requestPermissions(new String[]{StringDecoder.decode("")}, 0);
        }

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Collects the selected ApkItems in adapter order and installs only the first one. For
     * example, with A and C selected, A is installed now, and after A is deselected in onResume, C
     * is installed next. With nothing selected, the chain ends.
     */
    public final void installNextSelected() {
        List<AbstractSectionItem<?>> currentItems = adapter.getCurrentItems();
        ArrayList<AbstractSectionItem<?>> selected = new ArrayList<>();
        for (AbstractSectionItem<?> item : currentItems) {
            if (item instanceof ApkItem && ((ApkItem) item).selected) {
                selected.add(item);
            }
        }

        if (pendingInstall && !selected.isEmpty()) {
            ApkItem next = (ApkItem) selected.get(0);
            selectedItem = next;
            installApk(next.path);
        } else {
            pendingInstall = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_manager_apk, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // The adapter wraps the same groups list that refreshGroups edits, so group changes reach
        // the screen through updateDataSet.
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(hostActivity));
        adapter = new AppListAdapter<>(groups, null);
        adapter.addListener(new ViewLongClickListener(this));
        recyclerView.setAdapter(adapter);

        // The installed group starts with its header hidden because it is expected to be first in
        // the list; refreshGroups recomputes this as groups come and go.
        installedGroup = new ApkInfoHeadItem(hostActivity, getString(R.string.app_manager_has_installed));
        installedGroup.changeListener = this;
        installedGroup.expanded = true;
        installedGroup.headerHidden = true;

        notInstalledGroup = new ApkInfoHeadItem(hostActivity, getString(R.string.app_manager_not_installed));
        notInstalledGroup.changeListener = this;
        notInstalledGroup.expanded = true;
        notInstalledGroup.headerHidden = false;

        ScanController scanController = scanner;
        ScanController.Callback callback = new ScanController.Callback() {
            @Override
            public void onFileTypeInfo(FileTypeInfo info) {
                // The path is read from typeName; a null path is treated as not installed.
                String path = info.typeName;
                boolean installed;
                // An archive counts as installed when its package is known to the package manager
                if (path != null) {
                    installed = true;
                    try {
                        PackageManager packageManager = AppContextHolder.context.getPackageManager();
                        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(path, 1);
                        if (archiveInfo != null) {
                            // getPackageInfo throws for a package that is not installed, and the
                            // catch below turns that into false; its return value is not needed.
                            packageManager.getPackageInfo(archiveInfo.packageName, 8192);
                        } else {
                            installed = false;
                        }
                    } catch (Exception ex) {
                        installed = false;
                    }
                } else {
                    installed = false;
                }

                ApkInfoHeadItem group;
                ApkItem apkItem;
                if (installed) {
                    group = installedGroup;
                    apkItem = new ApkItem(hostActivity, info.typeName, info.totalSize, info.dataSize);
                } else {
                    group = notInstalledGroup;
                    apkItem = new ApkItem(hostActivity, info.typeName, info.totalSize, info.dataSize);
                }

                // Each found file is shown as soon as it arrives, instead of waiting for the scan
                // to finish.
                group.addItem(apkItem);
                refreshGroups();
                adapter.updateDataSet(groups, false);
            }

            @Override
            public void onFinished() {
                refreshGroups();
                adapter.updateDataSet(groups, false);
            }
        };
        // A scan starts only if none is pending and the fragment was not destroyed, so a recreated
        // view does not start a second scan.
        if (!scanController.stopped && scanController.request == null) {
            CancelFlag cancelFlag = new CancelFlag();
            // The same task object is passed to the load request, to the service action and to the
            // timeout below, so they all refer to one scan.
            Runnable task = () -> ScanController.runScan(scanController, cancelFlag, callback);
            LoadRequest loadRequest = new LoadRequest(scanController, cancelFlag, callback, task);
            scanController.request = loadRequest;
            LambdaInvokeSafely action = new LambdaInvokeSafely(task, loadRequest);
            IRemoteService service = CleanServiceHolder.service;
            if (service != null) {
                action.invoke(service);
            } else {
                // Bind the clean service first; the action runs once it is connected
                ConfigureCacheAction pendingAction = new ConfigureCacheAction(action);
                Intent intent = new Intent(AppContextHolder.context, CleanService.class);
                AppContextHolder.context.bindService(intent, new CleanServiceConnection(pendingAction), 1);
            }

            // After 60000 ms (60 seconds), handleTimeout is given the task. onDestroy removes this
            // pending callback along with the handler's other messages.
            scanController.handler.postDelayed(() -> ScanController.handleTimeout(task), 60000L);
        }

        buttonContainer = (ViewGroup) root.findViewById(R.id.button_container);
        noApkViewGroup = (ViewGroup) root.findViewById(R.id.noApkViewGroup);
        installButton = (AppCompatButton) root.findViewById(R.id.install_button);
        installButton.setOnClickListener(v -> onInstallButtonClick(this, v));
        cleanButton = (AppCompatButton) root.findViewById(R.id.clean_button);
        cleanButton.setOnClickListener(v -> onCleanButtonClick(this, v));
        // Called before any item is selected, so both buttons start in their disabled look.
        updateButtons();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the package installer: the item just installed is deselected so
        // installNextSelected moves on to the next one.
        if (pendingInstall) {
            ApkItem item = selectedItem;
            if (item != null) {
                item.selected = false;
            }

            adapter.notifyDataSetChanged();
        }

        ArrayList<ApkItem> uninstalledItems = new ArrayList<>();
        ArrayList<ApkItem> installedItems = new ArrayList<>();
        // Rechecks every item, because apps may have been installed or removed while the fragment
        // was paused.
        for (AbstractSectionItem<?> group : adapter.getCurrentItems()) {
            if (!(group instanceof ApkInfoHeadItem)) {
                continue;
            }

            for (ApkItem item : ((ApkInfoHeadItem) group).items) {
                // Items without a package name cannot be looked up and keep their current group.
                if (TextUtils.isEmpty(item.packageName)) {
                    continue;
                }

                String packageName = item.packageName;
                boolean installed;
                if (packageName != null) {
                    try {
                        // getApplicationInfo throws when the package is missing, and the catch
                        // maps that to not installed.
                        AppContextHolder.context.getPackageManager().getApplicationInfo(packageName, 128);
                        installed = true;
                    } catch (Exception ex) {
                        installed = false;
                    }
                } else {
                    installed = false;
                }

                if (group == installedGroup && !installed) {
                    uninstalledItems.add(item);
                    continue;
                }

                if (group == notInstalledGroup && installed) {
                    installedItems.add(item);
                }
            }
        }

        // Moves between groups are done after the scan loop, so the groups' item lists are not
        // changed while they are being iterated.
        for (ApkItem apkItem : uninstalledItems) {
            installedGroup.removeItem(apkItem);
            notInstalledGroup.addItem(apkItem);
            refreshGroups();
            adapter.updateDataSet(groups, false);
        }

        for (ApkItem apkItem : installedItems) {
            notInstalledGroup.removeItem(apkItem);
            installedGroup.addItem(apkItem);
            refreshGroups();
            adapter.updateDataSet(groups, false);
        }

        updateButtons();
        // Continues a pending install chain, or clears pendingInstall when nothing selected
        // remains.
        installNextSelected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScanController scanController = scanner;
        // Setting stopped blocks onCreateView from starting another scan on this controller.
        scanController.stopped = true;
        scanController.handler.removeCallbacksAndMessages(null);
        // The request is taken and cleared before release, so it is handed to the service only
        // once. If the service is not bound, it is bound first and the release runs afterwards.
        ICleanCallback.Stub request = scanController.request;
        scanController.request = null;
        if (request != null) {
            ServiceRelease release = new ServiceRelease(request);
            IRemoteService service = CleanServiceHolder.service;
            if (service != null) {
                release.invoke(service);
            } else {
                ConfigureCacheAction pendingAction = new ConfigureCacheAction(release);
                Intent intent = new Intent(AppContextHolder.context, CleanService.class);
                AppContextHolder.context.bindService(intent, new CleanServiceConnection(pendingAction), 1);
            }
        }

        for (AbstractSectionItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof ApkInfoHeadItem) {
                // Iterates a copy of each group's items while marking them detached.
                for (ApkItem apkItem : new ArrayList<>(((ApkInfoHeadItem) item).items)) {
                    apkItem.detached = true;
                }
            }
        }
    }

    /**
     * Sums the sizes of selected items across all groups. For example, selected files of 1000 and
     * 2500 bytes give 3500, which turns both buttons green and labels the clean button with the
     * formatted 3500. A total of 0 makes both buttons unclickable and gray.
     */
    public final void updateButtons() {
        long total = 0L;
        for (AbstractSectionItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof ApkInfoHeadItem) {
                long groupTotal = 0L;
                for (ApkItem apkItem : ((ApkInfoHeadItem) item).items) {
                    if (apkItem.selected) {
                        groupTotal += apkItem.size;
                    }
                }

                total += groupTotal;
            }
        }

        if (total > 0L) {
            installButton.setClickable(true);
            installButton.setTextColor(ContextColors.getColor(hostActivity, R.color.primary_green));
            installButton.setBackgroundResource(R.drawable.primary_border_button_green);
            cleanButton.setClickable(true);
            cleanButton.setTextColor(-1);
            cleanButton.setBackgroundResource(R.drawable.primary_button_green);
            cleanButton.setText(hostActivity.getString(R.string.app_manager_clean_size_title_with_size,
                    FileSizeFormatter.INSTANCE.format(total, true)));
        } else {
            installButton.setClickable(false);
            installButton.setTextColor(ContextColors.getColor(hostActivity, R.color.app_manager_button_negative_text_color));
            installButton.setBackgroundResource(R.drawable.primary_border_button_gray);
            cleanButton.setClickable(false);
            cleanButton.setText(hostActivity.getString(R.string.app_manager_clean_size_title_no_size));
            cleanButton.setTextColor(ContextColors.getColor(hostActivity, R.color.app_manager_button_negative_text_color));
            cleanButton.setBackgroundResource(R.drawable.app_manager_button_negative);
        }
    }

    @Override
    public void onFinished() {
        updateButtons();
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the file of each selected ApkItem found among the adapter's current items and adds
     * its size to freed. It then removes whole heads, or just their selected items, from the
     * adapter.
     */
    public final void cleanSelectedApks() {
        LongHolder freed = new LongHolder();
        ArrayList<ApkInfoHeadItem> heads = new ArrayList<>();
        for (AbstractSectionItem<?> item : adapter.getCurrentItems()) {
            if (item instanceof ApkInfoHeadItem) {
                heads.add((ApkInfoHeadItem) item);
                continue;
            }

            if (item instanceof ApkItem) {
                ApkItem apkItem = (ApkItem) item;
                if (apkItem.selected) {
                    FileDeleter.INSTANCE.delete(new File(apkItem.path));
                    freed.value += apkItem.size;
                }
            }
        }

        for (ApkInfoHeadItem head : heads) {
            // A head whose computeCheckState returns 0 is removed from the adapter entirely; any
            // other head loses only its selected items.
            if (head.computeCheckState() == 0) {
                int index = adapter.positionOf(head);
                if (index != -1) {
                    adapter.removeAt(index);
                    refreshGroups();
                }
                continue;
            }

            ArrayList<ApkItem> toRemove = new ArrayList<>();
            for (ApkItem item : head.items) {
                if (item.selected) {
                    toRemove.add(item);
                }
            }

            for (ApkItem item : toRemove) {
                head.removeItem(item);
                int index = adapter.positionOf(item);
                if (index != -1) {
                    adapter.removeAt(index);
                    refreshGroups();
                }
            }
        }

        // Both groups are collapsed before the list is reset.
        installedGroup.expanded = false;
        notInstalledGroup.expanded = false;
        adapter.updateDataSet(groups, true);
        // Rows start sliding out after 500 ms, and the done page opens after 1000 ms, once the
        // animation has begun.
        uiHandler.postDelayed(() -> animateItemsIn(this), 500L);
        uiHandler.postDelayed(() -> showDonepage(this, freed), 1000L);

        // Remember the size of this clean and add it to the running total
        long cleanedSize = freed.value;
        KeyValueStore preferences = KeyValueStore.Companion.open(JunkCleanState.STORE_NAME);
        preferences.putLong(JunkCleanState.KEY_CLEAN_SIZE, cleanedSize);
        String totalKey = JunkCleanState.KEY_TOTAL_CLEAN_SIZE;
        // The running total adds this clean to the stored value. For example, a stored 5000 and a
        // clean of 2000 store 7000.
        preferences.putLong(totalKey, preferences.getLong(totalKey, 0L) + cleanedSize);
    }

    // Keeps only non-empty groups in the list and hides the header of the first one
    public final void refreshGroups() {
        if (installedGroup.items.isEmpty() && groups.contains(installedGroup)) {
            groups.remove(installedGroup);
        } else if (!installedGroup.items.isEmpty() && !groups.contains(installedGroup)) {
            groups.add(installedGroup);
        }

        if (notInstalledGroup.items.isEmpty() && groups.contains(notInstalledGroup)) {
            groups.remove(notInstalledGroup);
        } else if (!notInstalledGroup.items.isEmpty() && !groups.contains(notInstalledGroup)) {
            groups.add(notInstalledGroup);
        }

        // Only a group at index 0 hides its header. If the installed group is absent, the
        // not-installed group moves to index 0 and hides its header as well.
        installedGroup.headerHidden = groups.indexOf(installedGroup) == 0;
        notInstalledGroup.headerHidden = groups.indexOf(notInstalledGroup) == 0;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE: with no rows left, the buttons give way
        // to the empty-state view.
        if (adapter.getCurrentItems().isEmpty()) {
            buttonContainer.setVisibility(8);
            noApkViewGroup.setVisibility(0);
        } else {
            buttonContainer.setVisibility(0);
            noApkViewGroup.setVisibility(8);
        }
    }

    /**
     * Slides each visible row left by its own width, with later rows starting later and running
     * shorter. Row 0 runs 600 ms from 0 ms, row 1 460 ms from 220 ms, row 2 320 ms from 440 ms,
     * row 3 180 ms from 660 ms, and row 4 would get 40 ms but is clamped to 100 ms from 880 ms.
     * The loop ends at the first null child.
     */
    public static final void animateItemsIn(ApkManagerFragment fragment) {
        RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int i = 0;
            while (true) {
                View child = layoutManager.getChildAt(i);
                if (child == null) {
                    return;
                }

                long index = i;
                long delay = 600 - 140L * index;
                ViewPropertyAnimator2 animator = ViewAnimationHelper.animate(child);
                animator.translationX(-(float) child.getWidth());
                if (delay <= 100L) {
                    delay = 100L;
                }
                animator.setDuration(delay);
                animator.setStartDelay(index * 220L);
                animator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
                animator.start();
                i++;
            }
        }
    }

    /**
     * From API 26, if this app may not request package installs, the method opens a settings
     * screen for this package and returns without installing. During a chain, the next onResume
     * calls installNextSelected again and retries the same item.
     */
    public final void installApk(String path) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (!hostActivity.getPackageManager().canRequestPackageInstalls()) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(""));
                    String prefix = StringDecoder.decode("");
                    intent.setData(Uri.parse(prefix + hostActivity.getPackageName()));
                    hostActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            File file = new File(path);
            Uri uri = Build.VERSION.SDK_INT >= 24 ? AppFileProvider.getUriForFile(file) : Uri.fromFile(file);
            intent.setDataAndType(uri, StringDecoder.decode(""));
            intent.addFlags(872415232);
            intent.addFlags(1);
            hostActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The clean runs only when the requested permission is among the results and was granted;
        // a denial leaves the selection unchanged.
        int index = CollectionUtils.indexOf(permissions, StringDecoder.decode(""));
        if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            cleanSelectedApks();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseDialogActivity; the cast fails for any other context.
        hostActivity = (BaseDialogActivity) context;
    }
}
