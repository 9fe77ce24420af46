package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.SizeFormatter;

/** The big size figure of the junk screen: shows a byte count as a readable size. */
public final class FormatScaleView extends AppCompatTextView {
    public long size;

    public FormatScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSize(long size) {
        this.size = size;
        setText(SizeFormatter.INSTANCE.format(size, true));
    }
}
