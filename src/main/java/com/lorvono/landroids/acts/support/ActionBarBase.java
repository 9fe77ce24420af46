package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;

/** An activity's action bar: the calls its window makes on it. */
public abstract class ActionBarBase {

    public abstract void setHomeAsUpEnabled(boolean enable);

    public abstract void setHomeButtonEnabled(boolean enable);

    public abstract void setWindowTitle(CharSequence title);

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onDestroy();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public abstract boolean onKeyEvent(KeyEvent event);

    public abstract boolean collapseActionView();

    public abstract boolean showOverflowMenu();

    public abstract boolean hideOverflowMenu();

    public abstract boolean hasOverflowMenu();

    public abstract void onMenuVisibilityChanged(boolean visible);

    /** Told when the action bar's menu is shown or hidden. */
    public interface MenuVisibilityListener {
        void onMenuVisibilityChanged(boolean visible);
    }
}
