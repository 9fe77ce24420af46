/*
 * Lifecycle callbacks, one per event, each given a LifecycleOwner; implementers must define all
 * six.
 */
package com.lorvono.landroids.acts.support;

public interface LifecycleListener extends LifecycleObserver {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
