/*
 * Computes integer values between keyframes. If a value callback is set and returns a non-null
 * value, that value is used; otherwise the cached start and end ints are linearly interpolated by
 * progress f.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class IntKeyframeEvaluator extends BaseEvaluator {

    public IntKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        return Integer.valueOf(evaluateInt(keyframe, f));
    }

    public int evaluateInt(Keyframe<Integer> keyframe, float f) {
        // Both ends are required; a keyframe that lacks either one throws instead of
        // interpolating.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        LottieValueCallback callback = this.valueCallback;
        if (callback != null) {
            Integer num = (Integer) callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, f, getLinearProgress(), this.progress);
            // A null from the callback falls through to plain interpolation.
            if (num != null) {
                return num.intValue();
            }
        }
        // 784923401 marks a cached int value that has not been computed yet
        if (keyframe.startValueInt == 784923401) {
            keyframe.startValueInt = keyframe.startValue.intValue();
        }
        int i = keyframe.startValueInt;
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue.intValue();
        }
        // For start 10, end 30 and f 0.25, lerp gives 10 + 0.25 × 20 = 15.
        return MathUtils.lerp(i, keyframe.endValueInt, f);
    }
}
