/*
 * Shows a dialog-style screen that walks the user through granting the overlay and
 * background-start permissions, one request at a time. Pressing OK queues each of those two
 * permissions that checkPermission reports as DENIED in candidates, starts the first request, and
 * sets resumeAction. Each later return to this screen through onResume then starts the next
 * request. When the queue is empty, a toast is shown and the screen finishes. releaseCandidates
 * cancels each queued candidate's timer and empties the queue, and runs both before the queue is
 * rebuilt and in onDestroy.
 */
package com.oh.app.mccmodules.smartlocker.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.PermissionCandidate;
import com.lorvono.landroids.acts.support.Permissions;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PromotePermissionAction;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;
import java.util.Timer;

public final class SmartLockerPromoteActivity extends BaseDialogActivity {
    /**
     * Stays null until OK has started a request; onResume runs it on every resume after that, and
     * onDestroy sets it back to null.
     */
    public Runnable resumeAction;
    /**
     * Pending requests, kept in the order of the permission array in onOkClicked;
     * showNextCandidate takes them from the front.
     */
    public final ArrayList<PermissionCandidate> candidates = new ArrayList<>();

    public static final void launch(SmartLockerPromoteActivity smartLockerPromoteActivity) {
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        smartLockerPromoteActivity.startActivity(new Intent(smartLockerPromoteActivity, SmartLockerPromoteActivity.class).addFlags(603979776));
    }

    public static final void onOkClicked(SmartLockerPromoteActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        // Drops whatever an earlier tap queued, so tapping OK again rebuilds the list instead of
        // adding duplicates.
        activity.releaseCandidates();
        for (Permissions.Permission permission : new Permissions.Permission[]{Permissions.Permission.SYSTEM_ALERT_WINDOW, Permissions.Permission.BACKGROUND_START_ACTIVITY}) {
            // Only denied permissions are queued. For example, if overlay is already granted and
            // background start is denied, the list holds one candidate.
            if (Permissions.checkPermission(Permissions.INSTANCE, activity, permission, null, 4) == Permissions.Kind.DENIED) {
                activity.candidates.add(new PermissionCandidate(permission, new PromotePermissionAction(activity, permission)));
            }
        }
        // If nothing was denied, the screen ends here with a toast and leaves resumeAction unset,
        // so no follow-up runs.
        if (activity.candidates.isEmpty() || !activity.showNextCandidate()) {
            Toast.makeText(activity, StringDecoder.decode(""), 0).show();
            activity.finish();
            return;
        }
        // Continue with the next candidate once the user returns to this screen
        activity.resumeAction = () -> onResumeAfterRequest(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_smart_locker_promote);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        View findViewById = findViewById(R.id.root_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        // The status bar was made translucent just above, so this padding keeps the content from
        // being drawn under it.
        findViewById.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        findViewById(R.id.close_image_view).setOnClickListener(view -> onCloseClicked(this, view));
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        animationView.setAnimation(StringDecoder.decode(""));
        animationView.setImageAssetsFolder(StringDecoder.decode(""));
        animationView.playAnimation();
        FlashButton flashButton = (FlashButton) findViewById(R.id.ok_button);
        flashButton.startFlash();
        flashButton.setOnClickListener(view -> onOkClicked(this, view));
    }

    /**
     * Cancels each timer before the list is cleared, so no dropped candidate's timer keeps
     * running.
     */
    public final void releaseCandidates() {
        for (PermissionCandidate candidate : this.candidates) {
            Timer timer = candidate.timer;
            if (timer != null) {
                timer.cancel();
            }
            candidate.timer = null;
        }
        this.candidates.clear();
    }

    /**
     * Removing the head makes each candidate run at most once. It returns false only when nothing
     * is left, which callers treat as the end of the walk-through.
     */
    public final boolean showNextCandidate() {
        if (this.candidates.isEmpty()) {
            return false;
        }
        PermissionCandidate candidate = this.candidates.remove(0);
        Preconditions.checkParameterNotNull(candidate, StringDecoder.decode(""));
        Permissions.INSTANCE.request(this, candidate.permission, null);
        candidate.perform();
        return true;
    }

    public static final void onCloseClicked(SmartLockerPromoteActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.finish();
    }

    /**
     * resumeAction stays set, so each resume advances one step; once the queue is exhausted, this
     * shows the toast and finishes.
     */
    public static final void onResumeAfterRequest(SmartLockerPromoteActivity smartLockerPromoteActivity) {
        Preconditions.checkNotNull(smartLockerPromoteActivity, StringDecoder.decode(""));
        if (!smartLockerPromoteActivity.showNextCandidate()) {
            Toast.makeText(smartLockerPromoteActivity, StringDecoder.decode(""), 0).show();
            smartLockerPromoteActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing resumeAction first means no resume path can start another request after
        // teardown begins.
        this.resumeAction = null;
        releaseCandidates();
    }

    @Override
    public void onResume() {
        super.onResume();
        Runnable runnable = this.resumeAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
