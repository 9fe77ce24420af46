/*
 * Moves both the thumbnail strip and the photo pager to a single index when invoked.
 * CompleteShowActivity uses it as the tap handler for its navigation strip.
 */
package com.oh.app.mccmodules.photovideoclean;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.NoResult;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class PositionSyncCallback extends LambdaBase implements Function1<Integer, NoResult> {
    public final DiscreteScrollView scrollView;
    public final ViewPager viewPager;

    public PositionSyncCallback(DiscreteScrollView scrollView, ViewPager viewPager) {
        super(1);
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }

    @Override
    public NoResult invoke(Integer position) {
        int index = position.intValue();
        RecyclerView recyclerView = scrollView;
        // Each view is null-checked on its own, so a missing strip doesn't stop the pager from
        // moving.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(index);
            }
        }

        if (viewPager != null) {
            // Moving the pager to a new page fires the activity's page listener, which stores the
            // index and updates the toolbar and the size label.
            viewPager.setCurrentItem(index);
        }
        return NoResult.INSTANCE;
    }
}
