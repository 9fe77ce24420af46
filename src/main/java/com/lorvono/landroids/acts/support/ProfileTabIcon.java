package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;

/** The profile tab's icon: a head over shoulders. */
public final class ProfileTabIcon extends BaseShapeView {
    public ProfileTabIcon(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
    }

    @Override
    public void buildPaths(Path path, Path path2, int width, int height) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        Preconditions.checkNotNull(path2, StringDecoder.decode(""));
        path.reset();
        path.addCircle(36f, 22f, 14f, Path.Direction.CW);
        path2.reset();
        path2.moveTo(8f, 66f);
        path2.cubicTo(8f, 50f, 20f, 40f, 36f, 40f);
        path2.cubicTo(52f, 40f, 64f, 50f, 64f, 66f);
        path2.close();
        Matrix matrix = new Matrix();
        float min = Math.min(width / 72.0f, height / 72.0f);
        matrix.setScale(min, min);
        float half = (72.0f * min) / 2.0f;
        matrix.postTranslate((width / 2.0f) - half, (height / 2.0f) - half);
        path.transform(matrix);
        path2.transform(matrix);
    }
}
