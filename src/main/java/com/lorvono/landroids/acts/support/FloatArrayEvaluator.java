/*
 * Interpolates between the start and end ArrayValue of a keyframe, element by element, writing
 * into one result buffer that every call reuses. The buffer length is fixed once, from the first
 * keyframe's start value, so later keyframes must fit that size.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class FloatArrayEvaluator extends BaseEvaluator {

    /**
     * Shared output object: each getValue call overwrites its arrays, so a caller that keeps a
     * returned value sees it change on the next call.
     */
    public final ArrayValue result;

    public FloatArrayEvaluator(List<? extends Keyframe<ArrayValue>> list) {
        super(list);
        // An empty list makes List.get(0) throw; a null start value yields zero-length buffers.
        ArrayValue arrayValue = list.get(0).startValue;
        int length = arrayValue != null ? arrayValue.ints.length : 0;
        this.result = new ArrayValue(new float[length], new int[length]);
    }

    @Override
    public Object getValue(Keyframe frame, float ratio) {
        ArrayValue value = this.result;
        ArrayValue startValue = (ArrayValue) frame.startValue;
        ArrayValue endValue = (ArrayValue) frame.endValue;
        if (value == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        // Start and end must have the same length; otherwise the method throws
        // IllegalArgumentException with both lengths in its message.
        if (startValue.ints.length == endValue.ints.length) {
            int length = startValue.ints.length;
            // The loop runs over the start length, so a keyframe longer than the buffer sized in
            // the constructor raises ArrayIndexOutOfBoundsException.
            for (int i = 0; i < length; i++) {
                value.floats[i] = MathUtils.lerp(startValue.floats[i], endValue.floats[i], ratio);
                value.ints[i] = AnalyticsHub.CollectionUtils.interpolateInt(ratio, startValue.ints[i], endValue.ints[i]);
            }
            // The same buffer instance is returned on every successful call.
            return this.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        StringBuilders.appendInt(sb, startValue.ints.length, "");
        throw new IllegalArgumentException(StringBuilders.appendIntTextAndBuild(sb, endValue.ints.length, ""));
    }
}
