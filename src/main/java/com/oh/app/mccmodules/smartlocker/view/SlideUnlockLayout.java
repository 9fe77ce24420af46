/*
 * Moves its content with the finger to unlock: dragging up or to the right scrolls the content,
 * and a fast fling or a release past a threshold animates it off screen. onTouch locks each
 * gesture into vertical or horizontal once the finger passes touch slop, then scrolls or starts a
 * Scroller animation. computeScroll steps that animation and, when an unlocking animation ends,
 * reports the chosen direction to the listener. Once unlocked is set, touches are ignored.
 */
package com.oh.app.mccmodules.smartlocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.lorvono.landroids.acts.support.ScreenUtils;

public final class SlideUnlockLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * Fraction of the width, taken as negative, that a horizontal release must pass.
     */
    private static final float THRESHOLD = 0.2f;
    /**
     * Fraction of the height a vertical release must pass, and also the weight that biases
     * diagonal drags.
     */
    private static final float THRESHOLD_BOTTOM = 0.333f;
    public static final int VELOCITY_THRESHOLD = (int) ScreenUtils.dp(1000f);
    public Scroller scroller;
    public OnSlideListener slideListener;
    public boolean upEnabled;
    public boolean rightEnabled;
    // 0 = undecided, 1 = vertical slide, 2 = horizontal slide
    public int direction;
    public int lastX;
    public int lastY;
    public int downX;
    public int downY;
    public int touchSlop;
    public boolean unlocked;

    /**
     * One tracker is reused across gestures and cleared on each ACTION_DOWN.
     */
    public final VelocityTracker velocityTracker;

    public SlideUnlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(getContext(), new AccelerateInterpolator(), true);
        upEnabled = true;
        rightEnabled = true;
        velocityTracker = VelocityTracker.obtain();
        // Movement must reach this many pixels from the down point before any direction or scroll
        // is applied.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        scrollTo(scroller.getCurrX(), scroller.getCurrY());
        invalidate();
        // computeScrollOffset reports true on the frame that finishes the animation, so the
        // listener fires there with direction 1 or 2. A plain resetPosition animation does not
        // fire it because unlocked stays false.
        if (scroller.isFinished() && unlocked && slideListener != null) {
            slideListener.onSlide(direction);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Nothing in this class clears unlocked, so after an unlock the layout stops responding to
        // touch.
        if (unlocked) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
        // Velocity is in pixels per 1500 ms, and that unit is what VELOCITY_THRESHOLD is compared
        // against.
        velocityTracker.computeCurrentVelocity(1500);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                direction = 0;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                downX = lastX;
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // dx and dy are positive when the finger moves left or up since the last event.
                // They feed scrollBy, so content follows the finger.
                int dx = lastX - x;
                int dy = lastY - y;
                lastX = x;
                lastY = y;
                if (Math.abs(x - downX) >= touchSlop || Math.abs(y - downY) >= touchSlop) {
                    // Once the gesture counts as a slide, a list view gets a cancel copy of the
                    // event so it drops its own press or scroll handling.
                    if (view instanceof AbsListView) {
                        MotionEvent action = MotionEvent.obtain(event);
                        action.setAction(MotionEvent.ACTION_CANCEL
                                | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        view.onTouchEvent(action);
                    }
                    if (direction == 0) {
                        // Left-or-down movement leaves direction undecided, so it is tested again
                        // on the next move.
                        if (x <= downX && y >= downY) {
                            direction = 0;
                        } else if (x > downX && y < downY
                                ? (x - downX) / THRESHOLD >= (downY - y) / THRESHOLD_BOTTOM
                                : x > downX) {
                            // For a right-and-up drag, horizontal wins when rightward distance /
                            // 0.2 is at least upward distance / 0.333. Right 30 and up 40 gives
                            // 150 against about 120, so horizontal. Right 20 and up 40 gives 100
                            // against 120, so vertical. Right with no upward movement is always
                            // horizontal.
                            direction = 2;
                        } else {
                            direction = 1;
                        }
                    }
                    switch (direction) {
                        case 1:
                            if (upEnabled) {
                                // An upward fling unlocks right away. Otherwise scrolling never
                                // takes scrollY below 0, so content cannot move below its rest
                                // position.
                                if (velocityTracker.getYVelocity() < -SlideUnlockLayout.VELOCITY_THRESHOLD) {
                                    unlocked = true;
                                    slideOutDown();
                                } else if (getScrollY() + dy >= 0) {
                                    scrollBy(0, dy);
                                }
                            }
                            break;
                        case 2:
                            if (rightEnabled) {
                                // A rightward fling unlocks. Otherwise scrollX is kept at or below
                                // 0, so content only moves right.
                                if (velocityTracker.getXVelocity() > SlideUnlockLayout.VELOCITY_THRESHOLD) {
                                    unlocked = true;
                                    slideOutRight();
                                } else if (getScrollX() + dx <= 0) {
                                    scrollBy(dx, 0);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (direction) {
                    case 1:
                        // With height 1920, the release must pass a scrollY of about 639 pixels to
                        // unlock.
                        if (getScrollY() > getHeight() * THRESHOLD_BOTTOM) {
                            unlocked = true;
                            slideOutDown();
                        }
                        break;
                    case 2:
                        // With width 1080, the content must be more than 216 pixels to the right.
                        if (getScrollX() < -getWidth() * THRESHOLD) {
                            unlocked = true;
                            slideOutRight();
                        }
                        break;
                    default:
                        break;
                }
                if (!unlocked) {
                    resetPosition();
                }
                break;
            // Covers ACTION_CANCEL and pointer actions, whose getAction values carry a pointer
            // index and so match no case above.
            default:
                if (!unlocked) {
                    resetPosition();
                }
                break;
        }
        // Plain views consume every event. A scroll view or list view instead gets the event
        // itself, and its result is returned.
        return !(view instanceof ScrollView || view instanceof AbsListView) || view.onTouchEvent(event);
    }

    
    public final void setUpEnabled(boolean upEnabled) {
        this.upEnabled = upEnabled;
    }

    
    public final void setRightEnabled(boolean rightEnabled) {
        this.rightEnabled = rightEnabled;
    }

    public final void slideOutDown() {
        // The animation ends at scrollY equal to height minus 1, with the content moved up just
        // short of fully off screen.
        int y = -(getScrollY() - getHeight());
        // The duration is 0.18 ms per pixel, for example 180 ms for 1000 pixels.
        scroller.startScroll(0, getScrollY(), 0, y - 1, (int) (Math.abs(y) * 0.18F));
        postInvalidate();
    }

    public final void resetPosition() {
        int x = getScrollX();
        int y = getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), -x, -y,
                (int) ((Math.abs(x) > Math.abs(y) ? Math.abs(x) : Math.abs(y)) * 0.18F));
        postInvalidate();
    }

    public final void slideOutRight() {
        // The animation ends at scrollX equal to -width plus 1, with the content moved right just
        // short of off screen.
        int x = -(getScrollX() + getWidth());
        scroller.startScroll(getScrollX(), 0, x + 1, 0, (int) (Math.abs(x) * 0.18F));
        postInvalidate();
    }

    public final void setSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface OnSlideListener {
        /**
         * Receives 1 for a vertical unlock or 2 for a horizontal unlock.
         */
        void onSlide(int direction);
    }
}
