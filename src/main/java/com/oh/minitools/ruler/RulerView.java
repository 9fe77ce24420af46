/*
 * Custom view that draws a vertical ruler along its right edge and measures the vertical gap
 * between fingers. onTouchEvent records each active pointer by id in a SparseArray and triggers a
 * redraw. onDraw fills the background and draws ticks supplied by RulerTickIterator from the
 * Scale. It then circles every pointer, draws lines from the topmost and bottommost pointers to
 * the right edge, and prints their distance converted with the Scale's pixels per unit. The unit
 * type comes from an XML attribute or setUnitType.
 */
package com.oh.minitools.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.lorvono.landroids.acts.support.RulerTickIterator;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.minitools.R;

public class RulerView extends View {

    public Paint scalePaint;
    public Paint labelPaint;
    public Paint backgroundPaint;
    public Paint pointerPaint;
    public int scaleColor;
    public int labelColor;
    public int backgroundColor;
    public int pointerColor;

    public DisplayMetrics displayMetrics;
    public float guideTextSize;
    public float graduatedWidth;
    public float baseLength;
    public float labelTextSize;
    public float pointerRadius;
    public float pointerStrokeWidth;
    public String defaultLabel;

    public Scale scale;

    /**
     * Live touch positions keyed by pointer id, so an entry survives index changes as other
     * fingers go down or up.
     */
    public SparseArray<PointF> pointers;

