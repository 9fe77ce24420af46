/*
 * Finishes a Wi-Fi speed test by sorting the activity's currentSpeed and lastSpeed into five speed
 * levels each and sending both levels in one analytics event. One second later it opens the done
 * page with delay, download and upload values and finishes the activity. invoke does the bucketing
 * and schedules showDonePage on the activity's handler. Both methods check isFinishing, because
 * the activity may close before invoke runs or during the delay.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.wifisecurity.WifiSecurityTestSpeedActivity;

public final class SpeedTestResultTask extends LambdaBase implements ResultProvider<NoResult> {
    public final WifiSecurityTestSpeedActivity activity;

    public SpeedTestResultTask(WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity) {
        super(0);
        this.activity = wifiSecurityTestSpeedActivity;
    }

    @Override
    public NoResult invoke() {
        if (!this.activity.isFinishing()) {
            WifiSecurityTestSpeedActivity speedActivity = this.activity;
            // Speed buckets: up to 1, 2, 5 and 50 MiB, then above
            long downSpeed = speedActivity.currentSpeed;
            String downLevel;
            // Bounds are inclusive and contiguous. For example, 1,500,000 is above 1,048,576 and
            // at most 2,097,152, so it gets the second level; negative values fall to the last
            // branch.
            if (0L <= downSpeed && downSpeed <= 1048576L) {
                downLevel = StringDecoder.decode("");
            } else if (1048577L <= downSpeed && downSpeed <= 2 * 1048576L) {
                downLevel = StringDecoder.decode("");
            } else if (2 * 1048576L + 1L <= downSpeed && downSpeed <= 5 * 1048576L) {
                downLevel = StringDecoder.decode("");
            } else if (5 * 1048576L + 1L <= downSpeed && downSpeed <= 50 * 1048576L) {
                downLevel = StringDecoder.decode("");
            } else {
                downLevel = StringDecoder.decode("");
            }
            // Same five buckets, applied to lastSpeed, which showDonePage reports as the upload
            // speed.
            long upSpeed = speedActivity.lastSpeed;
            String upLevel;
            if (0L <= upSpeed && upSpeed <= 1048576L) {
                upLevel = StringDecoder.decode("");
            } else if (1048577L <= upSpeed && upSpeed <= 2 * 1048576L) {
                upLevel = StringDecoder.decode("");
            } else if (2 * 1048576L + 1L <= upSpeed && upSpeed <= 5 * 1048576L) {
                upLevel = StringDecoder.decode("");
            } else if (5 * 1048576L + 1L <= upSpeed && upSpeed <= 50 * 1048576L) {
                upLevel = StringDecoder.decode("");
            } else {
                upLevel = StringDecoder.decode("");
            }
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), downLevel, StringDecoder.decode(""), upLevel);
            WifiSecurityTestSpeedActivity finishingActivity = this.activity;
            // The done page opens 1000 ms after the event is sent, on the activity's own handler.
            finishingActivity.handler.postDelayed(() -> showDonePage(finishingActivity), 1000L);
        }
        // Returns NoResult whether or not the activity was already finishing.
        return NoResult.INSTANCE;
    }

    public static final void showDonePage(WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity) {
        Preconditions.checkNotNull(wifiSecurityTestSpeedActivity, StringDecoder.decode(""));
        // All three values are read from the activity when the delayed post runs, not when invoke
        // scheduled it.
        long delay = wifiSecurityTestSpeedActivity.stabilityValue;
        long downSpeed = wifiSecurityTestSpeedActivity.currentSpeed;
        long upSpeed = wifiSecurityTestSpeedActivity.lastSpeed;
        if (!wifiSecurityTestSpeedActivity.isFinishing()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = wifiSecurityTestSpeedActivity.getString(R.string.wifi_security_speed_test);
            Preconditions.checkParameterNotNull(string, StringDecoder.decode(""));
            doneParam.setPageTitle(string);
            String string2 = wifiSecurityTestSpeedActivity.getString(R.string.wifi_security_speed_test_finished);
            doneParam.setDescription(string2);
            doneParam.netDelayTime = delay;
            doneParam.netDownloadSpeed = downSpeed;
            doneParam.netUploadSpeed = upSpeed;
            DonePageUtils.INSTANCE.showPrePage(wifiSecurityTestSpeedActivity, doneParam, StringDecoder.decode(""));
            // The speed-test activity closes once the done page has been requested.
            wifiSecurityTestSpeedActivity.finish();
        }
    }

}
