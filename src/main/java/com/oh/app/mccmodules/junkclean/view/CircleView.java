/*
 * Draws one anti-aliased, opaque white filled circle centred in the view, with its radius taken
 * from the width.
 */
package com.oh.app.mccmodules.junkclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class CircleView extends View {

    public final Paint paint;

    public final Paint getPaint() {
        return this.paint;
    }

    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        // Radius is half the width, not the height. For example, 200x300 draws radius 100 at
        // (100,150); a view wider than tall gets the circle clipped at top and bottom.
        canvas.drawCircle((float) getWidth() / 2.0F, (float) getHeight() / 2.0F, (float) getWidth() / 2.0F, this.paint);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and colour -1 is 0xFFFFFFFF, opaque white.
        Paint circlePaint = new Paint(1);
        circlePaint.setColor(-1);
        this.paint = circlePaint;
    }
}
