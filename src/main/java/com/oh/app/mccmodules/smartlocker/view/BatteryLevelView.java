/*
 * Draws a battery icon: an outline with a terminal nub, a fill bar sized by a percent, and a
 * lightning bolt on top. Every shape is authored in a fixed 134 by 92 design space and mapped to
 * the view's actual size through one shared scale matrix. onSizeChanged sets that matrix before
 * rebuilding any path, and setPercent rebuilds only the fill bar. onDraw paints the four paths
 * back to front, so later shapes cover earlier ones.
 */
package com.oh.app.mccmodules.smartlocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.StringDecoder;

public final class BatteryLevelView extends View {
    /**
     * Maps design units to pixels; it is identity until the first onSizeChanged, so a level path
     * built before layout stays unscaled until size is known.
     */
    public final Matrix scaleMatrix = new Matrix();
    public final Path bodyPath = new Path();
    public final Path levelPath = new Path();
    public final Path boltPath = new Path();
    public final Path boltInnerPath = new Path();
    public final Paint paint = new Paint();

    /**
     * Kept within 0 to 100 by setPercent, for example 150 becomes 100 and -5 becomes 0.
     */
    public int percent;

    public BatteryLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float outWidth = 134;
        final float outHeight = 92;
        // The x and y factors differ when the view's aspect is not 134:92, so the icon stretches
        // instead of letterboxing.
        scaleMatrix.setScale(w / outWidth, h / outHeight);
        bodyPath.reset();
        // The first contour is the terminal nub at x 127 to 133.6, to the right of the main body.
        bodyPath.moveTo(127f, 34.174f);
        bodyPath.cubicTo(130.645f, 34.174f, 133.6f, 37.129f, 133.6f, 40.774f);
        bodyPath.lineTo(133.6f, 50.014f);
        bodyPath.cubicTo(133.6f, 53.581f, 130.769f, 56.488f, 127.232f, 56.610f);
        bodyPath.lineTo(127f, 56.614f);
        bodyPath.lineTo(127f, 34.174f);
        bodyPath.close();
        // The second contour is the outer rounded rectangle of the body, x 0 to 122 and y about 12
        // to 78.
        bodyPath.moveTo(114.293f, 14.087f);
        bodyPath.cubicTo(116.778f, 15.416f, 118.758f, 17.396f, 120.087f, 19.880f);
        bodyPath.cubicTo(121.508f, 22.537f, 122f, 25.087f, 122f, 29.865f);
        bodyPath.lineTo(122f, 60.482f);
        bodyPath.cubicTo(122f, 65.261f, 121.508f, 67.810f, 120.087f, 70.467f);
        bodyPath.cubicTo(118.758f, 72.952f, 116.778f, 74.932f, 114.293f, 76.260f);
        bodyPath.cubicTo(111.636f, 77.681f, 109.087f, 78.174f, 104.309f, 78.174f);
        bodyPath.lineTo(17.691f, 78.174f);
        bodyPath.cubicTo(12.913f, 78.174f, 10.363f, 77.681f, 7.707f, 76.260f);
        bodyPath.cubicTo(5.222f, 74.932f, 3.242f, 72.952f, 1.913f, 70.467f);
        bodyPath.cubicTo(0.492f, 67.810f, 0f, 65.261f, 0f, 60.482f);
        bodyPath.lineTo(0.002f, 29.395f);
        bodyPath.cubicTo(0.034f, 24.917f, 0.540f, 22.449f, 1.913f, 19.880f);
        bodyPath.cubicTo(3.242f, 17.396f, 5.222f, 15.416f, 7.707f, 14.087f);
        bodyPath.cubicTo(10.275f, 12.713f, 12.743f, 12.208f, 17.221f, 12.175f);
        bodyPath.lineTo(104.779f, 12.175f);
        bodyPath.cubicTo(109.257f, 12.208f, 111.725f, 12.713f, 114.293f, 14.087f);
        bodyPath.close();
        // The third contour is the inner edge, inset by 5 units and traced in the opposite
        // direction. Under the default non-zero fill rule it cuts a hole, leaving only a 5-unit
        // ring.
        bodyPath.moveTo(104.702f, 17.175f);
        bodyPath.lineTo(17.298f, 17.175f);
        bodyPath.lineTo(16.555f, 17.185f);
        bodyPath.cubicTo(13.225f, 17.256f, 11.735f, 17.653f, 10.358f, 18.344f);
        bodyPath.lineTo(10.065f, 18.496f);
        bodyPath.cubicTo(8.451f, 19.359f, 7.185f, 20.625f, 6.322f, 22.238f);
        bodyPath.lineTo(6.170f, 22.532f);
        bodyPath.cubicTo(5.430f, 24.007f, 5.027f, 25.612f, 5.001f, 29.471f);
        bodyPath.lineTo(5.001f, 60.876f);
        bodyPath.lineTo(5.011f, 61.618f);
        bodyPath.cubicTo(5.082f, 64.949f, 5.479f, 66.439f, 6.170f, 67.815f);
        bodyPath.lineTo(6.322f, 68.109f);
        bodyPath.cubicTo(7.185f, 69.722f, 8.451f, 70.989f, 10.065f, 71.851f);
        bodyPath.lineTo(10.368f, 72.009f);
        bodyPath.cubicTo(11.791f, 72.721f, 13.340f, 73.120f, 16.919f, 73.169f);
        bodyPath.lineTo(17.691f, 73.174f);
        bodyPath.lineTo(104.309f, 73.174f);
        bodyPath.lineTo(105.081f, 73.169f);
        bodyPath.cubicTo(108.668f, 73.120f, 110.216f, 72.719f, 111.642f, 72.004f);
        bodyPath.lineTo(111.935f, 71.851f);
        bodyPath.cubicTo(113.549f, 70.989f, 114.815f, 69.722f, 115.678f, 68.109f);
        bodyPath.lineTo(115.835f, 67.805f);
        bodyPath.cubicTo(116.547f, 66.383f, 116.946f, 64.834f, 116.995f, 61.255f);
        bodyPath.lineTo(117f, 60.482f);
        bodyPath.lineTo(117f, 29.865f);
        bodyPath.lineTo(116.995f, 29.093f);
        bodyPath.cubicTo(116.946f, 25.505f, 116.545f, 23.958f, 115.830f, 22.532f);
        bodyPath.lineTo(115.678f, 22.238f);
        bodyPath.cubicTo(114.815f, 20.625f, 113.549f, 19.359f, 111.935f, 18.496f);
        bodyPath.lineTo(111.642f, 18.344f);
        bodyPath.cubicTo(110.167f, 17.604f, 108.562f, 17.200f, 104.702f, 17.175f);
        bodyPath.close();
        // Called after setScale so the bar is rebuilt with the new matrix.
        updateLevelPath();
        boltPath.reset();
        // The bolt spans y 0 to about 90, so it pokes above and below the body.
        boltPath.moveTo(33.875f, 48.799f);
        boltPath.lineTo(77.823f, 0f);
        boltPath.lineTo(68.225f, 36.881f);
        boltPath.lineTo(88.125f, 41.545f);
        boltPath.lineTo(44.182f, 90.347f);
        boltPath.lineTo(53.776f, 53.463f);
        boltPath.close();
        boltInnerPath.reset();
        // A smaller bolt, drawn over the outer one in its own color.
        boltInnerPath.moveTo(42.125f, 46.213f);
        boltInnerPath.lineTo(59.169f, 50.207f);
        boltInnerPath.lineTo(52.980f, 74.000f);
        boltInnerPath.lineTo(79.875f, 44.131f);
        boltInnerPath.lineTo(62.831f, 40.137f);
        boltInnerPath.lineTo(69.022f, 16.347f);
        boltInnerPath.close();
        // Transformed last because the path coordinates above are in design units.
        bodyPath.transform(scaleMatrix);
        boltPath.transform(scaleMatrix);
        boltInnerPath.transform(scaleMatrix);
    }

    
    public final int getPercent() {
        return percent;
    }

    
    public final void setPercent(int value) {
        int clamped = Math.min(value, 100);
        percent = Math.max(clamped, 0);
        updateLevelPath();
        invalidate();
    }

    // Rebuilds the fill bar; its right edge moves left as the percent drops.
    public final void updateLevelPath() {
        final float startH = 21.480003f;
        final float endH = -102f;
        float h = startH + endH * (1f - percent / 100f);
        levelPath.reset();
        levelPath.moveTo(14.4f, 22.174f);
        levelPath.lineTo(h + 86.12f, 22.174f);
        levelPath.cubicTo(h + 88.55f, 22.174f, h + 90.52f, 24.144f, h + 90.52f, 26.574f);
        levelPath.lineTo(h + 90.52f, 63.774f);
        levelPath.cubicTo(h + 90.52f, 66.204f, h + 88.55f, 68.174f, h + 86.12f, 68.174f);
        levelPath.lineTo(14.4f, 68.174f);
        levelPath.cubicTo(11.97f, 68.174f, 10f, 66.204f, 10f, 63.774f);
        levelPath.lineTo(10f, 26.574f);
        levelPath.cubicTo(10f, 24.144f, 11.97f, 22.174f, 14.4f, 22.174f);
        levelPath.close();
        // Scaling here, not in onSizeChanged, covers calls from setPercent as well.
        levelPath.transform(scaleMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The color string is decoded and parsed again on every frame, and the same Paint is
        // reused with its color changed before each path.
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        canvas.drawPath(bodyPath, paint);
        // At 0 percent the bar degenerates, so it is not drawn.
        if (percent > 0) {
            paint.setColor(Color.parseColor(StringDecoder.decode("")));
            canvas.drawPath(levelPath, paint);
        }
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        canvas.drawPath(boltPath, paint);
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        canvas.drawPath(boltInnerPath, paint);
    }
}
