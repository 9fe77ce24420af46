package com.lorvono.landroids.acts.support;

import android.content.res.Resources;
import android.graphics.Path;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

/** dp conversion, app colours, coloured spans and SVG path data for views. */
public final class UiUtils {

    public static final Companion Companion = new Companion();
    public static final Companion CollectionUtils = Companion;

    private UiUtils() {
    }

    public static final class Companion {

        private Companion() {
        }

        public float dpToPx(float dp) {
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }

        public int dpToPx(int dp) {
            return Math.round(dpToPx((float) dp));
        }

        public int dpToPxInt(float dp) {
            return Math.round(dpToPx(dp));
        }

        /** A colour resource of the app. */
        public int getColor(int colorRes) {
            return ContextCompat.getColor(AppContext.context, colorRes);
        }

        /** Colours text[start, end) with the colour resource. */
        public void applyColorSpan(Spannable text, int colorRes, int start, int end) {
            text.setSpan(new ForegroundColorSpan(getColor(colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /** Appends the SVG path data ("M0,0L10,0...") to path. */
        public void parsePath(String pathData, Path path) {
            PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathData);
            if (nodes != null) {
                PathParser.PathDataNode.nodesToPath(nodes, path);
            }
        }
    }
}
