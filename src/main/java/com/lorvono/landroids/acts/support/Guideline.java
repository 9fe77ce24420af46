package com.lorvono.landroids.acts.support;

/**
 * 指导线
 *
 */
public class Guideline extends WidgetBase {

    public float percent = -1;
    public boolean dirty;
    public int beginOffset = -1, endOffset = -1;
    public ConstraintAnchor anchor = horizontalAnchor;
    public int orientation;

    public void setGuidePosition(int position) {
        anchor.margin = position;
        anchor.isSet = true;
        dirty = true;
    }

    @Override
    public void addToSolver(SolverContext context, boolean b) {
        ConstraintContainer container = (ConstraintContainer) parent;
        if (null == container) {
            return;
        }
        boolean isWrapContent = false;
        ConstraintAnchor left = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        if (null != parent && parent.dimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT) {
            isWrapContent = true;
        }
        if (orientation == 0) {
            left = container.getAnchor(ConstraintAnchor.Type.TOP);
            right = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            isWrapContent = null != parent && parent.dimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        if (dirty && anchor.isSet) {
            Solvable x = context.createObjectVariable(anchor);
            int position = anchor.getMargin();
            context.addConstant(x, position);
            if (beginOffset != -1) {
                if (isWrapContent) {
                    context.addGreaterThan(context.createObjectVariable(right), x, 0, 5);
                }
            } else if (endOffset != -1) {
                if (isWrapContent) {
                    Solvable tempRight = context.createObjectVariable(right);
                    context.addGreaterThan(x, context.createObjectVariable(left), 0, 5);
                    context.addGreaterThan(tempRight, x, 0, 5);
                }
            }
            dirty = false;
        } else if (beginOffset != -1) {
            Solvable x = context.createObjectVariable(anchor);
            Solvable parentLeft = context.createObjectVariable(left);
            context.addEquality(x, parentLeft, beginOffset, 8);
            if (isWrapContent) {
                context.addGreaterThan(context.createObjectVariable(right), x, 0, 5);
            }
        } else if (endOffset != -1) {
            Solvable x = context.createObjectVariable(anchor);
            Solvable parentRight = context.createObjectVariable(right);
            context.addEquality(x, parentRight, -endOffset, 8);
            if (isWrapContent) {
                context.addGreaterThan(x, context.createObjectVariable(left), 0, 5);
                context.addGreaterThan(parentRight, x, 0, 5);
            }
        } else if (percent != -1) {
            Solvable x = context.createObjectVariable(anchor);
            Solvable parentRight = context.createObjectVariable(right);
            float percent = this.percent;
            Solver row = context.createRow();
            row.row.addVariable(x, -1);
            row.row.addVariable(parentRight, percent);
            context.addConstraint(row);
        }
    }

    @Override
    public void updateFromSolver(SolverContext context, boolean b) {
        if (parent == null) {
            return;
        }
        int position = context.getObjectVariableValue(anchor);
        if (orientation == 1) {
            beginPosition = position;
            endPosition = 0;
            setWidth(parent.getWidth());
            setHeight(0);
        } else {
            beginPosition = 0;
            endPosition = position;
            setHeight(parent.getHeight());
            setWidth(0);
        }
    }

    {
        orientation = 0;
        anchorList.clear();
        anchorList.add(anchor);
        for (int i = 0; i < anchorArray.length; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public boolean isAnchorable() {
        return true;
    }

    @Override
    public boolean needsUpdate() {
        return dirty;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        anchorList.clear();
        anchor = (orientation == 1 ? verticalAnchor : horizontalAnchor);
        anchorList.add(anchor);
        for (int i = 0; i < anchorArray.length; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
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
