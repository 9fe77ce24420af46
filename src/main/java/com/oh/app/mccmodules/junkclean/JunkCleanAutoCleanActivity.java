/*
 * Shows the stored junk size, obtains a runtime permission, then cleans on a background executor
 * while a timed animation runs on the UI thread. cleanJunk collects app icons and posts
 * startScanAnimations through rootView. It then passes package names and storage labels to the
 * clean service connector and deletes the junk and residual file paths. startScanAnimations layers
 * hexagon, fan, background-color, circle and flying-icon animators over a size count-down, and the
 * text fade that ends near 4000 ms opens the done page and finishes. onCreate must bind rootView
 * and the three text fields before startCleaning, since the posted animation writes to them.
 */
package com.oh.app.mccmodules.junkclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CacheSettings;
import com.lorvono.landroids.acts.support.CleanServiceConnector;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.CurvePathEvaluator;
import com.lorvono.landroids.acts.support.FanFadeListener;
import com.lorvono.landroids.acts.support.FanScanAnimatorListener;
import com.lorvono.landroids.acts.support.FileDeleter;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.CircleListener;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.HexagonFadeListener;
import com.lorvono.landroids.acts.support.HexagonStartListener;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.JunkCleanState;
import com.lorvono.landroids.acts.support.JunkScanner;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.PointEvaluator;
import com.lorvono.landroids.acts.support.PointHolder;
import com.lorvono.landroids.acts.support.ScaleHolder;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.NoResult;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.junkclean.view.CircleView;
import com.oh.app.mccmodules.junkclean.view.FanScanView;
import com.oh.app.mccmodules.junkclean.view.JunkScanBackgroundView;
import com.oh.app.mccmodules.junkclean.view.TwoHexagonBorderView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class JunkCleanAutoCleanActivity extends BaseDialogActivity {

  public final String simpleName = JunkCleanAutoCleanActivity.class.getSimpleName();
  /**
   * Duration in milliseconds shared by all seven circle animators in startScanAnimations.
   */
  public final long animationDuration = 1040L;

  /**
   * Shared by the circle animators; the linear one drives every flying icon through
   * createIconAnimator.
   */
  public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
  public final LinearInterpolator linearInterpolator = new LinearInterpolator();

  /**
   * Bound in onCreate, rewritten every frame by the count-down updaters and faded together by
   * updateTextAlpha, so they must be set before any animation starts.
   */
  public TextView sizeText;
  public TextView unitText;
  public TextView cleaningText;

  /**
   * Holds only the combined count-down, text-fade, circle and icon set; the hexagon, fan and
   * background sets are kept on their own views and are not cancelled by onStop.
   */
  public AnimatorSet animatorSet;
  /**
   * Gets status-bar top padding and receives the animated background color. Its post queue is how
   * work moves from the cleaning thread to the UI thread.
   */
  public ViewGroup rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing type extra is compared as an empty string; only a match with the decoded constant
    // leads to one of the two source-dependent analytics events below.
    String type = getIntent().getStringExtra(Strings.decode(""));
    if (Intrinsics.areEqual(type == null ? "" : type, Strings.decode(""))) {
      String intentSource = getIntent().getStringExtra(Strings.decode(""));
      if (intentSource == null) {
        intentSource = Strings.decode("");
      }
      // A null source becomes empty so the comparisons below never see null; a source matching
      // neither constant sends no event.
      String source = getIntent().getStringExtra(Strings.decode(""));
      if (source == null) {
        source = "";
      }

      if (Intrinsics.areEqual(source, Strings.decode(""))) {
        AnalyticsEventSender.sendEvent(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Build.BRAND, Strings.decode(""), intentSource);
      } else if (Intrinsics.areEqual(source, Strings.decode(""))) {
        AnalyticsEventSender.sendEvent(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Build.BRAND, Strings.decode(""), intentSource);
      }
    }

    setContentView(R.layout.activity_junk_clean_auto_clean);
    setupToolbar((Toolbar) findViewById(R.id.toolbar));

    rootView = findViewById(R.id.root_view);
    StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
    statusBarHelper.setTranslucent();
    statusBarHelper.apply();
    // The translucent status bar lets content draw under it, so the root is pushed down by exactly
    // its height.
    rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

    sizeText = findViewById(R.id.size_text);
    unitText = findViewById(R.id.unit_text);
    cleaningText = findViewById(R.id.cleaning_text);

    // Reads the size with a default of 0, formats it and splits it on a space. get(1) needs the
    // formatted text to hold a number and a unit separated by at least one space.
    long cleanSize = KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).getLong(JunkCleanState.KEY_CLEAN_SIZE, 0L);
    List<String> sizeAndUnit = (StringUtils.split(FileSizeFormatter.INSTANCE.format(cleanSize, true), new String[]{" "}, false, 0, 6));
    sizeText.setText(sizeAndUnit.get(0));
    unitText.setText(sizeAndUnit.get(1));

    // With the permission already granted, cleaning starts at once. Otherwise, on API 23 and above
    // it is requested with code 0 and cleaning waits for onRequestPermissionsResult; below API 23
    // nothing starts here.
    if (ContextColors.checkPermission(this, Strings.decode("")) == PackageManager.PERMISSION_GRANTED) {
      startCleaning();
    } else {
      if (Build.VERSION.SDK_INT >= 23) {
        requestPermissions(new String[]{
            Strings.decode("")
        }, 0);
      }
    }

    // Sent on every onCreate, including recreation, with the source read from the intent.
    AnalyticsEventSender.sendEvent(Strings.decode(""), Strings.decode(""), AnalyticsHub.CollectionUtils.getIntentSource(getIntent()));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up button finishes the screen instead of navigating to a parent.
    if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Finds the permission's position in the result arrays instead of assuming index 0. The
    // request code is not checked, and a missing (index -1) or denied permission leaves the static
    // size on screen with no cleaning.
    int index = AnalyticsHub.CollectionUtils.indexOf(permissions, Strings.decode(""));
    if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
      startCleaning();
    }
  }

  /**
   * Entry point for the clean, reached from onCreate or from a granted permission result. The size
   * is read again from the store and handed to cleanJunk, which passes it to the animation and to
   * setCleanedSize.
   */
  public final void startCleaning() {
    long size = KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).getLong(JunkCleanState.KEY_CLEAN_SIZE, 0L);
    // cleanJunk does file work off the main thread and reaches the UI only through rootView.post.
    BackgroundExecutor.executor.execute(() -> cleanJunk(this, size));

    AnalyticsEventSender.sendEvent(Strings.decode(""), null);
  }

  /**
   * Stopping the screen cancels the activity's icon and count-down set so it does not keep running
   * while hidden.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (animatorSet != null) {
      animatorSet.cancel();
    }
  }

  /**
   * Runs on the background executor. It starts the animation first, so the animation's timing is
   * fixed and not tied to how long the scan requests and deletions take. When those finish, it
   * stores the current cache limit and records size as the cleaned amount.
   */
  public static final void cleanJunk(final JunkCleanAutoCleanActivity activity, final long size) {
    // Icons of the apps that have junk, shown in the animation
    HashSet<Drawable> drawables = new HashSet<>();

    HashMap<String, Drawable> icons = InstalledPackages.INSTANCE.getIcons();
    List<AppJunkInfo> junkInfos = JunkCleanState.INSTANCE.getAppJunkInfos();
    // Apps with no entry in the icon map are skipped, and the HashSet keeps one copy of a drawable
    // object shared by several entries, so the set can be smaller than the junk list or empty.
    for (AppJunkInfo junkInfo : junkInfos) {
      Drawable drawable = icons.get(junkInfo.packageName);
      if (drawable == null) {
        continue;
      }
      drawables.add(drawable);
    }

    // Posting moves view access to the UI thread; startScanAnimations reads view positions with
    // getX and getY when the posted runnable runs.
    activity.rootView.post(() -> startScanAnimations(activity, drawables, size));

    // Names passed to the connector's startScan: package names of cached junk entries, then of
    // scanned junk entries, then storage labels, in that order; duplicates are kept.
    List<String> fileToScanPathList = new ArrayList<>();
    // The static lists are copied into new lists before they are iterated here.
    List<AppJunkInfo> cacheJunkInfos = new ArrayList<>(JunkScanner.cacheJunkInfos);
    // collectionSizeOrDefault only sizes the new list, with 10 as the fallback capacity.
    List<String> cachePackageNames = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(cacheJunkInfos, 10));
    for (AppJunkInfo info : cacheJunkInfos) {
      cachePackageNames.add(info.packageName);
    }
    fileToScanPathList.addAll(cachePackageNames);
    List<AppJunkInfo> scannedJunkInfos = JunkScanner.INSTANCE.getJunkInfos();
    List<String> junkPackageNames = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(scannedJunkInfos, 10));
    for (AppJunkInfo info : scannedJunkInfos) {
      junkPackageNames.add(info.packageName);
    }
    fileToScanPathList.addAll(junkPackageNames);
    List<AppStorageInfo> storageInfos = new ArrayList<>(JunkScanner.storageInfos);
    List<String> storageLabels = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(storageInfos, 10));
    for (AppStorageInfo info : storageInfos) {
      storageLabels.add(info.label);
    }
    fileToScanPathList.addAll(storageLabels);

    // File paths to delete: file paths of the scanned junk entries followed by those of residual
    // entries.
    List<String> cleanFilePathList = new ArrayList<>();
    List<AppJunkInfo> junkInfosForPaths = JunkScanner.INSTANCE.getJunkInfos();
    List<String> junkPaths = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(junkInfosForPaths, 10));
    for (AppJunkInfo info : junkInfosForPaths) {
      junkPaths.add(info.filePath);
    }
    cleanFilePathList.addAll(junkPaths);
    List<AppJunkInfo> residualInfos = new ArrayList<>(JunkScanner.residualInfos);
    List<String> residualPaths = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(residualInfos, 10));
    for (AppJunkInfo info : residualInfos) {
      residualPaths.add(info.filePath);
    }
    cleanFilePathList.addAll(residualPaths);

    // stopCleaning is called once, after all startScan calls, and only when at least one name was
    // passed.
    CleanServiceConnector connector = new CleanServiceConnector(null);
    for (String path : fileToScanPathList) {
      connector.startScan(path);
    }
    if (!fileToScanPathList.isEmpty()) {
      connector.stopCleaning();
    }

    for (String path : cleanFilePathList) {
      // Empty paths are skipped so no File is built from an empty string.
      if (path.isEmpty()) {
        continue;
      }
      // Each remaining path goes to FileDeleter in list order; a path present in both the junk and
      // residual lists is passed twice.
      FileDeleter.INSTANCE.delete(new File(path));
    }

    // The current cache limit is written to the same store that holds the clean size.
    int cacheLimit = CacheSettings.getCacheLimit();
    KeyValueStore.Companion.open(JunkCleanState.STORE_NAME).putInt(JunkCleanState.KEY_CACHE_LIMIT, cacheLimit);
    // setCleanedSize receives the size read when cleaning began, not a total measured from the
    // deletions.
    JunkCleanState.INSTANCE.setCleanedSize(size);
  }

  /**
   * Runs on the UI thread after the post in cleanJunk. Every animator here is started at once, and
   * timing comes from start delays and durations. The fan scan rotates for 3000 ms, the background
   * colors play from 960 to 1520 ms, and the count-down runs from 0 to 3000 ms. The text fade runs
   * from 3920 to 4000 ms, and the last icon, delayed 1400 ms for 1000 ms, ends at 2400 ms.
   */
  public static final void startScanAnimations(final JunkCleanAutoCleanActivity activity, HashSet<Drawable> drawables, final long size) {

    final TwoHexagonBorderView borderView = activity.findViewById(R.id.two_hexagon_border_view);
    LinearInterpolator hexagonInterpolator = new LinearInterpolator();
    // Three hexagon animators play together, each given its own pair of timing values by
    // createAnimator. They drive alpha, rotation and a clip radius that shrinks from 180 dp in
    // pixels to 0.
    ValueAnimator hexagonAppearAnimator = StringBuilders.createAnimator(new float[]{0.0f, 0.8f}, hexagonInterpolator, 130L, 220L);
    hexagonAppearAnimator.addListener(new HexagonStartListener(borderView));
    hexagonAppearAnimator.addUpdateListener(animation -> TwoHexagonBorderView.updateAlpha(borderView, animation));
    ValueAnimator hexagonProgressAnimator = StringBuilders.createAnimator(new float[]{0.0f, 1.0f}, hexagonInterpolator, 130L, 3110L);
    hexagonProgressAnimator.addUpdateListener(animation -> TwoHexagonBorderView.updateRotation(borderView, animation));
    ValueAnimator hexagonDisappearAnimator = StringBuilders.createAnimator(new float[]{AnalyticsHub.CollectionUtils.dpToPx(180), 0.0f}, hexagonInterpolator, 3760L, 240L);
    hexagonDisappearAnimator.addListener(new HexagonFadeListener(borderView));
    hexagonDisappearAnimator.addUpdateListener(animation -> TwoHexagonBorderView.updateClipRadius(borderView, animation));
    AnimatorSet hexagonSet = new AnimatorSet();
    // The set is kept on the view rather than on the activity, so onStop does not cancel it.
    borderView.animatorSet = hexagonSet;
    hexagonSet.playTogether(hexagonAppearAnimator, hexagonProgressAnimator, hexagonDisappearAnimator);
    hexagonSet.start();

    final FanScanView fanScanView = activity.findViewById(R.id.fan_view);
    LinearInterpolator fanInterpolator = new LinearInterpolator();
    // Five fan animators play together: a 200 ms fade-in, a 3000 ms linear rotation, cover alpha,
    // cover scale from 1 to 0, and a final scale-and-alpha shrink.
    ValueAnimator fanAppearAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    fanAppearAnimator.setDuration(200L);
    fanAppearAnimator.addListener(new FanScanAnimatorListener(fanScanView));
    fanAppearAnimator.addUpdateListener(animation -> FanScanView.updateFadeIn(fanScanView, animation));
    ValueAnimator fanScanAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    fanScanAnimator.setInterpolator(fanInterpolator);
    fanScanAnimator.setDuration(3000L);
    fanScanAnimator.addUpdateListener(animation -> FanScanView.updateRotation(fanScanView, animation));
    ValueAnimator fanSweepAnimator = StringBuilders.createAnimator(new float[]{0.0f, 1.0f}, fanInterpolator, 3190L, 310L);
    fanSweepAnimator.addListener(new FanFadeListener(fanScanView));
    fanSweepAnimator.addUpdateListener(animation -> FanScanView.updateCoverAlpha(fanScanView, animation));
    ValueAnimator fanFadeAnimator = StringBuilders.createAnimator(new float[]{1.0f, 0.0f}, fanInterpolator, 3480L, 440L);
    fanFadeAnimator.addUpdateListener(animation -> FanScanView.updateCoverScale(fanScanView, animation));
    ValueAnimator fanDisappearAnimator = StringBuilders.createAnimator(new float[]{1.0f, 0.0f}, fanInterpolator, 3840L, 120L);
    fanDisappearAnimator.addUpdateListener(animation -> FanScanView.updateScaleAndAlpha(fanScanView, animation));
    AnimatorSet fanSet = new AnimatorSet();
    fanScanView.animatorSet = fanSet;
    fanSet.playTogether(fanAppearAnimator, fanScanAnimator, fanSweepAnimator, fanFadeAnimator, fanDisappearAnimator);
    fanSet.start();

    final JunkScanBackgroundView backgroundView = activity.findViewById(R.id.junk_scan_background_view);
    // Applies the animated background color to the root view
    final class BackgroundColorSetter extends LambdaBase implements Function1<Integer, NoResult> {
      @Override
      public NoResult invoke(Integer color) {
        activity.rootView.setBackgroundColor(color);
        // Returns the shared NoResult instance as the function's empty result.
        return NoResult.INSTANCE;
      }

      public BackgroundColorSetter() {
        super(1);
      }
    }
    final Function1<Integer, NoResult> colorSetter = new BackgroundColorSetter();
    LinearInterpolator backgroundInterpolator = new LinearInterpolator();
    // The dark and light colors are read from the background view once and shared by both color
    // transitions. These play back to back after 960 ms, 280 ms each, and every frame writes its
    // color to rootView through colorSetter.
    final int[] colors = {backgroundView.hasGarbageDarkColor, backgroundView.hasGarbageLightColor};
    ValueAnimator firstColorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    firstColorAnimator.setDuration(280L);
    firstColorAnimator.setInterpolator(backgroundInterpolator);
    firstColorAnimator.addUpdateListener(animation -> JunkScanBackgroundView.transitionToMidGarbage(colors, backgroundView, colorSetter, animation));
    ValueAnimator secondColorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    secondColorAnimator.setDuration(280L);
    secondColorAnimator.setInterpolator(backgroundInterpolator);
    secondColorAnimator.addUpdateListener(animation -> JunkScanBackgroundView.transitionToNoGarbage(colors, backgroundView, colorSetter, animation));
    AnimatorSet backgroundSet = new AnimatorSet();
    backgroundView.animatorSet = backgroundSet;
    backgroundSet.setStartDelay(960L);
    backgroundSet.playSequentially(firstColorAnimator, secondColorAnimator);
    backgroundSet.start();

    // Counts the shown size from its full value down to 0 over 3000 ms as the animated value goes
    // from 1 to 0.
    ValueAnimator cleanAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    cleanAnimator.setDuration(3000L);

    // Float.parseFloat below needs the number part of the formatted size to be plain digits with
    // at most a dot as decimal separator.
    List<String> sizeAndUnit = (StringUtils.split(FileSizeFormatter.INSTANCE.format(size, true), new String[]{" "}, false, 0, 6));

    // Numbers above 100 count down as whole numbers with the unit fixed; for example, 250 MB at
    // value 0.5 shows 125 and MB. Smaller ones reformat the scaled byte count each frame, so the
    // unit itself can change as the size drops.
    if (Float.parseFloat(sizeAndUnit.get(0)) > 100) {
      cleanAnimator.addUpdateListener(a -> updateCountText(activity, sizeAndUnit, a));
    } else {
      cleanAnimator.addUpdateListener(a -> updateSizeText(size, activity, a));
    }

    // Starts after 3920 ms and fades the three texts out over 80 ms; its end is what leaves this
    // screen.
    ValueAnimator upAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    upAnimator.setStartDelay(3920L);
    upAnimator.setDuration(80L);
    upAnimator.addUpdateListener(a -> updateTextAlpha(activity, a));
    upAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // If the screen is already finishing, such as after the up button, no done page is shown.
        if (activity.isFinishing()) return;

        // The done page receives the toolbar title, the cleaned-junk message and the size from
        // startCleaning; the activity finishes right after starting it.
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.setPageTitle(activity.getString(R.string.junk_clean_main_toolbar_title));
        String contentText = activity.getString(R.string.junk_clean_result_has_clean_junk);
        param.setDescription(contentText);
        param.size = size;
        DonePageUtils.INSTANCE.showPrePage(activity, param, Strings.decode(""));
        activity.finish();
        AnalyticsEventSender.sendEvent(Strings.decode(""), null);
      }
    });

    // All animators in this list, including the icons added later, play together in iconSet, so
    // their order in the list has no effect on timing.
    List<Animator> animators = new ArrayList<>();
    animators.add(cleanAnimator);
    animators.add(upAnimator);

    CircleView circleView1 = activity.findViewById(R.id.circle_view_1);
    // Alpha is set to 0 before the circle is made visible so it does not show at full opacity
    // before its first frame.
    circleView1.setAlpha(0);
    circleView1.setVisibility(View.VISIBLE);
    // Circle 1's evaluator is built with one point 48 dp right and 70 dp up of the circle; the
    // animation runs from the circle's position to 161 dp right and 97 dp up.
    PointEvaluator pointEvaluator = new PointEvaluator(new PointF(circleView1.getX() + AnalyticsHub.CollectionUtils.dpToPx(48), circleView1.getY() - AnalyticsHub.CollectionUtils.dpToPx(70)));
    ValueAnimator animator1 = ObjectAnimator.ofObject(pointEvaluator,
        new PointF(circleView1.getX(), circleView1.getY()),
        new PointF(circleView1.getX() + AnalyticsHub.CollectionUtils.dpToPx(161), circleView1.getY() - AnalyticsHub.CollectionUtils.dpToPx(97)));
    animator1.setDuration(activity.animationDuration);
    animator1.setInterpolator(activity.accelerateInterpolator);
    // Per-frame scale and position go into holder objects because the lambda can only capture
    // effectively final locals.
    final ScaleHolder holder1 = new ScaleHolder();
    final PointHolder<PointF> holder2 = new PointHolder<>();
    animator1.addUpdateListener(animation -> {
      moveCircleAlongPathA(holder2, circleView1, holder1, animation);
    });
    animator1.addListener(new CircleListener(circleView1));
    animators.add(animator1);

    CircleView circleView2 = activity.findViewById(R.id.circle_view_2);
    circleView2.setAlpha(0);
    circleView2.setVisibility(View.VISIBLE);
    // Circle 2 moves from its position to 130 dp left and 55 dp down, with the evaluator built
    // from two points left of and below the circle.
    CurvePathEvaluator curvePathEvaluator2 = new CurvePathEvaluator(new PointF(
        circleView2.getX() - AnalyticsHub.CollectionUtils.dpToPx(70), circleView2.getY() + AnalyticsHub.CollectionUtils.dpToPx(10)),
        new PointF(
            circleView2.getX() - AnalyticsHub.CollectionUtils.dpToPx(90), circleView2.getY() + AnalyticsHub.CollectionUtils.dpToPx(30)));
    ValueAnimator animator2 = ObjectAnimator.ofObject(curvePathEvaluator2,
        new PointF(circleView2.getX(), circleView2.getY()),
        new PointF(circleView2.getX() - AnalyticsHub.CollectionUtils.dpToPx(130), circleView2.getY() + AnalyticsHub.CollectionUtils.dpToPx(55)));
    animator2.setDuration(activity.animationDuration);
    animator2.setInterpolator(activity.accelerateInterpolator);
    final ScaleHolder holder3 = new ScaleHolder();
    final PointHolder<PointF> holder4 = new PointHolder<>();
    animator2.addUpdateListener(animation -> {
      moveCircleAlongPathC(holder4, circleView2, holder3, animation);
    });
    animator2.addListener(new CircleListener(circleView2));
    animators.add(animator2);

    CircleView circleView3 = activity.findViewById(R.id.circle_view_3);
    circleView3.setAlpha(0);
    circleView3.setVisibility(View.VISIBLE);
    CurvePathEvaluator curvePathEvaluator3 = new CurvePathEvaluator(new PointF(
        circleView3.getX() + AnalyticsHub.CollectionUtils.dpToPx(30), circleView3.getY() + AnalyticsHub.CollectionUtils.dpToPx(30)),
        new PointF(
            circleView3.getX() + AnalyticsHub.CollectionUtils.dpToPx(120), circleView3.getY() + AnalyticsHub.CollectionUtils.dpToPx(30)));
    // Circle 3 ends 115 dp right and 60 dp down of its position and starts 240 ms late.
    ValueAnimator animator3 = ObjectAnimator.ofObject(curvePathEvaluator3,
        new PointF(circleView3.getX(), circleView3.getY()
        ), new PointF(circleView3.getX() + AnalyticsHub.CollectionUtils.dpToPx(115), circleView3.getY() + AnalyticsHub.CollectionUtils.dpToPx(60)));
    animator3.setDuration(activity.animationDuration);
    animator3.setInterpolator(activity.accelerateInterpolator);
    animator3.setStartDelay(60 * 4);
    final ScaleHolder holder5 = new ScaleHolder();
    final PointHolder<PointF> holder6 = new PointHolder<>();
    animator3.addUpdateListener(animation -> {
      moveCircleAlongPathB(holder6, circleView3, holder5, animation);
    });
    animator3.addListener(new CircleListener(circleView3));
    animators.add(animator3);

    CircleView circleView4 = activity.findViewById(R.id.circle_view_4);
    circleView4.setAlpha(0);
    circleView4.setVisibility(View.VISIBLE);
    // Circles 4 to 7 animate a plain 0-to-1 value and move by translation relative to their layout
    // position rather than along a curve. Circles 4 and 5 start after 560 ms, and 6 and 7 after
    // 1000 ms.
    ValueAnimator animator4 = ValueAnimator.ofFloat(0, 1);
    animator4.setDuration(activity.animationDuration);
    animator4.setStartDelay(560L);
    animator4.setInterpolator(activity.accelerateInterpolator);
    final ScaleHolder holder7 = new ScaleHolder();
    animator4.addUpdateListener(animation -> {
      animateCircleShortFade(circleView4, holder7, animation);
    });
    animator4.addListener(new CircleListener(circleView4));
    animators.add(animator4);

    CircleView circleView5 = activity.findViewById(R.id.circle_view_5);
    circleView5.setAlpha(0);
    circleView5.setVisibility(View.VISIBLE);
    ValueAnimator animator5 = ValueAnimator.ofFloat(0, 1);
    animator5.setDuration(activity.animationDuration);
    animator5.setStartDelay(560L);
    animator5.setInterpolator(activity.accelerateInterpolator);
    final ScaleHolder holder8 = new ScaleHolder();
    animator5.addUpdateListener(animation -> {
      animateCircleSteepFade(circleView5, holder8, animation);
    });
    animator5.addListener(new CircleListener(circleView5));
    animators.add(animator5);

    CircleView circleView6 = activity.findViewById(R.id.circle_view_6);
    circleView6.setAlpha(0);
    circleView6.setVisibility(View.VISIBLE);
    ValueAnimator animator6 = ValueAnimator.ofFloat(0, 1);
    animator6.setDuration(activity.animationDuration);
    animator6.setStartDelay(1000L);
    animator6.setInterpolator(activity.accelerateInterpolator);
    final ScaleHolder holder9 = new ScaleHolder();
    animator6.addUpdateListener(animation -> {
      animateCircleRightFade(circleView6, holder9, animation);
    });
    animator6.addListener(new CircleListener(circleView6));
    animators.add(animator6);

    CircleView circleView7 = activity.findViewById(R.id.circle_view_7);
    circleView7.setAlpha(0);
    circleView7.setVisibility(View.VISIBLE);
    ValueAnimator animator7 = ValueAnimator.ofFloat(0, 1);
    animator7.setDuration(activity.animationDuration);
    animator7.setStartDelay(1000L);
    animator7.setInterpolator(activity.accelerateInterpolator);
    final ScaleHolder holder10 = new ScaleHolder();
    animator7.addUpdateListener(animation -> {
      animateCircleDiagonalFade(circleView7, holder10, animation);
    });
    animator7.addListener(new CircleListener(circleView7));
    animators.add(animator7);

    // Eight fixed icon slots; each slot's case below gives its own end point, two curve points and
    // start delay.
    ImageView imageView1 = activity.findViewById(R.id.icon_image_0);
    ImageView imageView2 = activity.findViewById(R.id.icon_image_1);
    ImageView imageView3 = activity.findViewById(R.id.icon_image_2);
    ImageView imageView4 = activity.findViewById(R.id.icon_image_3);
    ImageView imageView5 = activity.findViewById(R.id.icon_image_4);
    ImageView imageView6 = activity.findViewById(R.id.icon_image_5);
    ImageView imageView7 = activity.findViewById(R.id.icon_image_6);
    ImageView imageView8 = activity.findViewById(R.id.icon_image_7);
    ImageView[] imageViews = {
        imageView1, imageView2, imageView3, imageView4,
        imageView5, imageView6, imageView7, imageView8};
    // At most eight icons animate. Extra icons are ignored, and an empty set adds no icon
    // animators while the other animations run unchanged.
    int drawableCount = drawables.size() <= imageViews.length ? drawables.size() : imageViews.length;
    // HashSet iteration order is unspecified, so which app icon lands in which slot can vary
    // between runs.
    Drawable[] dns = drawables.toArray(new Drawable[]{});
    // Start delays are 0 ms for slots 0 and 1, then 400, 600, 800, 1000, 1200 and 1400 ms, so the
    // icons launch in waves.
    for (int i = 0; i < drawableCount; i++) {
      Animator animator;
      switch (i) {
        case 0: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          // The end point and the two curve points are offsets in dp from the slot's current
          // position, converted to pixels.
          PointF pointF = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(70), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(260));
          PointF q1 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(40), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(20));
          PointF q2 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(70), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(210));

          animator = activity.createIconAnimator(0, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 1: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(240), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(260));
          PointF q1 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(100), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(20));
          PointF q2 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(350), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(180));

          animator = activity.createIconAnimator(0, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 2: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(300), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(360));
          PointF q1 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(40), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(60));
          PointF q2 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(350), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(180));

          animator = activity.createIconAnimator(400, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 3: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(200), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(300));
          PointF q1 = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(140), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(60));
          PointF q2 = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(350), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(180));

          animator = activity.createIconAnimator(600, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 4: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(200), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(400));
          PointF q1 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(140), imageViews[i].getY());
          PointF q2 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(90), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(180));

          animator = activity.createIconAnimator(800, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 5: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(200), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(400));
          PointF q1 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(40), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(60));
          PointF q2 = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(50), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(320));

          animator = activity.createIconAnimator(1000, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 6: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(100), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(450));
          PointF q1 = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(200), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(200));
          PointF q2 = new PointF(imageViews[i].getX() + AnalyticsHub.CollectionUtils.dpToPx(200), imageViews[i].getY() - AnalyticsHub.CollectionUtils.dpToPx(290));

          animator = activity.createIconAnimator(1200, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        case 7: {
          ImageView imageView = imageViews[i];
          Drawable drawable = dns[i];
          PointF pointF = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(300), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(300));
          PointF q1 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(150), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(30));
          PointF q2 = new PointF(imageViews[i].getX() - AnalyticsHub.CollectionUtils.dpToPx(370), imageViews[i].getY() + AnalyticsHub.CollectionUtils.dpToPx(230));

          animator = activity.createIconAnimator(1400, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
          break;
        }
        default: {
          ImageView imageView = imageViews[0];
          Drawable drawable = dns[0];
          PointF pointF = new PointF(imageViews[0].getX() + AnalyticsHub.CollectionUtils.dpToPx(70), imageViews[0].getY() - AnalyticsHub.CollectionUtils.dpToPx(260));
          PointF q1 = new PointF(imageViews[0].getX() - AnalyticsHub.CollectionUtils.dpToPx(40), imageViews[0].getY() - AnalyticsHub.CollectionUtils.dpToPx(20));
          PointF q2 = new PointF(imageViews[0].getX() - AnalyticsHub.CollectionUtils.dpToPx(70), imageViews[0].getY() - AnalyticsHub.CollectionUtils.dpToPx(210));

          animator = activity.createIconAnimator(0, imageView, drawable, pointF, q1, q2);
          animators.add(animator);
        }
      }
    }
    AnimatorSet iconSet = new AnimatorSet();
    // Stored on the activity so onStop can cancel it.
    activity.animatorSet = iconSet;
    iconSet.playTogether(animators);
    iconSet.start();
  }

  /**
   * Makes the slot visible with the icon at once, then builds a 1000 ms linear animator. After
   * delay, it moves the view from its current position to pointF through a curve evaluator built
   * from q1 and q2. The animator is not started here but returned for the caller's set.
   */
  public final Animator createIconAnimator(long delay, ImageView imageView, Drawable drawable, PointF pointF,
                                           PointF q1, PointF q2) {

    imageView.setVisibility(View.VISIBLE);
    imageView.setImageDrawable(drawable);

    ValueAnimator valueAnimator = ObjectAnimator.ofObject(new CurvePathEvaluator(q1, q2),
        new PointF(imageView.getX(), imageView.getY()),
        pointF);

    valueAnimator.setInterpolator(linearInterpolator);
    valueAnimator.setStartDelay(delay);
    valueAnimator.setDuration(1000);
    // Shows the view again when the animator actually starts after its delay.
    valueAnimator.addListener(new ShowOnStartListener(imageView));
    valueAnimator.addUpdateListener(a -> updateIconAnimation(imageView, a));

    return valueAnimator;
  }

  /**
   * Scales the parsed number by the animated value and truncates it to an int; for example, 250 at
   * value 0.37 gives 92.5 and shows 92. The unit text stays the unit from the start.
   */
  public static final void updateCountText(JunkCleanAutoCleanActivity activity,
                                           List<String> sizeAndUnit, ValueAnimator a) {
    activity.sizeText.setText(String.valueOf((int) (Float.parseFloat(sizeAndUnit.get(0)) * ((float) a.getAnimatedValue()))));
    activity.unitText.setText(sizeAndUnit.get(1));
  }

  /**
   * Scales the byte count and formats it again every frame; for example, 1000 bytes at 0.25
   * becomes 250 before formatting, so the unit follows the current value.
   */
  public static final void updateSizeText(long size, JunkCleanAutoCleanActivity activity, ValueAnimator a) {
    List<String> sizeAndUnit = (StringUtils.split(FileSizeFormatter.INSTANCE.format((long) (size * ((float) a.getAnimatedValue())), true), new String[]{" "}, false, 0, 6));
    activity.sizeText.setText(sizeAndUnit.get(0));
    activity.unitText.setText(sizeAndUnit.get(1));
  }

  /**
   * Places circle 1 at the evaluated point. Scale goes from 1.0 to 0.3 and alpha from 0.2 to 0.58
   * as the fraction rises; fraction 0.5 gives scale 0.65 and alpha 0.39.
   */
  public static final void moveCircleAlongPathA(PointHolder<PointF> holder2, CircleView circleView1, ScaleHolder holder1, ValueAnimator animation) {
    holder2.value = (PointF) animation.getAnimatedValue();
    circleView1.setX(holder2.value.x);
    circleView1.setY(holder2.value.y);
    // getAnimatedFraction is the interpolated fraction, so with the accelerate interpolator the
    // shrink speeds up toward the end.
    holder1.value = (float) (0.3 + 0.7 * (1 - animation.getAnimatedFraction()));
    circleView1.setScaleX(holder1.value);
    circleView1.setScaleY(holder1.value);
    circleView1.setAlpha(0.38f * animation.getAnimatedFraction() + 0.2f);
  }

  /**
   * Moves the icon to the evaluated point and uses one value for alpha and both scales. It rises
   * from 0 to 1 over the first 20 percent, holds at 1, and falls back to 0 over the last 25
   * percent.
   */
  public static final void updateIconAnimation(ImageView imageView, ValueAnimator a) {
    PointF pointF = (PointF) a.getAnimatedValue();
    imageView.setX(pointF.x);
    imageView.setY(pointF.y);
    float alpha;
    // Worked values: fraction 0.1 gives 0.5, fraction 0.5 gives 1, fraction 0.875 gives 1 - 4 *
    // 0.125 = 0.5, and fraction 1 gives 0.
    if (a.getAnimatedFraction() < 0.2) {
      alpha = 5 * (a.getAnimatedFraction());
    } else if (a.getAnimatedFraction() >= 0.75) {
      alpha = 1 - 4 * (a.getAnimatedFraction() - 0.75f);
    } else {
      alpha = 1;
    }
    imageView.setAlpha(alpha);
    imageView.setScaleX(alpha);
    imageView.setScaleY(alpha);
  }

  /**
   * Same scale and alpha curve as moveCircleAlongPathA, applied to circle 3.
   */
  public static final void moveCircleAlongPathB(PointHolder<PointF> holder6, CircleView circleView3, ScaleHolder holder5, ValueAnimator animation) {
    holder6.value = (PointF) animation.getAnimatedValue();
    circleView3.setX(holder6.value.x);
    circleView3.setY(holder6.value.y);
    holder5.value = (float) (0.3 + 0.7 * (1 - animation.getAnimatedFraction()));
    circleView3.setScaleX(holder5.value);
    circleView3.setScaleY(holder5.value);
    circleView3.setAlpha(0.38f * animation.getAnimatedFraction() + 0.2f);
  }

  /**
   * Moves circle 7 by up to 54 dp left and 54 dp up. Scale falls from 1.0 to 0.4 and alpha rises
   * from 0 to 0.8; fraction 0.5 gives scale 0.7 and alpha 0.4.
   */
  public static final void animateCircleDiagonalFade(CircleView circleView7, ScaleHolder holder10, ValueAnimator a) {
    float trans1 = AnalyticsHub.CollectionUtils.dpToPx(-54);
    circleView7.setTranslationX((a.getAnimatedFraction()) * trans1);
    float trans2 = AnalyticsHub.CollectionUtils.dpToPx(-54);
    circleView7.setTranslationY((a.getAnimatedFraction()) * trans2);
    holder10.value = (float) (0.4 + 0.6 * (1 - a.getAnimatedFraction()));
    circleView7.setScaleX(holder10.value);
    circleView7.setScaleY(holder10.value);
    circleView7.setAlpha(0.8f * a.getAnimatedFraction());
  }

  /**
   * Same scale and alpha curve as the other path movers, applied to circle 2.
   */
  public static final void moveCircleAlongPathC(PointHolder<PointF> holder4, CircleView circleView2, ScaleHolder holder3, ValueAnimator animation) {
    holder4.value = (PointF) animation.getAnimatedValue();
    circleView2.setX(holder4.value.x);
    circleView2.setY(holder4.value.y);
    holder3.value = (float) (0.3 + 0.7 * (1 - animation.getAnimatedFraction()));
    circleView2.setScaleX(holder3.value);
    circleView2.setScaleY(holder3.value);
    circleView2.setAlpha(0.38f * animation.getAnimatedFraction() + 0.2f);
  }

  /**
   * Moves circle 5 by up to 24 dp left and 67 dp up; scale falls from 1.0 to 0.3 and alpha rises
   * from 0 to 0.8.
   */
  public static final void animateCircleSteepFade(CircleView circleView5, ScaleHolder holder8, ValueAnimator a) {
    float trans1 = AnalyticsHub.CollectionUtils.dpToPx(-24);
    circleView5.setTranslationX((a.getAnimatedFraction()) * trans1);
    float trans2 = AnalyticsHub.CollectionUtils.dpToPx(-67);
    circleView5.setTranslationY((a.getAnimatedFraction()) * trans2);
    holder8.value = (float) (0.3 + 0.7 * (1 - a.getAnimatedFraction()));
    circleView5.setScaleX(holder8.value);
    circleView5.setScaleY(holder8.value);
    circleView5.setAlpha(0.8f * a.getAnimatedFraction());
  }

  /**
   * Moves circle 4 by up to 10 dp left and 45 dp up, with the same scale and alpha curve as
   * animateCircleSteepFade.
   */
  public static final void animateCircleShortFade(CircleView circleView4, ScaleHolder holder7, ValueAnimator a) {
    float trans1 = AnalyticsHub.CollectionUtils.dpToPx(-10);
    circleView4.setTranslationX((a.getAnimatedFraction()) * trans1);
    float trans2 = AnalyticsHub.CollectionUtils.dpToPx(-45);
    circleView4.setTranslationY((a.getAnimatedFraction()) * trans2);
    holder7.value = (float) (0.3 + 0.7 * (1 - a.getAnimatedFraction()));
    circleView4.setScaleX(holder7.value);
    circleView4.setScaleY(holder7.value);
    circleView4.setAlpha(0.8f * a.getAnimatedFraction());
  }

  /**
   * All three texts take the animator's 1-to-0 value directly as alpha.
   */
  public static final void updateTextAlpha(JunkCleanAutoCleanActivity activity, ValueAnimator a) {
    activity.sizeText.setAlpha((float) a.getAnimatedValue());
    activity.unitText.setAlpha((float) a.getAnimatedValue());
    activity.cleaningText.setAlpha((float) a.getAnimatedValue());
  }

  /**
   * Moves circle 6 by up to 63.7 dp right and 36 dp up; scale falls from 1.0 to 0.3 and alpha
   * rises from 0 to 0.8.
   */
  public static final void animateCircleRightFade(CircleView circleView6, ScaleHolder holder9, ValueAnimator a) {
    float trans1 = AnalyticsHub.CollectionUtils.dpToPx(63.7f);
    circleView6.setTranslationX((a.getAnimatedFraction()) * trans1);
    float trans2 = AnalyticsHub.CollectionUtils.dpToPx(-36);
    circleView6.setTranslationY((a.getAnimatedFraction()) * trans2);
    holder9.value = (float) (0.3 + 0.7 * (1 - a.getAnimatedFraction()));
    circleView6.setScaleX(holder9.value);
    circleView6.setScaleY(holder9.value);
    circleView6.setAlpha(0.8f * a.getAnimatedFraction());
  }

}
