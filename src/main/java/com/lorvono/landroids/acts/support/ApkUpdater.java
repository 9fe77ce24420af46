/*
 * Drives the in-app update flow: checkForUpdate checks connectivity, shows a blocking progress
 * overlay and hands an UpdateCallback to AppUpdater's background check. downloadAndInstall either
 * reuses a matching cached APK or switches the alert's views into progress mode. It then registers
 * progress and result listeners in AppUpdater's static fields and starts the download on the
 * shared thread pool. Installing goes through installWithPermissionCheck: on API 26 and later
 * without install permission it opens the settings screen and polls with waitForInstallPermission,
 * and startInstallIntent finally hands the file to the system installer.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.eemain.MainActivity;
import com.oh.device.support.AppFileProvider;

import java.io.File;

public final class ApkUpdater {

    public final static String TAG;

    /**
     * Created eagerly in the static initializer; the static entry points route their instance
     * calls through it.
     */
    public static final ApkUpdater INSTANCE;

    // Polls once a second, for up to a minute, until the user has granted the install permission.
    public final static void waitForInstallPermission(final TimeCounter counter, final Activity activity, final Handler handler, final File file) {
        Preconditions.checkNotNull(counter, StringDecoder.decode(""));
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(handler, StringDecoder.decode(""));
        Preconditions.checkNotNull(file, StringDecoder.decode(""));
        Preconditions.concat(StringDecoder.decode(""), counter.elapsedMillis);
        // canRequestPackageInstalls needs API 26, which holds here because the poll chain is only
        // started from installWithPermissionCheck's API 26 branch or from this method itself.
        if (activity.getPackageManager().canRequestPackageInstalls()) {
            // Once permission is granted the app's MainActivity is brought back up, and the
            // install is scheduled 100 ms later on the same handler, after that activity switch.
            final Intent intent = new Intent((Context)activity, (Class)MainActivity.class);
            intent.addFlags(872415232);
            activity.startActivity(intent);
            Preconditions.concat(StringDecoder.decode(""), counter.elapsedMillis);
            handler.postDelayed(() -> installAfterPermission(activity, file, counter), 100L);
        }
        else if ((counter.elapsedMillis += 1000) < 60000) {
            // Each failed poll adds 1000 to the counter before comparing, so a counter starting at
            // 0 gives 60 polls; once it reaches 60000 polling stops and no install is started.
            handler.postDelayed(() -> waitForInstallPermission(counter, activity, handler, file), 1000L);
        }
    }

    /**
     * Entry point from the alert's update button; the views passed in are the alert's button,
     * probability label, progress bar, description label and size label, which are toggled between
     * the idle and downloading states.
     */
    public final static void downloadAndInstall(final File file, final int versionCode, final String versionName, final BaseDialogActivity baseDialogActivity, final Button button, final TextView textView, final ProgressBar progressBar, final TextView textView2, final TextView textView3, final String downloadUrl, final View clickedView) {
        Preconditions.checkNotNull(file, StringDecoder.decode(""));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(""));
        Preconditions.checkNotNull(baseDialogActivity, StringDecoder.decode(""));
        Preconditions.checkNotNull(downloadUrl, StringDecoder.decode(""));
        if (AppUpdater.INSTANCE == null) {
            throw null;
        }
        Preconditions.checkNotNull(file, StringDecoder.decode(""));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(""));
        // The file is reused only if it is complete and holds the offered version.
        int alreadyDownloaded = 1;
        // The stored progress value is compared with the on-disk length; with no stored value the
        // default -1 can match no file, so a fresh download follows.
        if (file.exists() && file.length() == AppUpdater.tracker.getLong(AppUpdater.PROGRESS_KEY, -1L)) {
            try {
                // An archive the package manager cannot parse yields null here, and the resulting
                // exception lands in the catch below, forcing a redownload without deleting the
                // file.
                final PackageInfo packageArchiveInfo = AppContext.context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 1);
                // A complete file of a different version is deleted so that the download below
                // writes a fresh copy.
                if (packageArchiveInfo.versionCode != versionCode || !Preconditions.equal(packageArchiveInfo.versionName, versionName)) {
                    file.delete();
                    alreadyDownloaded = 0;
                }
            }
            catch (Exception ex) {
                Preconditions.concat(StringDecoder.decode(""), ex.getMessage());
                alreadyDownloaded = 0;
            }
        }
        else {
            alreadyDownloaded = 0;
        }
        // A valid cached file skips the network entirely and goes straight to the
        // permission-checked install.
        if (alreadyDownloaded != 0) {
            ApkUpdater.INSTANCE.installWithPermissionCheck((Activity)baseDialogActivity, file);
            return;
        }
        // Visibility 8 is GONE and 0 is VISIBLE: the button and probability label hide while the
        // progress bar, description and size labels appear; the result listener reverses this.
        button.setVisibility(8);
        textView.setVisibility(8);
        progressBar.setVisibility(0);
        textView2.setVisibility(0);
        textView3.setVisibility(0);
        final AppUpdater instance2 = AppUpdater.INSTANCE;
        // Receives byte counts and renders them as a progress percentage and a coloured
        // "downloaded/total" size label.
        final class DownloadProgressListener extends Lambda implements Progress2Callback {
            @Override
            public Object invoke(Object downloadedBytes, Object totalBytes) {
                long downloaded = ((Number) downloadedBytes).longValue();
                long total = ((Number) totalBytes).longValue();
                // Multiplying before dividing keeps integer precision: 3,000,000 of 12,000,000
                // bytes gives 300,000,000 / 12,000,000 = 25.
                progressBar.setProgress((int) (100 * downloaded / total));
                String downloadedText = SizeFormatter.INSTANCE.format(downloaded, true);
                String totalText = SizeFormatter.INSTANCE.format(total, true);
                TextView label = textView3;
                SpannableString text = new SpannableString(downloadedText + "/" + totalText);
                // Only the downloaded part, from index 0 to its length, gets the primary green
                // colour.
                UiUtils.CollectionUtils.applyColorSpan(text, R.color.primary_green, 0, downloadedText.length());
                label.setText(text);
                return NoResult.INSTANCE;
            }

            public DownloadProgressListener() {
                super(2);
            }
        }
        final DownloadProgressListener instance3 = new DownloadProgressListener();
        if (instance2 == null) {
            throw null;
        }
        // The listener is stored in a static field of AppUpdater, so any later call replaces it
        // and views from an earlier call stop receiving progress.
        AppUpdater.progressListener = instance3;
        final AppUpdater instance4 = AppUpdater.INSTANCE;
        // Runs once the download finishes: it installs on success or shows the message as a short
        // toast otherwise, and in both cases restores the idle layout so the user can retry.
        final class DownloadResultListener extends Lambda implements Progress2Callback {
            @Override
            public Object invoke(Object succeeded, Object errorMessage) {
                boolean success = (Boolean) succeeded;
                String message = (String) errorMessage;
                Preconditions.checkNotNull(message, StringDecoder.decode(""));
                if (success) {
                    ApkUpdater.INSTANCE.installWithPermissionCheck(baseDialogActivity, file);
                } else {
                    Toast.makeText(baseDialogActivity, message, 0).show();
                }
                button.setVisibility(0);
                textView.setVisibility(0);
                progressBar.setVisibility(8);
                textView2.setVisibility(8);
                textView3.setVisibility(8);
                return NoResult.INSTANCE;
            }

            public DownloadResultListener() {
                super(2);
            }
        }
        final DownloadResultListener instance5 = new DownloadResultListener();
        if (instance4 == null) {
            throw null;
        }
        // Both listeners are registered before the download starts, so the first callbacks already
        // reach them.
        AppUpdater.resultListener = instance5;
        if (AppUpdater.INSTANCE == null) {
            throw null;
        }
        Preconditions.checkNotNull(downloadUrl, StringDecoder.decode(""));
        Preconditions.checkNotNull(file, StringDecoder.decode(""));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(""));
        Preconditions.concat(StringDecoder.decode(""), file.getAbsolutePath());
        // While a previous download call is still executing, no second one starts; the listeners
        // just registered receive that running download's callbacks instead.
        if (AppUpdater.pendingCall != null) {
            final HttpCall pendingCall = AppUpdater.pendingCall;
            Preconditions.checkNotNull(pendingCall);
            if (pendingCall.isExecuting()) {
                return;
            }
        }
        final BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
        // The download runs on the shared background pool with the URL, target file and expected
        // version.
        BackgroundExecutor.threadPool.execute(() -> AppUpdater.downloadApk(downloadUrl, file, versionCode, versionName));
    }

    /**
     * Connectivity is taken from the active network; a SecurityException from getSystemService is
     * treated as having no ConnectivityManager, which counts as offline.
     */
    public final void checkForUpdate(final BaseDialogActivity baseDialogActivity) {
        Preconditions.checkNotNull(baseDialogActivity, StringDecoder.decode(""));
        Preconditions.checkNotNull(baseDialogActivity, StringDecoder.decode(""));
        NetworkInfo activeNetworkInfo = null;
        ConnectivityManager connectivityManager;
        try {
            final Object systemService = baseDialogActivity.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            connectivityManager = (ConnectivityManager)systemService;
        }
        catch (SecurityException ex) {
            connectivityManager = null;
        }
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        boolean connected;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connected = true;
        }
        else {
            connected = false;
        }
        if (connected) {
            final ConstraintLayout constraintLayout = (ConstraintLayout)baseDialogActivity.findViewById(R.id.constraint_layout);
            // The overlay is inflated without attaching and then added by hand, so it sits on top
            // of the activity's constraint layout until UpdateCallback removes it.
            final View inflate = LayoutInflater.from((Context)baseDialogActivity).inflate(R.layout.dialog_update_progress, constraintLayout, false);
            constraintLayout.addView(inflate);
            // Blocks touches while the update check runs.
            baseDialogActivity.getWindow().setFlags(16, 16);
            // This start time lets UpdateCallback keep the overlay visible for at least 1.5
            // seconds.
            final long currentTimeMillis = System.currentTimeMillis();
            final AppUpdater instance = AppUpdater.INSTANCE;
            final UpdateCallback updateCallback = new UpdateCallback(currentTimeMillis, constraintLayout, inflate, baseDialogActivity);
            if (instance == null) {
                throw null;
            }
            Preconditions.checkNotNull(updateCallback, StringDecoder.decode(""));
            final BackgroundExecutor backgroundExecutor = BackgroundExecutor.INSTANCE;
            // The check itself runs off the calling thread, and its result is delivered to
            // UpdateCallback.
            BackgroundExecutor.threadPool.execute(() -> AppUpdater.checkForUpdate(updateCallback));
            return;
        }
        // With no connected network a long toast is shown and nothing else happens.
        Toast.makeText((Context)baseDialogActivity, StringDecoder.decode(""), 1).show();
    }
    
    public final void installWithPermissionCheck(final Activity activity, final File file) {
        StringDecoder.decode("");
        // Below API 26 there is no runtime install permission to check, so installation starts
        // directly.
        if (Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
            try {
                // Opens the system screen for this package's install permission, then starts
                // polling on the main looper a second later with a fresh counter.
                final Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(Preconditions.concat(StringDecoder.decode(""), activity.getPackageName())));
                activity.startActivity(intent);
                final Handler handler = new Handler(Looper.getMainLooper());
                final TimeCounter timeCounter = new TimeCounter();
                handler.postDelayed(() -> waitForInstallPermission(timeCounter, activity, handler, file), 1000L);
            }
            catch (Exception ex) {
                // If the settings screen cannot be opened, the error is only printed and no
                // install is attempted.
                ex.printStackTrace();
            }
        }
        else {
            this.startInstallIntent((Context)activity, file);
        }
    }

    public static final void onCloseClick(final BaseDialogActivity baseDialogActivity, final View view) {
        Preconditions.checkNotNull(baseDialogActivity, StringDecoder.decode(""));
        baseDialogActivity.dismissDialog();
    }

    /**
     * Second stage of the permission poll: it launches the installer for the downloaded file.
     */
    public static final void installAfterPermission(final Activity activity, final File file, final TimeCounter counter) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(file, StringDecoder.decode(""));
        Preconditions.checkNotNull(counter, StringDecoder.decode(""));
        INSTANCE.startInstallIntent(activity, file);
        Preconditions.concat(StringDecoder.decode(""), counter.elapsedMillis);
    }

    public final void startInstallIntent(final Context context, final File file) {
        try {
            final Intent intent = new Intent(StringDecoder.decode(""));
            Uri fromFile;
            if (Build.VERSION.SDK_INT >= 24) {
                fromFile = AppFileProvider.getUriForFile(file);
            }
            else {
                fromFile = Uri.fromFile(file);
            }
            intent.setDataAndType(fromFile, StringDecoder.decode(""));
            intent.addFlags(872415232);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the
            // content URI.
            intent.addFlags(1);
            context.startActivity(intent);
        }
        catch (Exception ex) {
            // Any failure to start the installer, such as no activity handling the intent, is
            // printed and otherwise ignored.
            ex.printStackTrace();
        }
    }
    
    static {
        TAG = StringDecoder.decode("");
        INSTANCE = new ApkUpdater();
    }
}
