package com.lorvono.landroids.acts.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Answers {@link ServiceClient}'s id queries on its worker thread and wakes the caller waiting for the answer. */
public class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 11) {
            return;
        }
        Bundle data = msg.getData();
        String result = ServiceClient.dataStore.query(data.getInt(ServiceClient.BUNDLE_ACTION), data.getString(ServiceClient.BUNDLE_KEY));
        synchronized (ServiceClient.lock) {
            ServiceClient.pendingResult = result;
            ServiceClient.lock.notify();
        }
    }
}
