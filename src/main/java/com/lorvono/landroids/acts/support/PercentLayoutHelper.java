/*
 * Reads percentage-based size, margin and aspect-ratio attributes from layout XML and applies them
 * to a child's LayoutParams against the parent's size. fromAttributes builds a PercentLayoutInfo
 * in which -1 marks an unset value. resolvePercentSizes then rewrites width and height from the
 * percentages and the aspect ratio, saving the earlier sizes in layoutParamsState.
 * restoreLayoutParams reads that saved state, puts back the sizes the aspect ratio did not
 * produce, and clears its flags.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.percentlayout.R;

@Deprecated
public class PercentLayoutHelper {
   public final ViewGroup host;

   static {
      StringDecoder.decode("");
   }

   public PercentLayoutHelper(ViewGroup host) {
      this.host = host;
   }

   /**
    * An absent width or height attribute yields 0 rather than an error.
    */
   public static void applyLayoutDimensions(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
      int width = array.getLayoutDimension(widthAttr, 0);
      int height = array.getLayoutDimension(heightAttr, 0);
      params.width = width;
      params.height = height;
   }

   /**
    * Returns null when none of the percent attributes is present. Each getFraction call uses base
    * 1, so "50%" reads as 0.5, and the default -1 marks an absent attribute.
    */
   public static PercentLayoutHelper.PercentLayoutInfo fromAttributes(Context context, AttributeSet attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
      float value = array.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1.0F);
      PercentLayoutHelper.PercentLayoutInfo info = null;
      if (value != -1.0F) {
         info = new PercentLayoutHelper.PercentLayoutInfo();
         info.widthPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.heightPercent = value;
      }

      // The shared margin percent is applied to all four sides first, and the side-specific
      // attributes read after it override single sides: margin 10% with marginLeft 5% gives left
      // 0.05 and the other three 0.1.
      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.leftMarginPercent = value;
         info.topMarginPercent = value;
         info.rightMarginPercent = value;
         info.bottomMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.leftMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.topMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.rightMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.bottomMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginStartPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.startMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginEndPercent, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.endMarginPercent = value;
      }

      value = array.getFraction(R.styleable.PercentLayout_Layout_layout_aspectRatio, 1, 1, -1.0F);
      if (value != -1.0F) {
         if (info == null) {
            info = new PercentLayoutHelper.PercentLayoutInfo();
         }

         info.aspectRatio = value;
      }

      // Recycled once after all reads, so the array must not be touched afterwards.
      array.recycle();
      return info;
   }

   @Deprecated
   public interface PercentLayoutInfoProvider {
      PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo();
   }

   @Deprecated
   public static class PercentLayoutInfo {
      /**
       * Unlike the other fields, this one starts at 0, not -1.
       */
      public float aspectRatio;
      public float bottomMarginPercent = -1.0F;
      public float endMarginPercent = -1.0F;
      public float heightPercent = -1.0F;
      public float leftMarginPercent = -1.0F;
      /**
       * Its width and height keep the sizes saved by resolvePercentSizes, and its two flags mark
       * which sizes were derived from the aspect ratio.
       */
      public final PercentLayoutHelper.PercentMarginLayoutParams layoutParamsState = new PercentLayoutHelper.PercentMarginLayoutParams(0, 0);
      public float rightMarginPercent = -1.0F;
      public float startMarginPercent = -1.0F;
      public float topMarginPercent = -1.0F;
      public float widthPercent = -1.0F;

      public String toString() {
         Object[] args = new Object[8];
         args[0] = this.widthPercent;
         args[1] = this.heightPercent;
         args[2] = this.leftMarginPercent;
         args[3] = this.topMarginPercent;
         args[4] = this.rightMarginPercent;
         args[5] = this.bottomMarginPercent;
         args[6] = this.startMarginPercent;
         args[7] = this.endMarginPercent;
         return String.format(StringDecoder.decode(""), args);
      }

      /**
       * Puts back only the sizes that were not derived from the aspect ratio, so a derived width
       * or height stays on params. Both flags are then cleared for the next pass.
       */
      public void restoreLayoutParams(ViewGroup.LayoutParams params) {
         PercentLayoutHelper.PercentMarginLayoutParams state = this.layoutParamsState;
         if (!state.widthDetermined) {
            params.width = state.width;
         }

         state = this.layoutParamsState;
         if (!state.heightDetermined) {
            params.height = state.height;
         }

         state = this.layoutParamsState;
         state.widthDetermined = false;
         state.heightDetermined = false;
      }

      public void resolvePercentSizes(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
         PercentLayoutHelper.PercentMarginLayoutParams state = this.layoutParamsState;
         // Saves the incoming sizes before they are overwritten so that restoreLayoutParams can
         // put them back.
         int width = params.width;
         state.width = width;
         int height = params.height;
         state.height = height;
         byte resolveHeight = 0;
         byte resolveWidth;
         // Width is taken from the aspect ratio only when no width percent is set and the width is
         // 0 or was itself derived on an earlier pass; height follows the same rule below.
         if (!state.widthDetermined && width != 0 || !(this.widthPercent < 0.0F)) {
            resolveWidth = 0;
         } else {
            resolveWidth = 1;
         }

         state = this.layoutParamsState;
         if ((state.heightDetermined || state.height == 0) && this.heightPercent < 0.0F) {
            resolveHeight = 1;
         }

         float percent = this.widthPercent;
         if (percent >= 0.0F) {
            // Example: parentWidth 1080 with widthPercent 0.5 gives a width of 540.
            params.width = Math.round(parentWidth * percent);
         }

         percent = this.heightPercent;
         if (percent >= 0.0F) {
            params.height = Math.round(parentHeight * percent);
         }

         percent = this.aspectRatio;
         if (percent >= 0.0F) {
            // Example: height 300 with aspectRatio 1.5 gives width 450. When both sides qualify,
            // width is computed first and height is then taken from that new width.
            if (resolveWidth != 0) {
               params.width = Math.round(params.height * percent);
               this.layoutParamsState.widthDetermined = true;
            }

            if (resolveHeight != 0) {
               params.height = Math.round(params.width / this.aspectRatio);
               this.layoutParamsState.heightDetermined = true;
            }
         }
      }
   }

   public static class PercentMarginLayoutParams extends ViewGroup.MarginLayoutParams {
      public boolean heightDetermined;
      public boolean widthDetermined;

      public PercentMarginLayoutParams(int width, int height) {
         super(width, height);
      }
   }
}
