/*
 * A ConstraintLayout solver widget for a zero-thickness guideline whose single anchor stands in
 * for all of its sides. It is placed at a fixed position set through setGuidePosition, at an
 * offset from the parent's start or end, or at a fraction of the parent's far edge. Orientation 1
 * makes it vertical, using the left anchor and the parent's left and right edges. Orientation 0,
 * the default, uses the top anchor and the parent's top and bottom edges. addToSolver turns the
 * chosen placement into solver constraints, and updateFromSolver reads the solved value back into
 * the widget's position and size.
 */
package com.lorvono.landroids.acts.support;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

/**
 * 指导线
 *
 */
public class Guideline extends ConstraintWidget {

    /**
     * -1 means unset. The same holds for beginOffset and endOffset.
     */
    public float percent = -1;
    /**
     * Set by setGuidePosition. While set, the widget reports itself as resolved, and the next
     * addToSolver uses the fixed position and then clears it.
     */
    public boolean dirty;
    public int beginOffset = -1, endOffset = -1;
    /**
     * Starts as mTop to match the default orientation 0. setOrientation switches it to mLeft for
     * orientation 1.
     */
    public ConstraintAnchor anchor = mTop;
    public int orientation;

    public void setGuidePosition(int position) {
        anchor.setFinalValue(position);
        dirty = true;
    }

    @Override
    public void addToSolver(LinearSystem context, boolean b) {
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) mParent;
        if (null == container) {
            return;
        }
        // These first assignments suit the vertical case. For orientation 0 they are replaced
        // below by the parent's top and bottom edges and its vertical dimension behaviour.
        boolean isWrapContent = false;
        ConstraintAnchor left = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        if (null != mParent && mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
            isWrapContent = true;
        }
        if (orientation == 0) {
            left = container.getAnchor(ConstraintAnchor.Type.TOP);
            right = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            isWrapContent = null != mParent && mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        // A pending fixed position takes precedence, then beginOffset, then endOffset, then
        // percent. Under wrap content, the extra inequalities keep the parent's far edge, and for
        // an end offset also its near edge, on the outer side of the guideline.
        if (dirty && anchor.hasFinalValue()) {
            SolverVariable x = context.createObjectVariable(anchor);
            int position = anchor.getFinalValue();
            context.addEquality(x, position);
            if (beginOffset != -1) {
                if (isWrapContent) {
                    context.addGreaterThan(context.createObjectVariable(right), x, 0, 5);
                }
            } else if (endOffset != -1) {
                if (isWrapContent) {
                    SolverVariable tempRight = context.createObjectVariable(right);
                    context.addGreaterThan(x, context.createObjectVariable(left), 0, 5);
                    context.addGreaterThan(tempRight, x, 0, 5);
                }
            }
            dirty = false;
        } else if (beginOffset != -1) {
            SolverVariable x = context.createObjectVariable(anchor);
            SolverVariable parentLeft = context.createObjectVariable(left);
            // The guideline is placed at the parent's near edge plus beginOffset.
            context.addEquality(x, parentLeft, beginOffset, 8);
            if (isWrapContent) {
                context.addGreaterThan(context.createObjectVariable(right), x, 0, 5);
            }
        } else if (endOffset != -1) {
            SolverVariable x = context.createObjectVariable(anchor);
            SolverVariable parentRight = context.createObjectVariable(right);
            // The offset is negated, so an endOffset of 16 puts the guideline 16 before the
            // parent's far edge.
            context.addEquality(x, parentRight, -endOffset, 8);
            if (isWrapContent) {
                context.addGreaterThan(x, context.createObjectVariable(left), 0, 5);
                context.addGreaterThan(parentRight, x, 0, 5);
            }
        } else if (percent != -1) {
            SolverVariable x = context.createObjectVariable(anchor);
            SolverVariable parentRight = context.createObjectVariable(right);
            float percent = this.percent;
            ArrayRow row = context.createRow();
            // The row weights x by −1 and the parent's far edge by percent, so it balances when x
            // is that fraction of the edge value. With percent 0.25 and an edge at 400, x is 100.
            row.variables.put(x, -1);
            row.variables.put(parentRight, percent);
            context.addConstraint(row);
        }
    }

    @Override
    public void updateFromSolver(LinearSystem context, boolean b) {
        if (mParent == null) {
            return;
        }
        // The solved anchor value is the guideline's position along its axis.
        int position = context.getObjectVariableValue(anchor);
        // A vertical guideline sits at x = position with zero width and the parent's full height.
        // A horizontal one sits at y = position with zero height and the parent's full width.
        if (orientation == 1) {
            mX = position;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = position;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    {
        // Every side slot refers to the one anchor, so a lookup through mListAnchors for any side
        // returns the same object.
        orientation = 0;
        mAnchors.clear();
        mAnchors.add(anchor);
        for (int i = 0; i < mListAnchors.length; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public boolean isResolvedHorizontally() {
        // The widget counts as resolved only while a fixed position from setGuidePosition is
        // pending. The same holds vertically.
        return dirty;
    }

    @Override
    public boolean isResolvedVertically() {
        return dirty;
    }

    public void setOrientation(int orientation) {
        // Returns early when the orientation is unchanged, so the anchor lists are rebuilt only on
        // a real change.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        anchor = (orientation == 1 ? mLeft : mTop);
        mAnchors.add(anchor);
        for (int i = 0; i < mListAnchors.length; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // The switch goes by the enum's declaration order. Ordinals 1 and 3 return the anchor only
        // when vertical, and 2 and 4 only when horizontal. Ordinals 0 and 5 to 8 give null. Any
        // other case, including a mismatched orientation, throws AssertionError.
        switch (anchorType.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
            case 3:
                if (orientation == 1)
                    return anchor;
                break;
            case 2:
            case 4:
                if (orientation == 0)
                    return anchor;
                break;
            default:
                break;
        }
        throw new AssertionError(anchorType.name());
    }

}
