/*
 * Plays a battery-saver animation over package names from the launching intent. App icons load on
 * the main thread and their palette colors are extracted on a background executor. Once the root
 * view runs the posted setup, the background blends through three resource colors while the
 * hexagon view animates and the bottom view plays the icon sequence. If extraction is already
 * done, setupOptimizeView plays at once. Otherwise it leaves a callback for extractPalettes to run
 * and schedules awaitAndShow, which after delayMillis plays with whatever colors are in place if
 * extraction is still running.
 */
package com.oh.app.mccmodules.batterysaver;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BatteryOptimizeCallback;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.ExecutorHub;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.OptimizeAnimatorListener;
import com.lorvono.landroids.acts.support.Palette;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.batterysaver.view.FormatTimeView;
import com.oh.app.mccmodules.batterysaver.view.OptimizeBottomView;
import com.oh.app.mccmodules.batterysaver.view.OptimizeHexagonView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BatterySaverOptimizeActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_battery_saver_optimize);
        // Kept in the field because updateBackgroundColor paints this view on every animation
        // frame.
        rootView = findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        ArrayList<String> packageNameList = getIntent().getStringArrayListExtra(EXTRA_PACKAGE_NAMES);

        // Without packages there is nothing to animate, and the activity stays on its bare layout.
        if (packageNameList == null || packageNameList.isEmpty()) {
            return;
        }

        // One slot per package, preset to white, black and gray, so an icon whose palette cannot
        // be extracted still has three colors. The atomic array lets the executor replace slots
        // while the UI thread reads them.
        AtomicReferenceArray<int[]> intColorArrays = new AtomicReferenceArray<>(packageNameList.size());
        int intColorArraysSize = intColorArrays.length();
        for (int i = 0; i < intColorArraysSize; i++) {
            intColorArrays.set(i, new int[]{Color.WHITE, Color.BLACK, Color.GRAY});
        }

        ArrayList<Bitmap> appIconBitmapList = new ArrayList<>();
        // Icon loading is limited to a leading part of the list when it holds more than ten names.
        // The animation lengths below scale with the number of icons loaded.
        List<String> selectedNightApps = packageNameList.size() <= 10 ? packageNameList
                : packageNameList.subList(0, 9);

        for (String nightApp : selectedNightApps) {
            try {
                Drawable appIcon = getPackageManager().getApplicationInfo(nightApp, PackageManager.GET_META_DATA).loadIcon(getPackageManager());
                appIconBitmapList.add(ScreenUtils.drawableToBitmap(appIcon));
            } catch (Exception ex) {
                // A null keeps the bitmap list aligned by index with the color slots when a
                // package is missing or its icon fails to load.
                appIconBitmapList.add(null);
            }
        }

        // Palette extraction runs off the main thread, so the icons are scanned while the setup
        // below waits its turn.
        ExecutorHub.executor.execute(() -> {
            extractPalettes(appIconBitmapList, intColorArrays, this);
        });

        // Posting to rootView runs the setup later on the main thread, after onCreate has
        // returned.
        rootView.post(() -> {
            setupOptimizeView(this, appIconBitmapList, intColorArrays, packageNameList);
        });
    }

    /**
     * How long awaitAndShow waits for palette extraction before starting the sequence without it.
     */
    public final long delayMillis = 200;
    /**
     * Written on the executor thread and read on the UI and waiting threads, hence volatile.
     */
    public volatile boolean optimizeFinished;
    public volatile Callback pendingCallback;

    public static final String EXTRA_PACKAGE_NAMES;

    public ViewGroup rootView;

    public interface Callback {
        void onFinished();
    }

    /**
     * For each non-null icon, asks for at most three palette colors and stores their RGB values in
     * the matching slot, using white for a null swatch. An empty palette or any exception leaves
     * the preset colors. Afterwards it marks the work finished and runs any pending callback on
     * this executor thread.
     */
    public static final void extractPalettes(ArrayList<Bitmap> appIconBitmapList, AtomicReferenceArray<int[]> intColorArrays, BatterySaverOptimizeActivity activity) {
        Intrinsics.checkNotNullParameter(appIconBitmapList, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intColorArrays, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));

        int appIconBitmapListSize = appIconBitmapList.size();
        for (int i = 0; i < appIconBitmapListSize; i++) {
            try {
                Bitmap appIconBitmap = appIconBitmapList.get(i);

                if (appIconBitmap != null) {
                    Palette.Builder paletteBuilder = new Palette.Builder(appIconBitmap);
                    paletteBuilder.mMaxColors = 3;
                    Palette palette = paletteBuilder.generate();
                    // Only the swatch colors are read, by index, into an array of the same length.
                    List<Palette.Swatch> swatchList = Collections.unmodifiableList(palette.mSwatches);
                    Intrinsics.checkNotNullExpressionValue(swatchList, StringDecoder.decode(""));
                    int[] swatchColors = new int[swatchList.size()];
                    int swatchIndex = 0;
                    int count = 0;
                    int length = swatchColors.length;

                    while (count < length) {
                        Palette.Swatch swatch = swatchList.get(swatchIndex);
                        swatchColors[swatchIndex] = swatch == null ? Color.WHITE : swatch.mRgb;
                        ++swatchIndex;
                        ++count;
                    }

                    int[] intColorArray = swatchColors;

                    // An empty palette would leave the slot with no colors, so the preset is kept
                    // instead.
                    if (intColorArray.length != 0)
                        intColorArrays.set(i, intColorArray);
                }
            } catch (Exception ex) {
            }
        }

        // Set before pendingCallback is read, so a setupOptimizeView running after this point sees
        // the flag and plays at once.
        activity.optimizeFinished = true;
        Callback pendingCallback = activity.pendingCallback;

        if (pendingCallback != null) {
            pendingCallback.onFinished();
        }
    }

    public static final void setupOptimizeView(BatterySaverOptimizeActivity activity, ArrayList<Bitmap> appIconBitmapList, AtomicReferenceArray<int[]> intColorArrays, ArrayList<String> packageNames) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(appIconBitmapList, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intColorArrays, StringDecoder.decode(""));

        int packageSize = packageNames.size();

        OptimizeBottomView optimizeBottomView = activity.findViewById(R.id.battery_saver_optimize_bottom_view);

        int startColor = ContextColors.getColor(activity, R.color.primary_red_top);
        int midColor = ContextColors.getColor(activity, R.color.orange);
        int endColor = ContextColors.getColor(activity, R.color.primary_green);

        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Runs from 0 to 2 so each half of the animation covers one color step.
        // updateBackgroundColor picks the color pair from the fraction.
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(0f, 2f);
        Intrinsics.checkNotNullExpressionValue(colorAnimation, StringDecoder.decode(""));

        // 2100 ms per loaded icon, so three icons give 6300 ms. The hexagon animator uses the same
        // length, so playTogether ends both together.
        colorAnimation.setDuration(appIconBitmapList.size() * 2100L);
        colorAnimation.setInterpolator(new LinearInterpolator());
        colorAnimation.addUpdateListener(animation -> {
            updateBackgroundColor(evaluator, startColor, midColor, endColor, activity, animation);
        });

        OptimizeHexagonView optimizeHexagonView = activity.findViewById(R.id.optimize_hexagon_view);
        ObjectAnimator hexagonViewAnimator = ObjectAnimator.ofFloat(optimizeHexagonView, StringDecoder.decode(""), 0f, 1f);
        hexagonViewAnimator.setDuration(appIconBitmapList.size() * 2100L);

        Intrinsics.checkNotNullExpressionValue(hexagonViewAnimator, StringDecoder.decode(""));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(colorAnimation, hexagonViewAnimator);
        animatorSet.start();

        FormatTimeView batterySaverOptimizeTimeView = activity.findViewById(R.id.battery_saver_optimize_time_view);

        optimizeBottomView.setAnimatorListener(
                new OptimizeAnimatorListener(batterySaverOptimizeTimeView, packageSize, activity)
        );

        // If extraction finished first, the colors are ready and the sequence starts now.
        // Otherwise the callback waits for extraction, and awaitAndShow is the fallback.
        if (activity.optimizeFinished) {
            optimizeBottomView.playSequence(appIconBitmapList, intColorArrays, packageSize);
        } else {
            activity.pendingCallback = new BatteryOptimizeCallback(activity, optimizeBottomView, appIconBitmapList, intColorArrays, packageSize);

            ExecutorHub.executor.execute(() -> awaitAndShow(activity, optimizeBottomView, appIconBitmapList, intColorArrays, packageSize));
        }

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    static {
        EXTRA_PACKAGE_NAMES = StringDecoder.decode("");
    }

    /**
     * With the linear interpolator the animated value is twice the fraction. Up to fraction 0.5 it
     * blends the first color into the second. After that it subtracts 1 and blends the second into
     * the third, so fraction 0.75 gives value 1.5 and a halfway mix of the mid and end colors.
     */
    public static final void updateBackgroundColor(ArgbEvaluator evaluator, int startColor, int midColor, int endColor, BatterySaverOptimizeActivity activity, ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(evaluator, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));

        int colorValue = (Integer) (animation.getAnimatedFraction() <= 0.5f ? evaluator.evaluate((Float) animation.getAnimatedValue(), startColor, midColor) :
                evaluator.evaluate((Float) animation.getAnimatedValue() - 1, midColor, endColor));
        ViewGroup rootView = activity.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }

        rootView.setBackgroundColor(colorValue);
    }

    public static final void updateBottomView(OptimizeBottomView optimizeBottomView, List<Bitmap> appIconBitmapList, AtomicReferenceArray<int[]> intColorArrays, int packageSize) {
        Intrinsics.checkNotNullParameter(appIconBitmapList, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intColorArrays, StringDecoder.decode(""));

        optimizeBottomView.playSequence(appIconBitmapList, intColorArrays, packageSize);
    }

    /**
     * Sleeps delayMillis on the executor. If extraction is still running, it drops the pending
     * callback and plays the sequence on the UI thread with the colors present, which may still be
     * the presets. If extraction has finished by then, it does nothing and leaves the start to the
     * callback or the direct path.
     */
    public static final void awaitAndShow(BatterySaverOptimizeActivity activity, OptimizeBottomView optimizeBottomView, List<Bitmap> appIconBitmapList, AtomicReferenceArray<int[]> intColorArrays, int packageSize) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(appIconBitmapList, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intColorArrays, StringDecoder.decode(""));

        try {
            Thread.sleep(activity.delayMillis);
        } catch (InterruptedException ex) {
            // An interrupt is rethrown unchecked from the executor task, so the wait ends without
            // playing the sequence.
            throw sneakyThrow(ex);
        }

        if (!activity.optimizeFinished) {
            // Cleared before playing, so extractPalettes, finishing later, finds no callback to
            // run.
            activity.pendingCallback = null;
            activity.runOnUiThread(() -> updateBottomView(optimizeBottomView, appIconBitmapList, intColorArrays, packageSize));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the superclass still receives every item.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original exception object
        // propagates unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
