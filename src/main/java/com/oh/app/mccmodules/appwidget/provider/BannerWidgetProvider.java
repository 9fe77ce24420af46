/*
 * Keeps the banner flag in WidgetStore in step with the widget's system lifecycle. The flag is set
 * when an instance is first placed or updated and cleared when the last one is removed. Placing
 * the first instance also sends an analytics event carrying the device brand.
 */
package com.oh.app.mccmodules.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Build;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.WidgetStore;

public final class BannerWidgetProvider extends AppWidgetProvider {

    public static final String CONFIG_KEY = StringDecoder.decode("");

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        StringDecoder.decode("");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        StringDecoder.decode("");

        // onDisabled runs only after the last instance of this widget is gone, so the flag is
        // cleared once for the whole provider rather than for each instance.
        WidgetStore.INSTANCE.setBannerEnabled(false);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        StringDecoder.decode("");

        WidgetStore.INSTANCE.setBannerEnabled(true);

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        StringDecoder.decode("");

        // Set again on every update, so an update from any placed instance leaves the flag true.
        WidgetStore.INSTANCE.setBannerEnabled(true);
    }
}
