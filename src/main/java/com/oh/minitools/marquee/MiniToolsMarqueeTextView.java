/*
 * AppCompat text view for marquee display that overrides only the focus query; the constructor
 * checks the context after the superclass call.
 */
package com.oh.minitools.marquee;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

/**
 * TextView that always reports itself as focused, so its marquee keeps scrolling.
 */
public final class MiniToolsMarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * The only constructor takes an attribute set, the form layout inflation calls.
     */
    public MiniToolsMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
