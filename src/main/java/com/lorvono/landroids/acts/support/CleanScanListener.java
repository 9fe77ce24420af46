package com.lorvono.landroids.acts.support;

import com.oh.app.eemain.home.center.clean.ScanView;

/** When the scan fan stops, the clean centre shows the state the scan left. */
public final class CleanScanListener implements ScanView.ScanListener {
    public final CleanProgressView owner;

    public CleanScanListener(CleanProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanEnd() {
        CleanProgressView.refreshState(owner);
    }
}
