package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.R;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListener implements View.OnApplyWindowInsetsListener {

  public final View view;
  public final WindowInsetsListener compatCallback;
  public WindowInsetsCompat lastInsets;

  public InsetsListener(View view, WindowInsetsListener callback) {
    this.view = view;
    this.compatCallback = callback;
    this.lastInsets = null;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View target, WindowInsets insets) {
    WindowInsetsCompat wrapped = WindowInsetsCompat.toWindowInsetsCompat(insets, target);
    if (Build.VERSION.SDK_INT < 30) {
      // Older platforms: forward the raw insets to an animation callback kept in the view tag.
      View ownerView = this.view;
      View.OnApplyWindowInsetsListener tagListener = (View.OnApplyWindowInsetsListener) ownerView.getTag(R.id.tag_window_insets_animation_callback);
      if (tagListener != null) {
        tagListener.onApplyWindowInsets(ownerView, insets);
      }

      if (wrapped.equals(this.lastInsets)) {
        return this.compatCallback.onApplyInsets(target, wrapped).toWindowInsets();
      }
    }

    this.lastInsets = wrapped;
    wrapped = this.compatCallback.onApplyInsets(target, wrapped);
    if (Build.VERSION.SDK_INT >= 30) {
      return wrapped.toWindowInsets();
    } else {
      ViewAnimationHelper.requestApplyInsets(target);
      return wrapped.toWindowInsets();
    }
  }
}
