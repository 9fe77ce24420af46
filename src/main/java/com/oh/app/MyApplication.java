package com.oh.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorvono.landroids.acts.support.AnalyticsEventLogger;
import com.lorvono.landroids.acts.support.AppConfig2;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ContextUtils;
import com.lorvono.landroids.acts.support.Defaults;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.OhAds;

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
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ContextUtils.attachContext(context);
    }
}
