package com.lorvono.landroids.acts.support;

import android.view.MenuItem;

/** Second name of {@link StringBuilders} for the steps some callers reach through it. */
public final class Outlines {

    private Outlines() {
    }

    public static StringBuilder builderOf(String start) {
        return StringBuilders.builderOf(start);
    }

    public static String appendAndBuild(String suffix, StringBuilder sb) {
        return StringBuilders.appendAndBuild(suffix, sb);
    }

    public static String appendAll(String prefix, StringBuilder sb, String value, String suffix) {
        return StringBuilders.appendAll(prefix, sb, value, suffix);
    }

    public static String buildString(String prefix, StringBuilder sb, String value, String suffix) {
        return StringBuilders.appendAll(prefix, sb, value, suffix);
    }

    public static float interpolate(float end, float start, float fraction, float base) {
        return StringBuilders.interpolate(end, start, fraction, base);
    }

    public static int checkedItemId(String name, MenuItem item) {
        return StringBuilders.checkedItemId(name, item);
    }

    public static void applyDoneContent(String name, String desc, com.oh.app.mccmodules.donepage.DonePageUtils.DoneParam p, String same) {
        StringBuilders.fillParam(name, desc, p, same);
    }
}
