/*
 * Receives the result of the background update check and, after a minimum delay, removes the
 * progress overlay. On failure it shows a long toast; on success it builds the update alert. The
 * alert's update button passes its views and the offered version to ApkUpdater.downloadAndInstall,
 * and its close icon dismisses the dialog through ApkUpdater.onCloseClick. The fields carry the
 * overlay state created by ApkUpdater.checkForUpdate into this delayed step.
 */
package com.lorvono.landroids.acts.support;

import android.app.Dialog;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.io.File;

public final class UpdateCallback extends Lambda implements FiveArgCallback {

    /**
     * Time the check began, used to keep the overlay visible for a minimum time.
     */
    public final long startTime;
    public final ConstraintLayout layout;
    public final View view;
    public final BaseDialogActivity dialogActivity;

    /**
     * Runs on the handler's thread after the delay; removing the overlay and clearing window flag
     * 16 undo what ApkUpdater.checkForUpdate set, so touches work again before any dialog shows.
     */
    public static final void showUpdateAlert(final ConstraintLayout constraintLayout, final View view, final BaseDialogActivity baseDialogActivity, final boolean success, final String downloadUrl, final File file, final int versionCode, final String versionName) {
        Preconditions.checkNotNull(baseDialogActivity, StringDecoder.decode(""));
        Preconditions.checkNotNull(downloadUrl, StringDecoder.decode(""));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(""));
        constraintLayout.removeView(view);
        baseDialogActivity.getWindow().clearFlags(16);
        baseDialogActivity.dismissDialog();
        if (success) {
            final ApkUpdater instance = ApkUpdater.INSTANCE;
            Preconditions.checkNotNull(file);
            if (instance == null) {
                throw null;
            }
            Preconditions.checkNotNull(baseDialogActivity, StringDecoder.decode(""));
            Preconditions.checkNotNull(downloadUrl, StringDecoder.decode(""));
            Preconditions.checkNotNull(file, StringDecoder.decode(""));
            Preconditions.checkNotNull(versionName, StringDecoder.decode(""));
            final AppUpdater instance2 = AppUpdater.INSTANCE;
            final long currentTimeMillis = System.currentTimeMillis();
            if (instance2 == null) {
                throw null;
            }
            // The current time is stored under AppUpdater.ERROR_TAG each time the alert is shown.
            AppUpdater.tracker.putLong(AppUpdater.ERROR_TAG, currentTimeMillis);
            final View inflate = LayoutInflater.from(baseDialogActivity).inflate(R.layout.dialog_update_alert, null);
            final Button button = (Button)inflate.findViewById(R.id.update_button);
            final TextView textView = (TextView)inflate.findViewById(R.id.update_probability_label);
            final ProgressBar progressBar = (ProgressBar)inflate.findViewById(R.id.update_progress_bar);
            final TextView textView2 = (TextView)inflate.findViewById(R.id.update_desc_label);
            final TextView textView3 = (TextView)inflate.findViewById(R.id.uploading_label);
            final SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
            // Colours the first three characters of the label text in primary green.
            UiUtils.CollectionUtils.applyColorSpan(spannableString, R.color.primary_green, 0, 3);
            textView.setText(spannableString);
            final AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(baseDialogActivity, R.style.custom_dialog);
            builder.setView(inflate);
            // The dialog can be cancelled with the back key.
            builder.setCancelable(true);
            final Dialog create = builder.create();
            Preconditions.checkParameterNotNull(create, StringDecoder.decode(""));
            ((TextView)inflate.findViewById(R.id.version_label)).setText(Preconditions.concat(StringDecoder.decode(""), versionName));
            // Each tap on update calls downloadAndInstall, which reuses a matching cached APK or
            // downloads into the same file.
            inflate.findViewById(R.id.update_button).setOnClickListener(clicked -> ApkUpdater.downloadAndInstall(file, versionCode, versionName, baseDialogActivity, button, textView, progressBar, textView2, textView3, downloadUrl, clicked));
            inflate.findViewById(R.id.close_image_view).setOnClickListener(clicked -> ApkUpdater.onCloseClick(baseDialogActivity, clicked));
            baseDialogActivity.showDialog(create);
            final Window window2 = create.getWindow();
            if (window2 != null) {
                // The width is the screen width less dpToPx(72); -2 is WRAP_CONTENT, so the height
                // follows the content.
                window2.setLayout(ScreenUtils.getScreenWidth() - UiUtils.CollectionUtils.dpToPx(72), -2);
            }
            return;
        }
        // An unsuccessful check ends with a long toast and no alert.
        Toast.makeText(baseDialogActivity, StringDecoder.decode(""), 1).show();
    }

    @Override
    public Object invoke(final Object succeeded, final Object url, final Object apkFile, final Object code, final Object name) {
        final boolean success = (Boolean) succeeded;
        final String downloadUrl = (String) url;
        final File file = (File) apkFile;
        final int versionCode = ((Number) code).intValue();
        final String versionName = (String) name;
        Preconditions.checkNotNull(downloadUrl, StringDecoder.decode(""));
        Preconditions.checkNotNull(versionName, StringDecoder.decode(""));
        // new Handler() binds to the looper of whichever thread calls invoke.
        final Handler handler = new Handler();
        final long currentTimeMillis = System.currentTimeMillis();
        final long startTime = this.startTime;
        final long elapsed = currentTimeMillis - startTime;
        long delay;
        // The delay never drops below 1500 ms: a result that arrives 400 ms after the check began
        // is shown 1500 ms later.
        if (elapsed > 1500L) {
            delay = elapsed;
        }
        else {
            delay = 1500L;
        }
        handler.postDelayed(() -> showUpdateAlert(this.layout, this.view, this.dialogActivity, success, downloadUrl, file, versionCode, versionName), delay);
        return NoResult.INSTANCE;
    }

    public UpdateCallback(final long startTime, final ConstraintLayout layout, final View view, final BaseDialogActivity dialogActivity) {
        // The 5 passed to Lambda is the callback's argument count.
        super(5);
        this.startTime = startTime;
        this.layout = layout;
        this.view = view;
        this.dialogActivity = dialogActivity;
    }
}
