package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface KeyframeData<K, A> {
  List<Keyframe<K>> getKeyframes();

  Keyframes<K, A> createAnimation();

  boolean isStatic();
}
