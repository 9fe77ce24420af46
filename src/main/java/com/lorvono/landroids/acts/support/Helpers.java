package com.lorvono.landroids.acts.support;

/** Reaches the app-wide helpers as {@code Helpers.CollectionUtils}. */
public final class Helpers {

    private Helpers() {
    }

    /** Second name of {@link AnalyticsHub.CollectionUtils} (and so of {@link com.lorvono.landroids.acts.support.CollectionUtils}). */
    public static class CollectionUtils extends AnalyticsHub.CollectionUtils {
        protected CollectionUtils() {
        }
    }
}
