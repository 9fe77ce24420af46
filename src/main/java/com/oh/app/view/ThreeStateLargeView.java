/*
 * Image checkbox with three states. It shows a selected, unselected or middle icon and switches
 * between selected and unselected on each click. onMeasure grows the view by 16dp in each
 * direction with 8dp padding. When no listener was set through setOnClickListener, it installs a
 * default click that only toggles. A listener set through the override runs after the toggle.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.oh.app.common.R;

public final class ThreeStateLargeView extends AppCompatImageView {

    /**
     * 0 is selected, 1 is unselected, 2 is middle, and any other value shows the unselected icon.
     */
    public int state;

    public View.OnClickListener clickListener;

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
        // Maps 0 to the selected icon, 1 to unselected, 2 to middle and any other value to
        // unselected.
        setImageResource(state != 0 ? state != 1 ? state != 2 ? R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_middle : R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_selected);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 24dp icon measures 40dp by 40dp, and the 8dp padding on each side keeps the
        // icon inside.
        setMeasuredDimension(getMeasuredWidth() + (int) ScreenUtils.dp(16), getMeasuredHeight() + (int) ScreenUtils.dp(16));
        setPadding((int) ScreenUtils.dp(8), (int) ScreenUtils.dp(8), (int) ScreenUtils.dp(8), (int) ScreenUtils.dp(8));
        // The default listener is set with super.setOnClickListener, which bypasses the override.
        // clickListener therefore stays null, and this default is installed again on each measure
        // until a listener is set.
        if (this.clickListener == null) {
            super.setOnClickListener(v -> onDefaultClick(this, v));
        }
    }

    public static final void onDefaultClick(ThreeStateLargeView stateView, View view) {
        Intrinsics.checkNotNullParameter(stateView, Strings.decode(""));
        stateView.toggleState();
    }

    /**
     * A null listener is stored too, and a click still toggles the state.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        super.setOnClickListener(v -> dispatchClick(this, listener, v));
    }

    public static final void dispatchClick(ThreeStateLargeView stateView, View.OnClickListener listener, View view) {
        Intrinsics.checkNotNullParameter(stateView, Strings.decode(""));
        stateView.toggleState();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Example: the middle state 2 becomes 0, and 0 becomes 1.
     */
    public final void toggleState() {
        Strings.decode("");
        Intrinsics.stringPlus(Strings.decode(""), Integer.valueOf(this.state));
        int current = this.state;
        // States 1 and 2 become selected (0); anything else becomes unselected (1)
        setState((current != 0 && (current == 1 || current == 2)) ? 0 : 1);
    }

    public ThreeStateLargeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The view starts in state 1, the unselected icon.
        setState(1);
    }
}
