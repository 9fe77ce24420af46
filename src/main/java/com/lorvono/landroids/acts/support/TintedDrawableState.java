package com.lorvono.landroids.acts.support;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
   public int changingConfigurations;
   public Drawable.ConstantState delegate;
   public ColorStateList tint = null;
   public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

   public TintedDrawableState(TintedDrawableState source) {
      if(source != null) {
         this.changingConfigurations = source.changingConfigurations;
         this.delegate = source.delegate;
         this.tint = source.tint;
         this.tintMode = source.tintMode;
      }

   }

   @Override
   public int getChangingConfigurations() {
      int ownConfigurations = this.changingConfigurations;
      Drawable.ConstantState state = this.delegate;
      int delegateConfigurations;
      if(state != null) {
         delegateConfigurations = state.getChangingConfigurations();
      } else {
         delegateConfigurations = 0;
      }

      return ownConfigurations | delegateConfigurations;
   }

   @Override
   public Drawable newDrawable() {
      return new TintedDrawable(this, null);
   }

   @Override
   public Drawable newDrawable(Resources resources) {
      return new TintedDrawable(this, resources);
   }
}
