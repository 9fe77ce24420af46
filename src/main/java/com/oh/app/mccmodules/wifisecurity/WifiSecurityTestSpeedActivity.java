/*
 * Runs a network speed test screen. A background download measurement drives a dial, speed gauges
 * and an arc, and is followed by a replayed second phase. Meanwhile a separate background task
 * parses a stability figure from the output of a system command. onCreate wires the views and
 * hands the dial's AngleProgressListener this activity so it can update degreeSection and the dot
 * views, then starts both tasks on BackgroundExecutor. The download and stability callbacks post
 * their updates to the UI thread and drop them once the activity is finishing; angleForSpeed is
 * the shared mapping from bytes per second to a dial angle.
 */
package com.oh.app.mccmodules.wifisecurity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CollectionsKt;
import com.lorvono.landroids.acts.support.DeviceInfo;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.HttpCall;
import com.lorvono.landroids.acts.support.HttpClient;
import com.lorvono.landroids.acts.support.HttpRequest;
import com.lorvono.landroids.acts.support.Lambda;
import com.lorvono.landroids.acts.support.LongRange;
import com.lorvono.landroids.acts.support.MenuItemHelper;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RandomGenerator;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.SpeedGauge;
import com.lorvono.landroids.acts.support.SpeedTestResultTask;
import com.lorvono.landroids.acts.support.SpeedUpdateCallback;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.LatencyListener;
import com.lorvono.landroids.acts.support.Utils;
import com.oh.app.R;
import com.oh.app.mccmodules.wifisecurity.view.ArcView;
import com.oh.app.mccmodules.wifisecurity.view.PointerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class WifiSecurityTestSpeedActivity extends BaseDialogActivity {
    /**
     * Byte units that set the speed bands in angleForSpeed; megabyte works out to 1,048,576.
     */
    public final long kilobyte = 1024;
    public final long megabyte = kilobyte * 1024;
    public final Handler handler;

    public ArcView arcView;
    public SpeedGauge dashSpeedLabel;
    public SpeedGauge downloadSpeedLabel;
    public SpeedGauge uploadSpeedLabel;

    /**
     * Latest download speed sample in bytes per second, written on the UI thread by the download
     * callback.
     */
    public long currentSpeed;
    /**
     * Last figure parsed from the stability command, written on the UI thread; it stays 0 if no
     * line is parsed.
     */
    public long stabilityValue;
    public long lastSpeed;

    /**
     * Current dial section, 1 to 7, read and written by AngleProgressListener to detect section
     * changes; it starts at 1, the section for angles 0 to 44.
     */
    public int degreeSection;
    public final ArrayList<View> degreeDotViews;

    public WifiSecurityTestSpeedActivity() {
        StringDecoder.decode("");
        handler = new Handler();
        degreeSection = 1;
        degreeDotViews = new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home button closes the screen; every item, home included, still goes
        // on to the superclass handler.
        if (MenuItemHelper.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_test_speed);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        // The dots are added in order, so index n-1 holds dot n; AngleProgressListener relies on
        // this when it lights the dots below the current section.
        degreeDotViews.add(findViewById(R.id.degree_dot_view_1));
        degreeDotViews.add(findViewById(R.id.degree_dot_view_2));
        degreeDotViews.add(findViewById(R.id.degree_dot_view_3));
        degreeDotViews.add(findViewById(R.id.degree_dot_view_4));
        degreeDotViews.add(findViewById(R.id.degree_dot_view_5));
        degreeDotViews.add(findViewById(R.id.degree_dot_view_6));

        arcView = (ArcView) findViewById(R.id.arc_view);
        dashSpeedLabel = new SpeedGauge((TextView) findViewById(R.id.dash_speed_num_label), (TextView) findViewById(R.id.dash_speed_unit_label));
        downloadSpeedLabel = new SpeedGauge((TextView) findViewById(R.id.download_speed_num_label), (TextView) findViewById(R.id.download_speed_unit_label));
        uploadSpeedLabel = new SpeedGauge((TextView) findViewById(R.id.upload_speed_num_label), (TextView) findViewById(R.id.upload_speed_unit_label));

        final PointerView dashPointer = (PointerView) findViewById(R.id.dash_pointer);
        // The listener receives this activity so it can compare and update degreeSection and
        // restyle the dot views as the arc animates.
        arcView.setAngleProgressListener(new AngleProgressListener(dashPointer, this));

        // The test sleeps and blocks for several seconds, so it runs on a worker thread; it also
        // runs its second phase on that same thread.
        BackgroundExecutor.executor.execute(() -> {
            startSpeedTest(WifiSecurityTestSpeedActivity.this);
        });

        final TextView stabilityTitle = (TextView) findViewById(R.id.stability_title_view);
        // The title shows a stability of 0 until the first value is parsed.
        String text = getResources().getString(R.string.wifi_security_speed_test_stability_text, (0));
        SpannableString title = new SpannableString(text);
        stabilityTitle.setText(title);
        // Stability is measured on its own task, in parallel with the speed test.
        BackgroundExecutor.executor.execute(
                () -> {
                    measureStability(WifiSecurityTestSpeedActivity.this, stabilityTitle);
                }
        );
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Runs an external command on the calling thread and pushes each number it parses to the
     * stability title. Every matching output line yields one value, so the title can change many
     * times before the output ends.
     */
    public static final void measureStability(final WifiSecurityTestSpeedActivity activityRef, final TextView stabilityTitle) {
        Preconditions.checkNotNull(activityRef, StringDecoder.decode(""));
        final class StabilityCallback extends Lambda implements Function1<Long, NoResult> {
            StabilityCallback() {
                super(1);
            }

            @Override
            public NoResult invoke(Long obj) {
                final long value = ((Number) obj).longValue();
                // Views may only be changed on the UI thread, and the activity may already be
                // closing by the time the post runs, hence the finishing check.
                activityRef.runOnUiThread(new Runnable() {
                    public void run() {
                        Preconditions.checkNotNull(activityRef, StringDecoder.decode(""));
                        if (activityRef.isFinishing()) {
                            return;
                        }

                        activityRef.stabilityValue = value;
                        stabilityTitle.setText(activityRef.getResources().getString(R.string.wifi_security_speed_test_stability_text, Long.valueOf(value)));
                    }
                });
                return NoResult.INSTANCE;
            }
        }
        Function1<Long, NoResult> callback = new StabilityCallback();
        Preconditions.checkNotNull(callback, StringDecoder.decode(""));
        String target = StringDecoder.decode("");
        try {
            // Runs the measuring command and reports the number found in each matching output line.
            Process process = Runtime.getRuntime().exec(Preconditions.concat(StringDecoder.decode(""), target));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String line = reader.readLine();
                // The end of the command's output ends the measurement.
                if (line == null) {
                    return;
                }
                // On a line that starts with the marker, the value is the text after the first
                // delimiter that follows the marker, up to the next delimiter. Text that is not a
                // number throws NumberFormatException, and the outer catch then stops reading any
                // further lines.
                if (StringUtils.startsWith(line, StringDecoder.decode(""), false, 2)) {
                    int markerIndex = StringUtils.indexOf(line, StringDecoder.decode(""), 0, false, 6);
                    int valueStart = StringUtils.indexOf(line, StringDecoder.decode(""), markerIndex, false, 4) + 1;
                    String valueText = line.substring(valueStart, StringUtils.indexOf(line, StringDecoder.decode(""), valueStart, false, 4));
                    Preconditions.checkParameterNotNull(valueText, StringDecoder.decode(""));
                    // The value is parsed as an int and then widened, so a figure outside the int
                    // range also ends the loop.
                    callback.invoke((long) Integer.parseInt(valueText));
                }
            }
        } catch (Throwable ignored) {
            // A failed measurement leaves the stability value as it is.
        }
    }

    /**
     * Maps a speed in bytes per second to a dial angle from 0 to 270, using four linear bands that
     * squeeze the higher speeds together. The bands are 0–450 KB to 0–135, up to 1 MB to 135–180,
     * up to 5 MB to 180–225, and up to 10 MB to 225–270. Anything above 10 MB, and any negative
     * speed, gives 270. For example, 3 MB gives 180 + (2/4 × 45) = 202.5.
     */
    public static final float angleForSpeed(WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity, long j) {
        float f;
        // The product is taken in long arithmetic before the float division: 230,400 bytes (225
        // KB) gives 230400 × 135 / 460800 = 67.5.
        if (0 <= j && j <= 450 * wifiSecurityTestSpeedActivity.kilobyte) {
            f = ((float) (j * 135)) / ((float) (wifiSecurityTestSpeedActivity.kilobyte * 450));
        } else if (450 * wifiSecurityTestSpeedActivity.kilobyte + 1 <= j && j <= (1 * wifiSecurityTestSpeedActivity.megabyte)) {
            f = (((float) (((j - (wifiSecurityTestSpeedActivity.kilobyte * 450)))) * ((float) 45)) / ((float) (((1 * wifiSecurityTestSpeedActivity.megabyte) - (450 * wifiSecurityTestSpeedActivity.kilobyte))))) + ((float) 135);
        } else if ((1 * wifiSecurityTestSpeedActivity.megabyte) + 1 <= j && j <= (5 * wifiSecurityTestSpeedActivity.megabyte)) {
            f = (((float) (((j - (1 * wifiSecurityTestSpeedActivity.megabyte)))) * ((float) 45)) / ((float) (((5 * wifiSecurityTestSpeedActivity.megabyte) - (1 * wifiSecurityTestSpeedActivity.megabyte))))) + ((float) 180);
        } else if ((5 * wifiSecurityTestSpeedActivity.megabyte) + 1 <= j && j <= (10 * wifiSecurityTestSpeedActivity.megabyte)) {
            // This band divides in long arithmetic before the cast, so its angles are whole
            // numbers: 7.5 MB gives 22.5, truncated to 22, for an angle of 247.
            f = (float) (225 + ((j - (5 * wifiSecurityTestSpeedActivity.megabyte)) * 45) / ((10 * wifiSecurityTestSpeedActivity.megabyte) - (5 * wifiSecurityTestSpeedActivity.megabyte)));
        } else {
            f = (float) 270;
        }
        return f;
    }

    /**
     * Runs the whole test on the caller's thread: about five seconds of download sampling, then
     * the second phase. Any throwable, InterruptedException included, is rethrown unchecked.
     */
    public static final void startSpeedTest(final WifiSecurityTestSpeedActivity activityRef) {
        try {
            Preconditions.checkNotNull(activityRef, StringDecoder.decode(""));
            final class DownloadSpeedCallback extends Lambda implements Function1<Long, NoResult> {
                DownloadSpeedCallback() {
                    super(1);
                }

                @Override
                public NoResult invoke(Long obj) {
                    final long value = ((Number) obj).longValue();
                    // Each sample sets currentSpeed, shows the value on the dash and download
                    // gauges with the flag false, and animates the arc to angleForSpeed of the
                    // sample, unless the activity is finishing.
                    activityRef.runOnUiThread(new Runnable() {
                        public void run() {
                            Preconditions.checkNotNull(activityRef, StringDecoder.decode(""));
                            if (activityRef.isFinishing()) {
                                return;
                            }
                            activityRef.currentSpeed = value;
                            activityRef.dashSpeedLabel.setSpeed(value, false);
                            activityRef.downloadSpeedLabel.setSpeed(value, false);
                            activityRef.arcView.animateToAngle(angleForSpeed(activityRef, value), false);
                        }
                    });
                    return NoResult.INSTANCE;
                }
            }
            Function1<Long, NoResult> speedCallback = new DownloadSpeedCallback();
            // The second phase waits 0.8 s, then resets the dash gauge and the arc to zero and
            // waits another second before recolouring the arc. It then feeds SpeedUpdateCallback
            // one adjusted sample every 100 ms and ends with SpeedTestResultTask.
            final class UploadPhase extends Lambda implements ResultProvider<NoResult> {
                UploadPhase() {
                    super(0);
                }

                @Override
                public NoResult invoke() {
                    try {
                        Thread.sleep(800L);
                        activityRef.runOnUiThread(new Runnable() {
                                                      public void run() {
                                                          Preconditions.checkNotNull(activityRef, StringDecoder.decode(""));
                                                          if (activityRef.isFinishing()) {
                                                              return;
                                                          }
                                                          activityRef.dashSpeedLabel.setSpeed(0L, true);
                                                          // angleForSpeed of 0 is 0 degrees, so the arc
                                                          // returns to its start.
                                                          activityRef.arcView.animateToAngle(WifiSecurityTestSpeedActivity.angleForSpeed(activityRef, 0L), true);
                                                      }
                                                  }
                        );

                        Thread.sleep(1000L);
                        activityRef.arcView.setProgressColor(Color.parseColor(StringDecoder.decode("")));
                        SpeedUpdateCallback updateCallback = new SpeedUpdateCallback(activityRef);
                        SpeedTestResultTask resultTask = new SpeedTestResultTask(activityRef);
                        // Replays the recorded download speeds, each raised by a random amount.
                        for (Long timestamp : DeviceInfo.timestamps) {
                            Thread.sleep(100L);
                            long value = timestamp;
                            // Each sample is raised by 204,800 to 307,200 bytes (200 to 300 KB);
                            // for example, a recorded 1,000,000 becomes a value between 1,204,800
                            // and 1,307,200.
                            LongRange range = new LongRange(204800L, 307200L);
                            RandomGenerator.DefaultRandom random = RandomGenerator.DEFAULT;
                            long extra;
                            try {
                                extra = Utils.Helpers.randomIn(random, range);
                            } catch (IllegalArgumentException e) {
                                throw new NoSuchElementException(e.getMessage());
                            }
                            updateCallback.invoke(value + extra);
                        }
                        // This runs only after all the recorded samples have been replayed.
                        resultTask.invoke();
                        return NoResult.INSTANCE;
                    } catch (Throwable th) {
                        throw sneakyThrow(th);
                    }
                }
            }
            ResultProvider<NoResult> result = new UploadPhase();
            Preconditions.checkNotNull(result, StringDecoder.decode(""));
            // The shuffled product names are cut to the first four, and each one is used directly
            // as a request URL.
            final List arrayList = CollectionsKt.toMutableList(DeviceInfo.productNames);
            Collections.shuffle(arrayList);
            Iterable<String> take = CollectionsKt.take(arrayList, (4));
            ArrayList arrayList2 = new ArrayList(Utils.CollectionUtils.collectionSizeOrDefault(take, 10));
            for (String str : take) {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(str);
                arrayList2.add(requestBuilder.build());
            }
            // LatencyListener is given this map, and the sampling loop below sums the map's values
            // to get the byte count received so far across all the calls.
            final HashMap<HttpCall, Long> hashMap = new HashMap<>();
            LatencyListener eventListener = new LatencyListener(hashMap);
            HttpClient.Builder networkContext = new HttpClient.Builder();
            networkContext.setListener(eventListener);
            final HttpClient httpClient = new HttpClient(networkContext);

            Iterable<HttpRequest> iterable = arrayList2;
            ArrayList<HttpCall> arrayList3 = new ArrayList<>(Utils.CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (HttpRequest newCall : iterable) {
                arrayList3.add(httpClient.newCall(newCall));
            }
            Iterable<HttpCall> iterable2 = arrayList3;
            // Each call is read on its own thread, so the downloads run at the same time while
            // this thread samples their progress.
            for (HttpCall httpCall : iterable2) {

                final HttpCall httpCall1 = httpCall;
                new Thread(new Runnable() {
                    public void run() {
                        DeviceInfo.readResponseBody(httpCall1);
                    }
                }).start();
            }
            // The list is cleared here so that the second phase replays only the samples from this
            // run.
            DeviceInfo.timestamps.clear();
            int i = 1;
            // Takes 50 samples, 100 ms apart, which is about five seconds of downloading.
            while (i < 51) {
                Thread.sleep(100L);
                Iterable<Long> values = hashMap.values();
                Preconditions.checkParameterNotNull(values, StringDecoder.decode(""));
                long receivedBytes = 0;
                for (Long longValue : values) {
                    Preconditions.checkParameterNotNull(longValue, StringDecoder.decode(""));
                    receivedBytes += longValue.longValue();
                }
                Preconditions.concat(StringDecoder.decode(""), Long.valueOf(receivedBytes));
                // This is the average since the start, not the rate over the last interval: after
                // 10 samples (1 s) with 2,000,000 bytes received, the speed is 2,000,000 / 1.0 =
                // 2,000,000 bytes per second.
                long speed = (long) (receivedBytes * 1.0f / (i * 0.1f));
                speedCallback.invoke(speed);
                DeviceInfo.timestamps.add(Long.valueOf(speed));
                i++;
            }
            // The calls are cancelled once sampling ends, before the second phase begins.
            for (HttpCall cancel : iterable2) {
                cancel.cancel();
            }
            // The second phase runs on this same worker thread, so the two phases never overlap.
            result.invoke();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
