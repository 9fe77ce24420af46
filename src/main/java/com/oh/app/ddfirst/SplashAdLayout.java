/*
 * FrameLayout that the splash ad is loaded into; after each layout pass it hands the changed flag
 * to an optional callback, which EnterActivity uses to learn when the ad view has been added.
 */
package com.oh.app.ddfirst;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class SplashAdLayout extends FrameLayout {
    public Function1<? super Boolean, NoResult> layoutAction;

    public SplashAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass lays out the children first, so the callback sees their current state and
        // count.
        super.onLayout(changed, left, top, right, bottom);
        Function1<? super Boolean, NoResult> action = layoutAction;
        if (action != null) {
            action.invoke(Boolean.valueOf(changed));
        }
    }

    /**
     * Passing null stops the callbacks.
     */
    public final void setLayoutAction(Function1<? super Boolean, NoResult> action) {
        layoutAction = action;
    }
}
