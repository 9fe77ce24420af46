/*
 * Registry of keyed saved-state providers and of a restored Bundle that components consume once by
 * key. It also keeps the names of recreatable classes in a Recreator provider.
 * consumeRestoredState may be called only once restored is true, and registerRecreatable only
 * while canRegister is true.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.savedstate.Recreator;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {

    public static final String RESTORE_KEY = StringDecoder.decode(
            "");

    public ObserverLinkedMap<String, SavedStateProvider> components =
            new ObserverLinkedMap<>();

    public boolean restored;
    public Bundle restoredState;
    public boolean canRegister = true;
    public Recreator.SavedStateProvider recreator;

    /**
     * Returns the Bundle under key and removes it, so a second call for the same key gets null.
     * Example: with keys a and b, taking a leaves b; taking b then empties the state and sets
     * restoredState to null.
     */
    public Bundle consumeRestoredState(String key) {
        if (!restored) {
            throw new IllegalStateException(StringDecoder.decode(
                    "")
            );
        }
        Bundle result = null;
        if (restoredState != null) {
            result = restoredState.getBundle(key);
            restoredState.remove(key);
            if (restoredState.isEmpty()) {
                restoredState = null;
            }
        }
        return result;
    }

    public void registerSavedStateProvider(String key,
                                           SavedStateProvider provider) {
        // putIfAbsent keeps the first provider; a non-null previous means the key is taken, which
        // throws IllegalArgumentException and leaves the original registered.
        SavedStateProvider previous = components.putIfAbsent(key, provider);
        if (previous != null) {
            throw new IllegalArgumentException(StringDecoder.decode(
                    "")
            );
        }
    }

    public void registerRecreatable(Class<? extends OnRecreateListener> clazz) {
        if (!canRegister) {
            throw new IllegalStateException(StringDecoder.decode(
                    "")
            );
        }
        // The Recreator provider is created on the first registration and reused afterwards.
        if (recreator == null) {
            recreator = new Recreator.SavedStateProvider(this);
        }
        try {
            // Reflection checks for a no-argument constructor; only the class name is stored in
            // mClasses.
            clazz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(StringDecoder.decode(
                    "")
                    + clazz.getSimpleName()
                    + StringDecoder.decode(
                    "")
                    , e);
        }
        recreator.mClasses.add(clazz.getName());
    }

    public interface SavedStateProvider {

        Bundle saveState();
    }

    public interface OnRecreateListener {
        void onRecreate(SavedStateOwner owner);
    }
}
