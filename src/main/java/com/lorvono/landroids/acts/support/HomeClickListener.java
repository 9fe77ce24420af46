/*
 * Turns clicks on a toolbar into a home menu-item selection sent to the toolbar's window callback.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;

public class HomeClickListener implements View.OnClickListener {
    public final ToolbarWrapper toolbar;
    public final ActionMenuItem homeItem;

    public HomeClickListener(final ToolbarWrapper toolbar) {
        this.toolbar = toolbar;
        // One item with id android.R.id.home and the toolbar's title is built here and reused for
        // every click.
        this.homeItem = new ActionMenuItem(this.toolbar.toolbarView.getContext(), 0, android.R.id.home, 0, 0, this.toolbar.title);
    }

    @Override
    public void onClick(final View view) {
        final ToolbarWrapper toolbar = this.toolbar;
        final Window.Callback callback = toolbar.windowCallback;
        // Clicks are dropped when no callback is set or when the toolbar has callbacks disabled.
        if (callback != null && toolbar.callbackEnabled) {
            callback.onMenuItemSelected(0, this.homeItem);
        }
    }
}
