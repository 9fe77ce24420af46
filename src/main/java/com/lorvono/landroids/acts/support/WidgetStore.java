package com.lorvono.landroids.acts.support;

/** Remembers which of the app's home-screen widgets (banner, view) are placed, as their providers report it. */
public final class WidgetStore {
    public static final WidgetStore INSTANCE = new WidgetStore();
    public static final String STORE_NAME = "app_widgets";
    public static final String KEY_BANNER_ENABLED = "banner_enabled";
    public static final String KEY_VIEW_ENABLED = "view_enabled";

    private WidgetStore() {
    }

    public final void setBannerEnabled(boolean enabled) {
        KeyValueStore.open(STORE_NAME).putBoolean(KEY_BANNER_ENABLED, enabled);
    }

    public final void setViewEnabled(boolean enabled) {
        KeyValueStore.open(STORE_NAME).putBoolean(KEY_VIEW_ENABLED, enabled);
    }
}
