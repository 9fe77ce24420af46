/*
 * Callback that runs when the battery optimize activity reports it has finished. It then moves to
 * that activity's UI thread and starts the bottom view's sequence playback with the bitmaps,
 * results and index captured at construction. All five values are final and fixed in the
 * constructor. The work goes through runOnUiThread, so the view is only touched on the main
 * thread.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.graphics.Bitmap;

import com.oh.app.mccmodules.batterysaver.BatterySaverOptimizeActivity;
import com.oh.app.mccmodules.batterysaver.view.OptimizeBottomView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BatteryOptimizeCallback implements BatterySaverOptimizeActivity.Callback {
    public final BatterySaverOptimizeActivity activity;
    public final OptimizeBottomView view;
    public final List<Bitmap> bitmaps;
    public final AtomicReferenceArray<int[]> results;
    public final int index;


    @Override
    public void onFinished() {
        Activity activity = this.activity;
        // runOnUiThread runs the lambda at once if the caller is already on the UI thread, and
        // otherwise queues it for that thread.
        activity.runOnUiThread(() -> {
            updateBottomView(view, bitmaps, results, index);
        });
    }

    public static final void updateBottomView(OptimizeBottomView view, List bitmaps, AtomicReferenceArray results, int bottomIndex) {
        // Null bitmaps or results fail here, before they reach the view.
        Preconditions.checkNotNull(bitmaps, StringDecoder.decode(""));
        Preconditions.checkNotNull(results, StringDecoder.decode(""));
        view.playSequence(bitmaps, results, bottomIndex);
    }

    public BatteryOptimizeCallback(BatterySaverOptimizeActivity activity, OptimizeBottomView view, List<Bitmap> bitmaps, AtomicReferenceArray<int[]> results, int index) {
        this.activity = activity;
        this.view = view;
        this.bitmaps = bitmaps;
        this.results = results;
        this.index = index;
    }
}
