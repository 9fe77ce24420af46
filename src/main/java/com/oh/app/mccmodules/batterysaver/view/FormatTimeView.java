/*
 * Shows a minute count as separate hour and minute labels in an inflated layout.
 */
package com.oh.app.mccmodules.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class FormatTimeView extends ConstraintLayout {

    public int minute;
    public View contentView;

    public FormatTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_format_time_view, this, true);
        Preconditions.checkParameterNotNull(itemView, StringDecoder.decode(""));
        contentView = itemView;
    }

    public final void setMinute(int minute) {
        this.minute = minute;

        // For 125 minutes, h = 2 and m = 5. Values above 9 are shown as plain digits, while 0..9
        // go through Preconditions.concat with a decoded prefix. h is not capped at 24.
        int m = minute % 60;
        int h = minute / 60;

        TextView tvHour = contentView.findViewById(R.id.hour_label);
        tvHour.setText(h > 9 ? String.valueOf(h) : Preconditions.concat(StringDecoder.decode(""), h));

        TextView tvMinute = contentView.findViewById(R.id.minute_label);
        tvMinute.setText(m > 9 ? String.valueOf(m) : Preconditions.concat(StringDecoder.decode(""), m));

    }

    public final int getMinute() {
        return minute;
    }
}
