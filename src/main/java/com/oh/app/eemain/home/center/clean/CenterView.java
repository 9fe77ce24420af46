/*
 * Runs a pressable, pulsing center control: it inflates a layout with two background images, a
 * ColorIconView and two labels, starts scaled to 0.6672, and owns a 660 ms ValueAnimator over
 * 0..3300 whose updates set the view's scale. A touch down cancels the pulse and shrinks the view
 * to 1.068. Release or cancel animates back to 1.116 and schedules resumeBreath 3100 ms later. A
 * release inside the bounds, more than 1000 ms after the last accepted click, calls the
 * OnCleanClickListener 120 ms later. applyTheme switches the icon color, label colors and hexagon
 * images between a red and a green set. The pressed, quietBreath and breathEnabled flags decide
 * whether updates change the scale and whether the pulse restarts.
 */
package com.oh.app.eemain.home.center.clean;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvono.landroids.acts.support.BreathAnimatorListener;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.oh.app.R;

public final class CenterView extends ConstraintLayout {
    public CenterView.OnCleanClickListener actionListener;
    public CenterView.BreathListener breathListener;
    public ValueAnimator animator;
    /**
     * Starts true. While false, onBreathUpdate returns at once and leaves the scale untouched even
     * though the animator keeps running.
     */
    public boolean breathEnabled = true;
    /**
     * Used only for the delayed resumeBreath, so removeCallbacksAndMessages(null) clears pending
     * restarts without touching restoreScale or notifyAction, which are posted through the view
     * itself.
     */
    public final Handler handler = new Handler();
    public ColorIconView littleIcon;
    public AppCompatImageView backgroundImage;
    public AppCompatImageView backgroundUpImage;
    public TextView titleLabel;
    public TextView subtitleLabel;
    /**
     * Set on the first down and cleared on up or cancel. It stops repeated downs from re-running
     * the shrink and makes resumeBreath skip the restart while a finger is down.
     */
    public boolean pressed;
    /**
     * Time of the latest down, used to hold the scale restore until 100 ms after the press.
     */
    public long pressTime;
    /**
     * Time of the last accepted click, used for the 1000 ms debounce in onTouchEvent.
     */
    public long lastClickTime;
    /**
     * When true, breath updates pin the scale at 1.116 instead of following the curve.
     */
    public boolean quietBreath;
    public boolean scanning;
    public static final String TAG = StringDecoder.decode("");

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_clean_center_view, this, true);
        View findViewById = view.findViewById(R.id.background_up_image_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        this.backgroundUpImage = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.background_image_view);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        this.backgroundImage = (AppCompatImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.little_icon_view);
        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
        this.littleIcon = (ColorIconView) findViewById3;
        View findViewById4 = view.findViewById(R.id.title_label);
        Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
        this.titleLabel = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.subtitle_label);
        Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
        this.subtitleLabel = (TextView) findViewById5;
        // This scale holds until the first breath update or press animation changes it.
        setScaleX(0.6672f);
        setScaleY(0.6672f);
        // With 3300 units in 660 ms and a linear interpolator, 1100 units last 220 ms. The shrink
        // phase over 0..1100 takes 220 ms, the grow phase over 1100..1800 takes 140 ms, and the
        // settle phase over 1800..3300 takes 300 ms.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 3300);
        Preconditions.checkParameterNotNull(ofInt, StringDecoder.decode(""));
        this.animator = ofInt;
        ofInt.addUpdateListener(animation -> onBreathUpdate(this, animation));
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        valueAnimator.setDuration(660);
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        valueAnimator2.setInterpolator(new LinearInterpolator());
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The listener is built from this view and attached to the same animator whose updates
        // drive the scale.
        valueAnimator3.addListener(new BreathAnimatorListener(this));
    }

    /**
     * The first flag picks red over green for everything. The second flag animates only the icon
     * color over 160 ms through ColorIconView.updateColor; otherwise the icon's currentColor and
     * paint change at once and a redraw is posted. The labels and images always switch
     * immediately.
     */
    public final void applyTheme(boolean z, boolean z2) {
        ColorIconView colorIconView = this.littleIcon;
        if (colorIconView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        int i = z ? colorIconView.redColor : colorIconView.greenColor;
        if (z2) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(160);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.addUpdateListener(animation -> ColorIconView.updateColor(colorIconView, i, animation));
            ofFloat.start();
        } else {
            colorIconView.currentColor = i;
            colorIconView.paint.setColor(i);
            colorIconView.postInvalidate();
        }
        if (z) {
            TextView textView = this.titleLabel;
            if (textView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            textView.setTextColor(ContextColors.getColor(getContext(), R.color.main_scan_view_title_red));
            TextView textView2 = this.subtitleLabel;
            if (textView2 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            textView2.setTextColor(ContextColors.getColor(getContext(), R.color.main_scan_view_subtitle_red));
        } else {
            TextView textView3 = this.titleLabel;
            if (textView3 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            textView3.setTextColor(ContextColors.getColor(getContext(), R.color.main_scan_view_title_green));
            TextView textView4 = this.subtitleLabel;
            if (textView4 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            textView4.setTextColor(ContextColors.getColor(getContext(), R.color.main_scan_view_subtitle_green));
        }
        if (z) {
            AppCompatImageView appCompatImageView = this.backgroundUpImage;
            if (appCompatImageView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            appCompatImageView.setImageResource(R.drawable.main_center_hexagon_red);
            AppCompatImageView appCompatImageView2 = this.backgroundImage;
            if (appCompatImageView2 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            appCompatImageView2.setImageResource(R.drawable.main_center_hexagon_red_up);
        } else {
            AppCompatImageView appCompatImageView3 = this.backgroundUpImage;
            if (appCompatImageView3 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            appCompatImageView3.setImageResource(R.drawable.main_center_hexagon_green);
            AppCompatImageView appCompatImageView4 = this.backgroundImage;
            if (appCompatImageView4 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            appCompatImageView4.setImageResource(R.drawable.main_center_hexagon_green_up);
        }
    }

    /**
     * Runs 120 ms after an accepted click and does nothing when no listener is set.
     */
    public static final void notifyAction(CenterView view) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        CenterView.OnCleanClickListener listener = view.actionListener;
        if (listener != null) {
            listener.onCleanClick();
        }
    }

    /**
     * Scales X and Y with two separate 100 ms animations back to 1.116, the value the breath curve
     * starts and ends at, so a later restart does not jump.
     */
    public static final void restoreScale(CenterView view) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        ViewPropertyAnimator2 animate = ViewAnimationHelper.animate(view);
        animate.setDuration(100);
        animate.scaleX(1.116f);
        animate.start();
        ViewPropertyAnimator2 animate2 = ViewAnimationHelper.animate(view);
        animate2.setDuration(100);
        animate2.scaleY(1.116f);
        animate2.start();
    }

    /**
     * Runs 3100 ms after release. If the view was pressed again in the meantime, it skips the
     * restart and leaves the next release to schedule a new one.
     */
    public static final void resumeBreath(CenterView view) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        if (!view.pressed) {
            view.startBreath();
        }
    }

    // Maps the animator's 0..3300 progress onto a shrink, grow and settle scale curve.
    public static final void onBreathUpdate(CenterView view, ValueAnimator animation) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        if (!view.breathEnabled) {
            return;
        }
        // 1.116 matches the curve's values at 0 and 3300, so toggling quiet mode at a cycle
        // boundary causes no jump.
        if (view.quietBreath) {
            view.setScaleX(1.116f);
            view.setScaleY(1.116f);
        } else {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            int intValue = (Integer) animatedValue;
            float scale;
            // Shrink phase: 0 gives 1.116 and 1100 gives 1.092. For example, 550 gives 1.116 -
            // 0.012 = 1.104.
            if (intValue <= 1100) {
                scale = intValue * -0.02399993f / 1100.0f + 1.116f;
            } else {
                float base;
                float delta;
                float span;
                // Grow phase: 1100 gives 1.092 and 1800 gives 1.092 + 0.12 = 1.212.
                if (intValue <= 1800) {
                    base = 1.0920001f;
                    delta = (intValue - 1100.0f) * 0.119999886f;
                    span = 700.0f;
                } else {
                    // Settle phase: 1800 gives 1.212 and 3300 gives 1.212 - 0.096 = 1.116. Each
                    // phase starts where the previous one ended, so the curve is continuous.
                    base = 1.212f;
                    delta = (intValue - 1800.0f) * -0.095999956f;
                    span = 1500.0f;
                }
                scale = delta / span + base;
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A null event is still consumed, so the gesture is not passed to the parent.
        if (motionEvent == null) {
            return true;
        }
        Preconditions.concat(StringDecoder.decode(""), motionEvent);
        // getAction is compared without masking: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
        // ACTION_CANCEL. Moves and other actions fall through and are consumed with no effect.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                StringDecoder.decode("");
                if (this.pressed) {
                    this.pressed = false;
                    // Holds the restore until the 100 ms press animation could finish. A press
                    // released after 30 ms gives 100 - 30 = 70 ms of delay. A press of 100 ms or
                    // longer gives a value at or below 0, and the check below turns that into no
                    // delay.
                    long currentTimeMillis = (((long) 100) - (System.currentTimeMillis() - this.pressTime));
                    postDelayed(() -> restoreScale(this), (1L > currentTimeMillis || currentTimeMillis >= ((long) 100)) ? 0 : currentTimeMillis);
                    // Drops any earlier pending restart, so only the latest release schedules
                    // resumeBreath.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.postDelayed(() -> resumeBreath(this), 3100);
                }
                // A click needs an ACTION_UP (never a cancel) whose view-local coordinates fall
                // inside the bounds, and more than 1000 ms since the last accepted click. Two taps
                // 600 ms apart therefore fire only once.
                if (System.currentTimeMillis() - this.lastClickTime > 1000 && motionEvent.getAction() == 1 && motionEvent.getX() >= 0.0f && motionEvent.getX() <= ((float) getWidth()) && motionEvent.getY() >= 0.0f && motionEvent.getY() <= ((float) getHeight())) {
                    this.lastClickTime = System.currentTimeMillis();
                    postDelayed(() -> notifyAction(this), ((long) 120));
                }
            }
        } else {
            // Updated on every down, even when already pressed, so the restore delay counts from
            // the latest down.
            this.pressTime = System.currentTimeMillis();
            if (!this.pressed) {
                this.pressed = true;
                ValueAnimator valueAnimator = this.animator;
                if (valueAnimator != null) {
                    // Cancelling first stops breath updates from overwriting the 100 ms shrink to
                    // 1.068.
                    valueAnimator.cancel();
                    Preconditions.concat(StringDecoder.decode(""), Float.valueOf(1.0680001f));
                    ViewPropertyAnimator2 animate = ViewAnimationHelper.animate(this);
                    animate.setDuration(100);
                    animate.scaleX(1.0680001f);
                    animate.start();
                    ViewPropertyAnimator2 animate2 = ViewAnimationHelper.animate(this);
                    animate2.setDuration(100);
                    animate2.scaleY(1.0680001f);
                    animate2.start();
                    return true;
                }
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
        }
        // Every event is consumed, so the view keeps getting the rest of the gesture, including
        // the up that releases it.
        return true;
    }

    public final void setActionListener(CenterView.OnCleanClickListener actionListener2) {
        this.actionListener = actionListener2;
    }

    public final void setBreathListener(CenterView.BreathListener breathListener2) {
        this.breathListener = breathListener2;
    }

    public final void setQuietBreath(boolean z) {
        this.quietBreath = z;
    }

    public final void setScanning(boolean z) {
        this.scanning = z;
    }

    /**
     * Starts the animator only if it is not already started, so repeated calls from resumeBreath
     * do not restart a cycle midway.
     */
    public final void startBreath() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        } else if (!valueAnimator.isStarted()) {
            ValueAnimator valueAnimator2 = this.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.start();
            } else {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
        }
    }

    /**
     * Called through notifyAction after an accepted click.
     */
    public interface OnCleanClickListener {
        void onCleanClick();
    }

    public interface BreathListener {
        void onBreath();
    }
}
