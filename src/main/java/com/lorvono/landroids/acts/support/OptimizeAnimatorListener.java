package com.lorvono.landroids.acts.support;

import android.app.Activity;

import com.oh.app.mccmodules.batterysaver.view.FormatTimeView;
import com.oh.app.mccmodules.batterysaver.view.OptimizeBottomView;

/**
 * Battery optimize progress: each app done adds the battery time it saves (3 to 5 minutes, as the detail screen
 * counts it) to the time view; when all are done the screen closes.
 */
public final class OptimizeAnimatorListener implements OptimizeBottomView.AnimationCallback {
    public final FormatTimeView timeView;
    public final int packageSize;
    public final Activity activity;
    public int rounds;

    public OptimizeAnimatorListener(FormatTimeView timeView, int packageSize, Activity activity) {
        this.timeView = timeView;
        this.packageSize = packageSize;
        this.activity = activity;
    }

    @Override
    public void onRoundCompleted() {
        if (rounds < packageSize) {
            rounds++;
            timeView.setMinute(timeView.getMinute() + RandomGenerator.DEFAULT.nextIntBelow(3) + 3);
        }
    }

    @Override
    public void onAnimationFinished() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
