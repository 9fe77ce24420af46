/*
 * Runs a lock screen that shows a header with battery level, charging state and two description
 * labels above a news area. The screen is dismissed by sliding right, or through a popup menu
 * option that also switches off the current mode's setting. onCreate hands the views to the shared
 * HeaderController, reads the charging state from the remote service and registers the
 * controller's callback; onDestroy cancels the timer, marks the controller destroyed and
 * unregisters the callback. onResume starts a repeating header refresh and the flash animation,
 * and onPause stops both, so the refresh runs only while the screen is in front. onResume also
 * sends a screen-on analytics event, throttled to at most one per second.
 */
package com.oh.app.mccmodules.smartlocker.screen;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AdGate;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseLockerActivity;
import com.lorvono.landroids.acts.support.ConfigStore;
import com.lorvono.landroids.acts.support.ConfigUtils;
import com.lorvono.landroids.acts.support.HeaderController;
import com.lorvono.landroids.acts.support.HeaderRefreshTask;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RemoteService;
import com.lorvono.landroids.acts.support.RemoteServiceClient;
import com.lorvono.landroids.acts.support.SmartLockerSettings;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.smartlocker.view.BatteryLevelView;
import com.oh.app.mccmodules.smartlocker.view.SlideFlashView;
import com.oh.app.mccmodules.smartlocker.view.SlideUnlockLayout;

import java.util.Timer;

public class Zodiac3Activity extends BaseLockerActivity {
    public static final String TAG = StringDecoder.decode("");
    public SlideFlashView flashView;
    public FrameLayout newsContainer;
    /**
     * Time in milliseconds of the last resume that sent the screen-on event. It is the base for
     * the one-second throttle in onResume.
     */
    public long lastResumeTime;
    /**
     * Built lazily on the first menu tap and reused after that.
     */
    public PopupWindow menuPopup;
    public final HeaderController newsController = new HeaderController();
    /**
     * Created during construction on the main thread, so the delayed screen checks posted through
     * it run there.
     */
    public final Handler handler = new Handler();

