/*
 * A named group of child elements in a Lottie animation model. createContent turns the group into
 * a ContentGroup for a drawable, and toString prints a prefix, the name and then the children.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

public class ElementGroup implements Element {
  public final String name;
  public final List<Element> children;
  public final boolean required;

  public ElementGroup(String name, List<Element> children, boolean required) {
    this.name = name;
    this.children = children;
    this.required = required;
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(StringDecoder.decode(""));
    StringBuilders.appendValue(sb, name, "");
    // The children are printed with Arrays.toString, for example "[a, b]" for two children.
    sb.append(Arrays.toString(children.toArray()));
    sb.append('}');
    return sb.toString();
  }

  @Override
  public Shape createContent(LottieDrawable parseScope, AnimationContainer animationContainer) {
    return new ContentGroup(parseScope, animationContainer, this);
  }
}
