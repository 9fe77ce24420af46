/*
 * Walks the user through granting notification listener access and then notification policy
 * access, and opens OrganizerBlockedActivity once both are held and NotificationBlockRepository is
 * enabled. Each tap on the flash button handles only the first missing step: it asks Permissions
 * for that access and starts GuideHandler checking once a second for up to two minutes. When a
 * check sees listener access, it relaunches this activity and sets waitingForSettings, so the next
 * onResume starts the policy step. When a check sees policy access, it relaunches with a true
 * boolean extra, and onNewIntent opens the list when the intent carries a true boolean extra. On
 * create, a background thread clears the blocked-notification provider's rows and writes one fresh
 * row.
 */
package com.oh.app.mccmodules.notificationorganizer.activity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.NotificationBlockRepository;
import com.lorvono.landroids.acts.support.OrganizerLauncher;
import com.lorvono.landroids.acts.support.Permissions;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.notificationorganizer.blocked.BlockedNotificationProvider;
import com.oh.app.view.FlashButton;

import java.lang.ref.WeakReference;

public final class OrganizerGuideActivity extends BaseDialogActivity {

    public final String tag = StringDecoder.decode("");
    /**
     * Created in the constructor, so it is bound to the looper of the thread building the
     * activity. It holds the activity only weakly, and onDestroy drops all four of its message
     * codes.
     */
    public final GuideHandler handler;
    public boolean requestingAccess;
    /**
     * Set by GuideHandler once listener access appears. onResume resets it to false when it uses
     * it to start the policy step.
     */
    public boolean waitingForSettings;

