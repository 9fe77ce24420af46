/*
 * View tag accessor for a view's state description that reads and writes it through View's getter
 * and setter. It compares values as text, so equal content held in different CharSequence objects
 * counts as unchanged.
 */
package com.lorvono.landroids.acts.support;

import android.text.TextUtils;
import android.view.View;

public class StateDescriptionKey extends ViewSupport.ViewTag {

  public StateDescriptionKey(int key, Class type, int fwMinSdkInclusive, int compatMinSdkInclusive) {
    super(key, type, fwMinSdkInclusive, compatMinSdkInclusive);
  }

  public void setStateDescription(View view, CharSequence value) {
    view.setStateDescription(value);
  }

  @Override
  public CharSequence getValue(View view) {
    return view.getStateDescription();
  }

  @Override
  public void setValue(View view, Object value) {
    // The cast throws ClassCastException when value is not a CharSequence, while null passes
    // straight through to the setter.
    setStateDescription(view, (CharSequence) value);
  }

  @Override
  public boolean areContentsDifferent(Object originalStateValue, Object currentStateValue) {
    // TextUtils.equals treats two nulls as equal and null against non-null as different.
    return !TextUtils.equals((CharSequence) originalStateValue, (CharSequence) currentStateValue);
  }
}
