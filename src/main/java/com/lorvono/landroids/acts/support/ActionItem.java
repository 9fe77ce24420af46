package com.lorvono.landroids.acts.support;

/** One check the Wi-Fi scan made, shown in an {@link ActionSection}. */
public final class ActionItem {
    public final String text;

    public ActionItem(String text) {
        this.text = text;
    }
}
