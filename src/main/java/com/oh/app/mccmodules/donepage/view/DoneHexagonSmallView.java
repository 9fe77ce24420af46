/*
 * Draws a small hexagon badge with a check mark: a translucent white hexagon fill, a white hexagon
 * outline faded by a circular mask bitmap, and a white check stroke. onSizeChanged fits the parsed
 * hexagon outline into the view and lays out the check. onDraw then paints the three layers in
 * that order from the paths onSizeChanged built. The scale field enlarges or shrinks only the
 * check, about the view centre.
 */
package com.oh.app.mccmodules.donepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.BitmapUtil;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.UiUtils;
import com.oh.app.R;

public final class DoneHexagonSmallView extends View {

    public final Paint strokePaint;

    public final Paint outerStrokePaint;

    public final Paint fillPaint;

    public final Paint maskPaint;

    public final Path hexagonPath;

    /**
     * hexagonPath keeps the parsed source coordinates; this path holds them fitted to the current
     * size and is rebuilt on each size change.
     */
    public final Path scaledHexagonPath;

    public final Path linePath;

    /**
     * If this is null, onDraw skips the outline and draws only the fill and the check.
     */
    public Bitmap maskBitmap;

    /**
     * Applies only to the check mark, about the view centre; the starting value 1 leaves the check
     * at its laid-out size.
     */
    public float scale;

    public DoneHexagonSmallView(Context context, AttributeSet attrs) {

        super(context, attrs);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setColor(Color.WHITE);

        strokePaint.setStrokeWidth(UiUtils.Companion.dpToPx(3.5f));

        outerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        outerStrokePaint.setStyle(Paint.Style.STROKE);

        outerStrokePaint.setColor(Color.WHITE);

        outerStrokePaint.setStrokeWidth(UiUtils.Companion.dpToPxInt(5));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fillPaint.setColor(UiUtils.Companion.getColor(R.color.white_20_transparent));

        fillPaint.setStrokeWidth(UiUtils.Companion.dpToPx(3.5f));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // DST_IN keeps what is already in the layer only where the mask has alpha, scaled by that
        // alpha, so the bitmap works as a transparency stencil.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        hexagonPath = new Path();

        scaledHexagonPath = new Path();

        linePath = new Path();

        scale = 1f;

        UiUtils.Companion.parsePath(Strings.decode(""), hexagonPath);

        maskBitmap = BitmapUtil.loadBitmap(context, R.drawable.png_main_circle_mask);

    }

    @Override

    public void onDraw(Canvas canvas) {

        canvas.drawPath(scaledHexagonPath, fillPaint);

        if (maskBitmap != null) {

            // A separate layer confines the DST_IN mask to the outline, so the fill drawn earlier
            // is left untouched; restoreToCount then composites the masked outline onto the
            // canvas.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), strokePaint, Canvas.ALL_SAVE_FLAG);

            canvas.drawPath(scaledHexagonPath, strokePaint);

            // The mask is centred in the view; a bitmap larger than the view gets negative offsets
            // and is clipped at the edges.
            canvas.drawBitmap(maskBitmap,

                    (getWidth() - maskBitmap.getWidth()) / 2f,

                    (getHeight() - maskBitmap.getHeight()) / 2f,

                    maskPaint);

            canvas.restoreToCount(saveCount);

        }

        canvas.save();

        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);

        canvas.drawPath(linePath, outerStrokePaint);

        canvas.restore();

    }

    @Override

    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        RectF pathBound = new RectF();

        hexagonPath.computeBounds(pathBound, true);

        // Target box inset 10.43dp on every side; e.g. at density 2 in a 200x200 px view it runs
        // from 20.86 to 179.14 px on both axes.
        RectF boundRect = new RectF(

                UiUtils.Companion.dpToPx(10.43f),

                UiUtils.Companion.dpToPx(10.43f),

                w - UiUtils.Companion.dpToPx(10.43f),

                h - UiUtils.Companion.dpToPx(10.43f)

        );

        Matrix matrix = new Matrix();

        // CENTER keeps the hexagon's aspect ratio and centres it, so in a non-square view it fills
        // one axis and leaves equal space on both sides of the other.
        matrix.setRectToRect(pathBound, boundRect, Matrix.ScaleToFit.CENTER);

        hexagonPath.transform(matrix, scaledHexagonPath);

        linePath.reset();

        // The check's points are fractions of the view size: in a 100x100 px view it runs from
        // (32.5, 51) down to (45, 60) and up to (64.5, 38).
        linePath.moveTo(getWidth() * 0.325f, getHeight() * 0.51f);

        linePath.lineTo(getWidth() * 0.45f, getHeight() * 0.6f);

        linePath.lineTo(getWidth() * 0.645f, getHeight() * 0.38f);

    }

}
