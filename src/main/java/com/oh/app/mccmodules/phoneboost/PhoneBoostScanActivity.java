/*
 * Runs a memory boost screen. onCreate reads total and available memory and the running processes,
 * and closes the screen at once when there is nothing to show. Otherwise it works out the usage
 * percentage before and after the boost. A background task then collects up to four app icons from
 * the process list, kills each listed process and posts startBoostAnimation back to the root
 * view's thread. That method builds and starts separate animator sets for the background colour,
 * the rocket, the bubbles, the lines and a main group of icon, star, text and Lottie animators.
 * The rocket set's listener carries the callback that records the result, broadcasts the new
 * usage, opens the done page and finishes; onStop cancels the main group and the Lottie animation.
 */
package com.oh.app.mccmodules.phoneboost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.CacheSettings;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.LineEndListener;
import com.lorvono.landroids.acts.support.LineStartListener;
import com.lorvono.landroids.acts.support.LongHolder;
import com.lorvono.landroids.acts.support.MemoryUsage;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.PageRecord;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ProcessManager;
import com.lorvono.landroids.acts.support.RandomGenerator;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.RocketEndListener;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.VersionChecker;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.phoneboost.view.BoostEmitBackgroundView;
import com.oh.app.mccmodules.phoneboost.view.BubbleDownView;
import com.oh.app.mccmodules.phoneboost.view.LineDownView;
import com.oh.app.mccmodules.phoneboost.view.RocketView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows the boost. Its two fields are the only state kept across methods; everything
 * else travels through lambda captures and method parameters.
 */
@SuppressWarnings({"unchecked", "DuplicatedCode"})
public final class PhoneBoostScanActivity extends BaseActivity {
    // Main animator group built at the end of startBoostAnimation. It stays null until that method
    // runs, which is why onStop checks it before cancelling.
    public AnimatorSet animatorSet;
    // Assigned in onCreate before the background task starts, so moveLottieAndFade, showLottieView
    // and onStop can read it later.
    public LottieAnimationView lottieAnimationView;

