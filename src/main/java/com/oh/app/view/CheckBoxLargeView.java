/*
 * An image-based checkbox that swaps between selected and unselected drawables on click and adds
 * 8dp of padding on every side of its icon. A click flips checked before any listener set through
 * setOnClickListener runs, so that listener sees the new state.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class CheckBoxLargeView extends AppCompatImageView {
    public CheckBoxLargeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));

        new LinkedHashMap();
        // Starts unchecked, matching the default false of checked.
        this.setImageResource(R.drawable.svg_check_box_unselected);
    }

    /**
     * Updates the field and the drawable together, so they stay in step whether the change comes
     * from code or from a click.
     */
    public final void setChecked(final boolean checked) {
        this.checked = checked;
        this.setImageResource(checked ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds 16dp to each dimension measured by the superclass, and the 8dp padding on each side
        // takes up that added room around the icon.
        this.setMeasuredDimension(this.getMeasuredWidth() + AnalyticsHub.CollectionUtils.dpToPx(16),
                this.getMeasuredHeight() + AnalyticsHub.CollectionUtils.dpToPx(16));
        this.setPadding(AnalyticsHub.CollectionUtils.dpToPx(8),
                AnalyticsHub.CollectionUtils.dpToPx(8),
                AnalyticsHub.CollectionUtils.dpToPx(8),
                AnalyticsHub.CollectionUtils.dpToPx(8));

        // Installs a toggle-only handler until a caller supplies a listener. After that, this
        // branch is skipped so it does not replace the wrapping handler.
        if (this.clickListener == null) {
            super.setOnClickListener(view -> {
                setChecked(!CheckBoxLargeView.this.checked);
            });
        }
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        this.clickListener = listener;
        // Wraps the caller's listener so the box toggles first and the listener runs after. A null
        // listener still toggles.
        super.setOnClickListener(view -> {
            setChecked(!this.checked);
            OnClickListener onClickListener = listener;
            if (null != onClickListener) {
                onClickListener.onClick(view);
            }
        });
    }


    public boolean checked;
    public OnClickListener clickListener;

}
