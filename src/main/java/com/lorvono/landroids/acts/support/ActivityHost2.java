package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.WindowManager;

/** The activity side of the animation engine: its screen, context, drawing, input, listeners and queued work. */
public interface ActivityHost2 {
    ScreenContract getSettings();

    Context getAppContext();

    Engine getEngine();

    WindowManager getWindowManager();

    Platform.Kind getPolicy();

    ContentLoader getLoader();

    SafeArray<HostListener> getListeners();

    SortedList<Runnable> getMainQueue();

    SortedList<Runnable> getQueue();

    void logError(String tag, String message);

    void log(String tag, String message);
}