    // Checks the launch extras, sets up the window, measures memory and processes, then hands the
    // slow work to a background thread; no animation starts until that work posts back.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra becomes an empty string, so the comparison below works on a non-null
        // value.
        String fromPos = getIntent().getStringExtra(StringDecoder.decode(""));
        if (fromPos == null) {
            fromPos = "";
        }
        // The position and origin extras are read only when this first extra matches; the origin
        // then picks one of two analytics events, and each event carries the device brand and the
        // scan position.
        if (Preconditions.equal(fromPos, StringDecoder.decode(""))) {
            String scanPos = getIntent().getStringExtra(StringDecoder.decode(""));
            if (scanPos == null) {
                // Default scan position used when the extra is absent.
                scanPos = StringDecoder.decode("");
            }
            String fromModule = getIntent().getStringExtra(StringDecoder.decode(""));
            if (fromModule == null) {
                fromModule = "";
            }
            if (Preconditions.equal(fromModule, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), scanPos);
            } else if (Preconditions.equal(fromModule, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), scanPos);
            }
        }
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_phone_boost_emit);

        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ViewGroup rootView = findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        // Makes the status bar translucent, then pads the root by the status bar height so the
        // content starts below the bar rather than under it.
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        View lottieAnimationViewTmp = findViewById(R.id.lottie_animation_view);
        Preconditions.checkParameterNotNull(lottieAnimationViewTmp, StringDecoder.decode(""));
        lottieAnimationView = (LottieAnimationView) lottieAnimationViewTmp;

        // Index 0 is used as the total, and index 1 is subtracted from it to get the used amount.
        // For example, with a total of 4000 and an index 1 value of 1500, usedRam is 2500.
        long[] result = MemoryUsage.getMemoryValues();
        long totalRam = result[0];
        long usedRam = result[0] - result[1];

        List<PageRecord> processList = ProcessManager.getRunningProcesses();
        // Leaves before any kill or animation when there is no process or either memory figure is
        // zero; a zero total would also make the percentage division below throw.
        if (processList.isEmpty() || totalRam == 0L || usedRam == 0L) {
            String title = getString(R.string.phone_boost_title);
            Preconditions.checkParameterNotNull(title, StringDecoder.decode(""));
            Preconditions.checkNotNull(title, StringDecoder.decode(""));
            String desc = getString(R.string.phone_boost_result_content_desc);
            Preconditions.checkParameterNotNull(desc, StringDecoder.decode(""));
            Preconditions.checkNotNull(desc, StringDecoder.decode(""));
            finish();
            return;
        }
        // A mutable holder is used so that the lambdas and the done callback, which may only
        // capture effectively final locals, all share the same freed-size value.
        LongHolder size = new LongHolder();
        // The amount freed is the sum of the memorySize of every listed process.
        for (PageRecord info : processList) {
            size.value += info.memorySize;
        }
        if (size.value == 0L) {
            // When the processes report no size, a share of used memory stands in: 5 plus a random
            // value below 5, in percent. With usedRam 2500 and a random value of 2, the size is
            // 2500 * 7 / 100 = 175.
            size.value = usedRam * (RandomGenerator.DEFAULT.nextIntBelow(5) + 5) / 100;
        }
        // Integer percentages truncate. With total 4000, used 2500 and size 175, startPercent is
        // 250000 / 4000 = 62 and endPercent is 232500 / 4000 = 58, so the label first shows 4.
        int startPercent = (int) (usedRam * 100 / totalRam);
        int endPercent = (int) ((usedRam - size.value) * 100 / totalRam);

        TextView numberLabel = (TextView) findViewById(R.id.number_label);
        // The label first shows the drop in points. setNumberText replaces it with startPercent at
        // 500 ms, and the counter animator then counts down to endPercent.
        numberLabel.setText(String.valueOf((startPercent - endPercent)));

        // 获取Boost的Icon列表
        ArrayList<Drawable> icons = new ArrayList<>();
        // Icon lookup and process killing run on the shared background executor. The icons list is
        // filled there and read only after prepareBoostIcons posts back to the UI thread.
        BackgroundExecutor.EXECUTOR.execute(() -> prepareBoostIcons((List<PageRecord>) processList, icons, rootView, this, startPercent, endPercent, usedRam, size, totalRam, numberLabel));
    }

    // Must run on the UI thread, which prepareBoostIcons ensures through rootView.post. Each part
    // gets its own animator set, and each set is started straight away; timings are in
    // milliseconds from this call.
    public static final void startBoostAnimation(PhoneBoostScanActivity activity, ArrayList<Drawable> icons, ViewGroup rootView, int startPercent, int
            endPercent, long usedRam, LongHolder size, long totalRam, TextView numberLabel) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(icons, StringDecoder.decode(""));
        Preconditions.checkNotNull(size, StringDecoder.decode(""));
        // Start time that the done callback uses to bucket how long the whole boost took.
        long startTime = System.currentTimeMillis();

        BoostEmitBackgroundView boostEmitBackgroundView = (BoostEmitBackgroundView) activity.findViewById(R.id.scan_background_view);
        // Callback of arity one that paints the root background with each colour the background
        // view produces; it is passed to both colour update methods.
        class ContainerColorListener extends LambdaBase implements Function1<Integer, NoResult> {
            @Override
            public NoResult invoke(Integer o) {
                int color = ((Number) o).intValue();
                rootView.setBackgroundColor(color);
                return NoResult.INSTANCE;
            }

            ContainerColorListener() {
                super(1);
            }
        }

        ContainerColorListener action = new ContainerColorListener();

        BoostEmitBackgroundView t = boostEmitBackgroundView;
        if (boostEmitBackgroundView == null) {
            throw null;
        }

        Preconditions.checkNotNull(action, StringDecoder.decode(""));
        LinearInterpolator interpolator = new LinearInterpolator();
        // The two colours come from the background view. The two 280 ms animators play one after
        // the other after a 1440 ms delay, so the background colour changes between 1440 and 2000
        // ms.
        int[] colors = new int[]{t.hasGarbageDark, t.hasGarbageLight};
        ValueAnimator colorAnimator1 = ValueAnimator.ofFloat(0f, 1f);
        colorAnimator1.setDuration(280);
        colorAnimator1.setInterpolator(interpolator);
        colorAnimator1.addUpdateListener(valueAnimator -> BoostEmitBackgroundView.updateHasToMidGarbage(colors, t, action, valueAnimator));
        ValueAnimator colorAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        colorAnimator2.setDuration(280);
        colorAnimator2.setInterpolator(interpolator);
        colorAnimator2.addUpdateListener(valueAnimator -> BoostEmitBackgroundView.updateMidToNoGarbage(colors, t, action, valueAnimator));
        AnimatorSet backgroundAnimatorSet = new AnimatorSet();
        // Kept on the background view's own field rather than on the activity's animatorSet.
        t.animatorSet = backgroundAnimatorSet;
        backgroundAnimatorSet.setStartDelay(1440);
        backgroundAnimatorSet.playSequentially(colorAnimator1, colorAnimator2);
        backgroundAnimatorSet.start();

        RocketView rocketView = activity.findViewById(R.id.rocket_view);

        // Callback of arity zero handed to the rocket set's listener. It does nothing when the
        // activity is already finishing, so it cannot open a second done page after the user has
        // left.
        class DoneCallback extends LambdaBase implements ResultProvider<NoResult> {
            public NoResult invoke() {
                String doneTitle;
                String doneDesc;

                if (!activity.isFinishing()) {
                    long doneTime = System.currentTimeMillis();
                    // Stores the finish time and the current cache limit in the VersionChecker
                    // preferences.
                    KeyValueStore.Companion.open(VersionChecker.PREF_NAME).putLong(VersionChecker.TIME_KEY, doneTime);
                    int cacheLimit = CacheSettings.getCacheLimit();
                    KeyValueStore.Companion.open(VersionChecker.PREF_NAME).putInt(VersionChecker.VERSION_KEY, cacheLimit);
                    // The broadcast is limited to this app's package. It carries the new usage
                    // percentage, computed with the same formula as endPercent, and a value of
                    // 600000 ms, which is ten minutes.
                    Intent event = new Intent(StringDecoder.decode(""));
                    event.putExtra(StringDecoder.decode(""), (int) ((usedRam - size.value) * 100 / totalRam));
                    event.putExtra(StringDecoder.decode(""), 600000L);
                    event.setPackage(activity.getPackageName());
                    activity.sendBroadcast(event);
                    // The done page gets the boost title, the result text and the freed size.
                    DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
                    doneTitle = activity.getString(R.string.phone_boost_title);
                    Preconditions.checkParameterNotNull(doneTitle, StringDecoder.decode(""));

                    doneParam.setPageTitle(doneTitle);
                    doneDesc = activity.getString(R.string.phone_boost_result_content_desc);
                    StringBuilders.fillParam("", doneDesc, doneParam, doneDesc);
                    doneParam.size = size.value;
                    DonePageUtils.INSTANCE.showPrePage(activity, doneParam, StringDecoder.decode(""));
                    // Finishes this screen after the done page is requested, so back navigation
                    // does not return to the finished animation.
                    activity.finish();
                    // The elapsed time falls into one of five ranges: below 1001 ms, below 10001,
                    // below 20001, below 100001, or anything else, which includes a negative value
                    // if the clock moves back. For example, 3720 ms lands in the second range.
                    long periodTime = System.currentTimeMillis() - startTime;
                    String timePeriod;

                    if (0L <= periodTime && periodTime < 1001L) {
                        timePeriod = StringDecoder.decode("");
                    } else if (1001L <= periodTime && periodTime < 10001L) {
                        timePeriod = StringDecoder.decode("");
                    } else if (10001L <= periodTime && periodTime < 20001L) {
                        timePeriod = StringDecoder.decode("");
                    } else if (20001L <= periodTime && periodTime < 100001L) {
                        timePeriod = StringDecoder.decode("");
                    } else {
                        timePeriod = StringDecoder.decode("");
                    }
                    AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), timePeriod);
                }
                return NoResult.INSTANCE;
            }

            DoneCallback() {
                super(0);
            }
        }

        DoneCallback doneAction = new DoneCallback();

        RocketView t2 = rocketView;
        if (t2 == null) {
            throw null;
        }
        Preconditions.checkNotNull(doneAction, StringDecoder.decode(""));
        // The rocket view becomes visible just before its animators start.
        t2.setVisibility(View.VISIBLE);
        LinearInterpolator interpolator2 = new LinearInterpolator();
        // The hull rises from 350 dp to 50 dp over the first 440 ms. In the calls below, the last
        // two numbers chain so that each animator starts where the previous one ends: 440 + 480 =
        // 920, 920 + 240 = 1160, 1160 + 640 = 1800 and 1800 + 1570 = 3370, which reads as start
        // delay followed by duration.
        ValueAnimator hullAnimator = ValueAnimator.ofFloat(AnalyticsHub.utils.dpToPx(350), AnalyticsHub.utils.dpToPx(50));
        hullAnimator.setInterpolator(interpolator2);
        hullAnimator.setDuration(440L);
        hullAnimator.addUpdateListener(animation -> RocketView.updateHullY(t2, animation));
        ValueAnimator smokeAnimator = StringBuilders.createAnimator(new float[]{AnalyticsHub.utils.dpToPx(50), AnalyticsHub.utils.dpToPx(100)}, interpolator2, 440, 480);
        smokeAnimator.addUpdateListener(animation -> RocketView.updateSmokeY(t2, animation));
        ValueAnimator cabinAnimator = StringBuilders.createAnimator(new float[]{AnalyticsHub.utils.dpToPx(100), AnalyticsHub
                .utils.dpToPx(70)}, interpolator2, 920, 240);
        cabinAnimator.addUpdateListener(animation -> RocketView.updateCabinY(t2, animation));
        ValueAnimator fireAnimator = StringBuilders.createAnimator(new float[]{AnalyticsHub.utils.dpToPx(70), AnalyticsHub
                .utils.dpToPx(50)}, interpolator2, 1160, 640);
        fireAnimator.addUpdateListener(animation -> RocketView.updateFireY(t2, animation));
        ValueAnimator rocketAnimator = StringBuilders.createAnimator(new float[]{AnalyticsHub.utils.dpToPx(50), AnalyticsHub
                .utils.dpToPx(100)}, interpolator2, 1800, 1570);
        rocketAnimator.addUpdateListener(animation -> RocketView.updateRocketY(t2, animation));
        ValueAnimator progressAnimator = StringBuilders.createAnimator(new float[]{0f, 1f}, interpolator2, 3370, 350);
        progressAnimator.addUpdateListener(animation -> RocketView.updateProgress(t2, animation));
        // The fire scale pulses 0, 1, 0, 1 from 560 ms. With a repeat count of 5 it runs six times
        // in total.
        ValueAnimator fireScaleAnimator = StringBuilders.createAnimator(new float[]{0f, 1f, 0f, 1f}, interpolator2, 560, 320);
        fireScaleAnimator.setRepeatCount(5);
        fireScaleAnimator.addUpdateListener(animation -> RocketView.updateFireScale(t2, animation));
        AnimatorSet rocketAnimatorSet = new AnimatorSet();
        t2.animatorSet = rocketAnimatorSet;
        // playTogether starts every rocket animator at once, each with its own delay, so the set
        // ends with the longest one. That is the progress animator, ending at 3370 + 350 = 3720
        // ms, and only then does the listener get its chance to run doneAction.
        rocketAnimatorSet.addListener(new RocketEndListener(doneAction));
        rocketAnimatorSet.playTogether(hullAnimator, smokeAnimator, cabinAnimator, fireAnimator, rocketAnimator, progressAnimator, fireScaleAnimator);
        rocketAnimatorSet.start();
        BubbleDownView bubbleDownView = (BubbleDownView) activity.findViewById(R.id.bubble_view);
        int bubbleDownView_bubbleSize = bubbleDownView.bubbleCount;
        int bubbleDownView_bubbleSize2 = 1;
        // Bubble setup starts at index 1, so bubble 0 keeps the values it already had. The colour
        // -1 is the int form of opaque white.
        for (int i = bubbleDownView_bubbleSize2; i < bubbleDownView_bubbleSize; i++) {
            bubbleDownView.bubbles.get(i).color = -1;
            // Each bubble's x is offset from the previous one by a quarter to a half of the view
            // width. It wraps within the width minus the diameter and is then shifted by one
            // radius, so the bubble stays inside horizontally. With width 1000, radius 20,
            // progress 0 and a random value of 0.5, x is (250 + 125) % 960 + 20 = 395.
            bubbleDownView.bubbles.get(i).centerX = ((bubbleDownView.progress + bubbleDownView.viewWidth / 4 + bubbleDownView.random.nextFloat() *
                    bubbleDownView.viewWidth / 4) % (bubbleDownView.viewWidth - (bubbleDownView.bubbles.get(i).radius * 2)) + bubbleDownView.bubbles.get(i).radius);
            bubbleDownView.progress = bubbleDownView.bubbles.get(i).centerX;
            // The y position wraps into the view height and then adds one full height, so the
            // bubble starts below the visible area. baseY uses the same wrapped formula without
            // the extra height and becomes the offset for the next bubble.
            bubbleDownView.bubbles.get(i).centerY = ((bubbleDownView.offset + bubbleDownView.viewHeight / 4 + bubbleDownView.random.nextFloat() *
                    bubbleDownView.viewHeight / 4) % bubbleDownView.viewHeight + bubbleDownView.viewHeight);
            bubbleDownView.bubbles.get(i).baseY = ((bubbleDownView.offset + bubbleDownView.viewHeight / 4 + bubbleDownView.random.nextFloat() *
                    bubbleDownView.viewHeight / 4) % bubbleDownView.viewHeight);
            bubbleDownView.offset = bubbleDownView.bubbles.get(i).baseY;
            // Random start delay of up to 3000 ms, used by the bubble's own animator below.
            bubbleDownView.bubbles.get(i).startTime = ((long) (3000 * bubbleDownView.random.nextFloat()));
        }
        ArrayList<Animator> arrayList = new ArrayList<>();
        // One animator for every bubble, bubble 0 included, each lasting a random 4400 to 6400 ms.
        for (BubbleDownView.Bubble bubble : bubbleDownView.bubbles) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration((long) (2000 * bubbleDownView.random.nextFloat() + 4400));
            valueAnimator.setStartDelay(bubble.startTime);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(valueAnimator2 -> {
                BubbleDownView.updateBubble(bubble, bubbleDownView, valueAnimator2);
            });
            arrayList.add(valueAnimator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        bubbleDownView.animator = animatorSet;
        animatorSet.playTogether(arrayList);
        animatorSet.start();

        LineDownView lineDownView = (LineDownView) activity.findViewById(R.id.line_down_view);
        int lineDownView_lineSize = lineDownView.lineCount;
        int lineDownView_lineSize2 = 0;
        // Line setup: maxAlpha is a random value from 100 up to 127, and baseY starts up to 150 dp
        // above the top.
        for (int i2 = lineDownView_lineSize2; i2 < lineDownView_lineSize; i2++) {
            lineDownView.lines.get(i2).maxAlpha = (int) (lineDownView.random.nextFloat() * 27 + 100);
            lineDownView.lines.get(i2).lineX = ((lineDownView.offset + lineDownView.viewWidth / 6 + lineDownView.random.nextFloat() * lineDownView.viewWidth /
                    6) % (lineDownView.viewWidth - (lineDownView.lines.get(i2).lineX * 2)) + lineDownView.lines.get(i2).lineX);
            lineDownView.offset = lineDownView.lines.get(i2).lineX;
            lineDownView.lines.get(i2).baseY = (lineDownView.random.nextFloat() * AnalyticsHub.utils.dpToPx(-150));
            // Sets lineX by index modulo 4, placing the line in a fifth-width band: 0 to 1/5, 1/5
            // to 2/5, 3/5 to 4/5 or 4/5 to 1. The middle fifth gets no band.
            switch (i2 % 4) {
                case 0:
                    lineDownView.lines.get(i2).lineX = (lineDownView.random.nextFloat() * (lineDownView.viewWidth / 5f));
                    break;
                case 1:
                    LineDownView.Line line = lineDownView.lines.get(i2);
                    float f = lineDownView.viewWidth;
                    line.lineX = lineDownView.random.nextFloat() * (f / 5f) + (f / 5.0f);
                    break;
                case 2:
                    LineDownView.Line line2 = lineDownView.lines.get(i2);
                    float f2 = lineDownView.viewWidth * 3;
                    line2.lineX = lineDownView.random.nextFloat() * (lineDownView.viewWidth / 5f) + (f2 / 5.0f);
                    break;
                case 3:
                    LineDownView.Line line3 = lineDownView.lines.get(i2);
                    float f3 = lineDownView.viewWidth * 4;
                    line3.lineX = lineDownView.random.nextFloat() * (lineDownView.viewWidth / 5f) + (f3 / 5.0f);
                    break;
            }
            if (i2 < 0 || i2 >= 4) {
                if (4 <= i2 && i2 < 8) {
                    lineDownView.lines.get(i2).startTime = (750 + ((long) (lineDownView.random.nextFloat() * 750)));
                } else if (8 <= i2 && i2 < 12) {
                    lineDownView.lines.get(i2).startTime = (750 + ((long) (lineDownView.random.nextFloat() * 1500)));
                } else if (12 <= i2 && i2 < 16) {
                    lineDownView.lines.get(i2).startTime = (750 + ((long) (lineDownView.random.nextFloat() * 2250)));
                } else if (16 <= i2 && i2 < 20) {
                    lineDownView.lines.get(i2).startTime = (750 + ((long) (lineDownView.random.nextFloat() * 3000)));
                }
            } else {
                lineDownView.lines.get(i2).startTime = ((long) (lineDownView.random.nextFloat() * 750));
            }
        }
        ArrayList<Animator> lineArray = new ArrayList<>();
        for (LineDownView.Line line4 : lineDownView.lines) {
            // Each line runs from 0 to the view's current height over 800 ms, with its own start
            // and end listeners.
            ValueAnimator valueAnimator3 = ValueAnimator.ofInt(lineDownView_lineSize2, lineDownView.getHeight());
            valueAnimator3.setDuration(800);
            valueAnimator3.setStartDelay(line4.startTime);
            valueAnimator3.setInterpolator(new LinearInterpolator());
            LineDownView.Line line5 = line4;
            Preconditions.checkParameterNotNull(valueAnimator3, "");
            valueAnimator3.addListener(new LineStartListener(line5));
            valueAnimator3.addListener(new LineEndListener(line5));
            valueAnimator3.addUpdateListener(valueAnimator4 -> {
                LineDownView.updateLine(line4, lineDownView, valueAnimator4);
            });
            lineArray.add(valueAnimator3);
        }
        AnimatorSet boostAnimatorSet = new AnimatorSet();
        lineDownView.animator = boostAnimatorSet;
        boostAnimatorSet.playTogether(lineArray);
        boostAnimatorSet.start();
        ArrayList<Animator> arrayList3 = new ArrayList<>();

        // Up to four icons are shown, since prepareBoostIcons caps the list. Each index has a
        // fixed icon and star view, an icon delay, a slide start given as a fraction of root
        // height, and a star delay: 0 uses 0 ms, 0.75 and 1700; 1 uses 670, 0.5 and 2150; 2 uses
        // 1000, 0.6 and 2550; 3 uses 330, 0.9 and 2100. Views for missing icons are left as they
        // are.
        for (int i4 = lineDownView_lineSize2; i4 < icons.size(); i4++) {
            AppCompatImageView iconView;
            AppCompatImageView starView;
            long startDelay;
            switch (i4) {
                case 0:
                    iconView = activity.findViewById(R.id.icon_view_1);
                    starView = activity.findViewById(R.id.star_view_1);
                    Preconditions.checkParameterNotNull(iconView, StringDecoder.decode(""));
                    Drawable icon0 = icons.get(0);
                    Preconditions.checkParameterNotNull(icon0, StringDecoder.decode(""));
                    activity.addIconAnimations(iconView, icon0, (long) lineDownView_lineSize2, -rootView.getHeight() * 0.75f, arrayList3);
                    Preconditions.checkParameterNotNull(starView, StringDecoder.decode(""));
                    activity.addStarAnimations(starView, 1700, arrayList3);
                    break;
                case 1:
                    iconView = activity.findViewById(R.id.icon_view_2);
                    starView = activity.findViewById(R.id.star_view_2);
                    Preconditions.checkParameterNotNull(iconView, StringDecoder.decode(""));
                    Drawable icon1 = icons.get(1);
                    Preconditions.checkParameterNotNull(icon1, StringDecoder.decode(""));
                    activity.addIconAnimations(iconView, icon1, 670, -rootView.getHeight() * 0.5f, arrayList3);
                    Preconditions.checkParameterNotNull(starView, StringDecoder.decode(""));
                    activity.addStarAnimations(starView, 2150, arrayList3);
                    break;
                case 2:
                    iconView = activity.findViewById(R.id.icon_view_3);
                    starView = activity.findViewById(R.id.star_view_3);
                    Preconditions.checkParameterNotNull(iconView, StringDecoder.decode(""));
                    Drawable icon2 = icons.get(2);
                    Preconditions.checkParameterNotNull(icon2, StringDecoder.decode(""));
                    activity.addIconAnimations(iconView, icon2, 1000, -rootView.getHeight() * 0.6f, arrayList3);
                    Preconditions.checkParameterNotNull(starView, StringDecoder.decode(""));
                    activity.addStarAnimations(starView, 2550, arrayList3);
                    break;
                case 3:
                    iconView = activity.findViewById(R.id.icon_view_4);
                    starView = activity.findViewById(R.id.star_view_4);
                    Preconditions.checkParameterNotNull(iconView, StringDecoder.decode(""));
                    Drawable icon3 = icons.get(3);
                    Preconditions.checkParameterNotNull(icon3, StringDecoder.decode(""));
                    activity.addIconAnimations(iconView, icon3, 330, -rootView.getHeight() * 0.9f, arrayList3);
                    Preconditions.checkParameterNotNull(starView, StringDecoder.decode(""));
                    activity.addStarAnimations(starView, 2100, arrayList3);
                    break;
            }
        }
        // The description group is shown at its animator's start and scales from 0.8 to 1 over the
        // first 500 ms. It shrinks and fades from 3370 to 3620 ms.
        ViewGroup descLayout = (ViewGroup) activity.findViewById(R.id.desc_layout);
        ValueAnimator ani_01 = ValueAnimator.ofFloat(0.8f, 1f);
        ani_01.setDuration(500);
        ValueAnimator visibleAnimator = ani_01;

        Preconditions.checkParameterNotNull(visibleAnimator, "");
        visibleAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
                Preconditions.checkParameterNotNull(descLayout, StringDecoder.decode(""));
                descLayout.setVisibility(View.VISIBLE);
            }
        });
        visibleAnimator.addUpdateListener(animation -> scaleGroupIn(descLayout, animation));
        ValueAnimator disAppearAnimation = ValueAnimator.ofFloat(1f, 0f);
        disAppearAnimation.setStartDelay(3370);
        disAppearAnimation.setDuration(250);
        disAppearAnimation.addUpdateListener(animation -> fadeScaleGroup(descLayout, rootView, animation));
        // At 500 ms the label switches to the starting percentage. It then counts toward
        // endPercent from 900 to 3000 ms, and the description text is set when the count starts.
        rootView.postDelayed(() -> setNumberText(numberLabel, startPercent), 500L);
        ValueAnimator numberCountUp = ValueAnimator.ofInt(startPercent, endPercent);
        numberCountUp.setStartDelay(900);
        numberCountUp.setDuration(2100);
        ValueAnimator numberCountUpTmp = numberCountUp;
        Preconditions.checkParameterNotNull(numberCountUpTmp, "");
        numberCountUpTmp.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, StringDecoder.decode(""));
            }

            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, StringDecoder.decode(""));
            }

            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, StringDecoder.decode(""));
            }

            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, StringDecoder.decode(""));
                TextView descLabel = (TextView) activity.findViewById(R.id.desc_label);
                descLabel.setText(StringDecoder.decode(""));
            }
        });
        numberCountUp.addUpdateListener(animation -> setCountText(numberLabel, animation));

        arrayList3.add(visibleAnimator);
        arrayList3.add(disAppearAnimation);
        arrayList3.add(numberCountUp);

        // The Lottie view is shown and played through a 450 ms post rather than an animator. From
        // 3250 ms it slides down by its own height, read at this moment, and fades out over 230
        // ms.
        activity.lottieAnimationView.postDelayed(() -> showLottieView(activity), 450L);
        ValueAnimator valueAnimator12 = ValueAnimator.ofFloat(0f, activity.lottieAnimationView.getHeight());
        valueAnimator12.setStartDelay(3250);
        valueAnimator12.setDuration(230);
        valueAnimator12.addUpdateListener(animation -> moveLottieAndFade(activity, animation));
        arrayList3.add(valueAnimator12);

        // Everything collected in arrayList3 starts together here. The set is stored in the field
        // so that onStop can cancel it.
        AnimatorSet boostMainAnimatorSet = new AnimatorSet();
        activity.animatorSet = boostMainAnimatorSet;
        boostMainAnimatorSet.playTogether(arrayList3);
        boostMainAnimatorSet.start();
        return;
    }

    // Adds four animators for one icon to the caller's list without starting them: fade and scale
    // in from delay over 500 ms, a slide over 750 ms, a small nudge from delay + 1250 over 500 ms,
    // and a shrink to zero from delay + 1580 over 170 ms. For icon 1, with a delay of 670, it
    // disappears by 2420 ms.
    public final void addIconAnimations(AppCompatImageView iconView, Drawable icon, long delay, float offsetY, ArrayList<Animator> animietArray) {
        iconView.setImageDrawable(icon);
        ValueAnimator ani_05 = ValueAnimator.ofFloat(0f, 1f);
        ani_05.setStartDelay(delay);
        ani_05.setDuration(500);
        Preconditions.checkParameterNotNull(ani_05, "");
        ani_05.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
                iconView.setVisibility(View.VISIBLE);
            }
        });
        ani_05.addUpdateListener(animation -> fadeScaleIcon(iconView, animation));
        ValueAnimator aniDown = ValueAnimator.ofFloat(1f, 0f);
        aniDown.setStartDelay(delay);
        aniDown.setDuration(750);
        // The slide ends at 0 by delay + 750 and the nudge starts at delay + 1250, so the two
        // never write translationY at the same time.
        aniDown.addUpdateListener(animation -> slideIconVertically(iconView, offsetY, animation));
        ValueAnimator aniLeftRight = ValueAnimator.ofFloat(0f, 1f);
        aniLeftRight.setStartDelay(1250 + delay);
        aniLeftRight.setDuration(500);
        aniLeftRight.addUpdateListener(animation -> wobbleIcon(iconView, animation));
        ValueAnimator scale_In = ValueAnimator.ofFloat(1f, 0f);
        scale_In.setStartDelay(delay + 1580);
        scale_In.setDuration(170);
        scale_In.addUpdateListener(animation -> scaleIconIn(iconView, animation));

        animietArray.add(ani_05);
        animietArray.add(aniDown);
        animietArray.add(aniLeftRight);
        animietArray.add(scale_In);
    }

    // Adds five star animators to the caller's list: grow 0 to 1 over 150 ms, shrink to 0.6 from
    // +150 over 320 ms, grow back to 1 from +470 over 350 ms, shrink to 0 from +820 over 170 ms,
    // and an alpha drop from 1 to 0 between +540 and +590 ms.
    public final void addStarAnimations(AppCompatImageView starView, long delay, ArrayList<Animator> animatorArray) {
        ValueAnimator ani_01 = ValueAnimator.ofFloat(0f, 1f);
        ani_01.setStartDelay(delay);
        ani_01.setDuration(150);
        Preconditions.checkParameterNotNull(ani_01, "");
        ani_01.addListener(new Animator.AnimatorListener() {

            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
            }

            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNull(animator, StringDecoder.decode(""));
                starView.setVisibility(View.VISIBLE);
            }
        });
        ani_01.addUpdateListener(animation -> {
            scaleStarIn(starView, animation);
        });
        ValueAnimator ani_01_sub1 = ValueAnimator.ofFloat(1f, 0.6f);
        ani_01_sub1.setStartDelay(150 + delay);
        ani_01_sub1.setDuration(320);
        ani_01_sub1.addUpdateListener(animation -> scaleIconOut(starView, animation));
        ValueAnimator ani_01_sub2 = ValueAnimator.ofFloat(0.6f, 1f);
        ani_01_sub2.setStartDelay(470 + delay);
        ani_01_sub2.setDuration(350);
        ani_01_sub2.addUpdateListener(animation -> scaleStarOut(starView, animation));
        ValueAnimator ani_01_sub3 = ValueAnimator.ofFloat(1f, 0f);
        ani_01_sub3.setStartDelay(820 + delay);
        ani_01_sub3.setDuration(170);
        ani_01_sub3.addUpdateListener(animation -> scaleIcon(starView, animation));
        ValueAnimator ani_01_sub4 = ValueAnimator.ofFloat(1f, 0f);
        ani_01_sub4.setStartDelay(540 + delay);
        ani_01_sub4.setDuration(50);
        ani_01_sub4.addUpdateListener(animation -> fadeIcon(starView, animation));

        animatorArray.add(ani_01);
        animatorArray.add(ani_01_sub1);
        animatorArray.add(ani_01_sub2);
        animatorArray.add(ani_01_sub3);
        animatorArray.add(ani_01_sub4);
    }

    // Moves the Lottie view down by the animated value and sets alpha to one minus the fraction,
    // so it is fully transparent at the end.
    public static final void moveLottieAndFade(PhoneBoostScanActivity activity, ValueAnimator animation) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        ImageView lottieView = activity.lottieAnimationView;
        if (lottieView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }

        View target = lottieView;
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            target.setTranslationY((Float) animatedValue);
            lottieView = activity.lottieAnimationView;
            if (lottieView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
            }

            target = lottieView;
            target.setAlpha(1f - animation.getAnimatedFraction());
        }
    }

    // Applies the same falling value to scale and alpha, and moves the group down by up to 30% of
    // the root height. Halfway through with a root height of 2000, scale and alpha are 0.5 and the
    // group is 300 px lower.
    public static final void fadeScaleGroup(ViewGroup descLayout, ViewGroup rootView, ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            float v = (Float) animatedValue;
            descLayout.setScaleX(v);
            animatedValue = animation.getAnimatedValue();
            if (animatedValue == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                v = (Float) animatedValue;
                descLayout.setScaleY(v);
                animatedValue = animation.getAnimatedValue();
                if (animatedValue == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                } else {
                    descLayout.setAlpha((Float) animatedValue);
                    float offset = 0.3f * (float) rootView.getHeight();
                    descLayout.setTranslationY(animation.getAnimatedFraction() * offset);
                }
            }
        }
    }

    // The counter animator is built with ofInt, so its value is an Integer.
    public static final void setCountText(TextView numberLabel, ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        numberLabel.setText(String.valueOf(((Integer) animatedValue).intValue()));
    }

    public static final void setNumberText(TextView numberLabel, int startPercent) {
        numberLabel.setText(String.valueOf((startPercent)));
    }

    // Scale follows the fraction from 0 to 1, while alpha goes from 0.3 to 1; at a fraction of
    // 0.5, alpha is 0.65.
    public static final void fadeScaleIcon(AppCompatImageView iconView, ValueAnimator it) {
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        iconView.setScaleX(it.getAnimatedFraction());
        iconView.setScaleY(it.getAnimatedFraction());
        iconView.setAlpha(0.3f + it.getAnimatedFraction() * 0.7f);
    }

    // Shifts the icon 1 dp right and 5 dp up in proportion to the fraction, and leaves it at that
    // offset when done.
    public static final void wobbleIcon(AppCompatImageView iconView, ValueAnimator it) {
        AppCompatImageView target = iconView;
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        target.setTranslationX(AnalyticsHub.utils.dpToPx(1) * it.getAnimatedFraction());
        target.setTranslationY(AnalyticsHub.utils.dpToPx(-5) * it.getAnimatedFraction());
    }

    // The value falls from 1 to 0, so the icon starts offsetY away, which is negative and
    // therefore above its place, and ends at its laid-out position.
    public static final void slideIconVertically(AppCompatImageView iconView, float offsetY, ValueAnimator it) {
        AppCompatImageView target = iconView;
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            target.setTranslationY((Float) animatedValue * offsetY);
        }
    }

    // Makes the Lottie view visible before starting its playback.
    public static final void showLottieView(PhoneBoostScanActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        LottieAnimationView lottieView = activity.lottieAnimationView;
        if (lottieView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }

        lottieView.setVisibility(View.VISIBLE);
        lottieView = activity.lottieAnimationView;
        if (lottieView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }

        lottieView.playAnimation();
    }

    // Sets the star's alpha straight from the animated value.
    public static final void fadeIcon(AppCompatImageView iconView, ValueAnimator it) {
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setAlpha(((Float) animatedValue).floatValue());
    }

    // Uses the one animated value for both scale axes so the view shrinks evenly. The other scale
    // helpers below share this body.
    public static final void scaleIcon(AppCompatImageView iconView, ValueAnimator it) {
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setScaleX((Float) animatedValue);
        Object animatedValue1 = it.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setScaleY((Float) animatedValue1);
    }

    public static final void scaleIconIn(AppCompatImageView iconView, ValueAnimator it) {
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setScaleX((Float) animatedValue);
        Object animatedValue1 = it.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setScaleY((Float) animatedValue1);
    }

    public static final void scaleIconOut(AppCompatImageView iconView, ValueAnimator it) {
        Preconditions.checkNotNull(iconView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setScaleX((Float) animatedValue);
        Object animatedValue1 = it.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        iconView.setScaleY((Float) animatedValue1);
    }

    public static final void scaleStarIn(AppCompatImageView starView, ValueAnimator it) {
        Preconditions.checkNotNull(starView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        starView.setScaleX((Float) animatedValue);
        Object animatedValue1 = it.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        starView.setScaleY((Float) animatedValue1);
    }

    public static final void scaleStarOut(AppCompatImageView starView, ValueAnimator it) {
        Preconditions.checkNotNull(starView, StringDecoder.decode(""));
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        starView.setScaleX((Float) animatedValue);
        Object animatedValue1 = it.getAnimatedValue();
        if (animatedValue1 == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        starView.setScaleY((Float) animatedValue1);
    }

    // Scales the group from the value and moves it from 30 dp below into place as the fraction
    // rises.
    public static final void scaleGroupIn(ViewGroup descLayout, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            float v = (Float) animatedValue;
            descLayout.setScaleX(v);

            animatedValue = it.getAnimatedValue();
            if (animatedValue == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            } else {
                v = (Float) animatedValue;
                descLayout.setScaleY(v);
                float offset = AnalyticsHub.utils.dpToPx(30);
                descLayout.setTranslationY((1f - it.getAnimatedFraction()) * offset);
            }
        }
    }

    // Runs on the background executor. For each process it looks up an icon by process name and
    // keeps the first four it finds; every process is passed to killProcesses whether or not it
    // had an icon. Afterwards it posts the animation to the root view's thread, since views must
    // only be touched there.
    public static final void prepareBoostIcons(List<PageRecord> processList, ArrayList<Drawable> icons, ViewGroup rootView, PhoneBoostScanActivity activity, int startPercent,
                                         int endPercent, long usedRam, LongHolder size, long totalRam, TextView numberLabel) {
        Preconditions.checkNotNull(icons, StringDecoder.decode(""));
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(size, StringDecoder.decode(""));

        for (PageRecord memoryInfo : processList) {
            Drawable icon = (Drawable) InstalledPackages.INSTANCE.getIcons().get(memoryInfo.name);
            if (icon != null && icons.size() < 4) {
                icons.add(icon);
            }
            ProcessManager.killProcesses(memoryInfo);
        }
        rootView.post(() -> {
            startBoostAnimation(activity, icons, rootView, startPercent, endPercent, usedRam, size, totalRam, numberLabel);
        });
    }

    // The home button finishes the screen; super is still called for every item.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (StringBuilders.getItemId("CAYOLQ==", item)) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Stops the main animator group and the Lottie playback when the screen leaves view.
    @Override
    public void onStop() {
        super.onStop();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        LottieAnimationView view = lottieAnimationView;
        if (view == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        view.cancelAnimation();
    }
}
