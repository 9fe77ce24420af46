package com.lorvono.landroids.acts.support;

import java.io.Serializable;

/** What a permission guide shows over the system settings screen. */
public final class PermissionGuide {

    public static final class GuideData implements Serializable {
        /** The description; the app name is put in for its placeholder. */
        public String desc;
        /** The text inside the animation, if any. */
        public String tip;
        /** Name of the animation in the assets. */
        public String animationName;
        /** Which way the animation plays. */
        public String direction;
    }
}
