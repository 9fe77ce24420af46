/*
 * Text view whose constructor sets a typeface created from a decoded family name with style 0,
 * which is Typeface.NORMAL.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.Strings;

public final class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(Context context, AttributeSet attrs1) {
        super(context, attrs1);
        setTypeface(Typeface.create(Strings.decode(""), 0));
    }
}
