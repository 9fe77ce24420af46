package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.appcompat.widget.DecorToolbar;

/** A toolbar standing in for the window decor's action bar. */
public interface ToolbarController extends DecorToolbar {

    View getToolbarView();

    /** Hides the overflow menu; true if it was shown. */
    boolean dismissMenu();

    /** True if the toolbar can show an overflow menu. */
    boolean hasOverflowMenu();
}
