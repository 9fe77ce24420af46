/*
 * Wraps one nested pre-scroll of an AppBarLayout as an accessibility command, so an accessibility
 * action can move the app bar by a fixed amount. The constructor captures the behavior,
 * coordinator, app bar and target view, and perform replays them into the behavior's
 * onNestedPreScroll.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingRunnable
        implements AccessibilityViewCommand {

    public final AppBarLayout.Behavior insts;

    public final CoordinatorLayout parent;

    public final AppBarLayout appBarLayout;

    public final View target;

    /**
     * Passed as the vertical dy of the pre-scroll, so its sign picks the direction and its size
     * the distance in pixels.
     */
    public final int flingDirection;

    public AppBarFlingRunnable(final AppBarLayout.Behavior insts, final CoordinatorLayout parent,
                        final AppBarLayout appBarLayout, final View layout, final int flingDirection) {
        this.insts = insts;
        this.parent = parent;
        this.appBarLayout = appBarLayout;
        this.target = layout;
        this.flingDirection = flingDirection;
    }

    @Override
    public boolean perform(final View view, final CommandArguments callback) {
        // dx is 0 and the consumed array is a fresh throwaway, so the amount the behavior consumed
        // is discarded. TYPE_NON_TOUCH marks the scroll as non-touch input, and the command
        // reports success every time.
        insts.onNestedPreScroll(parent, appBarLayout, target, 0, flingDirection, new int[] { 0, 0 }, ViewCompat.TYPE_NON_TOUCH);
        return true;
    }

}
