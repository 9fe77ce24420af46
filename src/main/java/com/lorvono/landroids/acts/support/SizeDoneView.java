package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

/** Done-page header for a task that freed space or cooled the phone: the size freed (or degrees dropped) and what was done. */
public class SizeDoneView extends RelativeLayout {
    public final TextView valueLabel;
    public final TextView descLabel;
    public long size = -1;
    public int degree = -1;

    public SizeDoneView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        valueLabel = label(context, 36f);
        descLabel = label(context, 16f);
        column.addView(valueLabel);
        column.addView(descLabel);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
        setPadding(0, 48, 0, 48);
    }

    public final void setSize(long size) {
        this.size = size;
        showValue();
    }

    public final void setDegree(int degree) {
        this.degree = degree;
        showValue();
    }

    public final void setDesc(String desc) {
        descLabel.setText(desc);
    }

    static TextView label(Context context, float sizeSp) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(sizeSp);
        return label;
    }

    private void showValue() {
        if (size > 0) {
            valueLabel.setText(FileSizeFormatter.INSTANCE.format(size, true));
        } else if (degree > 0) {
            valueLabel.setText(getContext().getString(R.string.done_page_degree, degree));
        } else {
            valueLabel.setText("");
        }
        valueLabel.setVisibility(valueLabel.length() > 0 ? VISIBLE : GONE);
    }
}
