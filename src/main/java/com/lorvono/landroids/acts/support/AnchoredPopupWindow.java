/*
 * A PopupWindow whose constructor reads the AppCompat PopupWindow style attributes and applies the
 * overlap-anchor flag and the popup background they give. The showAsDropDown and update overrides
 * only delegate to PopupWindow, so positioning behaves exactly as in the platform class.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public class AnchoredPopupWindow extends PopupWindow {

   public AnchoredPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);
      // Overlap is set only when the attribute is present, so an unstyled popup keeps
      // PopupWindowCompat's default rather than being forced to false.
      if (array.hasValue(R.styleable.PopupWindow_overlapAnchor) != false) {
         PopupWindowCompat.setOverlapAnchor(this, array.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
      }

      Drawable background;
      if (array.hasValue(R.styleable.PopupWindow_android_popupBackground) != false) {
         int resourceId = array.getResourceId(R.styleable.PopupWindow_android_popupBackground, 0);
         // A nonzero id is loaded through AppCompatResources, which can inflate vector drawables
         // on older platform versions. An id of 0 means the value is not a resource reference, so
         // the raw drawable is read instead.
         if (resourceId != 0) {
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
         } else {
            background = array.getDrawable(R.styleable.PopupWindow_android_popupBackground);
         }
      } else {
         // With no popupBackground attribute this yields null, which clears any background
         // PopupWindow's own constructor set.
         background = array.getDrawable(R.styleable.PopupWindow_android_popupBackground);
      }

      this.setBackgroundDrawable(background);
      // Recycle only after every attribute has been read, because the TypedArray cannot be used
      // afterwards.
      array.recycle();
   }

   @Override
   public void showAsDropDown(View anchor, int xoff, int yoff) {
      super.showAsDropDown(anchor, xoff, yoff);
   }

   @Override
   public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
      super.showAsDropDown(anchor, xoff, yoff, gravity);
   }

   @Override
   public void update(View anchor, int xoff, int yoff, int width, int height) {
      super.update(anchor, xoff, yoff, width, height);
   }
}
