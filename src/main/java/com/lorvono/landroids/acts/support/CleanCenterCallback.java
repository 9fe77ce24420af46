/*
 * Handles a clean click on the center view. It passes the progress view's state to its clean
 * action, then sends an analytics event labelled with a size bucket of the target total and with
 * whether junk scanning is running.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.eemain.home.center.clean.CenterView;

public final class CleanCenterCallback implements CenterView.OnCleanClickListener {

    public final CleanProgressView out;

    public CleanCenterCallback(CleanProgressView out) {
        this.out = out;
    }

    @Override
    public void onCleanClick() {
        CleanProgressView out = this.out;
        Action1 action = out.cleanAction;
        // The action is optional; when none is set, the click still sends the event.
        if (action != null) {
            action.invoke(out.state);
        }
        long j = out.targetTotal;
        // Size bucket: up to 100 MB, 500 MB, 1000 MB, 5000 MB, or more
        String str2 = StringDecoder.decode(j <= 104857600L ? "" : j <= 524288000L ? "" : j <= 1048576000L ? "" : j <= 5242880000L ? "" : "");
        String str = StringDecoder.decode(JunkScanner.INSTANCE.isScanning() ? "" : "");
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), str2, StringDecoder.decode(""), str);
    }

}
