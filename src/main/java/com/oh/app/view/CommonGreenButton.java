/*
 * A text view styled as a green button whose glyphs are drawn fill-and-stroke with a 0.5dp stroke,
 * which thickens the text slightly without a bold typeface.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class CommonGreenButton extends AppCompatTextView {
    public CommonGreenButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));

        new LinkedHashMap();
        // The stroke width only takes effect because the paint style below is FILL_AND_STROKE.
        // Anti-aliasing smooths the stroked edges.
        this.getPaint().setStrokeWidth(AnalyticsHub.CollectionUtils.dpToPx(0.5F));

        this.getPaint().setAntiAlias(true);
        this.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this.setBackgroundResource(R.drawable.primary_button_green);
    }
}
