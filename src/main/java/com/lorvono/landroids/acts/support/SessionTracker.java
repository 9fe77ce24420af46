package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/** A session lasts while any activity of the app is started; listeners hear when one starts and ends. */
public final class SessionTracker {
    public static final SessionTracker INSTANCE = new SessionTracker();

    public final ArrayList<SessionListener> listeners = new ArrayList<>();
    public int startedCount;
    public boolean registered;

    public interface SessionListener {
        void onSessionStart();

        void onSessionEnd();
    }

    public final void addSessionListener(SessionListener listener) {
        Preconditions.checkNotNull(listener, StringDecoder.decode(""));
        listeners.add(listener);
        if (registered) {
            return;
        }
        Context context = AppBootstrap.INSTANCE.getContext();
        Context appContext = context == null ? null : context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            return;
        }
        registered = true;
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    for (SessionListener l : new ArrayList<>(listeners)) {
                        l.onSessionStart();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    for (SessionListener l : new ArrayList<>(listeners)) {
                        l.onSessionEnd();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
