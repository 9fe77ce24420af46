/*
 * Keyframe data of K that can create an animation producing A.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public interface KeyframeData<K, A> {
  List<Keyframe<K>> getKeyframes();

  BaseKeyframeAnimation<K, A> createAnimation();

  boolean isStatic();
}
