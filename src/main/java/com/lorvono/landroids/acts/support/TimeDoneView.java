package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

/** Done-page header for a task that won time (battery saver): the title and the time gained. */
public class TimeDoneView extends RelativeLayout {
    public final TextView timeLabel;
    public final TextView titleLabel;

    public TimeDoneView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        timeLabel = SizeDoneView.label(context, 36f);
        titleLabel = SizeDoneView.label(context, 16f);
        column.addView(timeLabel);
        column.addView(titleLabel);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
        setPadding(0, 48, 0, 48);
    }

    public final void setTitle(String title) {
        titleLabel.setText(title);
    }

    /** @param time milliseconds */
    public final void setTime(long time) {
        long minutes = time / 60000L;
        timeLabel.setText(getContext().getString(R.string.done_page_time, minutes / 60, minutes % 60));
    }
}
