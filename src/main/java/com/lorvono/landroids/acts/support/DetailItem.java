package com.lorvono.landroids.acts.support;

/** One property of the Wi-Fi network (label and value), shown in a {@link DetailSection}. */
public final class DetailItem {
    public final String label;
    public final String value;

    public DetailItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
