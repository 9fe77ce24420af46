/*
 * Builds an Android Intent from a config map. The constructor reads each field from the map by a
 * fixed key. When the data URI or extra carries a marker, it rewrites that value to use this app's
 * package name. toIntent then turns the fields into an Intent with an optional component,
 * category, package restriction, data and one extra.
 */
package com.lorvono.landroids.acts.support;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class ActionIntentConfig {

    public int version = -1;
    public String action;
    public String className;
    public String packageName;
    public String category;
    public boolean allowOtherApps;
    public String dataUri;
    public String extra;

    @SuppressWarnings("unchecked")
    public ActionIntentConfig(Map<String, ?> data) {
        version = AnalyticsHub.CollectionUtils.getInt(data, -1, StringDecoder.decode(""));
        action = (String) AnalyticsHub.CollectionUtils.getString(data, null, StringDecoder.decode(""));
        className = AnalyticsHub.CollectionUtils.getString(data, null, StringDecoder.decode(""));
        packageName = AnalyticsHub.CollectionUtils.getString(data, null, StringDecoder.decode(""));
        category = AnalyticsHub.CollectionUtils.getString(data, null, StringDecoder.decode(""));
        allowOtherApps = AnalyticsHub.CollectionUtils.getBoolean(data, false, StringDecoder.decode(""));
        String dataUri = AnalyticsHub.CollectionUtils.getString(data, null, StringDecoder.decode(""));
        // A null or empty value leaves this.dataUri null, so toIntent sets no data on the intent.
        if (!TextUtils.isEmpty(dataUri)) {
            String[] split = dataUri.split(StringDecoder.decode(""));
            // Only when the value splits into at least two pieces and the second piece equals the
            // marker is it rebuilt from the first piece followed by this app's package name; any
            // later pieces are dropped, and in every other case the value is kept as read.
            if (split.length > 1 && TextUtils.equals(split[1], StringDecoder.decode(""))) {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendValue(builder, split[0], "");
                dataUri = builder.append(AppContext.context.getPackageName()).toString();
            }
            this.dataUri = dataUri;
        }
        String extra = AnalyticsHub.CollectionUtils.getString(data, null, StringDecoder.decode(""));
        // The same marker rewrite as for the data URI; a null or empty value leaves this.extra
        // null, so toIntent adds no extra.
        if (!TextUtils.isEmpty(extra)) {
            String[] split = extra.split(StringDecoder.decode(""));
            if (split.length > 1 && TextUtils.equals(split[1], StringDecoder.decode(""))) {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendValue(builder, split[0], "");
                extra = builder.append(AppContext.context.getPackageName()).toString();
            }
            this.extra = extra;
        }
    }

    public Intent toIntent() {
        Intent intent = new Intent(action);
        if (className != null) {
            intent.setComponent(new ComponentName(packageName, className));
        }
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        // With allowOtherApps false the intent can only resolve to components inside packageName.
        if (!allowOtherApps) {
            intent.setPackage(packageName);
        }
        if (dataUri != null) {
            intent.setData(Uri.parse(dataUri));
        }
        // These two flags are added to every intent, whatever the config holds.
        intent.addFlags(0x10000000);
        intent.addFlags(0x800000);

        if (extra != null && !extra.isEmpty()) {
            String parameterName = "";
            String parameterValue = "";
            try {
                // When the separator is missing, indexOf gives -1 and substring throws; the name
                // then stays empty, so no extra is added.
                int i = extra.indexOf(StringDecoder.decode(""));
                parameterName = extra.substring(0, i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int i = extra.indexOf(StringDecoder.decode(""));
                // The value is everything after the first separator, so any later separators stay
                // part of the value.
                parameterValue = extra.substring(i + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!parameterName.isEmpty() && !parameterValue.isEmpty()) {
                // Digit-only values are put as an int; one too large for an int, such as
                // 9999999999, fails to parse and then no extra is added at all. A value like -5 is
                // not digits only and goes in as a string.
                if (TextUtils.isDigitsOnly(parameterValue)) {
                    try {
                        intent.putExtra(parameterName, Integer.parseInt(parameterValue));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    intent.putExtra(parameterName, parameterValue);
                }
            }
        }

        return intent;
    }

    @Override
    public String toString() {
        // Summarises version, action, className, packageName, dataUri and extra; category and
        // allowOtherApps are not included.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringBuilders.appendValue(builder, version, "");
        StringBuilders.appendValue(builder, action, "");
        StringBuilders.appendValue(builder, className, "");
        StringBuilders.appendValue(builder, packageName, "");
        StringBuilders.appendValue(builder, dataUri, "");
        return StringBuilders.appendValueAndToString(builder, extra, "");
    }

}
