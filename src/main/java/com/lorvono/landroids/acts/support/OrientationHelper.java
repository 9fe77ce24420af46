/*
 * Abstract per-axis view measurement for a RecyclerView layout manager. create picks the
 * horizontal or the vertical subclass, and callers use the abstract getters so that layout code
 * can work in start and end terms on either axis. offset holds a recorded total space for later
 * comparison, with Integer.MIN_VALUE meaning that nothing has been recorded yet.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    public final Rect tmpRect = new Rect();
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Integer.MIN_VALUE marks that no total space has been recorded; getTotalSpaceChange treats
     * that case as zero change.
     */
    public int offset = Integer.MIN_VALUE;

    /**
     * Orientation 0 gives the horizontal helper and 1 gives the vertical one; any other value
     * throws IllegalArgumentException.
     */
    public static OrientationHelper create(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new HorizontalOrientationHelper(layoutManager);
            case 1:
                return new VerticalOrientationHelper(layoutManager);
        }
        throw new IllegalArgumentException(Strings.decode(""));
    }

    /**
     * The second parameter is not used; only the layout manager is stored.
     */
    public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalOrientationHelper ignored) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the difference between the current total space and the recorded {@link #offset},
     * or 0 if no offset was recorded.
     */
    public int getTotalSpaceChange() {
        // For example, with offset 1000 and getTotalSpace() now returning 1200, the result is 200.
        // The sentinel check comes first, so an unset offset never enters the subtraction.
        return Integer.MIN_VALUE == offset ? 0 : getTotalSpace() - offset;
    }

    public abstract void offsetChildren(int amount);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    public abstract int getEnd();

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract int getDecoratedEndWithMargin(View view);

    public abstract int getMode();
}