    /**
     * j is the timestamp captured in onResume, not the time of this later check. If the screen is
     * on by now, the throttle window is measured from that resume. If it is still off, nothing is
     * recorded.
     */
    public static final void logIfScreenOn(PowerManager powerManager, Zodiac3Activity zodiac3Activity, long j) {
        Preconditions.checkNotNull(powerManager, StringDecoder.decode(""));
        Preconditions.checkNotNull(zodiac3Activity, StringDecoder.decode(""));
        if (powerManager.isScreenOn()) {
            zodiac3Activity.lastResumeTime = j;
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    public static final void onLockOptionClicked(Zodiac3Activity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        PopupWindow popupWindow = activity.menuPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Mode 1 turns off the locker-mode flag and mode 0 turns off the news-mode flag. Any other
        // mode writes nothing but still unlocks and sends the event.
        if (activity.mode == 1) {
            KeyValueStore.INSTANCE.open(SmartLockerSettings.STORE_NAME).putBoolean(SmartLockerSettings.KEY_LOCKER_MODE, false);
        } else if (activity.mode == 0) {
            KeyValueStore.INSTANCE.open(SmartLockerSettings.STORE_NAME).putBoolean(SmartLockerSettings.KEY_NEWS_MODE, false);
        }
        activity.unlockAndClose();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    public static final void onNewsMenuClicked(Zodiac3Activity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkParameterNotNull(view, StringDecoder.decode(""));
        // The popup and its click wiring are built only once; later taps reuse them.
        if (activity.menuPopup == null) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.smart_locker_news_screen_menu, (ViewGroup) null);
            inflate.findViewById(R.id.close_screen_lock_view).setOnClickListener(clicked -> onLockOptionClicked(activity, clicked));
            activity.menuPopup = new PopupWindow(inflate);
            PopupWindow popupWindow = activity.menuPopup;
            // -2 is WRAP_CONTENT for both dimensions.
            popupWindow.setWidth(-2);
            popupWindow.setHeight(-2);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that outside touches dismiss the popup, which some
            // platform versions need.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.update();
        }
        PopupWindow popupWindow2 = activity.menuPopup;
        // The isShowing check keeps a second tap from stacking another dropdown.
        if (popupWindow2 != null && !popupWindow2.isShowing()) {
            // Converts -25 dp to pixels; at density 2.0 that gives -50 px, which shifts the popup
            // left of the anchor.
            popupWindow2.showAsDropDown(view, (int) (-(25.0f * activity.getResources().getDisplayMetrics().density)), 0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_smart_locker_news_screen);
        StringDecoder.decode("");
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        View findViewById = findViewById(R.id.root_view);
        findViewById.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        ViewGroup group = (ViewGroup) findViewById(R.id.header_container);
        TextView label = (TextView) findViewById(R.id.battery_level_label);
        BatteryLevelView batteryView = (BatteryLevelView) findViewById(R.id.battery_view);
        TextView descLabel1 = (TextView) findViewById(R.id.desc_label_1);
        TextView descLabel2 = (TextView) findViewById(R.id.desc_label_2);
        HeaderController controller = this.newsController;
        Preconditions.checkParameterNotNull(group, StringDecoder.decode(""));
        Preconditions.checkParameterNotNull(label, StringDecoder.decode(""));
        Preconditions.checkParameterNotNull(batteryView, StringDecoder.decode(""));
        Preconditions.checkParameterNotNull(descLabel1, StringDecoder.decode(""));
        Preconditions.checkParameterNotNull(descLabel2, StringDecoder.decode(""));
        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        Preconditions.checkNotNull(group, StringDecoder.decode(""));
        Preconditions.checkNotNull(label, StringDecoder.decode(""));
        Preconditions.checkNotNull(batteryView, StringDecoder.decode(""));
        Preconditions.checkNotNull(descLabel1, StringDecoder.decode(""));
        Preconditions.checkNotNull(descLabel2, StringDecoder.decode(""));
        controller.activity = this;
        controller.headerContainer = group;
        controller.batteryLevelLabel = label;
        controller.batteryView = batteryView;
        controller.descLabel1 = descLabel1;
        controller.descLabel2 = descLabel2;
        // The connection is ensured before the static service is read. If the service is null or
        // the call throws, charging falls back to false.
        RemoteServiceClient.INSTANCE.ensureConnected();
        RemoteService service = RemoteServiceClient.service;
        boolean charging;
        if (service != null) {
            try {
                charging = service.isActive();
            } catch (Exception e) {
                e.printStackTrace();
                charging = false;
            }
        } else {
            charging = false;
        }
        controller.charging = charging;
        RemoteServiceClient client = RemoteServiceClient.INSTANCE;
        // The callback is registered only when the controller has one and the service is
        // connected. Failures are printed, not rethrown. onDestroy mirrors this with
        // unregisterCallback.
        RemoteServiceClient.Callback callback = controller.callback;
        if (callback != null) {
            client.ensureConnected();
            RemoteService connectedService = RemoteServiceClient.service;
            if (connectedService != null) {
                try {
                    connectedService.registerCallback(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Fills the header once right away, before onResume starts the periodic refresh.
        controller.refresh();
        View findViewById2 = findViewById(R.id.news_container_view);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        this.newsContainer = (FrameLayout) findViewById2;
        View findViewById5 = findViewById(R.id.flash_layout);
        Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
        this.flashView = (SlideFlashView) findViewById5;
        String queryConfig = AdGate.lookup("", StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        String[] kv = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        ConfigUtils.Matcher.contains(ConfigStore.getInstance().mConfigMap, 1022, kv);
        TextUtils.isEmpty(queryConfig);
        findViewById(R.id.news_screen_menu).setOnClickListener(view -> onNewsMenuClicked(this, view));
        SlideUnlockLayout slideUnlockLayout = (SlideUnlockLayout) findViewById(R.id.root_view);
        // Only a rightward slide is enabled, so the slide callback below is driven by horizontal
        // drags.
        slideUnlockLayout.setUpEnabled(false);
        slideUnlockLayout.setRightEnabled(true);
        slideUnlockLayout.setSlideListener(new SlideUnlockLayout.OnSlideListener() {
            @Override
            public void onSlide(int result) {
                // Result 2 unlocks and closes. Any other result resets the unlocked flag and
                // scrolls the layout back to its origin.
                if (result == 2) {
                    Zodiac3Activity.onSlideUnlocked(Zodiac3Activity.this);
                } else {
                    // Slide not completed: snap back
                    SlideUnlockLayout layout = slideUnlockLayout;
                    layout.unlocked = false;
                    layout.scrollTo(0, 0);
                }
            }
        });
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the refresh timer before setting destroyed and unregistering, so no task is left
        // scheduled against the torn-down controller.
        HeaderController controller = this.newsController;
        Timer timer = controller.timer;
        if (timer != null) {
            timer.cancel();
        }
        controller.timer = null;
        controller.destroyed = true;
        RemoteServiceClient client = RemoteServiceClient.INSTANCE;
        RemoteServiceClient.Callback callback = controller.callback;
        if (callback != null) {
            client.ensureConnected();
            RemoteService service = RemoteServiceClient.service;
            if (service != null) {
                try {
                    service.unregisterCallback(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StringDecoder.decode("");
        HeaderController controller = this.newsController;
        Timer timer = controller.timer;
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled java.util.Timer cannot schedule again, so it is set to null here and
        // onResume creates a new one.
        controller.timer = null;
        SlideFlashView slideFlashView = this.flashView;
        // flashView is set in onCreate. It can be null here only if onCreate stopped before that
        // point, and then an error is thrown.
        if (slideFlashView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        slideFlashView.animating = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");
        HeaderController controller = this.newsController;
        // A fresh Timer is needed on each resume because onPause cancelled and cleared the
        // previous one.
        if (controller.timer == null) {
            controller.timer = new Timer();
        }
        try {
            Timer timer = controller.timer;
            if (timer != null) {
                // No initial delay and a 500 ms period, so the header refreshes immediately and
                // then twice a second while visible.
                timer.schedule(new HeaderRefreshTask(controller), 0L, 500L);
            }
        } catch (Throwable e) {
            Timer timer = controller.timer;
            if (timer != null) {
                timer.cancel();
            }
            controller.timer = null;
            Preconditions.logError(StringDecoder.decode(""), e);
        }
        SlideFlashView slideFlashView = this.flashView;
        if (slideFlashView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        slideFlashView.startAnimation();
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with lastResumeTime at 10,000, a resume at 10,800 gives 800, so nothing is
        // logged; a resume at 11,200 gives 1,200, so it proceeds. The time is updated only when an
        // event is actually sent.
        if (currentTimeMillis - this.lastResumeTime > 1000L) {
            try {
                Object systemService = getSystemService(StringDecoder.decode(""));
                if (systemService == null) {
                    // A missing service becomes an exception that the catch below logs, so a
                    // failed lookup only skips the event.
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                PowerManager powerManager = (PowerManager) systemService;
                if (powerManager.isScreenOn()) {
                    this.lastResumeTime = currentTimeMillis;
                    AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                } else {
                    // Screen may still be turning on; check again shortly
                    this.handler.postDelayed(() -> logIfScreenOn(powerManager, this, currentTimeMillis), 500L);
                }
            } catch (Throwable e) {
                Preconditions.logError(StringDecoder.decode(""), e);
            }
        }
    }

    /**
     * Shared by the slide listener so that a completed slide takes the same unlock path as the
     * menu option.
     */
    public static final void onSlideUnlocked(Zodiac3Activity activity) {
        activity.unlockAndClose();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Refreshes on both focus gain and focus loss, so the header is current without waiting
        // for the next timer tick.
        this.newsController.refresh();
    }
}
