/*
 * Produces successive ruler ticks for a RulerView.Scale until a tick's pixel offset exceeds
 * maxValue. A tick's value is index times a step chosen by unitType, its offset is that value
 * times pixels per unit, and its length ratio marks major, middle and minor ticks. Every call to
 * next returns the same reused Tick object, so callers must read it before calling again.
 */
package com.lorvono.landroids.acts.support;

import com.oh.minitools.ruler.RulerView;

import java.util.Iterator;

public class RulerTickIterator implements Iterator {
    public final RulerView.Scale axis;
    public final int maxValue;
    public int index;
    public RulerView.Scale.Tick tick;

    public RulerTickIterator(RulerView.Scale axis, int maxValue) {
        this.axis = axis;
        this.maxValue = maxValue;
        this.index = 0;
        this.tick = axis.new Tick();
    }

    @Override
    public boolean hasNext() {
        // Computes the offset of the tick at the current index without advancing index.
        float value = this.getScaledValue();
        int offset = (int)(this.axis.getPixelsPerUnit() * value);
        return offset <= this.maxValue;
    }

    @Override
    public Object next() {
        this.tick.value = this.getScaledValue();
        float value = this.getScaledValue();
        this.tick.offset = (int)(this.axis.getPixelsPerUnit() * value);
        RulerView.Scale.Tick current = this.tick;
        int position = this.index;
        int type = this.axis.unitType;
        float lengthRatio = 0.75F;
        // unitType 0: multiples of 4 get 1.0, odd indexes 0.5, other even ones 0.75 (index 6 gives
        // 0.75). unitType 1: multiples of 10 get 1.0, other multiples of 5 get 0.75, the rest 0.5.
        // Other types get 0.
        if (type == 0) {
            if (position % 4 == 0) {
                lengthRatio = 1.0F;
            } else if (position % 2 != 0) {
                lengthRatio = 0.5F;
            }
        } else if (type != 1) {
            lengthRatio = 0.0F;
        } else if (position % 10 == 0) {
            lengthRatio = 1.0F;
        } else if (position % 5 != 0) {
            lengthRatio = 0.5F;
        }

        current.lengthRatio = lengthRatio;
        this.index++;
        return this.tick;
    }

    @Override
    public void remove() {
    }

    /**
     * Step is 0.25 for unitType 0, 0.1 for unitType 1 and 0 otherwise; index 7 with unitType 1
     * gives 0.7.
     */
    public final float getScaledValue() {
        float step;
        if (this.axis.unitType == 0) {
            step = 0.25F;
        } else {
            step = 0.0F;
            if (this.axis.unitType == 1) {
                step = 0.1F;
            }
        }

        return (float)this.index * step;
    }
}
