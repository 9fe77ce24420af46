package com.efs.sdk.base.observer;

public interface IEfsReporterObserver {
    void onConfigChange();
}
