package com.lorvono.landroids.acts.support;

import android.widget.TextView;

public final class ScanTimerListener implements JunkScanner.ScanListener {

    public final CleanProgressView owner;
    public final long startTime;

    public ScanTimerListener(CleanProgressView cleanProgressView, long j) {
        this.owner = cleanProgressView;
        this.startTime = j;
    }

    @Override
    public void onPhaseDone(int i) {
    }

    @Override
    public void onProgress(long j) {
        this.owner.targetTotal = j;
    }

    @Override
    public void onComplete(long j) {
        if (JunkScanner.INSTANCE == null) {
            throw null;
        }
        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        JunkScanner.listeners.remove(this);

        this.owner.scanning = false;
        this.owner.targetTotal = j;
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        AnalyticsEventSender.sendEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentTimeMillis < ((long) 1000) ? StringDecoder.decode("") : currentTimeMillis < ((long) 10000) ? StringDecoder.decode("") : currentTimeMillis < ((long) 20000) ? StringDecoder.decode("") : currentTimeMillis < ((long) 100000) ? StringDecoder.decode("") : StringDecoder.decode(""));

        TextView actionView = this.owner.actionView;
        if (actionView != null) {
            actionView.setVisibility(0);
        }
    }
}