    public RulerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);

        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.RulerView, 0, 0);
        // getDimension returns pixels, so the fallback values here are raw pixels rather than dp.
        guideTextSize = a.getDimension(R.styleable.RulerView_guideScaleTextSize, 40);
        graduatedWidth = a.getDimension(R.styleable.RulerView_graduatedScaleWidth, 8f);
        baseLength = a.getDimension(R.styleable.RulerView_graduatedScaleBaseLength, 100f);
        scaleColor = a.getColor(R.styleable.RulerView_scaleColor, -16578806);
        labelTextSize = a.getDimension(R.styleable.RulerView_labelTextSize, 60);
        defaultLabel = a.getString(R.styleable.RulerView_defaultLabelText);
        if (defaultLabel == null) {
            defaultLabel = StringDecoder.decode("");
        }
        labelColor = a.getColor(R.styleable.RulerView_labelColor, -16578806);
        backgroundColor = a.getColor(R.styleable.RulerView_backgroundColor, -340943);
        pointerColor = a.getColor(R.styleable.RulerView_pointerColor, -16578806);
        pointerRadius = a.getDimension(R.styleable.RulerView_pointerRadius, 60);
        pointerStrokeWidth = a.getDimension(R.styleable.RulerView_pointerStrokeWidth, 8);

        displayMetrics = getResources().getDisplayMetrics();
        // Vertical dpi is used because the ruler and the measured distance both run along the y
        // axis.
        scale = new Scale(displayMetrics.ydpi);
        // A missing attribute yields 0, overriding the Scale's default of 1; values other than 0
        // and 1 leave that default in place.
        int unit = a.getInt(R.styleable.RulerView_unit, 0);
        // only the two known unit types are accepted
        if (unit == 0 || unit == 1) {
            scale.unitType = unit;
        }

        // Recycle only after the last attribute read; the array may not be read once recycled.
        a.recycle();

        pointers = new SparseArray<>();

        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setStrokeWidth(graduatedWidth);
        scalePaint.setTextSize(guideTextSize);
        scalePaint.setColor(scaleColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerStrokeWidth);
        pointerPaint.setStyle(Paint.Style.STROKE);
    }

    public int getUnitType() {
        return scale.unitType;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        canvas.drawPaint(backgroundPaint);

        // The iterator receives the height below the top padding; each tick's offset is measured
        // from that padding.
        for (RulerTickIterator iterator = new RulerTickIterator(scale, h - top);
             iterator.hasNext();) {
            Scale.Tick tick = (Scale.Tick) iterator.next();

            // Ticks grow leftward from the right edge; with baseLength 100 and ratio 0.5 the line
            // spans w-50 to w.
            float startX = w - tick.lengthRatio * baseLength;
            float startY = (top + tick.offset);
            float stopX = w;
            float stopY = (top + tick.offset);
            canvas.drawLine(startX, startY, stopX, stopY, scalePaint);

            // Only whole-number values get a label: 3.0 draws "3", while 2.5 draws a bare tick.
            if (tick.value % 1F == 0) {
                String drawString = String.valueOf((int) tick.value);
                canvas.save();
                // Translating up by half the text width and rotating 90 degrees makes the label
                // run downward, centered on the tick, guideTextSize to the left of its start.
                canvas.translate(startX - guideTextSize, startY - (scalePaint.measureText(drawString) / 2));
                canvas.rotate(90);
                canvas.drawText(drawString, 0, 0, scalePaint);
                canvas.restore();
            }
        }

        PointF bottomMostPointer = null;
        PointF topMostPointer = null;

        for (int i = 0, pointersCount = pointers.size(); i < pointersCount; i++) {
            PointF nextPointer = pointers.valueAt(i);
            // The smallest y is topmost and the largest y bottommost; on ties the earlier pointer
            // is kept, and with one pointer both are the same point.
            topMostPointer = topMostPointer == null
                    ? nextPointer
                    : topMostPointer.y <= nextPointer.y ? topMostPointer : nextPointer;
            bottomMostPointer = bottomMostPointer == null
                    ? nextPointer
                    : bottomMostPointer.y >= nextPointer.y ? bottomMostPointer : nextPointer;

            canvas.drawArc(nextPointer.x - pointerRadius, nextPointer.y - pointerRadius,
                           nextPointer.x + pointerRadius, nextPointer.y + pointerRadius,
                    0, 360, false, pointerPaint);
        }

        // bottomMostPointer is set in the same loop, so it is non-null whenever topMostPointer is.
        if (topMostPointer != null) {
            canvas.drawLine(topMostPointer.x + pointerRadius, topMostPointer.y,
                            w, topMostPointer.y, pointerPaint);

            canvas.drawLine(bottomMostPointer.x + pointerRadius, bottomMostPointer.y,
                            w, bottomMostPointer.y, pointerPaint);
        }


        String drawText = defaultLabel;
        if (topMostPointer != null) {
            // Example: ydpi 320 in unit 1 gives 320/2.54, about 126 pixels per unit, so a
            // 252-pixel gap reads about 2.0; one finger reads 0.
            float distance = Math.abs(topMostPointer.y - bottomMostPointer.y);
            float value = distance / scale.getPixelsPerUnit();
            String unitSymbol = "";
            if (scale.unitType == 0) {
                // Unit 0 chooses between two symbols depending on whether the value exceeds 1.
                unitSymbol = StringDecoder.decode(value > 1
                        ? ""
                        : "");
            } else if (scale.unitType == 1) {
                unitSymbol = StringDecoder.decode("");
            }
            drawText = String.format(StringDecoder.decode(""), value, unitSymbol);
        }
        // The label sits at the left padding, with its baseline 130 pixels plus the text size
        // below the top padding.
        canvas.drawText(drawText, left, 130 + labelTextSize + top, labelPaint);
    }

    public void setUnitType(int unitType) {
        // Writes straight into the shared Scale and invalidates, so the next draw uses the new
        // unit.
        this.scale.unitType = unitType;
        invalidate();
    }

    public class Scale {

        /**
         * 0 means inches, since the pixels per unit equal dpi; 1 means centimeters, dividing by
         * 2.54.
         */
        public int unitType;

        // physical pixels per inch
        public float dpi;

        public Scale(float dpi) {
            unitType = 1;
            this.dpi = dpi;
        }

        public float getPixelsPerUnit() {
            if (unitType == 0) {
                return dpi;
            } else if (unitType == 1) {
                return dpi / 2.54f;
            }
            // Unit types other than 0 and 1 give 0 pixels per unit.
            return 0;
        }

        /**
         * Produced by the tick iterator: offset is pixels below the top padding, value is the
         * reading in current units, and lengthRatio is the fraction of baseLength to draw.
         */
        public class Tick {
            public int offset;
            public float value;
            public float lengthRatio;
        }
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 200;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 200;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        // Measure spec modes are ignored: the size is the larger of the spec size and padding plus
        // 200, e.g. spec 150 with 16 px padding per side gives 232.
        final int w = Math.max(minw, MeasureSpec.getSize(widthMeasureSpec));

        final int minh = getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight();
        final int h = Math.max(minh, MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        int actionPointerId = event.getPointerId(actionIndex);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                PointF point = new PointF(event.getX(actionIndex), event.getY(actionIndex));
                pointers.put(actionPointerId, point);
                break;
            }

            // Move events carry every pointer, so each is updated by looking up its id; ids
            // without an entry are skipped.
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0, count = event.getPointerCount(); i < count; i++) {
                    PointF point = pointers.get(event.getPointerId(i));
                    if (point == null) {
                        continue;
                    }
                    point.x = event.getX(i);
                    point.y = event.getY(i);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only the pointer at the action index is removed; the others stay tracked.
                pointers.remove(actionPointerId);
                break;
            }
        }
        invalidate();
        // Returning true for every event keeps the whole gesture coming to this view, and every
        // event triggers a redraw.
        return true;
    }
}
