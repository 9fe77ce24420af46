package com.lorvono.landroids.acts.support;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View矩形处理
 *
 */
public class ViewRectUtils {

    /**
     * Retrieve the bounds of a descendant view in the coordinate space of the given ancestor.
     *
     * @param ancestor ancestor whose coordinate space is used
     * @param view     descendant view to reference
     * @param out      rect to set to the bounds of the descendant view
     */
    public static void getDescendantRect(ViewGroup ancestor,
                                         View view,
                                         Rect out
    ) {
        out.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = MATRIX_LOCAL.get();
        if (matrix == null) {
            matrix = new Matrix();
            MATRIX_LOCAL.set(matrix);
        } else {
            matrix.reset();
        }
        transformMatrixToAncestor(ancestor, view, matrix);
        RectF rectF = RECT_LOCAL.get();
        if (rectF == null) {
            rectF = new RectF();
            RECT_LOCAL.set(rectF);
        }
        rectF.set(out);
        matrix.mapRect(rectF);
        out.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    public static final ThreadLocal<RectF> RECT_LOCAL = new ThreadLocal<RectF>();

    public static final ThreadLocal<android.graphics.Matrix> MATRIX_LOCAL = new ThreadLocal<android.graphics.Matrix>();

    /**
     * Computes a matrix that transforms coordinates in the {@code descendant}'s coordinate system
     * to those in {@code ancestor}'s coordinate space.
     *
     * @param ancestor   ViewParent or View of which the output matrix is relative to
     * @param descendant the descendant view of the output matrix
     * @param out        the output matrix
     */
    public static void transformMatrixToAncestor(ViewParent ancestor, View descendant, Matrix out) {
        final ViewParent parent = descendant.getParent();
        if (parent instanceof View && parent != ancestor) {
            final View vp = (View) parent;
            transformMatrixToAncestor(ancestor, vp, out);
            out.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        out.preTranslate(descendant.getLeft(), descendant.getTop());
        if (!descendant.getMatrix().isIdentity()) {
            out.preConcat(descendant.getMatrix());
        }
    }

}
