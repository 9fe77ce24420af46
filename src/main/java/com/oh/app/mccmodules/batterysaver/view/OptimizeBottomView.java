/*
 * Plays a per-item optimizing animation: for each bitmap, the icon slides in and bubbles rise in
 * that item's palette colors. The icon then desaturates, fades and slides out. playSequence chains
 * two AnimatorSets. set1's start listener loads the current bitmap and palette and restarts the
 * bubbles, and its end starts set2. LoopAnimatorListener on set2 advances the shared counter and
 * either restarts set1 or ends the sequence. The optional AnimationCallback hears about each round
 * and the end, and the count label either follows the item index or, above ten rounds, counts up
 * on its own timer.
 */
package com.oh.app.mccmodules.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.TimeCounter;
import com.oh.app.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class OptimizeBottomView extends RelativeLayout {

    public ImageView iconView;
    public BubbleView bubbleView;
    public TextView numLabel;
    /**
     * Optional; if left null the sequence still plays but reports nothing.
     */
    public AnimationCallback listener;

    public OptimizeBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        LayoutInflater.from(context).inflate(R.layout.layout_battery_saver_optimize_bottom_content, this, true);

        View findViewById = findViewById(R.id.optimize_icon_image_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));

        iconView = (ImageView) findViewById;

        View findViewById2 = findViewById(R.id.optimize_bubble_view);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        bubbleView = (BubbleView) findViewById2;

        View findViewById3 = findViewById(R.id.optimize_num_label);
        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
        numLabel = (TextView) findViewById3;
    }


    /**
     * Static, so the update listener passes the view explicitly. Saturation follows the animator's
     * float: 1 leaves the icon's colors unchanged and 0 renders it grayscale.
     */
    public static final void applySaturation(OptimizeBottomView optimizeBottomView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(optimizeBottomView, StringDecoder.decode(""));
        ColorMatrix colorMatrix = new ColorMatrix();
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        colorMatrix.setSaturation((Float) animatedValue);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        ImageView iconView = optimizeBottomView.iconView;
        iconView.setColorFilter(colorMatrixColorFilter);
    }

    /**
     * Writes "current/max"; for example, animated value 37 with maxCount 50 gives "37/50".
     */
    public static final void updateCountLabel(OptimizeBottomView optimizeBottomView, int maxCount, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(optimizeBottomView, StringDecoder.decode(""));
        TextView countingNumLabel = optimizeBottomView.numLabel;
        StringBuilder stringBuilder = new StringBuilder();
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        stringBuilder.append(((Integer) animatedValue).intValue()).append('/').append(maxCount);
        countingNumLabel.setText(stringBuilder.toString());
    }


    public final void setAnimatorListener(AnimationCallback animationCallback) {
        Preconditions.checkNotNull(animationCallback, StringDecoder.decode(""));
        listener = animationCallback;
    }

    @SuppressLint({""})
    public final void playSequence(List<Bitmap> bitmaps, AtomicReferenceArray<int[]> paletteColors, int totalRounds) {
        Preconditions.checkNotNull(bitmaps, StringDecoder.decode(""));
        Preconditions.checkNotNull(paletteColors, StringDecoder.decode(""));
        final AnimatorSet set1 = new AnimatorSet();

        ObjectAnimator iconFadeIn = ObjectAnimator.ofFloat(iconView, View.ALPHA, 0.0f, 1.0f);
        iconFadeIn.setDuration(160L);

        // set1 fades the icon in over 160 ms while it slides in from one icon width to the left.
        ObjectAnimator iconSlideIn = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_X, -iconView.getWidth(), 0.0f);
        iconSlideIn.setDuration(160L);
        iconSlideIn.setInterpolator(new DecelerateInterpolator());
        set1.playTogether(iconFadeIn, iconSlideIn);
        ObjectAnimator iconFadeOut = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1.0f, 0.0f);
        // In set2 the desaturation runs over the first 1140 ms, then the fade takes 780 ms. The
        // slide-out starts at 1760 ms and lasts 160 ms, so both end at 1920 ms, the length of set2
        // in each round.
        iconFadeOut.setStartDelay(1140L);
        iconFadeOut.setDuration(780L);

        ObjectAnimator iconSlideOut = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_X, 0.0f, iconView.getWidth());
        iconSlideOut.setStartDelay(1760L);
        iconSlideOut.setDuration(160L);
        iconSlideOut.setInterpolator(new AccelerateInterpolator());
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(1140L);
        valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                applySaturation(OptimizeBottomView.this, valueAnimator);
            }
        });
        final AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(valueAnimator, iconFadeOut, iconSlideOut);

        // Index of the current item, shared with LoopAnimatorListener, which increments it after
        // each set2.
        final TimeCounter timeStampCounter = new TimeCounter();
        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                iconView.setImageBitmap(bitmaps.get(timeStampCounter.count));
                BubbleView bubbleView = OptimizeBottomView.this.bubbleView;
                Object obj = paletteColors.get(timeStampCounter.count);

                Preconditions.checkParameterNotNull(obj, StringDecoder.decode(""));
                int[] palette = (int[]) obj;

                if (bubbleView == null) {
                    throw null;
                }
                Preconditions.checkNotNull(palette, StringDecoder.decode(""));
                int i = 1;
                int bubbleCount = bubbleView.bubbleCount;
                if (1 < bubbleCount) {
                    do {
                        int index = i++;
                        // Colors cycle through the palette; with 4 colors, bubble 5 gets
                        // palette[1].
                        bubbleView.bubbles.get(index).color = palette[index % palette.length];
                        // x = (random·w/4 + lastX + w/4) mod (w − 2r) + r keeps the whole circle
                        // inside the width. With w = 400, lastX = 100, random 0.5 and r = 10: 50 +
                        // 100 + 100 = 250, 250 mod 380 = 250, plus 10 gives 260.
                        bubbleView.bubbles.get(index).x = (bubbleView.random.nextFloat() * bubbleView.width / 4 + (bubbleView.lastBubbleX + bubbleView.width / 4)) % (bubbleView.width - bubbleView.bubbles.get(index).radius * 2) + bubbleView.bubbles.get(index).radius;
                        bubbleView.lastBubbleX = bubbleView.bubbles.get(index).x;
                        bubbleView.bubbles.get(index).y = (bubbleView.random.nextFloat() * (float) bubbleView.height / 4 + (bubbleView.lastBubbleY + bubbleView.height / 4)) % (float) bubbleView.height + bubbleView.height;
                        // baseY lands in [height, 2·height), below the visible area, a quarter to
                        // a half height past the previous bubble. The bubble-up animator measures
                        // each bubble's rise from baseY.
                        bubbleView.bubbles.get(index).baseY = (bubbleView.random.nextFloat() * (float) bubbleView.height / 4 + (bubbleView.lastBubbleY + bubbleView.height / 4)) % (float) bubbleView.height + bubbleView.height;
                        bubbleView.lastBubbleY = bubbleView.bubbles.get(index).baseY;
                    } while (i < bubbleCount);
                }
                bubbleView.getBubbleUpAnimator().start();


                // With ten or fewer rounds the label shows the item number, e.g. "2/3" on the
                // second of three bitmaps. Above ten, the separate count animation below owns the
                // label.
                if (totalRounds <= 10) {
                    numLabel.setText((timeStampCounter.count + 1) + "/" + bitmaps.size());
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AnimationCallback animationCallbackVar = listener;
                if (animationCallbackVar != null) {
                    // Fires after each slide-in and before set2 starts, so it runs once per
                    // bitmap.
                    animationCallbackVar.onRoundCompleted();
                }
                set2.start();
            }
        });

        // Each restart of set1 reruns its listeners, so the same two AnimatorSets serve every
        // item.
        set2.addListener(new LoopAnimatorListener(timeStampCounter, bitmaps, set1, this));
        set1.start();
        if (totalRounds > 10) {
            // Counts from 0 to totalRounds linearly over 19.2 s, whatever the number of bitmaps
            // that actually play.
            ValueAnimator numAnim = ValueAnimator.ofInt(0, totalRounds);
            numAnim.setDuration(19200);
            numAnim.setInterpolator(new LinearInterpolator());

            numAnim.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    updateCountLabel(OptimizeBottomView.this, totalRounds, valueAnimator);
                }
            });

            numAnim.start();
        }
    }

    /**
     * onRoundCompleted is called once per item after its icon has slid in; onAnimationFinished is
     * called once, after the last item's exit.
     */
    public interface AnimationCallback {

        void onAnimationFinished();

        void onRoundCompleted();
    }
}
