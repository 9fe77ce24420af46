/*
 * Contract for views whose compound drawables can be tinted with a ColorStateList and blended with
 * a PorterDuff mode through these support setters.
 */
package com.lorvono.landroids.acts.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawableTintable {

  void setSupportCompoundDrawablesTintList(ColorStateList tint);

  void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode);
}
