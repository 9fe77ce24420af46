package com.lorvono.landroids.acts.support;

import java.util.List;

public interface KeyframeData<K, A> {
  List<Keyframe<K>> getKeyframes();

  Keyframes<K, A> createAnimation();

  boolean isStatic();
}
