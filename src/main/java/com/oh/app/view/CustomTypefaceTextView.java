/*
 * A TextView that draws its own text with a separate Paint and a typeface named by the
 * typeface_name attribute. It sizes itself to the tight bounds of the glyphs rather than to the
 * font's line height. measureText refreshes textBounds from the current text and size, and both
 * onMeasure and onDraw call it before reading those bounds.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.TypefaceLoader;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

/**
 * 字库TextView
 */
public final class CustomTypefaceTextView extends AppCompatTextView {
    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));

        new LinkedHashMap();
        this.textPaint = new Paint();
        this.textBounds = new Rect();


        // In the layout editor, or when there are no attrs, no name is given, or the loader
        // returns null, typeface stays Typeface.DEFAULT.
        if (!this.isInEditMode() && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
            String typefaceName = typedArray.getString(R.styleable.TypefaceTextView_typeface_name);
            // The name is read before recycle(), because the TypedArray must not be used after it
            // is recycled.
            typedArray.recycle();
            if (typefaceName != null) {

                TypefaceLoader loader = TypefaceLoader.INSTANCE;
                Typeface loaded = loader.load(Preconditions.concat(StringDecoder.decode(""),
                        typefaceName));

                if (loaded != null) {
                    this.typeface = loaded;
                }

            }
        }

    }

    /**
     * Returns the current text and, as a side effect, rewrites textBounds at the current text
     * size.
     */
    public final String measureText() {
        String text = getText().toString();
        int length = text.length();

        this.textPaint.setTextSize(this.getTextSize());
        this.textPaint.getTextBounds(text, 0, length, this.textBounds);//测量文字长度和校正字符
        // Forces width() to 0 for empty text.
        if (length == 0) {
            this.textBounds.right = this.textBounds.left;
        }
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        String text = this.measureText();
        // Keeps the descent below the baseline, taken before the offset moves the rectangle.
        int bottomBeforeAdjustment = this.textBounds.bottom;

        // Moves the bounds to the origin. For example, with top -30 and bottom 8 the bounds become
        // 0 to 38, so the baseline y is 38 - 8 = 30 and the tops of the tallest glyphs touch the
        // view's top edge.
        this.textBounds.offset(-this.textBounds.left, -this.textBounds.top);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.getCurrentTextColor());
        Paint paint;
        // The typeface is applied on every draw because textPaint is separate from the TextView's
        // own paint.
        if (this.typeface != null) {
            paint = this.textPaint;
            paint.setTypeface(this.typeface);
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        // super.onDraw is never called, so this drawText is the only text the view renders.
        canvas.drawText(text, -(float) this.textBounds.left, this.textBounds.bottom - bottomBeforeAdjustment, this.textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureText();
        // Width is the glyph width plus 30 px and height is the ascent above the baseline plus 8
        // px. For example, bounds 100 wide with top -30 give 130 by 38.
        this.setMeasuredDimension(this.textBounds.width() + 30, -this.textBounds.top + 8);
    }


    /**
     * Scratch state rewritten by every measureText call. onDraw offsets it in place, so its values
     * hold only until the next measure or draw.
     */
    public final Rect textBounds;
    public final Paint textPaint;
    public Typeface typeface = Typeface.DEFAULT;
}
