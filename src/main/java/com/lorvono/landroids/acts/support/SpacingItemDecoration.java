/*
 * Gives every RecyclerView item 12 dp of space on its left, right and bottom. Only the item at
 * layout position 0 also gets top space.
 */
package com.lorvono.landroids.acts.support;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Preconditions.checkNotNull(outRect, StringDecoder.decode(""));
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(parent, StringDecoder.decode(""));
        Preconditions.checkNotNull(state, StringDecoder.decode(""));
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();
        // Every side is reset first, so items other than the first keep a top inset of 0 even when
        // the rect is reused.
        outRect.set(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            if (((RecyclerView.LayoutParams) layoutParams).getViewLayoutPosition() == 0) {
                // 14.3 dp is converted with the system display density and truncated. For example,
                // a density of 3.0 gives 42 px.
                outRect.top = (int) (14.3F * (float) Resources.getSystem().getDisplayMetrics().density);
            }

            outRect.bottom = AnalyticsHub.CollectionUtils.dpToPx(12);
            outRect.left = AnalyticsHub.CollectionUtils.dpToPx(12);
            outRect.right = AnalyticsHub.CollectionUtils.dpToPx(12);
        }
    }
}
