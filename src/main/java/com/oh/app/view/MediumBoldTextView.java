/*
 * Makes text look heavier by stroking each glyph outline half a dp wide in addition to filling it,
 * a weight between regular and bold with the same typeface.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.AnalyticsHub;

public final class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.getPaint().setStrokeWidth(AnalyticsHub.CollectionUtils.dpToPx(0.5f));
        this.getPaint().setAntiAlias(true);
        this.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    }
}
