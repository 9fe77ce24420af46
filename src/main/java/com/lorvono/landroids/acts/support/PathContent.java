/*
 * Builds alpha, scale and position keyframe animations from a shape model, registers them with an
 * animation container and passes each of their value changes on to its own listeners. The
 * constructor subscribes the instance to all three animations. A change in any one of them
 * therefore triggers one onValueChanged pass over the listeners.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;

public class PathContent implements Shape, BaseKeyframeAnimation.AnimationListener {
  public final BaseKeyframeAnimation<?, Float> alphaAnimation;

  /**
   * Initialized at declaration, so the list exists before any animation can call back into this
   * object.
   */
  public final List<BaseKeyframeAnimation.AnimationListener> listeners=new ArrayList<>();
  public final String name;
  public final BaseKeyframeAnimation<?, Float> positionAnimation;
  public final BaseKeyframeAnimation<?, Float> scaleAnimation;

  public final boolean hidden;

  @Override
  public void onValueChanged() {
    // The size is re-read on each pass, so listeners appended during dispatch are notified in the
    // same pass.
    for (int index = 0; index < this.listeners.size(); index++)
      ((BaseKeyframeAnimation.AnimationListener)this.listeners.get(index)).onValueChanged();
  }

  @Override
  public void interpolate(List<Shape> units, List<Shape> units2) {}

  @Override
  public String getName() {
    return this.name;
  }

  public PathContent(AnimationContainer animationContainer, ShapeModel shapeModel) {
    this.name = shapeModel.name;
    this.hidden = shapeModel.hidden;
    this.shapeType = shapeModel.shapeType;

    this.alphaAnimation = shapeModel.alpha.createAnimation();
    this.scaleAnimation = shapeModel.scale.createAnimation();
    this.positionAnimation = shapeModel.position.createAnimation();

    animationContainer.addAnimation(this.alphaAnimation);
    animationContainer.addAnimation(this.scaleAnimation);
    animationContainer.addAnimation(this.positionAnimation);

    this.alphaAnimation.listeners.add(this);
    this.scaleAnimation.listeners.add(this);
    this.positionAnimation.listeners.add(this);
  }

  public final ShapeModel.ShapeModelType shapeType;
}
