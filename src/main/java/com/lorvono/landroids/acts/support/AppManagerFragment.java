/*
 * Lists installed apps in a RecyclerView, orders them by name or by size, and walks through the
 * checked ones, passing each package to openAppDetails in turn. onAttach stores the host activity
 * that almost every method reads, so it must run first. onCreateView then fills appList, builds
 * appAdapter, the ad and the headers, and either passes an AppStorageInfoListener to
 * mainHandler.scanWithTimeout when usage access is held or falls back to name order. Sorting by
 * size without access opens a dialog that requests the permission and starts a polling Timer.
 * flashPending, selectedApp and the items' checked flags carry the walk across onResume, which
 * also drops uninstalled packages.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.appmanager.AppManagerActivity;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.CleanService;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * The fragment is also the OnFinishedListener given to every AppInfoItem built in onCreateView, so
 * those items can call back into onFinished.
 */
public final class AppManagerFragment extends AnimationHost
        implements OnFinishedListener {
    public BottomButtonLayout bottomButtonLayout;
    public OhExpressAdView adView;
    public BaseDialogActivity activity;
    /**
     * Connector built on a main-looper Handler. onCreateView and checkUsageAccess start scans
     * through it, and onDestroy cancels it, clears its queued messages and hands off its pending
     * callback.
     */
    public final CleanServiceConnector mainHandler = new CleanServiceConnector(new Handler(Looper.getMainLooper()));
    /**
     * Master list filled once in onCreateView. sortByName and sortBySize reorder this list in
     * place and push it to appAdapter, and refreshSelection reads checked flags from it rather
     * than from the adapter.
     */
    public final ArrayList<AppInfoItem> appList = new ArrayList<>();
    public AppListAdapter<AppInfoItem> appAdapter;
    /**
     * Set by onFlashClicked. While it is true, each onResume unchecks selectedApp and
     * refreshSelection opens the next checked app; it goes back to false once no checked app is
     * left.
     */
    public boolean flashPending;
    /**
     * The item last passed to openAppDetails by refreshSelection; it is unchecked on the next
     * onResume so the walk moves on.
     */
    public AppInfoItem selectedApp;
    /**
     * Holds the Timer started by pollUsageAccess. onResume cancels and clears it, and
     * pollUsageAccess only starts a new one when none is held.
     */
    public final UsageCheckHolder usageCheckHolder = new UsageCheckHolder();
    /**
     * Run once and cleared on the next onResume, so coming back after the permission request
     * triggers checkUsageAccess a single time.
     */
    public Runnable usageCheckTask;
    public TextView headerTitleLabel;
    public TextView headerSizeLabel;
    public TextView headerNameLabel;
    public boolean stopped;

    /**
     * Ok-button handler of the usage-access dialog. It dismisses the dialog, asks Permissions for
     * usage access, queues checkUsageAccess for the next onResume, and starts a Timer whose task
     * is given an action that opens AppManagerActivity. It throws when the fragment has no
     * activity.
     */
    public static final void pollUsageAccess(final AppManagerFragment appManagerFragment, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        BaseDialogActivity dialogActivity = appManagerFragment.activity;
        if (dialogActivity != null) {
            dialogActivity.dismissDialog();
            Permissions connectionSpec = Permissions.INSTANCE;
            BaseDialogActivity permissionActivity = appManagerFragment.activity;
            if (permissionActivity == null) {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            connectionSpec.request(permissionActivity, Permissions.Permission.USAGE_ACCESS, null);
            // Stored rather than run now, because access can only change after the user has dealt
            // with the permission request.
            appManagerFragment.usageCheckTask = () -> checkUsageAccess(appManagerFragment);
            UsageCheckHolder usageCheckHolder = appManagerFragment.usageCheckHolder;
            // Zero-argument function object handed to UsageCheckTask; invoking it starts
            // AppManagerActivity and returns the NoResult singleton.
            final class StartActivityAction extends LambdaBase implements Function0<NoResult> {
                @Override
                public NoResult invoke() {
                    startAppManagerActivity(appManagerFragment);
                    return NoResult.INSTANCE;
                }

                public StartActivityAction() {
                    super(0);
                }
            }
            StartActivityAction startAction = new StartActivityAction();
            if (usageCheckHolder != null) {
                Preconditions.checkNotNull(startAction, StringDecoder.get(""));
                // A second tap of the ok button while a Timer is alive leaves that Timer in place
                // instead of scheduling another, so at most one poller runs until onResume clears
                // it.
                if (usageCheckHolder.timer == null) {
                    // polls every 300 ms until usage access has been granted
                    (usageCheckHolder.timer = new Timer()).schedule(new UsageCheckTask(usageCheckHolder, startAction), 300L, 300L);
                }
                return;
            }
            throw null;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }

    /**
     * Opens AppManagerActivity from the host activity with a fixed set of intent flags. A null
     * fragment or a missing activity ends in a thrown exception.
     */
    public static final void startAppManagerActivity(AppManagerFragment appManagerFragment) {
        if (appManagerFragment != null) {
            BaseDialogActivity baseDialogActivity = appManagerFragment.activity;
            if (baseDialogActivity != null) {
                Intent intent = new Intent(baseDialogActivity, AppManagerActivity.class);
                intent.addFlags(872415232);
                Activity hostActivity = appManagerFragment.activity;
                if (hostActivity == null) {
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
                hostActivity.startActivity(intent);
                return;
            }
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        throw null;
    }

    /**
     * Cancel handler for the long-click info dialog; it only dismisses the dialog.
     */
    public static final void onCancelLabelClicked(AppManagerFragment appManagerFragment, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        BaseDialogActivity dialogActivity = appManagerFragment.activity;
        if (dialogActivity != null) {
            dialogActivity.dismissDialog();
            return;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }

    /**
     * Cancel handler for the usage-access dialog; it only dismisses the dialog and leaves the list
     * order unchanged.
     */
    public static final void onCancelClicked(AppManagerFragment appManagerFragment, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        BaseDialogActivity dialogActivity = appManagerFragment.activity;
        if (dialogActivity != null) {
            dialogActivity.dismissDialog();
            return;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }

    /**
     * Rechecks usage access and, only if it is granted, starts a storage scan with a fresh
     * AppStorageInfoListener. When access is still denied nothing happens, so the list keeps its
     * current order.
     */
    public static final void checkUsageAccess(AppManagerFragment appManagerFragment) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        if (PermissionUtils.hasUsageAccess()) {
            appManagerFragment.mainHandler.scanWithTimeout(new AppStorageInfoListener(appManagerFragment));
        }
    }

    /**
     * Static entry point that sorts this fragment by size with no permission check, unlike
     * onSizeHeaderClicked.
     */
    public static final void requestSortBySize(AppManagerFragment appManagerFragment) {
        appManagerFragment.sortBySize();
    }

    public static final void requestSortByName(AppManagerFragment appManagerFragment) {
        appManagerFragment.sortByName();
    }

    /**
     * Callback from the AppInfoItems, which hold this fragment as their listener; it recomputes
     * the bottom button from the checked items.
     */
    @Override
    public void onFinished() {
        updateBottomButton();
    }

    /**
     * Builds a Uri from a scheme and the package name and starts an intent with it. Any exception
     * from building or starting is printed and swallowed, so a failed start leaves the screen as
     * it was.
     */
    public final void openAppDetails(String str) {
        try {
            Uri uri = Uri.fromParts(StringDecoder.get(""), str, null);
            startActivity(new Intent(StringDecoder.get(""), uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the context as the BaseDialogActivity that every other method depends on; a host of
     * another type makes the cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.get(""));
        super.onAttach(context);
        this.activity = (BaseDialogActivity) context;
    }

    /**
     * Header tap that switches to name order and sends an analytics event.
     */
    public static final void onNameHeaderClicked(AppManagerFragment appManagerFragment, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        appManagerFragment.sortByName();
        AnalyticsEventSender.sendEvent(StringDecoder.get(""), null);
    }

    /**
     * Sorts by size when usage access is held. Otherwise it shows a dialog whose ok button leads
     * to pollUsageAccess and whose cancel button only closes it. The analytics event is sent in
     * either case.
     */
    public static final void onSizeHeaderClicked(AppManagerFragment appManagerFragment, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        if (PermissionUtils.hasUsageAccess()) {
            appManagerFragment.sortBySize();
        } else {
            BaseDialogActivity inflaterActivity = appManagerFragment.activity;
            if (inflaterActivity == null) {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            // Inflated with a null parent because the view becomes the content of an AlertDialog
            // that is shown through the activity's showDialog.
            View inflate = LayoutInflater.from(inflaterActivity).inflate(R.layout.app_manager_request_usage_access_dialog, null);
            inflate.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClicked(appManagerFragment, v));
            inflate.findViewById(R.id.ok_button).setOnClickListener(v -> pollUsageAccess(appManagerFragment, v));
            BaseDialogActivity builderActivity = appManagerFragment.activity;
            if (builderActivity != null) {
                AlertDialog create = new AlertDialog.Builder(builderActivity).setView(inflate).setCancelable(true).create();
                BaseDialogActivity showingActivity = appManagerFragment.activity;
                if (showingActivity != null) {
                    showingActivity.showDialog(create);
                } else {
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
            } else {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
        }
        AnalyticsEventSender.sendEvent(StringDecoder.get(""), null);
    }

    /**
     * Long-click handler. For a valid position it shows a dialog with the app's icon, label and
     * details, plus uninstall and cancel actions. An out-of-range position, or a package that can
     * no longer be found, returns without a dialog; every path returns false.
     */
    public static final boolean onItemLongClicked(AppManagerFragment appManagerFragment, View view, int i) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        AppListAdapter<AppInfoItem> appListAdapter = appManagerFragment.appAdapter;
        if (appListAdapter == null) {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        List<AppInfoItem> items = appListAdapter.getCurrentItems();
        Preconditions.checkParameterNotNull(items, StringDecoder.get(""));
        // Guards against positions that no longer match the adapter's current items, for example i
        // = 5 when only 5 items remain (valid range 0 to 4).
        if (i < 0 || i >= items.size()) {
            return false;
        }
        Object obj = items.get(i);
        Preconditions.checkParameterNotNull(obj, StringDecoder.get(""));
        AppInfoItem appInfoItem = (AppInfoItem) obj;
        BaseDialogActivity inflaterActivity = appManagerFragment.activity;
        if (inflaterActivity == null) {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        View inflate = LayoutInflater.from(inflaterActivity).inflate(R.layout.app_manager_app_info_dialog, null);
        View findViewById = inflate.findViewById(R.id.icon_image_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.get(""));
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById;
        TextView textView = (TextView) inflate.findViewById(R.id.title_label);
        TextView textView2 = (TextView) inflate.findViewById(R.id.body_label);
        try {
            BaseDialogActivity packageActivity = appManagerFragment.activity;
            if (packageActivity != null) {
                // Throws NameNotFoundException when the package was removed after the list was
                // built; the catch below turns that into a silent return.
                PackageInfo packageInfo = packageActivity.getPackageManager().getPackageInfo(appInfoItem.packageName, 128);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                BaseDialogActivity iconActivity = appManagerFragment.activity;
                if (iconActivity != null) {
                    appCompatImageView.setImageDrawable(applicationInfo.loadIcon(iconActivity.getPackageManager()));
                    ApplicationInfo applicationInfo2 = packageInfo.applicationInfo;
                    BaseDialogActivity labelActivity = appManagerFragment.activity;
                    if (labelActivity != null) {
                        textView.setText(applicationInfo2.loadLabel(labelActivity.getPackageManager()));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.get(""));
                        // lastUpdateTime is in epoch milliseconds, the unit the Date constructor
                        // expects.
                        long lastUpdateTime = packageInfo.lastUpdateTime;
                        String format = simpleDateFormat.format(new Date(lastUpdateTime));
                        BaseDialogActivity detailActivity = appManagerFragment.activity;
                        if (detailActivity != null) {
                            // The body fills the format string with the version name, the
                            // formatted update time, the item's size as formatted by
                            // FileSizeFormatter, and the package name, in that order.
                            textView2.setText(detailActivity.getString(R.string.app_manager_app_info_detail, packageInfo.versionName, format, FileSizeFormatter.INSTANCE.format(appInfoItem.appSize, true), packageInfo.packageName));
                        } else {
                            Preconditions.throwError(StringDecoder.get(""));
                            throw null;
                        }
                    } else {
                        Preconditions.throwError(StringDecoder.get(""));
                        throw null;
                    }
                } else {
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
            } else {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        inflate.findViewById(R.id.cancel_label).setOnClickListener(v -> onCancelLabelClicked(appManagerFragment, v));
        inflate.findViewById(R.id.uninstall_label).setOnClickListener(v -> onUninstallClicked(appManagerFragment, appInfoItem, v));
        BaseDialogActivity showingActivity = appManagerFragment.activity;
        if (showingActivity == null) {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        BaseDialogActivity builderActivity = appManagerFragment.activity;
        if (builderActivity == null) {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        showingActivity.showDialog(new AlertDialog.Builder(builderActivity).setView(inflate).setCancelable(true).create());
        // Returns the same false as the early exits, whether or not a dialog was shown.
        return false;
    }

    /**
     * Tears down in order. It flags the fragment stopped, cancels the connector and clears its
     * handler queue so nothing already queued there runs afterwards. It then passes any pending
     * storage callback to a CleanTaskRunner, sets each current item's iconLoaded flag, and
     * destroys the ad view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopped = true;
        CleanServiceConnector connector = this.mainHandler;
        connector.cancelled = true;
        connector.mainHandler.removeCallbacksAndMessages(null);
        // Taken and cleared in one step, so the same callback is handed off only once.
        IAppStorageCallback.Stub listener = connector.pendingCallback;
        connector.pendingCallback = null;
        if (listener != null) {
            CleanTaskRunner action = new CleanTaskRunner(listener);
            Preconditions.checkNotNull(action, StringDecoder.get(""));
            IRemoteService api = CleanServiceHolder.service;
            // Uses the service directly when CleanServiceHolder already holds it. Otherwise it
            // binds CleanService from the application context and passes the runner, wrapped in
            // ConfigureCacheAction, to the new CleanServiceConnection.
            if (api != null) {
                action.invoke(api);
            } else {
                ConfigureCacheAction action2 = new ConfigureCacheAction(action);
                Context context = AppContextHolder.context;
                Preconditions.checkParameterNotNull(context, StringDecoder.get(""));
                Intent intent = new Intent(context, CleanService.class);
                Context bindContext = AppContextHolder.context;
                Preconditions.checkParameterNotNull(bindContext, StringDecoder.get(""));
                bindContext.bindService(intent, new CleanServiceConnection(action2), 1);
            }
        }
        // appAdapter is only null if onCreateView never ran; in that case the method ends in a
        // thrown exception after the connector has already been cancelled.
        AppListAdapter<AppInfoItem> appListAdapter = this.appAdapter;
        if (appListAdapter != null) {
            for (AppInfoItem item : appListAdapter.getCurrentItems()) {
                item.iconLoaded = true;
            }
            OhExpressAdView ohExpressAdView = this.adView;
            if (ohExpressAdView != null) {
                ohExpressAdView.destroy();
                return;
            }
            return;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }

    /**
     * Runs on each return to the screen. It runs and clears the queued usage check, stops the
     * poller, advances a pending walk and removes packages that are no longer installed. It then
     * refreshes the bottom button and, if a walk is pending, opens the next checked app.
     */
    @Override
    public void onResume() {
        boolean installed;
        super.onResume();
        this.stopped = false;
        Runnable task = this.usageCheckTask;
        if (task != null) {
            task.run();
        }
        this.usageCheckTask = null;
        // Cancelled here, so a poller started from the dialog stops the next time this fragment
        // resumes, whether or not access was granted.
        UsageCheckHolder usageCheckHolder = this.usageCheckHolder;
        Timer timer = usageCheckHolder.timer;
        if (timer != null) {
            timer.cancel();
        }
        usageCheckHolder.timer = null;
        // The app opened last is unchecked before refreshSelection runs, so refreshSelection picks
        // the following checked app instead of reopening it. notifyDataSetChanged redraws the
        // cleared check.
        if (flashPending) {
            AppInfoItem selected = selectedApp;
            if (selected != null) {
                selected.checked = false;
            }
            RecyclerView.Adapter<?> adapter = appAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
        }
        // Collects current items whose package is gone. Items with a null or empty package name
        // are skipped and stay in the list.
        List<AppInfoItem> uninstalledApps = new ArrayList<>();
        AppListAdapter<AppInfoItem> appListAdapter = appAdapter;
        if (appListAdapter != null) {
            for (AppInfoItem item : appListAdapter.getCurrentItems()) {
                if (!TextUtils.isEmpty(item.packageName)) {
                    InstalledPackages appFilter = InstalledPackages.INSTANCE;
                    String str = item.packageName;
                    if (appFilter != null) {
                        if (str != null) {
                            try {
                                // Any exception from this lookup counts as not installed.
                                AppContextHolder.context.getPackageManager().getApplicationInfo(str, 128);
                                installed = true;
                            } catch (Exception e) {
                                installed = false;
                            }
                        } else {
                            installed = false;
                        }
                        if (!installed) {
                            Preconditions.checkParameterNotNull(item, StringDecoder.get(""));
                            uninstalledApps.add(item);
                        }
                    } else {
                        throw null;
                    }
                }
            }
            // Removal runs as a second pass. Each item's position is looked up just before its
            // removeAt, because every removal shifts the positions after it; an item the adapter
            // no longer holds (positionOf gives -1) is skipped.
            Iterator<AppInfoItem> it = uninstalledApps.iterator();
            while (it.hasNext()) {
                AppInfoItem next = it.next();
                AppListAdapter indexAdapter = appAdapter;
                if (indexAdapter != null) {
                    int indexOf = indexAdapter.positionOf(next);
                    if (indexOf != -1) {
                        AppListAdapter removeAdapter = appAdapter;
                        if (removeAdapter != null) {
                            removeAdapter.removeAt(indexOf);
                        } else {
                            Preconditions.throwError(StringDecoder.get(""));
                            throw null;
                        }
                    }
                } else {
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
            }
            // Runs after the removals, so the total no longer counts uninstalled apps, and before
            // refreshSelection, so the button is current when the next app opens.
            updateBottomButton();
            refreshSelection();
            return;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }

    /**
     * Gathers checked items from appList in list order. If a walk is pending and any remain, it
     * remembers the first and opens it; otherwise it ends the walk. Example: with B and D checked
     * and flashPending true, B is opened. The next onResume unchecks B, so D is opened, and the
     * one after that finds none and sets flashPending to false.
     */
    public final void refreshSelection() {
        ArrayList<AppInfoItem> checkedApps = new ArrayList<>();
        for (AppInfoItem item : appList) {
            if (item.checked) {
                checkedApps.add(item);
            }
        }
        if (!flashPending || checkedApps.isEmpty()) {
            flashPending = false;
            return;
        }
        selectedApp = checkedApps.get(0);
        openAppDetails(checkedApps.get(0).packageName);
    }

    /**
     * Marks the name header green and the size header grey, sorts appList by title, and hands the
     * list to appAdapter. Any null header, activity or adapter ends in a thrown exception.
     */
    public final void sortByName() {
        TextView textView = headerNameLabel;
        if (textView != null) {
            BaseDialogActivity baseDialogActivity = activity;
            if (baseDialogActivity != null) {
                textView.setTextColor(ContextColors.getColor(baseDialogActivity, R.color.primary_green));
                TextView textView2 = headerSizeLabel;
                if (textView2 != null) {
                    BaseDialogActivity baseDialogActivity2 = activity;
                    if (baseDialogActivity2 != null) {
                        textView2.setTextColor(ContextColors.getColor(baseDialogActivity2, R.color.black_54_transparent));
                        List<AppInfoItem> list = appList;
                        // A list of zero or one item is already in order, so the sort is skipped.
                        if (list.size() > 1) {
                            AnalyticsHub.CollectionUtils.sort(list, new AppNameComparator<>());
                        }
                        AppListAdapter<AppInfoItem> appListAdapter = appAdapter;
                        if (appListAdapter != null) {
                            // Called even when the sort was skipped, so the adapter is always
                            // handed appList.
                            appListAdapter.updateDataSet(appList, false);
                        } else {
                            Preconditions.throwError(StringDecoder.get(""));
                            throw null;
                        }
                    } else {
                        Preconditions.throwError(StringDecoder.get(""));
                        throw null;
                    }
                } else {
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
            } else {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
        } else {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
    }

    /**
     * Works like sortByName with the header colours swapped and AppSizeComparator in place of the
     * name order. Items built in onCreateView start at size 0, so until appSize changes they all
     * compare equal.
     */
    public final void sortBySize() {
        TextView textView = headerSizeLabel;
        if (textView != null) {
            BaseDialogActivity baseDialogActivity = activity;
            if (baseDialogActivity != null) {
                textView.setTextColor(ContextColors.getColor(baseDialogActivity, R.color.primary_green));
                TextView textView2 = headerNameLabel;
                if (textView2 != null) {
                    BaseDialogActivity baseDialogActivity2 = activity;
                    if (baseDialogActivity2 != null) {
                        textView2.setTextColor(ContextColors.getColor(baseDialogActivity2, R.color.black_54_transparent));
                        List<AppInfoItem> list = appList;
                        if (list.size() > 1) {
                            AnalyticsHub.CollectionUtils.sort(list, new AppSizeComparator<>());
                        }
                        AppListAdapter<AppInfoItem> appListAdapter = appAdapter;
                        if (appListAdapter != null) {
                            appListAdapter.updateDataSet(appList, false);
                        } else {
                            Preconditions.throwError(StringDecoder.get(""));
                            throw null;
                        }
                    } else {
                        Preconditions.throwError(StringDecoder.get(""));
                        throw null;
                    }
                } else {
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
            } else {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
        } else {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
    }

    /**
     * Sums appSize over the checked items among the adapter's current items. The button turns
     * positive as soon as one item is checked, even if the sum is 0.
     */
    public final void updateBottomButton() {
        AppListAdapter<AppInfoItem> appListAdapter = appAdapter;
        if (appListAdapter == null) {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        long totalSize = 0L;
        boolean hasChecked = false;
        for (AppInfoItem item : appListAdapter.getCurrentItems()) {
            if (item.checked) {
                totalSize += item.appSize;
                hasChecked = true;
            }
        }
        BottomButtonLayout layout = bottomButtonLayout;
        if (layout == null) {
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        layout.setPositive(hasChecked);
        BottomButtonLayout buttonLayout = bottomButtonLayout;
        Button flashButton;
        String string;
        // Choosing the title: checked sizes of 3000 and 5000 give 8000, which is shown through
        // FileSizeFormatter in the sized title. Nothing checked, or only items still at size 0,
        // gives 0 and the title without a size.
        if (totalSize > 0L) {
            if (buttonLayout == null) {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            flashButton = buttonLayout.getFlashButton();
            Activity hostActivity = activity;
            if (hostActivity == null) {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            string = hostActivity.getString(R.string.app_manager_uninstall_size_title_with_size, FileSizeFormatter.INSTANCE.format(totalSize, true));
        } else {
            if (buttonLayout == null) {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            flashButton = buttonLayout.getFlashButton();
            Activity hostActivity = activity;
            if (hostActivity == null) {
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            string = hostActivity.getString(R.string.app_manager_uninstall_size_title_no_size);
        }
        flashButton.setText(string);
    }

    /**
     * Builds the list and all views in one pass, then ends by either starting a storage scan or
     * sorting by name, and finally sets the bottom button. Each null check of activity, adapter or
     * header view that fails ends in a thrown exception instead of a returned view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkNotNull(layoutInflater, StringDecoder.get(""));
        View inflate = layoutInflater.inflate(R.layout.fragment_app_manager_app, viewGroup, false);
        BaseDialogActivity packageActivity = this.activity;
        if (packageActivity != null) {
            // Only the flag check below and the own-package check filter the installed list;
            // entries keep the package manager's order until a sort runs.
            for (ApplicationInfo applicationInfo : packageActivity.getPackageManager().getInstalledApplications(128)) {
                // skip system apps
                if ((applicationInfo.flags & 1) == 0) {
                    String str = applicationInfo.packageName;
                    BaseDialogActivity ownActivity = this.activity;
                    if (ownActivity != null) {
                        // Leaves this app's own package out of the list.
                        if (!TextUtils.equals(str, ownActivity.getPackageName())) {
                            ArrayList<AppInfoItem> arrayList = this.appList;
                            BaseDialogActivity itemActivity = this.activity;
                            if (itemActivity != null) {
                                String str2 = applicationInfo.packageName;
                                Preconditions.checkParameterNotNull(str2, StringDecoder.get(""));
                                AppIconProvider appIconProvider = AppIconProvider.INSTANCE;
                                String str3 = applicationInfo.packageName;
                                Preconditions.checkParameterNotNull(str3, StringDecoder.get(""));
                                String appLabel = appIconProvider.getAppLabel(str3);
                                // A missing label becomes the empty string, so AppNameComparator
                                // never sees a null title from this path.
                                if (appLabel == null) {
                                    appLabel = "";
                                }
                                // Every item starts with size 0, so the sized button title stays
                                // hidden until appSize changes.
                                AppInfoItem appInfoItem = new AppInfoItem(itemActivity, str2, appLabel, 0L);
                                // Makes item callbacks land in onFinished.
                                appInfoItem.listener = this;
                                arrayList.add(appInfoItem);
                            } else {
                                Preconditions.throwError(StringDecoder.get(""));
                                throw null;
                            }
                        }
                    } else {
                        Preconditions.throwError(StringDecoder.get(""));
                        throw null;
                    }
                }
            }
            View findViewById = inflate.findViewById(R.id.recycler_view);
            Preconditions.checkParameterNotNull(findViewById, StringDecoder.get(""));
            RecyclerView recyclerView = (RecyclerView) findViewById;
            BaseDialogActivity layoutActivity = this.activity;
            if (layoutActivity != null) {
                recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(layoutActivity));
                int defaultType = AppListAdapter.DEFAULT_TYPE;
                ArrayList<AppInfoItem> arrayList2 = this.appList;
                AppListAdapter<AppInfoItem> appListAdapter = new AppListAdapter<>(arrayList2, null);
                this.appAdapter = appListAdapter;
                appListAdapter.addListener(new ItemLongClickListener(this));
                AppListAdapter appListAdapter2 = this.appAdapter;
                if (appListAdapter2 != null) {
                    recyclerView.setAdapter(appListAdapter2);
                    View findViewById2 = inflate.findViewById(R.id.ad_container);
                    Preconditions.checkParameterNotNull(findViewById2, StringDecoder.get(""));
                    ViewGroup viewGroup2 = (ViewGroup) findViewById2;
                    // reportShow runs as soon as the view is set up, and the same AdAnalytics
                    // instance goes to the AdListener.
                    AdAnalytics adAnalytics = new AdAnalytics(StringDecoder.get(""), StringDecoder.get(""));
                    adAnalytics.reportShow();
                    Object tag = OhExpressAdView.TAG;
                    BaseDialogActivity adActivity = this.activity;
                    if (adActivity != null) {
                        OhExpressAdView ohExpressAdView = new OhExpressAdView(adActivity, StringDecoder.get(""), false, 4, null);
                        this.adView = ohExpressAdView;
                        ohExpressAdView.setExtraPlacement(StringDecoder.get(""));
                        OhExpressAdView ohExpressAdView2 = this.adView;
                        if (ohExpressAdView2 != null) {
                            ohExpressAdView2.setExpressAdViewListener(new AdListener(adAnalytics));
                        }
                        // The container is emptied first, so only this fragment's ad view is
                        // inside it.
                        viewGroup2.removeAllViews();
                        viewGroup2.addView(this.adView);
                        AnalyticsEventSender.sendEvent(StringDecoder.get(""), null);
                        View findViewById3 = inflate.findViewById(R.id.bottom_button_layout);
                        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.get(""));
                        BottomButtonLayout bottomButtonLayout2 = (BottomButtonLayout) findViewById3;
                        this.bottomButtonLayout = bottomButtonLayout2;
                        bottomButtonLayout2.getFlashButton().setOnClickListener(v -> onFlashClicked(this, v));
                        View findViewById4 = inflate.findViewById(R.id.header_title_label);
                        Preconditions.checkParameterNotNull(findViewById4, StringDecoder.get(""));
                        TextView textView = (TextView) findViewById4;
                        this.headerTitleLabel = textView;
                        BaseDialogActivity titleActivity = this.activity;
                        if (titleActivity != null) {
                            // The count is taken after the loop, so it is the number of listed
                            // apps: 42 if 42 packages passed the filters.
                            textView.setText(titleActivity.getString(R.string.app_manager_tab_app_header_title, Integer.valueOf(this.appList.size())));
                            View findViewById5 = inflate.findViewById(R.id.header_size_label);
                            Preconditions.checkParameterNotNull(findViewById5, StringDecoder.get(""));
                            TextView textView2 = (TextView) findViewById5;
                            this.headerSizeLabel = textView2;
                            textView2.setOnClickListener(v -> onSizeHeaderClicked(this, v));
                            View findViewById6 = inflate.findViewById(R.id.header_name_label);
                            Preconditions.checkParameterNotNull(findViewById6, StringDecoder.get(""));
                            TextView textView3 = (TextView) findViewById6;
                            this.headerNameLabel = textView3;
                            textView3.setOnClickListener(v -> onNameHeaderClicked(this, v));
                            // Starts with the size header highlighted. The no-access branch below
                            // calls sortByName, which swaps the colours, so without access the
                            // highlight ends on the name header.
                            TextView textView4 = this.headerSizeLabel;
                            if (textView4 != null) {
                                BaseDialogActivity baseDialogActivity = this.activity;
                                if (baseDialogActivity != null) {
                                    textView4.setTextColor(ContextColors.getColor(baseDialogActivity, R.color.primary_green));
                                    TextView textView5 = this.headerNameLabel;
                                    if (textView5 != null) {
                                        BaseDialogActivity baseDialogActivity2 = this.activity;
                                        if (baseDialogActivity2 != null) {
                                            textView5.setTextColor(ContextColors.getColor(baseDialogActivity2, R.color.black_54_transparent));
                                            // With access, ordering is left to the
                                            // AppStorageInfoListener passed to the scan; without
                                            // it, the list is sorted by name right away.
                                            if (PermissionUtils.hasUsageAccess()) {
                                                this.mainHandler.scanWithTimeout(new AppStorageInfoListener(this));
                                            } else {
                                                sortByName();
                                            }
                                            updateBottomButton();
                                            return inflate;
                                        }
                                        Preconditions.throwError(StringDecoder.get(""));
                                        throw null;
                                    }
                                    Preconditions.throwError(StringDecoder.get(""));
                                    throw null;
                                }
                                Preconditions.throwError(StringDecoder.get(""));
                                throw null;
                            }
                            Preconditions.throwError(StringDecoder.get(""));
                            throw null;
                        }
                        Preconditions.throwError(StringDecoder.get(""));
                        throw null;
                    }
                    Preconditions.throwError(StringDecoder.get(""));
                    throw null;
                }
                Preconditions.throwError(StringDecoder.get(""));
                throw null;
            }
            Preconditions.throwError(StringDecoder.get(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }

    /**
     * Bottom-button handler that starts the walk through checked apps. It sets flashPending and
     * lets refreshSelection open the first checked app, or clear the flag again if nothing is
     * checked.
     */
    public static final void onFlashClicked(AppManagerFragment appManagerFragment, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        appManagerFragment.flashPending = true;
        appManagerFragment.refreshSelection();
        AnalyticsEventSender.sendEvent(StringDecoder.get(""), null);
    }

    /**
     * Uninstall action of the info dialog. It closes the dialog and passes the item's package to
     * openAppDetails; the item stays in the list until an onResume finds the package gone.
     */
    public static final void onUninstallClicked(AppManagerFragment appManagerFragment, final AppInfoItem appInfoItem, View view) {
        Preconditions.checkNotNull(appManagerFragment, StringDecoder.get(""));
        Preconditions.checkNotNull(appInfoItem, StringDecoder.get(""));
        BaseDialogActivity dialogActivity = appManagerFragment.activity;
        if (dialogActivity != null) {
            dialogActivity.dismissDialog();
            appManagerFragment.openAppDetails(appInfoItem.packageName);
            return;
        }
        Preconditions.throwError(StringDecoder.get(""));
        throw null;
    }
}
