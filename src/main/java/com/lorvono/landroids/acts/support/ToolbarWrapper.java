package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

/** AppCompat's toolbar wrapper, keeping its toolbar, title, window callback and menu-prepared flag at hand. */
public class ToolbarWrapper extends ToolbarWidgetWrapper implements ToolbarController {
    public final Toolbar toolbarView;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean callbackEnabled;

    public ToolbarWrapper(Toolbar toolbar, boolean style) {
        super(toolbar, style);
        this.toolbarView = toolbar;
        this.title = toolbar.getTitle();
        toolbar.setNavigationOnClickListener(new HomeClickListener(this));
    }

    @Override
    public void setWindowCallback(Window.Callback callback) {
        super.setWindowCallback(callback);
        this.windowCallback = callback;
    }

    @Override
    public void setMenuPrepared() {
        super.setMenuPrepared();
        this.callbackEnabled = true;
    }

    @Override
    public View getToolbarView() {
        return toolbarView;
    }

    @Override
    public boolean dismissMenu() {
        return hideOverflowMenu();
    }

    @Override
    public boolean hasOverflowMenu() {
        return canShowOverflowMenu();
    }
}
