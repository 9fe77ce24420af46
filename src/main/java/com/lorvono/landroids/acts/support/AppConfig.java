package com.lorvono.landroids.acts.support;

/**
 * Source labels the app passes with its own intents and events, and the click counts of its notifications and
 * shortcut entries (one counter per feature, in the "app_config" store).
 */
public final class AppConfig {
    public static final String CHANNEL = StringDecoder.decode("");
    public static final String SOURCE_VALUE = StringDecoder.decode("");

    public static final KeyValueStore prefs = KeyValueStore.Companion.open("app_config");

    public static final String KEY_1 = "notification_click_1";
    public static final String KEY_2 = "notification_click_2";
    public static final String KEY_3 = "notification_click_3";
    public static final String KEY_4 = "notification_click_4";
    public static final String KEY_5 = "notification_click_5";
    public static final String KEY_6 = "notification_click_6";
    public static final String KEY_7 = "notification_click_7";
    public static final String KEY_8 = "notification_click_8";
    public static final String KEY_9 = "notification_click_9";
    public static final String KEY_JUNK_CLEAN = "click_junk_clean";
    public static final String KEY_SPACE_CLEAN = "click_space_clean";
    public static final String KEY_PHONE_BOOST = "click_phone_boost";
    public static final String KEY_CPU_COOLER = "click_cpu_cooler";
    public static final String KEY_BATTERY_SAVER = "click_battery_saver";
    public static final String KEY_WIFI_SECURITY = "click_wifi_security";
    public static final String KEY_CALL_ASSIST = "click_call_assist";
    public static final String KEY_DONE_PAGE = "click_done_page";

    /** The app's string resources. */
    public static final class ConfigReader {
        public static String getString(int resId) {
            return AppContext.context.getString(resId);
        }
    }
}
