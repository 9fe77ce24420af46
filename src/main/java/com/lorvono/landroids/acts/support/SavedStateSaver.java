/*
 * Pairs a SavedStateRegistry with its owner and moves the registry's state into and out of a
 * Bundle. restoreState must run once, while the owner's lifecycle is still INITIALIZED. saveState
 * later writes every registered provider's output, plus the restored entries, under
 * SAVED_COMPONENTS_KEY.
 */
package com.lorvono.landroids.acts.support;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;

public final class SavedStateSaver {
    public final SavedStateRegistry controller;
    public final SavedStateOwner owner;

    public SavedStateSaver(SavedStateOwner savedStateRegistryOwner) {
        this.owner = savedStateRegistryOwner;
        // Each saver builds its own new registry.
        this.controller = new SavedStateRegistry();
    }

    public void saveState(Bundle bundle) {
        SavedStateRegistry registry = this.controller;
        Bundle components = new Bundle();
        Bundle restoredState = registry.restoredState;
        // Restored entries are copied first, so providers registered under the same key overwrite
        // them with fresh state. Entries that no provider claims are carried over unchanged.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        v4.EntryIterator iterator = registry.components.entryIterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        bundle.putBundle(SavedStateRegistry.SAVED_COMPONENTS_KEY, components);
    }

    public void restoreState(Bundle bundle) {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // The cast requires the owner's lifecycle to be a LifecycleRegistry; any state past
        // INITIALIZED is rejected.
        if (((LifecycleRegistry) lifecycle).mState != Lifecycle.StateLevel.INITIALIZED) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        lifecycle.addObserver(new Recreator(this.owner));
        SavedStateRegistry registry = this.controller;
        // A second restore on the same registry is rejected.
        if (registry.restored) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // A null bundle leaves restoredState as it was but still marks the registry restored.
        if (bundle != null) {
            registry.restoredState = bundle.getBundle(SavedStateRegistry.SAVED_COMPONENTS_KEY);
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.restored = true;
    }
}
