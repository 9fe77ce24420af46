/*
 * An image view that draws a checkbox as checked, partly checked or unchecked. The constructor
 * starts it unchecked and reads one boolean layout attribute. setState stores the int and swaps
 * the drawable, and getState returns the stored int.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class ThreeStateView extends AppCompatImageView {
  /**
   * Public and writable, so assigning it directly changes the value without the image swap that
   * setState does.
   */
  public int state;
  /**
   * Read once from the layout, default false; setState uses it to pick the white unchecked
   * drawable.
   */
  public boolean whiteUnchecked;

  public ThreeStateView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    // Starts at 1, which setState treats as unchecked. The image set next is always the plain one,
    // even if the attribute read below is true.
    state = 1;
    setImageResource(R.drawable.svg_check_box_unselected);
    TypedArray obtainStyledAttributes =
      context.obtainStyledAttributes(attributeSet, R.styleable.ThreeStateView);
    whiteUnchecked = obtainStyledAttributes.getBoolean(R.styleable.ThreeStateView_is_white_unchecked, false);
    // Recycled right after the single read, since nothing else is taken from the array.
    obtainStyledAttributes.recycle();
  }

  public final int getState() {
    return state;
  }

  // 0 = checked, 2 = partly checked, anything else = unchecked
  public final void setState(int i) {
    state = i;
    // Example: setState(2) shows the middle drawable, and setState(5) with whiteUnchecked true
    // shows the white unselected one.
    setImageResource(i != 0 ? i != 2 ? whiteUnchecked ? R.drawable.svg_check_box_unselected_white : R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_middle : R.drawable.svg_check_box_selected);
  }
}
