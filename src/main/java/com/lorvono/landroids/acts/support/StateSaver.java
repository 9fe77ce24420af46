/*
 * Saves state for a host activity as a SavedStateRegistry provider: it dispatches ON_STOP to the
 * host's lifecycle registry, then asks the fragment host's state store for a Parcelable and puts
 * it in the returned bundle.
 */
package com.lorvono.landroids.acts.support;

import android.os.Bundle;
import android.os.Parcelable;

public class StateSaver implements SavedStateRegistry.SavedStateProvider {
    public final HostActivity presenter;

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        HostActivity hostActivity = this.presenter;
        while (HostActivity.isAtLeast(hostActivity.getState(), Lifecycle.StateLevel.CREATED)) {
        }
        // ON_STOP is dispatched before the fragment state is captured.
        this.presenter.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Parcelable parcelableSaveState = this.presenter.fragmentHost.savedState.store.saveState();
        // With no saved fragment state, an empty bundle is returned.
        if (parcelableSaveState != null) {
            bundle.putParcelable(StringDecoder.decode(""), parcelableSaveState);
        }
        return bundle;
    }

    public StateSaver(HostActivity hostActivity) {
        this.presenter = hostActivity;
    }
}