    public OrganizerGuideActivity() {
        super();
        StringDecoder.decode("");
        this.handler = new GuideHandler(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_organizer_guide);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        StatusBarHelper activityStatusBar = StatusBarHelper.from(this);
        activityStatusBar.setTranslucent();
        activityStatusBar.apply();
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar set up just above.
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        FlashButton flashButton = (FlashButton) findViewById(R.id.flash_button);
        flashButton.startFlash();
        flashButton.setOnClickListener(view -> onGuideButtonClick(this, view));
        StringDecoder.decode("");
        // The provider delete and insert run off the main thread. Nothing waits for this thread,
        // so the screen can appear before the reset finishes.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                resetBlockedNotifications(OrganizerGuideActivity.this);
            }
        }).start();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Requests policy access and restarts polling. Code 102 checks once a second and reschedules
     * itself until access appears. Code 103, posted 120000 ms later, removes any pending 102, so
     * polling stops after about two minutes (about 120 checks). Removing both codes first keeps
     * repeated calls from stacking parallel poll chains.
     */
    public final void watchSettingsPermission() {
        Permissions.INSTANCE.request(this, Permissions.Permission.POLICY_ACCESS, null);
        this.handler.removeMessages(102);
        this.handler.removeMessages(103);
        this.handler.sendEmptyMessageDelayed(102, 1000);
        this.handler.sendEmptyMessageDelayed(103, 120000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent, or a missing extra (default false), leaves the guide showing.
        if (intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false)) {
            openBlockedList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");
        Permissions.INSTANCE.refresh();
        // Reached after GuideHandler relaunched this screen on gaining listener access. If policy
        // access is already held, the flag stays set and the block below may open the list
        // instead.
        if (this.waitingForSettings && !OrganizerLauncher.hasPolicyAccess(this)) {
            this.waitingForSettings = false;
            watchSettingsPermission();
        }
        // All three conditions must hold. This sends a user who has already finished setup
        // straight to the list and closes the guide.
        if (OrganizerLauncher.hasListenerAccess(this) && OrganizerLauncher.hasPolicyAccess(this) && NotificationBlockRepository.isEnabled()) {
            openBlockedList();
            StringDecoder.decode("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.requestingAccess) {
            this.requestingAccess = false;
        }
        // Dropping all four codes stops both polling loops. Without this, queued checks could
        // still start activities from a screen that has already been destroyed.
        this.handler.removeMessages(100);
        this.handler.removeMessages(101);
        this.handler.removeMessages(102);
        this.handler.removeMessages(103);
    }

    /**
     * Performs only the first unmet step. Without listener access, it requests it and polls with
     * 100 and 101 on the same one-second, two-minute scheme as watchSettingsPermission. Without
     * policy access, it goes to watchSettingsPermission. Otherwise it enables the repository and
     * opens the list. The analytics event is sent on every tap, whichever branch ran.
     */
    public static final void onGuideButtonClick(OrganizerGuideActivity organizerGuideActivity, View view) {
        Preconditions.checkNotNull(organizerGuideActivity, StringDecoder.decode(""));
        if (!OrganizerLauncher.hasListenerAccess(organizerGuideActivity)) {
            organizerGuideActivity.requestingAccess = true;
            Permissions.INSTANCE.request(organizerGuideActivity, Permissions.Permission.ACCESS_NOTIFICATIONS, null);
            organizerGuideActivity.handler.removeMessages(100);
            organizerGuideActivity.handler.removeMessages(101);
            organizerGuideActivity.handler.sendEmptyMessageDelayed(100, 1000);
            organizerGuideActivity.handler.sendEmptyMessageDelayed(101, 120000);
        } else if (!OrganizerLauncher.hasPolicyAccess(organizerGuideActivity)) {
            organizerGuideActivity.watchSettingsPermission();
        } else {
            NotificationBlockRepository.setEnabled(true);
            organizerGuideActivity.openBlockedList();
        }
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * finish() removes the guide from the back stack, so Back from the list does not return here.
     */
    public final void openBlockedList() {
        startActivity(new Intent(this, OrganizerBlockedActivity.class));
        finish();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Deletes the rows at the provider's base URI with no selection, then inserts one row of three
     * string columns plus the current time in milliseconds. A failed insert is caught and leaves
     * uri null; the delete sits outside the try.
     */
    public static final void resetBlockedNotifications(OrganizerGuideActivity organizerGuideActivity) {
        Uri uri;
        Preconditions.checkNotNull(organizerGuideActivity, StringDecoder.decode(""));
        AppContext.context.getContentResolver().delete(BlockedNotificationProvider.COMPANION.getBaseUri(organizerGuideActivity), null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        contentValues.put(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis()));
        try {
            Context context = AppContext.context;
            Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
            uri = AppContext.context.getContentResolver().insert(BlockedNotificationProvider.COMPANION.getBaseUri(context), contentValues);
            Preconditions.concat(StringDecoder.decode(""), uri);
        } catch (Exception e) {
            Preconditions.concat(StringDecoder.decode(""), e);
            uri = null;
        }
        if (uri != null) {
            ContentUris.parseId(uri);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item closes the screen; every item is still passed to super.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Polls for notification listener access (100) and policy access (102); 101 and 103 stop the polling.
    public static final class GuideHandler extends Handler {
        public final String tag = StringDecoder.decode("");
        public final WeakReference<OrganizerGuideActivity> activityRef;

        public GuideHandler(OrganizerGuideActivity organizerGuideActivity) {
            super();
            Preconditions.checkNotNull(organizerGuideActivity, StringDecoder.decode(""));
            this.activityRef = new WeakReference<>(organizerGuideActivity);
        }

        @Override
        public void handleMessage(Message message) {
            // A collected activity or a null message drops the message, so pending delayed checks
            // do nothing once the screen is gone.
            OrganizerGuideActivity organizerGuideActivity = this.activityRef.get();
            if (organizerGuideActivity != null && message != null) {
                int i = message.what;
                if (i == 100) {
                    if (OrganizerLauncher.hasListenerAccess(organizerGuideActivity)) {
                        StringDecoder.decode("");
                        // On success the 100 chain is not rescheduled. The screen is brought back
                        // with the given flags, and waitingForSettings makes onResume start the
                        // policy step.
                        Intent intent = new Intent(organizerGuideActivity, OrganizerGuideActivity.class);
                        intent.addFlags(872415232);
                        organizerGuideActivity.startActivity(intent);
                        organizerGuideActivity.waitingForSettings = true;
                        // Both branches return; if policy access is already held, the repository
                        // is enabled here as well.
                        if (OrganizerLauncher.hasPolicyAccess(organizerGuideActivity)) {
                            NotificationBlockRepository.setEnabled(true);
                            return;
                        }
                        return;
                    }
                    // No access yet, so check again in 1000 ms until a 101 removes this code.
                    sendEmptyMessageDelayed(100, 1000);
                } else if (i == 101) {
                    StringDecoder.decode("");
                    removeMessages(100);
                } else if (i == 102) {
                    if (OrganizerLauncher.hasPolicyAccess(organizerGuideActivity)) {
                        // Relaunches with a true boolean extra so onNewIntent can open the list,
                        // and enables the repository before returning.
                        Intent intent2 = new Intent(organizerGuideActivity, OrganizerGuideActivity.class);
                        intent2.addFlags(872415232);
                        intent2.putExtra(StringDecoder.decode(""), true);
                        organizerGuideActivity.startActivity(intent2);
                        NotificationBlockRepository.setEnabled(true);
                        return;
                    }
                    // Still no policy access, so poll again until a 103 cancels it.
                    sendEmptyMessageDelayed(102, 1000);
                } else if (i == 103) {
                    removeMessages(102);
                }
            }
        }
    }
}
