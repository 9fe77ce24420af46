package com.lorvono.landroids.acts.support;

import android.app.Application;
import android.content.Context;

/**
 * Base class of the app's Application: keeps the application and its context in static fields for the whole app.
 */
public class AppContext extends Application {
    public static AppContext INSTANCE;
    public static Application application;
    public static Context context;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        INSTANCE = this;
        application = this;
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
    }
}
