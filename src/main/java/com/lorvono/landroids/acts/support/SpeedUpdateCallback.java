/*
 * Pushes each measured speed from the speed test into the activity. invoke records it as lastSpeed
 * at once and posts updateGauges to the UI thread. updateGauges sets both speed gauges and
 * animates the arc to the angle computed for that speed.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.wifisecurity.WifiSecurityTestSpeedActivity;
import com.oh.app.mccmodules.wifisecurity.view.ArcView;

public final class SpeedUpdateCallback extends Lambda implements Function1<Long, NoResult> {

    public final WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity;

    public static final void updateGauges(final WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity, final long speed) {
        Preconditions.checkNotNull(wifiSecurityTestSpeedActivity, StringDecoder.decode(""));
        // A finishing activity is skipped, so no views are touched once teardown has begun.
        if (wifiSecurityTestSpeedActivity.isFinishing()) {
            return;
        }
        // The three views are checked in order, and a null one raises an error through
        // Preconditions.throwError; any gauge checked before it has already been updated by then.
        final SpeedGauge dashSpeedLabel = wifiSecurityTestSpeedActivity.dashSpeedLabel;
        if (dashSpeedLabel != null) {
            dashSpeedLabel.setSpeed(speed, false);
            final SpeedGauge uploadSpeedLabel = wifiSecurityTestSpeedActivity.uploadSpeedLabel;
            if (uploadSpeedLabel != null) {
                uploadSpeedLabel.setSpeed(speed, false);
                final ArcView arcView = wifiSecurityTestSpeedActivity.arcView;
                if (arcView != null) {
                    arcView.animateToAngle(WifiSecurityTestSpeedActivity.angleForSpeed(wifiSecurityTestSpeedActivity, speed), false);
                    return;
                }
                else {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
            }
            else {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
        }
        else {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    @Override
    public NoResult invoke(final Long speed) {
        // lastSpeed is written on the calling thread, while all view work goes through
        // runOnUiThread.
        final long longValue = speed;
        final WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity = this.wifiSecurityTestSpeedActivity;
        wifiSecurityTestSpeedActivity.lastSpeed = longValue;
        wifiSecurityTestSpeedActivity.runOnUiThread(() -> updateGauges(wifiSecurityTestSpeedActivity, longValue));
        return NoResult.INSTANCE;
    }
    
    public SpeedUpdateCallback(final WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity) {
        // The 1 passed to Lambda is the callback's argument count.
        super(1);
        this.wifiSecurityTestSpeedActivity = wifiSecurityTestSpeedActivity;
    }
}
