/*
 * ItemTouchHelper callback that picks drag and swipe directions from the layout manager and from
 * per-item permissions. While an item is swiped, it shows one of two optional helper views
 * depending on direction. Holders that implement ItemViewHolder get custom drawing and a reset in
 * clearView; other holders fall back to ItemTouchHelper's own behaviour. Direction values follow
 * ItemTouchHelper's constants: 1 up, 2 down, 4 left, 8 right.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class SwipeItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public Callback callback;
    public boolean longPressDragEnabled = false;
    public boolean swipeEnabled = false;
    public boolean dragging = false;
    public long animationDuration = 300L;
    public long returnAnimationDuration = 400L;
    public float swipeThreshold = 0.5f;
    public float moveThreshold = 0.5f;
    /**
     * -1 or 0 keeps the default directions. A positive value replaces the swipe or the drag flags
     * in getMovementFlags.
     */
    public int forcedDirections = -1;

    public SwipeItemTouchHelperCallback(Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Action state 1 is a swipe.
        if(actionState == 1 && viewHolder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            View itemView = itemViewHolder.getItemView();
            // Vertical movement takes priority: any nonzero dY gives 8 when positive and 4 when
            // negative. Only when dY is 0 does dX decide, giving 8, 4, or 0 at rest. Example: dX
            // -30 with dY 0 yields 4, which shows the background view.
            int direction = dY != 0 ? (dY > 0 ? 8 : (dY < 0 ? 4 : 0)) : (dX > 0 ? 8 : (dX < 0 ? 4 : 0));
            setSwipeVisibility(itemViewHolder, direction);

            // The default UI helper moves the holder's own item view by dX and dY.
            getDefaultUIUtil().onDraw(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
        } else{
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Alpha is restored for every holder, including holders that do not implement
        // ItemViewHolder.
        viewHolder.itemView.setAlpha(1f);


        if(viewHolder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            final View view = itemViewHolder.getItemView();

            // Restores the elevation saved under the library's tag and then clears the tag, so a
            // later drag saves a fresh value.
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewSupport.setElevation(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            // Translation is reset by hand here because this override does not call
            // super.clearView.
            view.setTranslationX(0f);
            view.setTranslationY(0f);

            setSwipeVisibility(itemViewHolder, 0);
            // getAdapterPosition returns NO_POSITION (-1) when the item is no longer in the
            // adapter.
            itemViewHolder.onItemChanged(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Example: a grid gives drag 15 and swipe 0, which packs to 0x0F000F. The defaults with swipe
     * 3 and drag 12 pack to 0x0C030F.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // 12 is left|right and 3 is up|down.
        int dragFlags = 12, swipeFlags = 3;

        if(!(lm instanceof GridLayoutManager) && !(lm instanceof StaggeredGridLayoutManager)){
            LayoutManagerHelper helper = new LayoutManagerHelper(recyclerView);
            // When getRowCount returns 0, the defaults stand, except that a positive
            // forcedDirections replaces the swipe flags.
            boolean isScrollHorizontal = helper.getRowCount() == 0;
            if(isScrollHorizontal){
                if(forcedDirections > 0){
                    swipeFlags = forcedDirections;
                }
            } else{
                // Otherwise the axes swap: swipe takes left|right, or forcedDirections, and drag
                // becomes up|down. Example: forcedDirections 4 gives swipe 4 and drag 3.
                if(forcedDirections > 0){
                    dragFlags = forcedDirections;
                }
                swipeFlags = dragFlags;
                dragFlags = 3;
            }
        } else{
            // 15 allows drag in all four directions, and swipe is disabled for grid managers.
            dragFlags = 15;
            swipeFlags = 0;
        }

        if(viewHolder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

            // These per-item vetoes apply after the layout-based choice, so they override
            // forcedDirections too.
            if(!itemViewHolder.canDrag()){
                dragFlags = 0;
            }
            if(!itemViewHolder.canSwipe()){
                swipeFlags = 0;
            }
        }

        // Idle flags in the lowest byte, swipe flags in the second, drag flags in the third.
        return (swipeFlags | dragFlags) << 0
                | swipeFlags << 8
                | dragFlags << 16;
    }

    /**
     * Direction 4 shows only the background view and 8 only the swipe view. Any other value,
     * including 0, hides both. Null views are skipped.
     */
    public static void setSwipeVisibility(ItemViewHolder itemViewHolder, int direction) {
        View background = itemViewHolder.getBackgroundView();
        if(background != null){
            itemViewHolder.getBackgroundView().setVisibility(direction == 4 ? View.VISIBLE : View.GONE);
        }
        boolean l = direction == 8;
        if (itemViewHolder.getSwipeView() != null) {
            itemViewHolder.getSwipeView().setVisibility(l ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * View holder that can be swiped or dragged through this callback.
     */
    public interface ItemViewHolder {

        /**
         * @return The view that is moved while swiping.
         */
        View getItemView();

        /**
         * @return The view shown while swiping in direction 4, or null.
         */
        View getBackgroundView();

        /**
         * @return The view shown while swiping in direction 8, or null.
         */
        View getSwipeView();

        /**
         * @return True if the item may be swiped.
         */
        boolean canSwipe();

        /**
         * @return True if the item may be dragged.
         */
        boolean canDrag();

        void setOffset(int dx, int dy);

        /**
         * Called after the item view has been reset.
         */
        void onItemChanged(int diff);
    }

    /**
     * Empty type held in the callback field; it declares no methods.
     */
    public interface Callback {

    }
}
