package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.PointF;

import java.util.List;

public class PointLerpValue extends BaseEvaluator {
  public final PointF tempPoint = new PointF();

  public PointLerpValue(List list) {
    super(list);
  }

  @Override
  public Object getValue(Keyframe keyframe, float progress) {
    return interpolateValue(keyframe, progress, progress, progress);
  }

  public PointF interpolateValue(final Keyframe<PointF> keyframe, float progress, float x,
                                 float y) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException(StringCipher.decode(""));
    }
    PointF startValue = keyframe.startValue;
    PointF endValue = keyframe.endValue;

    LottieValueCallback<PointF> callback = valueCallback;
    if (callback != null) {
      PointF value =
          callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, progress, getLinearProgress(),
              this.progress);
      if (value != null) {
        return value;
      }
    }
    tempPoint.set(StringBuilders.interpolate(endValue.x, startValue.x, x, startValue.x),
        (endValue.y - startValue.y) * y + startValue.y);
    return tempPoint;
  }
}
