/*
 * Shows a battery-saver scanning animation, then hands off to the detail screen. onCreate may log
 * where the launch came from, lays out the screen under a translucent status bar, and listens for
 * the Lottie animation's end. When the animation ends, the inner content fades out. The detail
 * activity then opens and this one finishes, but only if this activity is still started and not
 * finishing. onStart and onStop keep inForeground current for that check.
 */
package com.oh.app.mccmodules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class BatterySaverScanActivity extends BaseDialogActivity {

    /**
     * Set true in onStart and false in onStop. The fade-out end action reads it so the detail
     * screen is launched only while this activity is started.
     */
    public boolean inForeground;
    public ViewGroup rootView;
    /**
     * The content that fades out when the scan animation completes; rootView only receives the
     * status bar padding.
     */
    public ViewGroup subRootView;
    public LottieAnimationView lottieView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch-source logging runs only when the "from" extra equals one decoded value. A
        // missing extra is treated as an empty string, so the comparison never sees null.
        String from = getIntent().getStringExtra(StringDecoder.decode(""));
        if (Preconditions.equal(from == null ? "" : from, StringDecoder.decode(""))) {
            String notificationId = getIntent().getStringExtra(StringDecoder.decode(""));
            // A missing notification id falls back to a decoded default, so either event always
            // carries a click id.
            String clickId = notificationId != null ? notificationId : StringDecoder.decode("");
            String source = getIntent().getStringExtra(StringDecoder.decode(""));
            if (source == null) {
                source = "";
            }

            // The two branches send events that differ only in their decoded arguments; a source
            // matching neither sends nothing.
            if (Preconditions.equal(source, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        Build.BRAND, StringDecoder.decode(""), clickId
                );

            } else if (Preconditions.equal(source, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        Build.BRAND, StringDecoder.decode(""), clickId
                );
            }
        }
        setContentView(R.layout.activity_battery_saver_scan);
        View findViewById = findViewById(R.id.root_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        rootView = (ViewGroup) findViewById;
        View findViewById2 = findViewById(R.id.sub_root_view);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        subRootView = (ViewGroup) findViewById2;
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        // The status bar is made translucent so content draws under it. The padding below then
        // pushes rootView down by the bar height so the toolbar stays clear of it.
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        if (rootView != null) {
            rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            View findViewById3 = findViewById(R.id.lottie_view);
            Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
            lottieView = (LottieAnimationView) findViewById3;
            if (lottieView != null) {
                // This listener drives the whole hand-off. Apart from the toolbar's home item,
                // nothing else in this class leaves the scan screen.
                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (subRootView == null) {
                            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
                            throw null;
                        }
                        // A 180 ms fade of the inner content. The next screen starts only from the
                        // fade's end action, so the two transitions never overlap.
                        ViewPropertyAnimator fadeOut = subRootView.animate().alpha(0.0f).setDuration(180L);
                        fadeOut.withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                Preconditions.checkNotNull(BatterySaverScanActivity.this, StringDecoder.decode(""));
                                // If the user left during the animation, inForeground is false and
                                // nothing happens. The activity then stays on the finished scan
                                // instead of launching a screen from the background.
                                if (!BatterySaverScanActivity.this.isFinishing() && BatterySaverScanActivity.this.inForeground) {
                                    BatterySaverScanActivity.this.startActivity(new Intent(BatterySaverScanActivity.this, BatterySaverDetailActivity.class));
                                    // Fades in the incoming activity with no exit animation for
                                    // this one; it must follow startActivity to take effect.
                                    BatterySaverScanActivity.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.none);
                                    BatterySaverScanActivity.this.finish();
                                }
                            }
                        }).start();
                    }
                });
                // Sent once per onCreate, after the views are wired, with a null second argument.
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                return;
            }
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) item finishes the activity. The call still falls through to the
        // superclass, so other items keep their default handling.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        inForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        inForeground = false;
    }
}
