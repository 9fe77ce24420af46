package com.lorvono.landroids.acts.support;

import android.view.MenuItem;

public final class MenuItemHelper {

    private MenuItemHelper() {
    }

    /** The item's id; {@code name} names the argument in the NullPointerException when item is null. */
    public static int getItemId(String name, MenuItem item) {
        if (item == null) {
            throw new NullPointerException(StringDecoder.decode(name));
        }
        return item.getItemId();
    }
}
