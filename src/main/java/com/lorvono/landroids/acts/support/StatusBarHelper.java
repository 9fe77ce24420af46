package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Lays an activity out behind a transparent status bar and covers the bar with a tinted view
 * (tagged {@link #OVERLAY_TAG}) of {@link #statusBarHeight} pixels at the top of the content.
 * Usage: {@code StatusBarHelper.from(activity)}, one of the set-up calls, then {@link #apply()};
 * the content then pads itself by {@link #statusBarHeight}.
 */
public final class StatusBarHelper {

    public static final String OVERLAY_TAG = "status_bar_overlay";
    /** Callers reach the static members through it; every helper is bound to one activity. */
    public static final StatusBarHelper INSTANCE = null;

    /** Height of the system status bar in pixels (0 where the system declares none). */
    public static int statusBarHeight;

    static {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? system.getDimensionPixelSize(id) : 0;
    }

    public final Activity activity;
    /** Colour of the view drawn over the status bar. */
    public int color = Color.argb(44, 0, 0, 0);
    public boolean lightMode;

    public StatusBarHelper(Activity activity) {
        this.activity = java.util.Objects.requireNonNull(activity, "activity");
    }

    public static StatusBarHelper from(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** Lets the window draw behind a fully transparent status bar. */
    public void setTranslucent() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons for light backgrounds (drawing behind the bar as well). */
    public void setLightMode() {
        lightMode = true;
        setTranslucent();
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Adds (or updates) the coloured view covering the status bar at the top of the content. */
    public void apply() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View overlay = content.findViewWithTag(OVERLAY_TAG);
        if (overlay == null) {
            overlay = new View(activity);
            overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            overlay.setTag(OVERLAY_TAG);
            content.addView(overlay);
        }
        overlay.setVisibility(View.VISIBLE);
        overlay.setBackgroundColor(color);
    }

}
