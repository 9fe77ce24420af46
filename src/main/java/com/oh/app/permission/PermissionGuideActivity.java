/*
 * Shows a dialog-style permission guide built from a PermissionGuide.GuideData passed as a
 * Serializable intent extra. onCreate sets system UI flags and a transparent status bar, and puts
 * the app's label into the description and tip text. It then sizes and loads a Lottie animation
 * from assets named by the guide data, plays it, and installs a touch listener. The static helpers
 * finishOnTouch and onCompositionReady read touchView and lottieView, so they depend on onCreate
 * having assigned them. onDestroy cancels the animation.
 */
package com.oh.app.permission;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.FinishTouchListener;
import com.lorvono.landroids.acts.support.FontDelegate;
import com.lorvono.landroids.acts.support.PermissionGuide;
import com.lorvono.landroids.acts.support.PermissionGuideCallback;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.oh.app.common.R;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class PermissionGuideActivity extends BaseDialogActivity {
   public LottieAnimationView lottieView;
   public View touchView;
   /**
    * This is the intent extra key; its value must be a non-null PermissionGuide.GuideData, or
    * onCreate throws.
    */
   public static final String EXTRA_GUIDE_DATA = StringDecoder.decode("");

   /**
    * A touch is handled by clicking the touch view, then finishing with no exit transition;
    * returning true consumes the event.
    */
   public static final boolean finishOnTouch(PermissionGuideActivity activity,
      View v, MotionEvent event) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      View touch = activity.touchView;
      if (touch == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }
      touch.performClick();
      activity.finish();
      activity.overridePendingTransition(0, 0);
      return true;
   }

   /**
    * Switches the animation view to software rendering once its composition is loaded.
    */
   public static final void onCompositionReady(PermissionGuideActivity activity,
      LottieComposition composition) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      LottieAnimationView view = activity.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }
      view.setRenderMode(RenderMode.SOFTWARE);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_permission_guide);
      // Lay out behind the status bar; from M on the status bar icons are dark
      Window window;
      int visibility;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         window = this.getWindow();
         visibility = 9472;
      } else {
         window = this.getWindow();
         visibility = 1280;
      }

      window.getDecorView().setSystemUiVisibility(visibility);
      window = this.getWindow();
      window.setStatusBarColor(0);
      View touch = this.findViewById(R.id.touch_view);
      Preconditions.checkExpressionValueIsNotNull(touch, StringDecoder.decode(""));
      this.touchView = touch;
      View lottie = this.findViewById(R.id.lottie_view);
      Preconditions.checkExpressionValueIsNotNull(lottie, StringDecoder.decode(""));
      this.lottieView = (LottieAnimationView) lottie;
      // The app's display label, used for every text substitution below.
      String appName = this.getPackageManager().getApplicationLabel(this.getApplicationInfo()).toString();
      Serializable extra = this.getIntent().getSerializableExtra(EXTRA_GUIDE_DATA);
      if (extra == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      }
      PermissionGuide.GuideData guideData = (PermissionGuide.GuideData) extra;
      String desc = guideData.desc;
      // The label is substituted into the description through StringUtils.replace; a null
      // description stays null, and the text view is set to null.
      guideData.desc = desc == null ? null : StringUtils.replace(desc, StringDecoder.decode(""), appName, false, 4);
      ((TextView) this.findViewById(R.id.tv_desc)).setText(guideData.desc);
      String path = guideData.animationName;
      // animationName must not be null, because it picks the aspect ratio branch and forms the
      // asset path.
      Preconditions.checkNotNull(path);

      ConstraintLayout.LayoutParams params;
      String ratio;
      // Either branch casts the animation view's layout params to ConstraintLayout.LayoutParams,
      // so the view must sit in a ConstraintLayout; null params throw.
      if (StringUtils.contains(path, StringDecoder.decode(""), false, 2)) {
         LottieAnimationView view = this.lottieView;
         if (view == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
         }

         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode(""));
         }

         params = (ConstraintLayout.LayoutParams) layoutParams;
         ratio = "";
      } else {
         LottieAnimationView view = this.lottieView;
         if (view == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
         }

         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode(""));
         }

         params = (ConstraintLayout.LayoutParams) layoutParams;
         ratio = "";
      }
      // The animation kind decides the aspect ratio of the animation view
      params.dimensionRatio = StringDecoder.decode(ratio);

      LottieAnimationView view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      // Images used by the animation are looked up in this assets folder.
      view.setImageAssetsFolder(StringDecoder.decode(""));
      view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      // The asset file name wraps animationName between two fixed strings.
      view.setAnimation(StringDecoder.decode("") + path + StringDecoder.decode(""));

      view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      PermissionGuideCallback callback = new PermissionGuideCallback(this);
      // The callback is given this activity and is notified when Lottie finishes loading the
      // composition.
      view.addLottieOnCompositionLoadedListener(callback);
      view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      if (!view.isAnimating()) {
         view.playAnimation();
      }

      view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      // Fonts for text layers in the animation come from FontDelegate.
      view.setFontAssetDelegate(new FontDelegate());
      String tip = guideData.tip;
      // Without a tip, no text delegate is installed, so the animation's text layers keep their
      // built-in text.
      if (tip != null) {
         guideData.tip = StringUtils.replace(tip, StringDecoder.decode(""), appName, false, 4);
         view = this.lottieView;
         if (view == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
         }

         TextDelegate textDelegate = new TextDelegate(view);
         view = this.lottieView;
         if (view == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
         }

         view.setTextDelegate(textDelegate);
         String key = StringDecoder.decode("");
         String text = guideData.tip;
         // TextDelegate replaces the text layers matching each key: one key gets the tip with the
         // app label substituted, and the other gets the bare app label.
         textDelegate.setText(key, text);
         key = StringDecoder.decode("");
         textDelegate.setText(key, appName);
      }

      // Play the animation backwards for this direction
      if (Preconditions.equal(StringDecoder.decode(""), guideData.direction)) {
         view = this.lottieView;
         if (view == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
         }

         view.setSpeed(-1.0F);
      }

      view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      // Playback is started again after the text delegate and any speed change are in place.
      view.playAnimation();
      View touchTarget = this.touchView;
      if (touchTarget == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      // This listener is registered last, after the touchView field read by finishOnTouch has been
      // assigned.
      touchTarget.setOnTouchListener(new FinishTouchListener(this));
   }

   public void onDestroy() {
      super.onDestroy();
      LottieAnimationView view = this.lottieView;
      if (view == null) {
         Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
         throw null;
      }

      // lottieView must have been assigned by onCreate; cancelling stops the animator so it does
      // not keep running after the activity is destroyed.
      view.cancelAnimation();
   }

   public PermissionGuideActivity() {
      new LinkedHashMap<>();
   }
}
