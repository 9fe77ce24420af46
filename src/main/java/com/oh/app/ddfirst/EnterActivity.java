/*
 * Launch screen that either asks for consent on first run or starts a splash ad, then moves on to
 * a forwarded intent or to MainActivity. onCreate chooses the path: while the stored flag under
 * GUIDE_SHOWN_KEY is true (its default), it shows the consent dialog, and otherwise it defers
 * onStartAd until the window gains focus. loadAd creates the loader, arms an 8-second timeout and
 * hooks SplashAdLayout's layout callback to reveal the bottom bar. SplashAdListener calls onAdDone
 * on failure or dismissal, and the timeout, back press, delay and ad paths all end in proceed,
 * which holds the screen for at least 800 ms.
 */
package com.oh.app.ddfirst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.lorvono.landroids.acts.support.ActionRouter;
import com.lorvono.landroids.acts.support.AdGate;
import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppConfig2;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PrivacyPolicySpan;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.TermsOfServiceSpan;
import com.oh.ad.core.splashad.OhSplashAdLoader;
import com.oh.ad.core.splashad.OhSplashAdManager;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.eemain.MainActivity;

public final class EnterActivity extends BaseDialogActivity {
    public static final String INTENT_EXTRA_UNUSED_KEY = StringDecoder.decode("");
    /**
     * Extra holding a Parcelable Intent; when present, proceed hands it to ActionRouter instead of
     * opening MainActivity.
     */
    public static final String INTENT_EXTRA_KEY = StringDecoder.decode("");
    /**
     * Extra naming where the launch came from; its value is passed to AdAnalytics in loadAd.
     */
    public static final String SOURCE_EXTRA_KEY = StringDecoder.decode("");

    public static final String PREFS_NAME = StringDecoder.decode("");
    /**
     * Boolean in the PREFS_NAME store; true, including the default when unset, means the consent
     * dialog still has to be shown.
     */
    public static final String GUIDE_SHOWN_KEY = StringDecoder.decode("");
    /**
     * Non-null only while a load is active; onResume uses it to decide whether to re-arm the
     * timeout, and onDestroy cancels and clears it.
     */
    public OhSplashAdLoader splashAdLoader;

    public SplashAdLayout splashAdLayout;
    public View bottomContainer;

    /**
     * Run once on the next resume and then cleared.
     */
    public Runnable pendingOnResume;
    /**
     * Set only when no dialog is needed, so the ad starts on the first focus gain rather than
     * during onCreate.
     */
    public Runnable pendingOnFocus;
    public Intent targetIntent;
    /**
     * Shared base for the 800 ms minimum display in proceed and the 10 s back-press gate.
     */
    public long startTimeMillis;
    public String source = "";
    /**
     * When true, onAdTimeout does not call proceed.
     */
    public boolean adDismissed;
    /**
     * Handlers created with no Looper bind to the thread building the activity; timeoutHandler
     * holds the 8 s timeouts and delayHandler the minimum-display delay, and onDestroy clears
     * both.
     */
    public final Handler timeoutHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public final Handler mainHandler = new Handler();

