/*
 * Turns a touch held near a view's edge into continuous vertical list scrolling. onTouch maps each
 * down or move position to a signed per-axis speed through computeScrollDelta and constrainEdge,
 * stores it in the shared ScrollState and, when canScrollList allows, starts ScrollRunnable at
 * once or after activationDelay. The runnable reposts itself each animation frame, scales the
 * speed by a time curve from ScrollState.computeAlpha and scrolls the list by the result. Up or
 * cancel calls stopScroll, which either drops a scroll that never ticked or starts a ramp-down
 * that the runnable watches to end itself.
 */
package com.lorvono.landroids.acts.support;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

/**
 * Scrolls the target list while a touch stays near its edges.
 */
public abstract class AutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public final ScrollState scrollState = new ScrollState();
    public final View target;
    public final Interpolator edgeInterpolator = new AccelerateInterpolator();
    public boolean enabled;
    /**
     * Per-axis factor that turns the target's size into a speed, e.g. 0.001 of a 1000 px target
     * gives 1 px per ms before clamping.
     */
    public float[] relativeVelocity = {0, 0};
    public int edgeType;
    public int activationDelay;

    /**
     * Edge zone per axis as a fraction of the touched view's size, capped in pixels by maxEdges.
     */
    public float[] edges = {0f, 0f};
    public float[] maxEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Speed bounds in pixels per millisecond, since the runnable multiplies them by frame times in
     * ms.
     */
    public float[] minVelocity = {0, 0};
    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Set on each ACTION_DOWN so the runnable sends the target one cancel event per gesture when
     * scrolling takes over.
     */
    public boolean needsCancel;
    public boolean isActive;
    /**
     * False on ACTION_DOWN and true after the first start, so a restart later in the same gesture
     * runs at once without the delay.
     */
    public boolean isDelayStarted;
    /**
     * True until the runnable's first tick sets up timing; stopScroll uses it to tell an unstarted
     * scroll from a running one.
     */
    public boolean isFirstTick;

    public Runnable scrollRunnable;

    public AutoScroller(View target) {
        this.target = target;

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example at density 2: (int)(3150.5) = 3150 px/s, stored as 3.15 px/ms; the minimum
        // becomes 0.63 px/ms.
        int maxVel = (int) (1575 * density + 0.5f);
        maxVelocity[1] = maxVelocity[0] = maxVel / 1000f;
        int minVel = (int) (315 * density + 0.5f);
        minVelocity[1] = minVelocity[0] = minVel / 1000f;

        edgeType = 1;
        maxEdges[0] = Float.MAX_VALUE;
        maxEdges[1] = Float.MAX_VALUE;
        edges[0] = 0.2f;
        edges[1] = 0.2f;
        relativeVelocity[0] = 0.001f;
        relativeVelocity[1] = 0.001f;

        activationDelay = TAP_TIMEOUT;
        scrollState.rampUpDuration = 500;
        scrollState.rampDownDuration = 500;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopScroll();
                break;

            case MotionEvent.ACTION_DOWN:
                needsCancel = true;
                isDelayStarted = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                // Edge zones come from the touched view's size, the speed from the target's size.
                float deltaX = computeScrollDelta(0, x, view.getWidth(), target.getWidth());
                final float y = event.getY();
                float deltaY = computeScrollDelta(1, y, view.getHeight(), target.getHeight());

                scrollState.targetX = deltaX;
                scrollState.targetY = deltaY;

                // Starts only when idle and the list can move in the wanted direction; while
                // active, moves just update the target speeds the runnable reads.
                if (!isActive && canScrollList()) {
                    if (scrollRunnable == null) {
                        scrollRunnable = new ScrollRunnable();
                    }

                    isActive = true;
                    isFirstTick = true;
                    if (isDelayStarted || activationDelay <= 0) {
                        scrollRunnable.run();
                    } else {
                        target.postOnAnimationDelayed(scrollRunnable, activationDelay);
                    }
                    isDelayStarted = true;
                }
                break;
        }
        // Always false, so the touch still reaches the view's own handling.
        return false;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Returns a signed speed for one axis, or 0 outside both edge zones. Example: height 1000 and
     * edge 0.2 give a 200 px zone; a touch at y=50 gives lower strength 1-50/200 = 0.75, so the
     * difference is -0.75, interpolated to -0.5625, times 1 px/ms, then raised to the 0.63 px/ms
     * minimum, giving -0.63.
     */
    public final float computeScrollDelta(int index, float touchPos, float windowSize, float velocityValue) {
        final float maxEdge = edges[index];
        final float clampedEdge = clamp(maxEdge * windowSize, 0f, maxEdges[index]);

        final float touchedNearLowerEdge = constrainEdge(touchPos, clampedEdge);
        // Negative means scroll toward the start, positive toward the end; equal strengths cancel
        // to no scroll.
        final float touchedNearUpperEdge = constrainEdge(windowSize - touchPos, clampedEdge) - touchedNearLowerEdge;

        float scrollValue = 0f;
        if (touchedNearUpperEdge < 0) {
            scrollValue = -edgeInterpolator.getInterpolation(-touchedNearUpperEdge);
            scrollValue = clamp(scrollValue, -1f, 1f);
        } else if (touchedNearUpperEdge > 0) {
            scrollValue = edgeInterpolator.getInterpolation(touchedNearUpperEdge);
            scrollValue = clamp(scrollValue, -1f, 1f);
        }

        if (scrollValue == 0) return 0f;

        final float scale = relativeVelocity[index];
        final float maxVel = minVelocity[index];
        final float maxVel2 = maxVelocity[index];
        final float velocity = scale * velocityValue;

        // Any nonzero strength yields at least the minimum speed, with the sign restored after
        // clamping the magnitude.
        return scrollValue > 0 ? clamp(scrollValue * velocity, maxVel, maxVel2) : -clamp(-scrollValue * velocity, maxVel, maxVel2);
    }

    /**
     * Converts a distance from one edge into a scroll strength; a zero-size zone or a type other
     * than 0, 1 or 2 gives 0.
     */
    public final float constrainEdge(float touchPosition, float edge) {
        if (edge == 0) return 0f;
        
        float inside = 0f;
        switch (edgeType) {
            case 1:
                // Strength falls linearly from 1 at the edge to 0 at the zone's inner side, e.g.
                // 100 px into a 200 px zone gives 0.5; a touch beyond the edge counts as full only
                // while scrolling is active.
                if (touchPosition < edge) {
                    if (touchPosition >= 0) {
                        inside = 1f - touchPosition / edge;
                    } else if (isActive && edgeType == 1) {
                        inside = 1f;
                    }
                }
                break;
            case 0:
                if (touchPosition < edge) {
                    if (touchPosition >= 0) {
                        inside = 1f - touchPosition / edge;
                    } else if (isActive && edgeType == 1) {
                        inside = 1f;
                    }
                }
                break;
            case 2:
                // Only touches beyond the edge count, growing with distance: 100 px outside a 200
                // px zone gives 0.5, 400 px gives 2.
                if (touchPosition < 0f) {
                    inside = touchPosition / -edge;
                }
                break;
        }
        
        return inside;
    }

    /**
     * Before the first tick a pending delayed run will just see isActive false and return.
     * Otherwise the ramp-down lasts as long as the scroll has run, capped at rampDownDuration,
     * starting from the current ramp-up level.
     */
    public final void stopScroll() {
        if (isFirstTick) {
            isActive = false;
        } else {
            final ScrollState s = scrollState;
            long now = AnimationUtils.currentAnimationTimeMillis();
            int elapsed = (int) (now - s.startTime);
            int duration = elapsed > s.rampDownDuration ? s.rampDownDuration : elapsed < 0 ? 0 : elapsed;
            s.effectiveDuration = duration;
            // Read before rampDownStartTime is set, so this is still the ramp-up value in [0,
            // 0.5].
            s.easeInFraction = s.computeAlpha(now);
            s.rampDownStartTime = now;
        }
    }

    /**
     * Decides by the sign of the vertical speed; y/|y| is NaN for 0, which casts to 0 and returns
     * false. Downward needs items past the last visible one or a last child reaching below the
     * list; upward needs items before the first or a first child cut off at the top.
     */
    public boolean canScrollList() {
        final ScrollState s = scrollState;
        float y = s.targetY;
        int direction = (int) (y / Math.abs(y));
        float x = s.targetX;
        int xDirection = (int) (x / Math.abs(x));
        if (direction != 0) {
            ListView listView = ((ListAutoScroller) this).listView;
            int count = listView.getCount();
            if (count == 0) {
                return false;
            }
            int childCount = listView.getChildCount();
            int firstPosition = listView.getFirstVisiblePosition();
            if (direction > 0) {
                return firstPosition + childCount < count
                        || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
            }
            return direction < 0 && (firstPosition > 0 || listView.getChildAt(0).getTop() < 0);
        }
        return false;
    }

    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            // Clearing isActive makes a pending or reposted run return, ending the frame loop.
            if (!isActive) {
                return;
            }
            if (isFirstTick) {
                isFirstTick = false;
                final ScrollState state = scrollState;
                long startTime = state.startTime = AnimationUtils.currentAnimationTimeMillis();
                state.rampDownStartTime = -1;
                state.lastUpdateTime = startTime;
                state.easeInFraction = 0.5f;
                state.lastDeltaX = 0;
                state.lastDeltaY = 0;
            }

            final ScrollState s = scrollState;
            // rampDownStartTime is -1 while no ramp-down runs, so only a started ramp-down can end
            // the scroll here.
            boolean stopped = s.rampDownStartTime > 0
                    && AnimationUtils.currentAnimationTimeMillis() > s.rampDownStartTime + s.effectiveDuration;
            if (stopped || !canScrollList()) {
                isActive = false;
                return;
            }

            if (needsCancel) {
                needsCancel = false;
                // Cancel the target's own touch handling once scrolling takes over
                long uptime = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                target.onTouchEvent(cancel);
                cancel.recycle();
            }

            // Scrolling must have been started before a delta is computed
            if (s.lastUpdateTime == 0) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            float alpha = s.computeAlpha(now);
            long dt = now - s.lastUpdateTime;
            s.lastUpdateTime = now;
            // 4a(1-a) rises from 0 to 1 as alpha ramps to 0.5 and falls to 0 as ramp-down takes it
            // to 1. Example: alpha 0.5 and 16 ms since the last frame give scale 16, so -0.63
            // px/ms becomes (int)(-10.08) = -10 px.
            float scale = dt * (alpha * 4f + -4f * alpha * alpha);
            s.lastDeltaX = (int) (s.targetX * scale);
            // The horizontal delta is stored, but only the vertical one is applied to the list.
            s.lastDeltaY = (int) (scale * s.targetY);
            ((ListAutoScroller) AutoScroller.this).listView.scrollListBy(s.lastDeltaY);

            target.postOnAnimation(this);
        }
    }

    public static class ScrollState {
        public long startTime = Long.MIN_VALUE;
        public int rampUpDuration;
        public int rampDownDuration;
        public int effectiveDuration;
        public float easeInFraction;
        public long rampDownStartTime = -1;
        public long lastUpdateTime = 0;
        public int lastDeltaX = 0;
        public int lastDeltaY = 0;
        public float targetX;
        public float targetY;

        /**
         * Ramp level at an animation time: 0 before start, rising to 0.5 over rampUpDuration, then
         * after ramp-down begins going from 1 - easeInFraction to 1 over effectiveDuration.
         * Stopping 250 ms into a 500 ms ramp-up gives fraction 0.25, so alpha moves 0.75 to 1 and
         * the scroll curve continues smoothly from 0.75 down to 0.
         */
        public final float computeAlpha(long timeElapsed) {
            if (timeElapsed < startTime) {
                return 0;
            }
            long stopTime = rampDownStartTime;
            if (stopTime >= 0 && timeElapsed >= stopTime) {
                float fraction = easeInFraction;
                return AutoScroller.clamp((float) (timeElapsed - stopTime) / effectiveDuration, 0f, 1f) * fraction + (1f - fraction);
            }
            return AutoScroller.clamp((float) (timeElapsed - startTime) / rampUpDuration, 0f, 1f) * 0.5f;
        }
    }
}
