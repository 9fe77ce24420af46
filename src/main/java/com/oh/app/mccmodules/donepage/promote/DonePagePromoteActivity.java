/*
 * Shows a dialog-style page that offers to obtain the SYSTEM_ALERT_WINDOW and
 * BACKGROUND_START_ACTIVITY permissions before moving on to the done page. Tapping the flashing OK
 * button queues each of those two permissions that checks as denied and opens the request for the
 * first one. pendingAction then runs on every later resume: it opens the next request, or, once
 * the queue is empty, shows a toast and exits. Closing, or finding nothing denied, goes straight
 * to the done page, and destroying the page cancels any queued timers.
 */
package com.oh.app.mccmodules.donepage.promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.Permissions;
import com.lorvono.landroids.acts.support.PermissionCandidate;
import com.lorvono.landroids.acts.support.PromoteListener;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;

public final class DonePagePromoteActivity extends BaseDialogActivity {
    public static final String TAG = Strings.decode("");

    /**
     * Passed unchanged to the done page on exit; a fresh DoneParam stands in when the intent
     * carries none, so a missing extra does not reach the launch as null.
     */
    public DonePageUtils.DoneParam doneParam;
    public String sourceTag = "";
    /**
     * Permissions still to be requested, in order; showNextPromote takes entries from the front,
     * and clearPromotes cancels the timers of any entries left here.
     */
    public final ArrayList<PermissionCandidate> promoteQueue = new ArrayList<>();
    /**
     * Set only once the first request has been shown; onResume runs it on each return to this
     * page, which is how the flow moves to the next request after the user comes back.
     */
    public Runnable pendingAction;

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought to the
     * front instead of a new copy being stacked on it.
     */
    public static void start(DonePagePromoteActivity ctx) {
        Intent i = new Intent(ctx, DonePagePromoteActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(i);
    }

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_done_page_promote_smart_lock);

        DonePageUtils.DoneParam p = getIntent().getParcelableExtra(Strings.decode(""));
        doneParam = p == null ? new DonePageUtils.DoneParam() : p;
        String s = getIntent().getStringExtra(Strings.decode(""));
        sourceTag = s == null ? "" : s;

        StatusBarHelper helper = StatusBarHelper.from(this);
        helper.setTranslucent();
        helper.apply();
        View rootView = findViewById(R.id.rootView);
        // Keep the content below the status bar.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        findViewById(R.id.closeImageView).setOnClickListener(this::onCloseClick);

        LottieAnimationView lottie = findViewById(R.id.animationView);
        lottie.setAnimation(Strings.decode(""));
        lottie.setImageAssetsFolder(Strings.decode(""));
        lottie.playAnimation();

        FlashButton okBtn = findViewById(R.id.okButton);
        okBtn.startFlash();
        okBtn.setOnClickListener(this::onPromoteClick);

        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
    }

    private void onPromoteClick(View v) {
        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
        // Emptying the queue first keeps a second tap from queuing the same permissions twice, and
        // cancels the timers of the old entries.
        clearPromotes();

        Permissions.Permission[] all = new Permissions.Permission[]{
                Permissions.Permission.SYSTEM_ALERT_WINDOW,
                Permissions.Permission.BACKGROUND_START_ACTIVITY
        };
        for (Permissions.Permission p : all) {
            // 4: the third parameter takes its default value.
            Permissions.Kind k = Permissions.checkPermission(Permissions.INSTANCE, this, p, null, 4);
            if (k == Permissions.Kind.DENIED) {
                promoteQueue.add(new PermissionCandidate(p, new PromoteListener(this, p)));
            }
        }

        // showNextPromote returns true whenever the queue is non-empty, so the first branch runs
        // exactly when at least one permission was denied; e.g. with only
        // BACKGROUND_START_ACTIVITY denied, its request opens now, and the next resume finds the
        // queue empty and exits.
        boolean has = !promoteQueue.isEmpty();
        if (has && showNextPromote()) {
            pendingAction = () -> {
                if (!showNextPromote()) {
                    Toast.makeText(DonePagePromoteActivity.this, Strings.decode(""), Toast.LENGTH_SHORT).show();
                    exitToDonePage();
                }
            };
        } else {
            Toast.makeText(this, Strings.decode(""), Toast.LENGTH_SHORT).show();
            exitToDonePage();
        }
    }

    /**
     * Removes the head before requesting it, so each candidate is shown once; returns false on an
     * empty queue so callers know to exit instead.
     */
    public boolean showNextPromote() {
        if (promoteQueue.isEmpty()) return false;

        PermissionCandidate item = promoteQueue.remove(0);

        Permissions.INSTANCE.request(this, item.permission, null);
        item.perform();
        return true;
    }

    /**
     * Only entries still in the queue have their timers cancelled; an entry already taken by
     * showNextPromote keeps its timer.
     */
    public void clearPromotes() {
        for (PermissionCandidate it : promoteQueue) {
            if (it.timer != null) it.timer.cancel();
            it.timer = null;
        }
        promoteQueue.clear();
    }

    private void onCloseClick(View v) {
        exitToDonePage();
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored on this page.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the action means nothing can advance the flow from this instance once it is
        // destroyed.
        pendingAction = null;
        clearPromotes();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    /**
     * Finishing after the launch keeps this page from staying behind the done page in the back
     * stack.
     */
    public void exitToDonePage() {
        DonePageUtils.INSTANCE.launch(this, doneParam, sourceTag);
        finish();
    }
}
