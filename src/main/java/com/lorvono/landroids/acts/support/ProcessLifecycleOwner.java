/*
 * Provides one shared LifecycleOwner whose registry reports process-wide lifecycle events.
 * delayedStopRunnable dispatches ON_PAUSE when the resumed count is zero, then ON_STOP when the
 * started count is also zero and a pause has been dispatched, and sets the matching flags.
 */
package com.lorvono.landroids.acts.support;

import android.os.Handler;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    public int startedCount = 0;
    public int resumedCount = 0;
    public Handler handler;

    public boolean pauseDispatched = true;
    public boolean stopDispatched = true;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public Runnable delayedStopRunnable = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                pauseDispatched = true;
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            // Requiring pauseDispatched keeps ON_STOP from being sent before ON_PAUSE.
            if (startedCount == 0 && pauseDispatched) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                stopDispatched = true;
            }
        }
    };

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public ActivityExtras.InitializationListener initializationListener = new ActivityExtras.InitializationListener() {
    };
}
