/*
 * Runs a timed Wi-Fi scanning screen. onCreate builds a spinning shadow and an 8-second progress
 * animator chained to a 240 ms fade-out that opens WifiSecurityDetailActivity. Once location is
 * enabled, or once the permission result arrives, the item animations and a background scan start.
 * The scan runs two worker threads joined by a latch: one averages request latency into
 * DeviceInfo's static fields, and the other parses a file into DeviceInfo.listeners. The move to
 * the detail screen follows the progress animator's end, not the scan's completion. Back and the
 * toolbar's home button both go through showExitDialog.
 */
package com.oh.app.mccmodules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CollectionHelpers;
import com.lorvono.landroids.acts.support.DeviceInfo;
import com.lorvono.landroids.acts.support.ExitDialogInfo;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.HttpCall;
import com.lorvono.landroids.acts.support.HttpClient;
import com.lorvono.landroids.acts.support.HttpRequest;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.LatencyListener;
import com.lorvono.landroids.acts.support.MacVendorLookup;
import com.lorvono.landroids.acts.support.MenuItemHelper;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.PermissionCallback;
import com.lorvono.landroids.acts.support.PermissionRequester;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.WifiNetwork;
import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.app.R;
import com.oh.app.mccmodules.wifisecurity.view.ScanProgressBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WifiSecurityScanActivity extends BaseDialogActivity implements PermissionCallback {

    /**
     * Read by the completion actions in runSpeedTest and loadWifiEntries, which run on worker
     * threads.
     */
    public final String label = StringDecoder.decode("");
    /**
     * Set when the exit dialog is shown, so a later back press finishes the screen instead of
     * showing another dialog.
     */
    public boolean backPrevented;
    /**
     * Created in onCreate and started by startScanAnimations; its end starts the fade-out and so
     * leads to the detail screen.
     */
    public ValueAnimator progressAnimator;
    /**
     * Bound to the thread that constructs the activity, the main thread, so the delayed steps in
     * startScanAnimations run on the UI thread.
     */
    public final Handler handler = new Handler();
    public ImageView shadowView;
    /**
     * Shows the Wi-Fi SSID when location is enabled; after a permission result without location it
     * is hidden.
     */
    public TextView subtitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_scan);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        subtitleView = findViewById(R.id.scanning_subtitle_view);

        ViewGroup itemArea = (ViewGroup) findViewById(R.id.wifi_security_scan_item_area);
        TextView title = (TextView) findViewById(R.id.scanning_title_view);
        ScanProgressBar progressBar = (ScanProgressBar) findViewById(R.id.scanning_progress_bar);
        shadowView = findViewById(R.id.shadow_view);
        // Turns the shadow from 360 to 0 degrees about its own centre, one full counter-clockwise
        // turn every 2000 ms, repeating without end.
        RotateAnimation animation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        shadowView.setAnimation(animation);
        shadowView.animate();

        // The 240 ms fade reads only the fraction and sets alpha to 1 minus it. For example, at
        // 120 ms the fraction is 0.5, so all four scanning views are at half opacity.
        ValueAnimator fadeOut = ValueAnimator.ofFloat(0f, 1f);
        fadeOut.setDuration(240L);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.addUpdateListener(animation1 -> {
            float alpha = 1 - (float) animation1.getAnimatedFraction();
            itemArea.setAlpha(alpha);
            title.setAlpha(alpha);
            subtitleView.setAlpha(alpha);
            progressBar.setAlpha(alpha);
        });
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops a screen that is already closing, for example through showExitDialog's
                // finish, from still opening the detail screen when the fade ends.
                if (!isFinishing()) {
                    startActivity(new Intent(WifiSecurityScanActivity.this, WifiSecurityDetailActivity.class));
                    overridePendingTransition(R.anim.wifi_security_fade_in, R.anim.wifi_security_fade_out);
                    AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                    // Removes this screen from the back stack, so leaving the detail screen does
                    // not return to the scan.
                    finish();
                }
            }
        });
        // The 0 to 8000 value is never read; only the linear fraction drives the bar. For example,
        // after 2 seconds the progress is 0.25.
        progressAnimator = ValueAnimator.ofFloat(0, 8000.0F);
        progressAnimator.setDuration(8000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation2 -> {
            progressBar.setProgress(animation2.getAnimatedFraction());
        });
        // When the 8-second run ends, fadeOut starts and, on its own end, opens the detail screen.
        progressAnimator.addListener(new RestartOnEndListener(fadeOut));

        // Without location, onCreate requests the permission and returns before the subtitle,
        // animations and scan are set up; onRequestPermissionsResult does that work instead.
        if (!DeviceInfo.INSTANCE.isLocationEnabled()) {
            String[] permissions = new String[1];
            for (int i = 0; i < 1; i++) {
                permissions[i] = StringDecoder.decode("");
            }
            PermissionRequester.requestPermissions(this, permissions, 0);
            // The scan starts once the permission result arrives
            return;
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name,
                    DeviceInfo.INSTANCE.getWifiSsid()));
        }
        // View.post defers the item animations until the toolbar is attached, rather than running
        // them inside onCreate.
        toolbar.post(() -> runItemAnimations(this));

        startBackgroundScan();
        OhNativeAdManager.INSTANCE.preload(StringDecoder.decode(""), 1);
    }

    @Override public void onStop() {
        super.onStop();
        if (!AnalyticsHub.CollectionUtils.isActivityAlive(this)) {
            dismissDialog();
        }
    }

    public final void startBackgroundScan() {
        // runScan blocks on a latch, so it is handed to the shared background executor and never
        // runs on the UI thread.
        BackgroundExecutor.EXECUTOR.execute(() -> runScan(this));
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is handled exactly like a back
        // press.
        if (MenuItemHelper.getItemId("CAYOLQ==", item) == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showExitDialog() {
        ExitDialogInfo info;
        info = new ExitDialogInfo(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));

        // The dialog appears only when the helper check passes and no dialog has been shown yet;
        // in every other case the screen closes at once.
        if (!AnalyticsHub.CollectionUtils.isActivityAlive(this) && !isBackPrevented()) {
            setBackPrevented(true);
            // Inflated without a parent, so the root's layout params are not applied; the window
            // size is set explicitly further down.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, null);
            TextView titleLabel = dialogView.findViewById(R.id.titleLabel);
            TextView contentLabel = dialogView.findViewById(R.id.contentLabel);
            Button okButton = dialogView.findViewById(R.id.okButton);
            Button cancelButton = dialogView.findViewById(R.id.cancelButton);
            okButton.setText(info.okText);
            cancelButton.setText(info.cancelText);
            titleLabel.setText(info.title);
            contentLabel.setText(info.content);
            dialogView.findViewById(R.id.closeImageView).setOnClickListener(
                    v -> AnalyticsHub.CollectionUtils.onCloseClick(this, info, v));
            okButton.setOnClickListener(v -> AnalyticsHub.CollectionUtils.onConfirmClick(this, info, v));
            cancelButton.setOnClickListener(v -> AnalyticsHub.CollectionUtils.onCancelClick(this, info, v));
            Dialog dialog = new Dialog(this);
            dialog.setContentView(dialogView);
            // The window layout is set after showDialog: the width is the screen width minus the
            // helper's 24 dp value, and the height wraps the content.
            showDialog(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(24), WindowManager.LayoutParams.WRAP_CONTENT);
            }
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""), info.eventSource);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs whatever the user chose. The subtitle shows the SSID only if location is now
        // enabled, and the scan and animations start in either case.
        if (DeviceInfo.INSTANCE.isLocationEnabled()) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(R.string.wifi_security_wifi_scan_wifi_name,
                    DeviceInfo.INSTANCE.getWifiSsid()));
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        startBackgroundScan();
        startScanAnimations();
    }

    public static final void runScan(WifiSecurityScanActivity activity) {
        try {
            Preconditions.checkNotNull(activity,
                    StringDecoder.decode(""));
            // The count of two means one countDown per worker thread, each made by that worker's
            // completion action. await returns once both have counted down.
            CountDownLatch countDownLatch = new CountDownLatch(2);
            new Thread(() -> {
                runSpeedTest(countDownLatch, activity);
            }).start();
            new Thread(() -> {
                loadWifiEntries(countDownLatch, activity);
            }).start();

            // Blocks this executor thread, not the UI thread; the screen keeps moving on its own
            // timers meanwhile.
            countDownLatch.await();
            StringDecoder.decode("");
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    public static final void runSpeedTest(CountDownLatch latch, final WifiSecurityScanActivity activity) {
        try {
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            // The completion action counts the shared latch down once, when invoked after the
            // measurement is stored.
            class SpeedTestAction extends LambdaBase implements ResultProvider<NoResult> {
                SpeedTestAction() {
                    super(0);
                }

                @Override public NoResult invoke() {
                    latch.countDown();
                    String label = activity.label;
                    StringDecoder.decode("");
                    return NoResult.INSTANCE;
                }
            }
            SpeedTestAction onDone = new SpeedTestAction();
            if (deviceInfo == null) {
                throw null;
            }
            Preconditions.checkNotNull(onDone,
                    StringDecoder.decode(""));
            // Shuffles a copy of DeviceInfo.productNames and takes the first two, so each scan
            // sends requests to two randomly chosen URLs.
            Set<String> productNames = DeviceInfo.productNames;
            Preconditions.checkNotNull(productNames,
                    StringDecoder.decode(""));
            List shuffled = CollectionHelpers.toMutableList(productNames);
            Collections.shuffle(shuffled);
            Iterable selector = CollectionHelpers.take(shuffled, 2);
            List<HttpRequest> requests = new ArrayList<>(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(selector, 10));

            for (String url : (Iterable<String>) selector) {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(url);
                requests.add(requestBuilder.build());
            }

            HashMap<HttpCall, Long> requestStartTimeMap = new HashMap<>();
            HttpClient.Builder builder = new HttpClient.Builder();
            // The listener puts a Long per call into requestStartTimeMap; the sampling loop below
            // sums those values.
            builder.setListener(new LatencyListener(requestStartTimeMap));
            HttpClient httpClient = new HttpClient(builder);

            List calls = new ArrayList(AnalyticsHub.CollectionUtils.collectionSizeOrDefault(requests, 10));

            for (HttpRequest req : requests) {
                calls.add(httpClient.newCall(req));
            }

            // Each call is read on its own thread, so both requests run at once while this thread
            // samples the map.
            for (final HttpCall call : (List<HttpCall>) calls) {
                (new Thread(() -> { DeviceInfo.readResponse(call); })).start();
            }

            ArrayList latencyList = new ArrayList();

            // Samples once a second for eight seconds, with i running from 1 to 8. Each sample is
            // the current sum of the map's values divided by i; for example, a sum of 6000 at i =
            // 3 gives 2000.
            for (int i = 1; i < 9; ++i) {
                Thread.sleep(1000L);
                long sum = 0L;
                Iterable<Long> values = requestStartTimeMap.values();
                Preconditions.checkParameterNotNull(values, StringDecoder.decode(""));

                for (Long it : values) {
                    Preconditions.checkParameterNotNull(it, StringDecoder.decode(""));
                    sum += it;
                }
                Preconditions.concat(StringDecoder.decode(""), sum);
                latencyList.add(sum / i);
            }

            // Ends both requests once the eight samples are taken.
            for (final HttpCall call : (List<HttpCall>) calls) {
                call.cancel();
            }

            Preconditions.checkNotNull(latencyList, StringDecoder.decode(""));
            double total = 0.0D;
            int count = 0;

            // Averages the samples as doubles; for example, samples of 1000 and 3000 would give
            // 2000. The result is cast to long, and a NaN would become 0.
            for (Number element : (List<Number>) latencyList) {
                total += (double) element.longValue();
                ++count;
                if (count < 0) {
                    throw new ArithmeticException(StringDecoder.decode(""));
                }
            }
            DeviceInfo.lastRefreshTime = (long) (count == 0 ? Double.NaN : total / (double) count);
            // cachedValue is that average formatted by FileSizeFormatter, with a decoded suffix
            // appended.
            DeviceInfo.cachedValue = Preconditions.concat(FileSizeFormatter.INSTANCE.format(DeviceInfo.lastRefreshTime,
                    true), StringDecoder.decode(""));
            // Counts down only after both DeviceInfo fields are written, so the work is visible to
            // runScan once its await returns.
            onDone.invoke();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void loadWifiEntries(CountDownLatch latch, final WifiSecurityScanActivity activity) {
        Preconditions.checkNotNull(latch,
                StringDecoder.decode(""));
        Preconditions.checkNotNull(activity,
                StringDecoder.decode(""));
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        class CountDownAction extends LambdaBase implements ResultProvider<NoResult> {
            CountDownAction() {
                super(0);
            }

            @Override public NoResult invoke() {
                latch.countDown();
                String label = activity.label;
                StringDecoder.decode("");
                return NoResult.INSTANCE;
            }
        }
        CountDownAction onDone = new CountDownAction();
        if (deviceInfo == null) {
            throw null;
        }
        Preconditions.checkNotNull(onDone,
                StringDecoder.decode(""));
        // Cleared first so that entries from an earlier scan do not remain next to the new ones.
        DeviceInfo.listeners.clear();

        try {
            String resultPattern = StringDecoder.decode("");
            BufferedReader reader = new BufferedReader(new FileReader(StringDecoder.decode("")));
            // Skips the first line; every later line is parsed as one entry.
            reader.readLine();

            String line;
            while ((line = reader.readLine()) != null) {
                // The bssid is the line's text before the space position that StringUtils.indexOf
                // returns.
                String bssid = line.substring(0, StringUtils.indexOf(line, " ", 0, false, 6));
                Preconditions.checkParameterNotNull(bssid, StringDecoder.decode(""));
                Pattern pattern = Pattern.compile(resultPattern);
                Preconditions.checkParameterNotNull(pattern, StringDecoder.decode(""));
                Matcher matcher = pattern.matcher(line);
                Preconditions.checkParameterNotNull(matcher, StringDecoder.decode(""));
                // Lines the pattern does not match are skipped. A match's group 1 is compared,
                // upper-cased and passed to the manufacturer lookup.
                if (matcher.find()) {
                    String oui = matcher.group(1);
                    Preconditions.checkParameterNotNull(oui, StringDecoder.decode(""));
                    // A group equal to the decoded comparison string produces no entry.
                    if (!Preconditions.equal((Object) oui,
                            StringDecoder.decode(""))) {
                        Locale locale = Locale.US;
                        Preconditions.checkParameterNotNull(locale, StringDecoder.decode(""));
                        String ouiUpper = oui.toUpperCase(locale);
                        Preconditions.checkParameterNotNull(ouiUpper, StringDecoder.decode(""));
                        String manufacturer = deviceInfo.lookupManufacture(oui);
                        String vendor = "";

                        try {
                            vendor = (new MacVendorLookup(bssid)).lookup();
                        } catch (Throwable ignored) {
                            // A failed lookup leaves the vendor empty
                        }
                        // Holds the raw bssid, the upper-cased group, the manufacturer and the
                        // vendor, which is left empty if the lookup throws.
                        WifiNetwork wifiNetwork = new WifiNetwork(bssid, ouiUpper, manufacturer, vendor);
                        DeviceInfo.listeners.add(wifiNetwork);
                    }
                }
            }
        } catch (Throwable ignored) {
            // Entries read before a failure are kept
        }
        // Sits outside the try, so a failed read still counts the latch down and runScan's await
        // is not left waiting on this thread.
        onDone.invoke();
    }

    /**
     * Schedules the scanning show on the handler: Lottie plays and three item swaps at fixed
     * delays, followed at once by the progress animator. Every delay is measured from this call,
     * so each lands at a fixed point in the 8000 ms run; the last, at 6320 ms, is at 79%.
     */
    public final void startScanAnimations() {
        AppCompatImageView wifiSecurityScanItemImage1 = (AppCompatImageView) findViewById(R.id.wifi_security_scan_item_image_1);
        AppCompatImageView wifiSecurityScanItemImage2 = (AppCompatImageView) findViewById(R.id.wifi_security_scan_item_image_2);
        AppCompatImageView wifiSecurityScanItemImage3 = (AppCompatImageView) findViewById(R.id.wifi_security_scan_item_image_3);
        AppCompatImageView wifiSecurityScanItemImage4 = (AppCompatImageView) findViewById(R.id.wifi_security_scan_item_image_4);

        TextView wifiSecurityScanItemDesc1 = (TextView) findViewById(R.id.wifi_security_scan_item_desc_1);
        TextView wifiSecurityScanItemDesc2 = (TextView) findViewById(R.id.wifi_security_scan_item_desc_2);
        TextView wifiSecurityScanItemDesc3 = (TextView) findViewById(R.id.wifi_security_scan_item_desc_3);
        TextView wifiSecurityScanItemDesc4 = (TextView) findViewById(R.id.wifi_security_scan_item_desc_4);

        // Each animator fades item n out and item n+1 in, so items 1 to 4 take turns in that
        // order.
        ValueAnimator itemAnimator1 = createItemAnimator(wifiSecurityScanItemImage1, wifiSecurityScanItemDesc1, wifiSecurityScanItemImage2, wifiSecurityScanItemDesc2);
        ValueAnimator itemAnimator2 = createItemAnimator(wifiSecurityScanItemImage2, wifiSecurityScanItemDesc2, wifiSecurityScanItemImage3, wifiSecurityScanItemDesc3);
        ValueAnimator itemAnimator3 = createItemAnimator(wifiSecurityScanItemImage3, wifiSecurityScanItemDesc3, wifiSecurityScanItemImage4, wifiSecurityScanItemDesc4);

        List<View> viewList = new ArrayList<>();
        viewList.add(findViewById(R.id.small_scan_view_1));
        viewList.add(findViewById(R.id.small_scan_view_2));
        viewList.add(findViewById(R.id.small_scan_view_3));
        viewList.add(findViewById(R.id.small_scan_view_4));
        viewList.add(findViewById(R.id.small_scan_view_5));
        viewList.add(findViewById(R.id.small_scan_view_6));
        // For example, the 880 ms play falls at 11% of the progress bar.
        handler.postDelayed(() -> {
            LottieAnimationView view1 = (LottieAnimationView) viewList.get(0);
            playLottie(view1);
        }, 880L);
        handler.postDelayed(() -> {
            LottieAnimationView view2 = (LottieAnimationView) viewList.get(1);
            playLottie(view2);
        }, 2400L);
        handler.postDelayed(() -> {
            LottieAnimationView view4 = (LottieAnimationView) viewList.get(3);
            playLottie(view4);
        }, 3500L);
        handler.postDelayed(() -> {
            LottieAnimationView view5 = (LottieAnimationView) viewList.get(4);
            playLottie(view5);
        }, 5600L);
        handler.postDelayed(() -> {
            LottieAnimationView view6 = (LottieAnimationView) viewList.get(5);
            playLottie(view6);
        }, 6320L);

        // Swaps start at 1400, 2900 and 4500 ms and each lasts 300 ms, so no two overlap.
        handler.postDelayed(() -> startAnimator(itemAnimator1), 1400L);
        handler.postDelayed(() -> startAnimator(itemAnimator2), 2900L);
        handler.postDelayed(() -> startAnimator(itemAnimator3), 4500L);
        progressAnimator.start();

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(DeviceInfo.INSTANCE.isLocationEnabled() ? "" : ""));
    }

    /**
     * Null-checks the view, then starts its Lottie animation; the delayed tasks above call it.
     */
    public static final void playLottie(LottieAnimationView animationView) {
        Preconditions.checkNotNull(animationView,
                StringDecoder.decode(""));
        animationView.playAnimation();
    }

    /**
     * Null-checks the animator, then starts it; the delayed tasks above call it.
     */
    public static final void startAnimator(ValueAnimator animator) {
        Preconditions.checkNotNull(animator,
                StringDecoder.decode(""));
        animator.start();
    }

    /**
     * Target of the toolbar.post in onCreate: checks the activity, then starts the animations on
     * the UI thread.
     */
    public static final void runItemAnimations(final WifiSecurityScanActivity activity) {
        Preconditions.checkNotNull(activity,
                StringDecoder.decode(""));
        activity.startScanAnimations();
    }

    /**
     * Builds a 300 ms linear animator whose value runs from 0 to 1500, that is 5 units per ms.
     * ItemVisibilityListener takes the next pair first and the current pair second, and sets
     * visibility at the two ends; updateItemAlpha turns each value into fades and slides.
     */
    public final ValueAnimator createItemAnimator(final AppCompatImageView itemImage, final TextView itemDesc, final AppCompatImageView nextImage, final TextView nextItemDesc) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1500.0F);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new ItemVisibilityListener(nextImage, nextItemDesc, itemImage, itemDesc));
        animator.addUpdateListener((animation) -> updateItemAlpha(itemImage, itemDesc, nextItemDesc, nextImage, animation));
        Preconditions.checkParameterNotNull(animator,
                StringDecoder.decode(""));
        return animator;
    }

    /**
     * Splits the 0 to 1500 value into overlapping phases. Up to 1000, the current image fades out
     * and slides left by up to 80% of its width; above 1000, the current pair is transparent and
     * the next text is opaque; from 500, the next image fades in and slides from 80% to 0. For
     * example, at 750 the current image is at alpha 0.25 and 60% to the left, while the next image
     * is at alpha 0.25 and 60% to the right.
     */
    public static final void updateItemAlpha(AppCompatImageView itemImage, TextView itemDesc, TextView nextItemDesc, AppCompatImageView nextImage, ValueAnimator animation) {
        Preconditions.checkNotNull(itemImage,
                StringDecoder.decode(""));
        Preconditions.checkNotNull(itemDesc,
                StringDecoder.decode(""));
        Preconditions.checkNotNull(nextItemDesc,
                StringDecoder.decode(""));
        Preconditions.checkNotNull(nextImage,
                StringDecoder.decode(""));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            float alpha = (Float) animatedValue;
            if (alpha <= 1000.0F) {
                float percent = alpha / 1000.0F;
                itemImage.setAlpha(1 - percent);
                itemImage.setTranslationX((float) itemImage.getWidth() * (float) 0.8f * -1 * percent);
            } else {
                itemImage.setAlpha(0.0F);
                itemDesc.setAlpha(0.0F);
                nextItemDesc.setAlpha(1.0F);
            }

            if (alpha >= 500.0F) {
                // At the end value of 1500 the fraction is 1, so the next image ends fully opaque
                // and in its resting place.
                float percent = (alpha - 500.0F) / 1000.0F;
                nextImage.setAlpha(percent);
                nextImage.setTranslationX((float) nextImage.getWidth() * (float) 0.8f * (1 - percent));
            }

        }
    }

    public boolean isBackPrevented() {
        return backPrevented;
    }

    /**
     * showExitDialog sets this to true when it shows the dialog.
     */
    public void setBackPrevented(boolean prevented) {
        backPrevented = prevented;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
