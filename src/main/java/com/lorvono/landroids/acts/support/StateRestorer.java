/*
 * Lifecycle hook that, on attach, connects the host's fragment manager to its ActivityHost. It
 * then restores saved fragment state from the saved-state store when a bundle is present under its
 * key. The attach step always runs before the restore. When a bundle exists but the ActivityHost
 * is not a ModelProvider, it throws IllegalStateException instead of restoring.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public class StateRestorer implements Lifecycle2 {
    public final HostActivity host;
    
    public StateRestorer(HostActivity host) {
        this.host = host;
    }
    
    @Override
    public void onAttach(Context context) {
        ActivityHost activityHost = this.host.components.activityHost;
        activityHost.fragmentManager.attachHost(activityHost, activityHost, null);
        Bundle m = this.host.savedState.store.getBundle(StringDecoder.decode(""));
        // With no saved bundle only the attach step happens.
        if (m != null) {
            Parcelable state = m.getParcelable(StringDecoder.decode(""));
            ActivityHost host = this.host.components.activityHost;
            if (host instanceof ModelProvider) {
                // If the bundle lacks the entry, the null from getParcelable is passed to
                // restoreState unchanged.
                host.fragmentManager.restoreState(state);
            } else {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
        }
    }
}
