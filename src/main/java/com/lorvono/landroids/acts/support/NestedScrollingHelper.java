/*
 * Handles the child side of nested scrolling for one view. startNestedScroll walks up the parents
 * until one accepts, then records it by scroll type: type 0 in nonTouchParent and type 1 in
 * touchParent. Pre-scroll, scroll, fling and stop calls go only to that recorded parent through
 * NestedScrollCompat, and stopNestedScroll clears it, so callers run start, then pre-scroll and
 * scroll, then stop. While nestedScrollingEnabled is false, nothing is dispatched.
 */
package com.lorvono.landroids.acts.support;
import androidx.core.view.NestedScrollingParent2;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollingHelper {
    /**
     * Never set inside this class; while it is false, every dispatch returns false and no parent
     * is searched.
     */
    public boolean nestedScrollingEnabled;
    public ViewParent touchParent;
    public ViewParent nonTouchParent;
    public final View view;
    /**
     * Scratch array allocated on first need when the caller passes no output array, so later
     * scrolls reuse it instead of allocating.
     */
    public int[] tempNestedScrollOffset;

    public NestedScrollingHelper(View view) {
        this.view = view;
    }

    public boolean dispatchNestedFling(float vx, float vy, boolean flagExpected) {
        if (nestedScrollingEnabled) {
            // Flings always go to the type 0 parent.
            ViewParent parent = getNestedScrollParent(0);
            return parent != null
                    ? NestedScrollCompat.nestedFling(parent, this.view, vx, vy, flagExpected)
                    : false;
        }

        return false;
    }

    public final boolean dispatchNestedScrollInternal(int endX, int endY, int dx, int dy, int[] flags, int type, int[] pointTarget) {
        boolean res;
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                res = false;
            } else if (endX == 0 && endY == 0 && dx == 0 && dy == 0) {
                if (flags != null) {
                    flags[0] = 0;
                    flags[1] = 0;
                }

                res = false;
            } else {
                int initialLeft = 0;
                int initialTop = 0;
                // Records the view's window location before the dispatch, so the difference
                // afterwards shows how far the parent moved this view; for example, before (10,40)
                // and after (10,25) leave flags at (0,-15).
                if (flags != null) {
                    this.view.getLocationInWindow(flags);
                    initialLeft = flags[0];
                    initialTop = flags[1];
                }

                if (pointTarget == null) {
                    if (this.tempNestedScrollOffset == null) {
                        this.tempNestedScrollOffset = new int[2];
                    }

                    // Only the scratch array is zeroed here; a pointTarget supplied by the caller
                    // is passed on unchanged.
                    pointTarget = this.tempNestedScrollOffset;
                    pointTarget[0] = 0;
                    pointTarget[1] = 0;
                }

                NestedScrollCompat.nestedScroll(parent, this.view, endX, endY, dx, dy, type, pointTarget);
                if (flags != null) {
                    this.view.getLocationInWindow(flags);
                    flags[0] -= initialLeft;
                    flags[1] -= initialTop;
                }

                // True once the parent has been called, whatever it consumed.
                res = true;
            }
        } else {
            res = false;
        }

        return res;
    }

    public boolean dispatchNestedPreScroll(int x, int y, int[] outTarget, int[] oldLocation, int type) {
        boolean res;
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                res = false;
            } else if (x == 0 && y == 0) {
                if (oldLocation != null) {
                    oldLocation[0] = 0;
                    oldLocation[1] = 0;
                }

                res = false;
            } else {
                int initialX = 0;
                int initialY = 0;
                if (oldLocation != null) {
                    this.view.getLocationInWindow(oldLocation);
                    initialX = oldLocation[0];
                    initialY = oldLocation[1];
                }

                int[] outLoc = outTarget;
                if (outTarget == null) {
                    if (this.tempNestedScrollOffset == null) {
                        this.tempNestedScrollOffset = new int[2];
                    }

                    outLoc = this.tempNestedScrollOffset;
                }

                // Zeroed before the call, so the result reflects only what this parent consumed;
                // for example, the parent taking (0,12) makes the method return true.
                outLoc[0] = 0;
                outLoc[1] = 0;
                NestedScrollCompat.nestedPreScroll(parent, this.view, x, y, outLoc, type);
                if (oldLocation != null) {
                    this.view.getLocationInWindow(oldLocation);
                    oldLocation[0] -= initialX;
                    oldLocation[1] -= initialY;
                }

                res = outLoc[0] != 0 || outLoc[1] != 0;
            }
        } else {
            res = false;
        }

        return res;
    }

    public boolean dispatchNestedPreFling(float vx, float vy) {
        boolean result;
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollParent(0);
            if (parent != null) {
                result = NestedScrollCompat.nestedPreFling(parent, this.view, vx, vy);
                return result;
            }
        }

        result = false;
        return result;
    }

    public final ViewParent getNestedScrollParent(int type) {
        ViewParent parent;
        // A type other than 0 or 1 has no parent slot, so every dispatch of that type returns
        // false.
        if (type != 0) {
            if (type != 1) {
                parent = null;
            } else {
                parent = this.touchParent;
            }
        } else {
            parent = this.nonTouchParent;
        }

        return parent;
    }

    public boolean hasNestedScrollingParent(int type) {
        return getNestedScrollParent(type) != null;
    }

    public void stopNestedScroll(int type) {
        ViewParent parent = getNestedScrollParent(type);
        if (parent != null) {
            NestedScrollCompat.stopNestedScroll(parent, this.view, type);
            // Only this type's slot is cleared, and a parent recorded for the other type stays.
            if (type != 0) {
                if (type == 1) {
                    this.touchParent = null;
                }
            } else {
                this.nonTouchParent = null;
            }

        }
    }

    public boolean dispatchNestedScroll(int left, int top, int right, int bottom, int[] offsetInWindow) {
        // Fixed to type 0, with the scratch array standing in for consumed.
        return dispatchNestedScrollInternal(left, top, right, bottom, offsetInWindow, 0, null);
    }

    public boolean startNestedScroll(int normalizeAxes, int type) {
        boolean res = true;
        boolean hasScroll = getNestedScrollParent(type) != null;
        // A recorded parent for this type means a scroll is already running, so it returns true
        // without searching again.
        if (hasScroll) {
            return res;
        }

        if (nestedScrollingEnabled) {
            View child = this.view;
            ViewParent parent = child.getParent();

            for (; parent != null; parent = parent.getParent()) {
                if (NestedScrollCompat.startNestedScroll(parent, child, view, normalizeAxes, type)) {
                    if (type != 0) {
                        if (type == 1) {
                            this.touchParent = parent;
                        }
                    } else {
                        this.nonTouchParent = parent;
                    }

                    View target = this.view;
                    // NestedScrollingParent2 parents get the typed callback, while others get the
                    // untyped one only for type 0; a parent lacking that method throws
                    // AbstractMethodError, which is caught here.
                    if (parent instanceof NestedScrollingParent2) {
                        ((NestedScrollingParent2) parent).onNestedScrollAccepted(child, target, normalizeAxes, type);
                    } else if (type == 0) {
                        try {
                            parent.onNestedScrollAccepted(child, target, normalizeAxes);
                        } catch (AbstractMethodError e) {
                            // The message is built but not reported.
                            String message = StringDecoder.decode("") + parent + StringDecoder.decode("");
                        }
                    }

                    return res;
                }

                // Moving child up each step means the accepting parent receives its direct child
                // along with the original target view.
                if (parent instanceof View) {
                    child = (View) parent;
                }
            }
        }

        // Reached when scrolling is disabled or when no ancestor accepted.
        return false;
    }

    public void dispatchNestedScrollNoResult(int left, int top, int right, int bottom, int[] offsetInWindow, int type, int[] consumed) {
        // Sends null in place of offsetInWindow, so no window offset is measured, and discards the
        // boolean result.
        dispatchNestedScrollInternal(left, top, right, bottom, null, type, consumed);
    }
}
