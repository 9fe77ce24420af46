/*
 * An AppCompatImageView whose only addition is a public final pointerAngle field, which the
 * constructor fixes at 224.
 */
package com.oh.app.mccmodules.wifisecurity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class PointerView extends AppCompatImageView {
   public final int pointerAngle;
   public PointerView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);

      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      this.pointerAngle = 224;

   }
}
