package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingRunnable
        implements Flinger {

    public final AppBarLayout.BaseBehavior insts;

    public final CoordinatorLayout parent;

    public final AppBarLayout appBarLayout;

    public final View target;

    public final int flingDirection;

    public AppBarFlingRunnable(final AppBarLayout.BaseBehavior insts, final CoordinatorLayout parent,
                        final AppBarLayout appBarLayout, final View layout, final int flingDirection) {
        this.insts = insts;
        this.parent = parent;
        this.appBarLayout = appBarLayout;
        this.target = layout;
        this.flingDirection = flingDirection;
    }

    @Override
    public boolean run(final View view, final Flinger.Callback callback) {
        insts.Ṽ(parent, appBarLayout, target, flingDirection, new int[] { 0, 0 });
        return true;
    }

}
