package com.oh.app.mccmodules.appwidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.WidgetStore;
import com.oh.app.mccmodules.appwidget.provider.BannerWidgetProvider;
import com.oh.app.mccmodules.appwidget.provider.ViewWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {

    private static void broadcast(Class<?> provider, String action) {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, provider)));
        ShadowLooper.idleMainLooper();
    }

    private static boolean stored(String key) {
        return KeyValueStore.open(WidgetStore.STORE_NAME).getBoolean(key, false);
    }

    @Test
    public void placingAndRemovingTheWidgetsIsRemembered() {
        broadcast(BannerWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        broadcast(ViewWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        assertTrue(stored(WidgetStore.KEY_BANNER_ENABLED));
        assertTrue(stored(WidgetStore.KEY_VIEW_ENABLED));

        broadcast(ViewWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertFalse(stored(WidgetStore.KEY_VIEW_ENABLED));
        assertTrue(stored(WidgetStore.KEY_BANNER_ENABLED));
    }
}
