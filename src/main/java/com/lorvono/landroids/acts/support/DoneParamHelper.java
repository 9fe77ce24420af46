package com.lorvono.landroids.acts.support;

import android.app.Activity;

import com.oh.app.mccmodules.donepage.DonePageUtils;

/** Fills the done page's parameters: its title, and the text that says what was done. */
public final class DoneParamHelper {
    /** Sets the page title and returns the done text of descRes. */
    public static String buildTitle(String unused, String title, DonePageUtils.DoneParam param, String pageTitle,
                                    Activity activity, int descRes) {
        param.setPageTitle(pageTitle);
        return activity.getString(descRes);
    }

    public static void fillParam(String unused, String text, DonePageUtils.DoneParam param, String description) {
        param.setDescription(description);
    }
}
