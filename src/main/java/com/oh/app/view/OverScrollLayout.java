/*
 * Intercepts upward drags once the contained RecyclerView can scroll down no further and its last
 * visible item ends above the bottom of the CoordinatorLayout. After intercepting, it consumes the
 * following move events itself. Both target views are found by walking the child tree in the
 * constructor and again after every addView or addViewInLayout, so the fields follow children
 * added later. The down event records the pointer id and Y position that later move events are
 * measured against.
 */
package com.oh.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.Intrinsics;

public final class OverScrollLayout extends RelativeLayout {

    public static final String TAG = Strings.decode("");

    public RecyclerView recyclerView;

    public View coordinatorLayout;

    /**
     * The scaled touch slop from ViewConfiguration. An upward drag must exceed it before
     * interception.
     */
    public int touchSlop;

    /**
     * Y of the active pointer at the down event, or -1 when its index could not be found.
     */
    public float touchDownY;

    /**
     * -1 means no gesture is being tracked. The up event resets the field to -1.
     */
    public int activePointerId = -1;

    /**
     * Screen positions are written into these two reused arrays on each move check, so no array is
     * allocated per event.
     */
    public final int[] childLocation;

    public final int[] parentLocation;

    /**
     * Searches again after each added child, so a RecyclerView or CoordinatorLayout inflated later
     * is picked up.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        findRecyclerView(this);
        findCoordinatorLayout(this);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean isChanged = super.addViewInLayout(child, index, params, preventRequestLayout);
        findRecyclerView(this);
        findCoordinatorLayout(this);
        return isChanged;
    }

    /**
     * Action 0 is down, 1 is up and 2 is move. Only a move event can return true.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isAtBottom;
        Intrinsics.checkNotNullParameter(ev, Strings.decode(""));
        switch (ev.getAction()) {
            case 0:
                this.activePointerId = ev.getPointerId(0);
                int pointerIndexDown = ev.findPointerIndex(this.activePointerId);
                this.touchDownY = pointerIndexDown >= 0 ? ev.getY(pointerIndexDown) : (float) -1;
                return false;
            case 1:
                this.activePointerId = -1;
                return false;
            case 2:
                // With no tracked pointer, for example when the down event was not seen, moves are
                // not intercepted.
                if (this.activePointerId == -1) {
                    return false;
                }
                int pointerIndexMove = ev.findPointerIndex(this.activePointerId);
                float moveY = pointerIndexMove < 0 ? -1.0f : ev.getY(pointerIndexMove);
                if (moveY == -1.0f) {
                    return false;
                }
                isAtBottom = false;
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null && this.coordinatorLayout != null) {
                    // The bottom check runs only when the list cannot scroll further down, and
                    // only when it uses a LinearLayoutManager.
                    if (!recyclerView2.canScrollVertically(1)) {
                        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                            View itemView = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
                            if (itemView != null) {
                                itemView.getLocationOnScreen(this.childLocation);
                                this.coordinatorLayout.getLocationOnScreen(this.parentLocation);
                                // The item ends above the bottom edge of the coordinator layout
                                isAtBottom = itemView.getHeight() + this.childLocation[1]
                                        < this.coordinatorLayout.getHeight() + this.parentLocation[1];
                            }
                        }
                    }
                }
                // Example: down at 800, move at 780, slop 16. The difference 20 exceeds 16, so the
                // gesture is intercepted.
                if (isAtBottom && this.touchDownY - moveY > (float) this.touchSlop) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns true only for move events, so the moves after interception are consumed here and do
     * not reach the list.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, Strings.decode(""));
        return event.getAction() == 2;
    }

    /**
     * Walks the views under view and stores a RecyclerView it reaches into recyclerView. When none
     * is found, the field keeps its earlier value and is never reset to null.
     */
    public final boolean findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            this.recyclerView = (RecyclerView) view;
            Strings.decode("");
            return true;
        } else if (!(view instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = group.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(child, Strings.decode(""));
                if (findRecyclerView(child)) {
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Searches the tree the same way as findRecyclerView, but for a CoordinatorLayout stored in
     * coordinatorLayout. The field keeps its earlier value when none is found.
     */
    public final boolean findCoordinatorLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            this.coordinatorLayout = view;
            Strings.decode("");
            return true;
        } else if (!(view instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = group.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(child, Strings.decode(""));
                if (findCoordinatorLayout(child)) {
                    return false;
                }
            }
            return false;
        }
    }

    public OverScrollLayout(Context context, AttributeSet attrs1) {
        super(context, attrs1);
        this.childLocation = new int[2];
        this.parentLocation = new int[2];
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        findRecyclerView(this);
        findCoordinatorLayout(this);
    }
}
