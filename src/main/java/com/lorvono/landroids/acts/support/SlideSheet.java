package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A panel that is either collapsed or expanded; setState moves it to the other. */
public class SlideSheet extends FrameLayout {
    public enum SheetState { EXPANDED, COLLAPSED }

    public SheetState state = SheetState.COLLAPSED;

    public SlideSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(SheetState state) {
        this.state = state;
        requestLayout();
    }
}
