package com.oh.app;

import android.content.Context;

import com.lorvono.landroids.acts.support.AnalyticsEventLogger;
import com.lorvono.landroids.acts.support.AppConfig2;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ContextUtils;
import com.lorvono.landroids.acts.support.Defaults;
import com.lorvono.landroids.acts.support.ForegroundTracker;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.OhAds;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class MyApplication extends AppContext {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Defaults.INSTANCE == null) {
            throw null;
        }
        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        StringDecoder.decode("");
        OhAds ads = OhAds.INSTANCE;
        String primaryValue = AppConfig2.INSTANCE.getPrimaryValue();
        Preconditions.checkNotNull(primaryValue, StringDecoder.decode(""));
        OhAds.InitOptions initOptions = new OhAds.InitOptions(null);
        initOptions.channel = primaryValue;
        initOptions.debugMode = false;
        AnalyticsEventLogger analyticsEventLogger = new AnalyticsEventLogger();
        Preconditions.checkNotNull(analyticsEventLogger, StringDecoder.decode(""));
        initOptions.analytics = analyticsEventLogger;
        ads.init(this, initOptions);
        KeyValueStore keyValueStore = KeyValueStore.INSTANCE;
        if (keyValueStore == null) {
            throw null;
        } else {
            Preconditions.checkNotNull(this, StringDecoder.decode(""));
            KeyValueStore.context = getApplicationContext();
            ForegroundTracker.start(true);
            // Reset the mode and let every live instance apply it
            if (ForegroundTracker.mode != -1) {
                ForegroundTracker.mode = -1;
                synchronized (ForegroundTracker.lock) {
                    Iterator<WeakReference<ForegroundTracker>> iterator = ForegroundTracker.instances.iterator();
                    while (iterator.hasNext()) {
                        ForegroundTracker tracker = iterator.next().get();
                        if (tracker != null) {
                            tracker.applyMode();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ContextUtils.attachContext(context);
    }
}
