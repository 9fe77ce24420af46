/*
 * Runs a CPU scan screen that collects running apps while a Lottie animation plays and then fades
 * out. onCreate may log a launch event chosen by intent extras, makes the status bar translucent,
 * pads the root below it and attaches one listener to the animation. When the animation starts,
 * the listener builds the scan list from running processes and copies it into the shared CpuState
 * lists. When the animation ends, it starts a 400 ms fade and passes control to
 * CpuScanEndListener, but only while isActive, which onStart sets and onStop clears.
 */
package com.oh.app.mccmodules.cpucooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.landroids.acts.support.AppIconProvider;
import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.CpuScanEndListener;
import com.lorvono.landroids.acts.support.CpuState;
import com.lorvono.landroids.acts.support.EventLogger;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.PageRecord;
import com.lorvono.landroids.acts.support.ProcessManager;
import com.lorvono.landroids.acts.support.ScanItem;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.Strings;
import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CpuScanActivity extends BaseActivity {
    public ViewGroup rootView;
    public LottieAnimationView lottieView;
    /**
     * True only between onStart and onStop, so a scan animation that ends while the screen is
     * hidden starts neither the fade nor the end listener.
     */
    public boolean isActive;
    /**
     * Rebuilt from scratch at each animation start and then copied into CpuState, which holds the
     * list the rest of the module reads.
     */
    public final ArrayList<ScanItem> scanItems = new ArrayList();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String s = getIntent().getStringExtra(Strings.decode(""));
        // A missing extra is treated as an empty string, so the comparison fails and no launch
        // event is logged.
        if (Intrinsics.areEqual((s != null) ? s : "", Strings.decode(""))) {
            String s2 = getIntent().getStringExtra(Strings.decode(""));
            if (s2 == null) {
                // When the second extra is absent, a fixed decoded default is logged in its place.
                s2 = Strings.decode("");
            }
            String s3 = getIntent().getStringExtra(Strings.decode(""));
            if (s3 == null) {
                s3 = "";
            }
            // The third extra picks one of two events; any other value, including a missing one
            // read as "", logs nothing.
            if (Intrinsics.areEqual(s3, Strings.decode(""))) {
                EventLogger.sendEvent(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Build.BRAND, Strings.decode(""), s2);
            } else if (Intrinsics.areEqual(s3, Strings.decode(""))) {
                EventLogger.sendEvent(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Build.BRAND, Strings.decode(""), s2);
            }
        }
        // The layout must be set before any findViewById call below, or every lookup returns null.
        this.setContentView(R.layout.activity_cpu_scan);
        View viewById = this.findViewById(R.id.root_view);
        Intrinsics.checkNotNullExpressionValue(viewById, Strings.decode(""));
        this.rootView = (ViewGroup) viewById;
        final StatusBarHelper instance = StatusBarHelper.INSTANCE;
        final StatusBarHelper forActivity = StatusBarHelper.from(this);
        forActivity.setTranslucent();
        forActivity.apply();
        final StatusBarHelper instance2 = StatusBarHelper.INSTANCE;
        final ViewGroup rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        }
        // The translucent status bar draws over the content, so the root is pushed down by exactly
        // the bar's height.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        this.setupToolbar((Toolbar)this.findViewById(R.id.toolbar));
        final ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final View viewById2 = this.findViewById(R.id.lottie_view);
        Intrinsics.checkNotNullExpressionValue(viewById2, Strings.decode(""));
        final LottieAnimationView lottieView = (LottieAnimationView)viewById2;
        this.lottieView = lottieView;
        if (lottieView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
        }
        lottieView.addAnimatorListener((Animator.AnimatorListener)new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animator) {
                // Clearing first keeps a replayed animation from adding the same processes twice.
                CpuScanActivity.this.scanItems.clear();
                final Set<String> keySet = AppIconProvider.INSTANCE.getIcons().keySet();
                Intrinsics.checkNotNullExpressionValue(keySet, Strings.decode(""));
                final List<PageRecord> list = ProcessManager.getRunningProcesses();
                Intrinsics.checkNotNullExpressionValue(list, Strings.decode(""));
                // Only processes that have a known app icon are listed.
                final ArrayList<PageRecord> list2 = new ArrayList<PageRecord>();
                for (final PageRecord pageRecord : list) {
                    if (keySet.contains(pageRecord.name)) {
                        list2.add(pageRecord);
                    }
                }
                // Each kept record becomes one ScanItem keyed by its process name, so three
                // running processes of which two have icons give two items.
                for (final PageRecord pageRecord2 : list2) {
                    final ArrayList<ScanItem> scanItems = CpuScanActivity.this.scanItems;
                    final String name = pageRecord2.name;
                    Intrinsics.checkNotNullExpressionValue(name, Strings.decode(""));
                    Intrinsics.checkNotNullExpressionValue(pageRecord2, Strings.decode(""));
                    scanItems.add(new ScanItem(name, pageRecord2));
                }
                final CpuState instance = CpuState.INSTANCE;
                final ArrayList<ScanItem> scanItems2 = CpuScanActivity.this.scanItems;
                Intrinsics.checkNotNullParameter(scanItems2, Strings.decode(""));
                // CpuState's lists are static and shared, so they are cleared and refilled rather
                // than replaced, and every scanned item's package starts out selected.
                CpuState.scanItems.clear();
                CpuState.scanItems.addAll(scanItems2);
                CpuState.selectedPackages.clear();
                for (final ScanItem scanItem : CpuState.scanItems) {
                    CpuState.selectedPackages.add(scanItem.packageName);
                }
            }
            
            @Override
            public void onAnimationEnd(final Animator animator) {
                if (!CpuScanActivity.this.isActive) {
                    return;
                }
                // Alpha runs from 1.0 down to 0.0, so each frame makes the animation and
                // description text more transparent.
                final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { 1.0f, 0.0f });
                ofFloat.setDuration(400L);
                ofFloat.addUpdateListener(valueAnimator -> CpuScanActivity.onFadeUpdate(CpuScanActivity.this, valueAnimator));
                // The end listener is attached to the fade, not to the Lottie animation, so it
                // runs only after the views have faded out.
                ofFloat.addListener((Animator.AnimatorListener)new CpuScanEndListener(CpuScanActivity.this));
                ofFloat.start();
            }
        });
        // Logged once per onCreate, after the views and listener are set up.
        EventLogger.sendEvent(Strings.decode(""), null);
    }
    
    // Fades out the animation and the description text together.
    public static final void onFadeUpdate(final CpuScanActivity cpuScanActivity, final ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(cpuScanActivity, Strings.decode(""));
        final Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            // ValueAnimator.ofFloat yields Float values, so the unboxing cast holds; a null value
            // falls through to the exception below.
            final float floatValue = (float)animatedValue;
            final ImageView lottieView = cpuScanActivity.lottieView;
            if (lottieView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            }
            lottieView.setAlpha(floatValue);
            ((TextView)cpuScanActivity.findViewById(R.id.desc_text_view)).setAlpha(floatValue);
            return;
        }
        throw new NullPointerException(Strings.decode(""));
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The activity finishes when the selected item matches the given id; the call still falls
        // through to the superclass either way.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == 16908332) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        this.isActive = true;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        this.isActive = false;
    }
}