    /**
     * Ad-end callback from SplashAdListener; done is true only for loads started from a consent
     * dialog, so agreeing then finishing the ad writes the flag and the next launch skips the
     * dialog.
     */
    public static final void onAdDone(EnterActivity activity, boolean done) {
        // Once the guide has been agreed to, it is not shown again on later launches.
        if (done) {
            KeyValueStore.INSTANCE.open(PREFS_NAME).putBoolean(GUIDE_SHOWN_KEY, false);
        }
        activity.proceed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        StringDecoder.decode("");
        startTimeMillis = System.currentTimeMillis();

        // May be null; proceed then falls back to MainActivity.
        targetIntent = getIntent().getParcelableExtra(INTENT_EXTRA_KEY);
        String sourceExtra = getIntent().getStringExtra(SOURCE_EXTRA_KEY);
        source = sourceExtra != null ? sourceExtra : StringDecoder.decode("");

        View containerView = findViewById(R.id.splash_ad_container);
        Preconditions.checkParameterNotNull(containerView,StringDecoder.decode(""));
        splashAdLayout = (SplashAdLayout) containerView;

        View bottomView = findViewById(R.id.bottom_container_view);
        Preconditions.checkParameterNotNull(bottomView,StringDecoder.decode(""));
        bottomContainer = bottomView;
        View container = bottomContainer;
        if (container == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // INVISIBLE keeps the bar's space in the layout; it becomes visible once ad content is
        // laid out or onAdDisplayed fires.
        container.setVisibility(View.INVISIBLE);

        // Launched again while the task already exists: just go back to it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returns before the consent check, so neither the dialog nor an ad is started for a
            // task that is only being brought back.
            finish();
            return;
        }

        if (KeyValueStore.INSTANCE.open(PREFS_NAME).getBoolean(GUIDE_SHOWN_KEY, true)) {
            AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogLayout = inflater.inflate(R.layout.enter_guide_dialog, null);
            View titleView = dialogLayout.findViewById(R.id.title_label);
            Preconditions.checkParameterNotNull(titleView,StringDecoder.decode(""));
            TextView titleText = (TextView) titleView;
            titleText.setText(getString(R.string.enter_guide_title, getString(R.string.app_name)));
            View bodyView = dialogLayout.findViewById(R.id.body_label);
            Preconditions.checkParameterNotNull(bodyView,StringDecoder.decode(""));
            TextView bodyText = (TextView) bodyView;

            String privacyLabel = getString(R.string.enter_guide_privacy_policy);
            Preconditions.checkParameterNotNull(privacyLabel,StringDecoder.decode(""));
            String termsLabel = getString(R.string.enter_guide_terms_of_service);
            Preconditions.checkParameterNotNull(termsLabel,StringDecoder.decode(""));
            // The two labels are formatted into the body so their positions can be found below and
            // styled.
            String bodyRaw = getString(R.string.enter_guide_body, privacyLabel, termsLabel);
            Preconditions.checkParameterNotNull(bodyRaw,StringDecoder.decode(""));

            SpannableString spannable = new SpannableString(bodyRaw);

            // A negative result means the label was not found, and the guard below then skips all
            // styling for it.
            int privacyStart = StringUtils.indexOf(bodyRaw, privacyLabel, 0, false, 6);
            int privacyEnd = privacyLabel.length() + privacyStart;
            if (privacyStart >= 0 && privacyEnd <= bodyRaw.length()) {
                // Underline and click span cover the label without its first and last characters,
                // while the colour covers all of it; a 16-character label at index 10 gives
                // underline 11 to 25 and colour 10 to 26. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new UnderlineSpan(), privacyStart + 1, privacyEnd - 1, 33);
                spannable.setSpan(new PrivacyPolicySpan(this), privacyStart + 1, privacyEnd - 1, 33);
                spannable.setSpan(new ForegroundColorSpan(ContextColors.getColor(this, R.color.primary_green)), privacyStart, privacyEnd, 33);
            }

            // Same location and styling steps as for the privacy label.
            int termsStart = StringUtils.indexOf(bodyRaw, termsLabel, 0, false, 6);
            int termsEnd = termsLabel.length() + termsStart;
            if (termsStart >= 0 && termsEnd <= bodyRaw.length()) {
                spannable.setSpan(new UnderlineSpan(), termsStart + 1, termsEnd - 1, 33);
                spannable.setSpan(new TermsOfServiceSpan(this), termsStart + 1, termsEnd - 1, 33);
                spannable.setSpan(new ForegroundColorSpan(ContextColors.getColor(this, R.color.primary_green)), termsStart, termsEnd, 33);
            }

            bodyText.setText(spannable);
            // LinkMovementMethod is what passes taps on the text to any ClickableSpan inside it.
            bodyText.setMovementMethod(LinkMovementMethod.getInstance());

            View agreeView = dialogLayout.findViewById(R.id.agree_button);
            agreeView.setOnClickListener(v -> onAgreeFirst(EnterActivity.this, v));

            View declineView = dialogLayout.findViewById(R.id.disagree_button);
            // Declining does not exit; it opens a second dialog that offers agreement once more.
            declineView.setOnClickListener(v -> showGuideAgainDialog(EnterActivity.this , v));

            builder.setView(dialogLayout);
            // Not cancelable, so back or an outside tap cannot dismiss it and the user must press
            // a button.
            builder.setCancelable(false);
            AlertDialogCompat dialog = builder.create();
            showDialog(dialog);
        } else {
            pendingOnFocus = () -> onStartAd(EnterActivity.this);
        }

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Dismisses the dialog before loading so the ad is not covered; true makes the ad's end store
     * consent.
     */
    public static final void onAgreeFirst(EnterActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.dismissDialog();
        activity.loadAd(true);
    }

    public static final void onAgreeAgain(EnterActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.dismissDialog();
        activity.loadAd(true);
    }

    /**
     * Second chance after a decline, reusing the guide layout with another title and a body that
     * takes the app name twice. Agree behaves like the first agree; decline finishes without
     * writing the flag, so the dialog returns on the next launch.
     */
    public static final void showGuideAgainDialog(EnterActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogLayout = inflater.inflate(R.layout.enter_guide_dialog, null);
        String appName = activity.getString(R.string.app_name);
        Preconditions.checkParameterNotNull(appName,StringDecoder.decode(""));
        View titleView = dialogLayout.findViewById(R.id.title_label);
        Preconditions.checkParameterNotNull(titleView,StringDecoder.decode(""));
        TextView titleText = (TextView) titleView;
        titleText.setText(activity.getString(R.string.enter_guide_again_title, appName));
        View bodyView = dialogLayout.findViewById(R.id.body_label);
        Preconditions.checkParameterNotNull(bodyView , StringDecoder.decode(""));
        TextView bodyText = (TextView) bodyView;
        bodyText.setText(activity.getString(R.string.enter_guide_again_body, appName, appName));

        View agreeView = dialogLayout.findViewById(R.id.agree_button);
        agreeView.setOnClickListener(v -> onAgreeAgain(activity, v));

        View declineView = dialogLayout.findViewById(R.id.disagree_button);
        declineView.setOnClickListener(v -> onDeclineClicked(activity, v));

        builder.setView(dialogLayout);
        builder.setCancelable(false);
        AlertDialogCompat dialog = builder.create();
        activity.showDialog(dialog);
    }

    public static final void onDeclineClicked(EnterActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.finish();
    }

    /**
     * Passes false, so the ad ending leaves the stored flag as it is.
     */
    public static final void onStartAd(EnterActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.loadAd(false);
    }

    /**
     * Reports the show, asks the manager for a loader, arms the timeout, starts the load with a
     * listener that carries done, and installs a layout callback that reveals the bottom bar.
     */
    public final void loadAd(boolean done) {
        AdAnalytics analytics = new AdAnalytics(StringDecoder.decode(""), source);
        analytics.reportShow();
        final OhSplashAdLoader splashAdLoader2 = OhSplashAdManager.INSTANCE.createLoaderWithPlacement(StringDecoder.decode(""));
        splashAdLoader = splashAdLoader2;
        if (splashAdLoader2 != null) {
            // The mask is shown only when AdGate.check returns false.
            splashAdLoader2.setShowMask(!AdGate.check(true, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), AppConfig2.INSTANCE.getPrimaryValue(), StringDecoder.decode(""), StringDecoder.decode("")));
            // Armed only when a loader exists; onAdTimeout calls proceed after 8 s unless
            // adDismissed is set.
            timeoutHandler.postDelayed(() -> onAdTimeout(EnterActivity.this), 8000L);
        }
        OhSplashAdLoader splashAdLoader3 = splashAdLoader;
        if (splashAdLoader3 != null) {
            SplashAdLayout splashAdLayout = this.splashAdLayout;
            if (splashAdLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            splashAdLoader3.load(this, splashAdLayout, new SplashAdListener(analytics, this, done));
        }
        SplashAdLayout splashAdLayout2 = this.splashAdLayout;
        if (splashAdLayout2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        // Shows the bottom bar once the ad has put its view into the layout.
        final class SplashLayoutAction extends LambdaBase implements Function1<Boolean, NoResult> {
            @Override
            public NoResult invoke(Boolean layoutChanged) {
                boolean changed = layoutChanged.booleanValue();
                if (!changed) {
                    SplashAdLayout splashAdLayout3 = EnterActivity.this.splashAdLayout;
                    if (splashAdLayout3 == null) {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    } else if (splashAdLayout3.getChildCount() > 0) {
                        EnterActivity enterActivity = EnterActivity.this;
                        // Posting defers the visibility change until the current layout pass has
                        // finished.
                        enterActivity.mainHandler.post(() -> showBottomContainer(enterActivity));
                        SplashAdLayout splashAdLayout4 = EnterActivity.this.splashAdLayout;
                        if (splashAdLayout4 == null) {
                            Preconditions.throwError(StringDecoder.decode(""));
                            throw null;
                        }
                        // Unregistering makes the reveal happen once, not on every later layout.
                        splashAdLayout4.setLayoutAction(null);
                    }
                }
                return NoResult.INSTANCE;
            }

            public static final void showBottomContainer(EnterActivity activity) {
                Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                View view = activity.bottomContainer;
                if (view == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
            }

            SplashLayoutAction() {
                super(1);
            }
        }
        // Installed after the load call; the callback only acts once the container has a child.
        splashAdLayout2.setLayoutAction(new SplashLayoutAction());
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for the first 10 s; at 4000 ms nothing happens, and at 12000 ms proceed
        // runs instead of the default finish, as super is not called.
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        if (elapsed > 10000) {
            proceed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OhSplashAdLoader loader = splashAdLoader;
        if (loader != null) {
            // Cancelling the loader and clearing both handlers keeps pending timeouts and delays
            // from calling proceed on a destroyed activity.
            loader.cancel();
        }
        splashAdLoader = null;
        timeoutHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        StringDecoder.decode("");
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");
        Runnable runnable = pendingOnResume;
        if (runnable != null) {
            // The runnable is cleared after running so it fires only on this resume.
            runnable.run();
        }
        pendingOnResume = null;

        // Each resume with a live loader posts another 8 s timeout, in addition to the one posted
        // in loadAd.
        if (splashAdLoader != null && !isFinishing()) {
            timeoutHandler.postDelayed(() -> onAdTimeout(EnterActivity.this), 8000L);
        }
    }

    /**
     * Timeout path: goes to the next screen unless adDismissed is set.
     */
    public static final void onAdTimeout(EnterActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        if (!activity.adDismissed) {
            activity.proceed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a focus gain runs and clears pendingOnFocus, so the ad starts once, after the
        // window is shown.
        if (hasFocus) {
            Runnable runnable = pendingOnFocus;
            if (runnable != null) {
                runnable.run();
            }
            pendingOnFocus = null;
        }
    }

    public final void proceed() {
        // Once finish has run, later calls from the timeout, dismissal or back press stop here.
        if (isFinishing()) {
            return;
        }
        // Keep the splash screen up for at least 800 ms.
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        // Called at 300 ms this gives 500, so onDelayElapsed calls proceed again near 800 ms, when
        // the delay is no longer positive and navigation happens; removing earlier callbacks first
        // leaves only one pending delay.
        long delay = 800L - elapsed;
        if (delay > 0) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(() -> onDelayElapsed(EnterActivity.this), delay);
            return;
        }

        Intent target = targetIntent;
        // A forwarded intent goes to ActionRouter and this screen closes; without one,
        // MainActivity is started with a boolean extra and an analytics tag.
        if (target != null) {
            ActionRouter router = ActionRouter.INSTANCE;
            Preconditions.checkNotNull(target);
            router.handleIntent(this, target);
            finish();
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
        } else {
            Intent main = new Intent(this, MainActivity.class);
            main.putExtra(StringDecoder.decode(""), true);
            AnalyticsHub.CollectionUtils.tagIntent(main, StringDecoder.decode(""));
            startActivity(main);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            finish();
        }
    }

    /**
     * Delay callback; re-enters proceed, which now finds the minimum time has passed.
     */
    public static final void onDelayElapsed(EnterActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.proceed();
    }
}
