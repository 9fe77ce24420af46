/*
 * Base class that holds a listener list, which tolerates changes during iteration, and an active
 * flag set at construction.
 */
package com.lorvono.landroids.acts.support;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerHost {

    public CopyOnWriteArrayList<Listener> mListeners;

    public boolean mActive;

    public ListenerHost(boolean z) {
        this.mListeners = new CopyOnWriteArrayList<>();
        this.mActive = z;
        return;
    }

}
