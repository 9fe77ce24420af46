/*
 * Main screen activity that hosts three tabbed pages in a ViewPager and limits full-screen ads at
 * launch and on exit. onCreate wires the pager and custom tab views, then passes the launch intent
 * to handleIntent. handleIntent either applies the splash-ad launch policy, or logs the intent's
 * source and routes it, or forwards it to EnterActivity. onNewIntent reuses that path without the
 * forward. onBackPressed runs a two-press exit: the first press may show a rate-limited
 * interstitial or arms a two-second window, and a second press inside that window shows an exit
 * interstitial or showSplashOverlay, which finishes the activity.
 */
package com.oh.app.eemain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.ActionRouter;
import com.lorvono.landroids.acts.support.ActivityMediaHost;
import com.lorvono.landroids.acts.support.ActivityTracker2;
import com.lorvono.landroids.acts.support.AdConfig;
import com.lorvono.landroids.acts.support.AdGate;
import com.lorvono.landroids.acts.support.AdLaunchPolicy;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHolder;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AnimationHost;
import com.lorvono.landroids.acts.support.AppConfig2;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BoxFragment;
import com.lorvono.landroids.acts.support.GameScreen;
import com.lorvono.landroids.acts.support.HomeFragment;
import com.lorvono.landroids.acts.support.HouseIconView;
import com.lorvono.landroids.acts.support.IconPathShape;
import com.lorvono.landroids.acts.support.InterstitialSource;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.MainInterstitialListener;
import com.lorvono.landroids.acts.support.MainPagerAdapter;
import com.lorvono.landroids.acts.support.MainTabView;
import com.lorvono.landroids.acts.support.MainTouchListener;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ProfileFragment;
import com.lorvono.landroids.acts.support.ProfileTabIcon;
import com.lorvono.landroids.acts.support.RequestCallback;
import com.lorvono.landroids.acts.support.SplashAd;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.TabPageChangeListener;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.google.android.material.tabs.TabLayout;
import com.oh.ad.core.OhAds;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.OhInterstitialAdManager;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.ddfirst.EnterActivity;

import java.util.Calendar;
import java.util.List;

/**
 * State is kept in fields that the static helpers and the listener and adapter objects given this
 * instance can reach, so the flags below are shared between the activity and its callbacks.
 */
public final class MainActivity extends BaseDialogActivity {

    /**
     * Key of the boolean extra that onCreate reads into fromEnterActivity.
     */
    public static final String EXTRA_FROM_ENTER = StringDecoder.decode("");

    /**
     * When set, handleIntent routes intents through ActionRouter instead of forwarding them to
     * EnterActivity.
     */
    public boolean fromEnterActivity;

    /**
     * Created in onCreate; showSplashOverlay uses its activity to find and remove the tagged
     * status bar overlay view.
     */
    public StatusBarHelper overlayManager;
    /**
     * Page objects keyed by pager position: 0 home, 1 box, 2 profile, matching the tab indices
     * decorated in onCreate.
     */
    public final SparseArray<AnimationHost> pageFragments = new SparseArray<AnimationHost>();
    public ConstraintLayout rootLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Set on the second back press when the exit flow starts; nothing in this class clears it, so
     * every later back press returns at once.
     */
    public boolean adFlowRunning;
    /**
     * True during the two-second window after an unconsumed first press; a second press inside it
     * takes the exit path.
     */
    public boolean exitPending;
    /**
     * Stops showSplashOverlay from adding its views a second time before the activity finishes.
     */
    public boolean overlayAdded;

    /**
     * Created while the activity is constructed on the main thread, so its runnables run there:
     * the exit-window reset and the delayed finish.
     */
    public final Handler handler = new Handler();
    /**
     * Kept so the hint can be cancelled when the second press arrives.
     */
    public Toast exitToast;
    /**
     * Kept so onDestroy can release it.
     */
    public OhInterstitialAd interstitialAd;

    public int pressCount;

    @Override
    public void onBackPressed() {
        // Once the exit flow has begun, presses are dropped, so a second ad or overlay cannot be
        // started.
        if (adFlowRunning) {
            return;
        }

        if (exitPending) {
            Toast toast = exitToast;
            if (toast != null) {
                toast.cancel();
            }

            // Set before any ad work, so presses that arrive while the ad is loading or showing
            // are ignored.
            adFlowRunning = true;

            // When AdGate refuses, no interstitial is tried and the overlay path below runs
            // instead.
            boolean allowInterstitial = AdGate.check(
                    true,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    AppConfig2.INSTANCE.getPrimaryValue(),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );

            if (allowInterstitial) {
                // The holder lets the listener reach whichever analytics record matches the
                // placement that finally supplied the ad; the fallback below replaces it.
                final AnalyticsHolder<AdAnalytics> holder = new AnalyticsHolder<>();
                holder.analytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
                holder.analytics.reportShow();

                // Asks for at most one interstitial from the first placement; an empty list means
                // none is ready.
                List<OhInterstitialAd> ads =
                        OhInterstitialAdManager.INSTANCE.fetch(StringDecoder.decode(""), 1);

                // Fallback to a second placement, with its own analytics record reported first.
                if (ads.isEmpty()) {
                    holder.analytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
                    holder.analytics.reportShow();
                    ads = OhInterstitialAdManager.INSTANCE.fetch(StringDecoder.decode(""), 1);
                }

                // Neither placement had an ad, so the overlay runs and finishes the activity 1.8 s
                // later.
                if (ads.isEmpty()) {
                    showSplashOverlay();
                    return;
                }

                interstitialAd = ads.get(0);
                if (interstitialAd != null) {
                    // The listener gets the holder and this activity; this method does not finish
                    // the activity after show.
                    interstitialAd.setInterstitialAdListener(new MainInterstitialListener(holder, this));
                }

                OhInterstitialAd ad = interstitialAd;
                if (ad != null) {
                    ad.show(this);
                }
                return;
            }

            showSplashOverlay();
            return;
        }

        // at most one interstitial per 4 hours and two per day
        boolean canShow;
        // last is 0 when nothing was recorded, so the difference is huge and passes. Example: last
        // shown 3 h ago gives 10,800,000 ms, not above 14,400,000 (4 h), so canShow is false;
        // exactly 4 h also fails because the test is strictly greater.
        long last = AdConfig.store.getLong(AdConfig.timeKey, 0L);
        if (System.currentTimeMillis() - last > 14400000L) {
            long now = System.currentTimeMillis();
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(now);
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(last);

            // Compares year, month and day in the default time zone. Example: two shows earlier on
            // the same day, the last over 4 hours ago, pass the time gate but hit the count of 2
            // and are refused.
            boolean sameDay = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                    && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                    && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
            if (!sameDay) {
                // reset counter
                AdConfig.store.putInt(AdConfig.countKey, 0);
                canShow = true;
            } else if (AdConfig.store.getInt(AdConfig.countKey, 0) >= 2) {
                StringDecoder.decode("");
                canShow = false;
            } else {
                canShow = true;
            }
        } else {
            StringDecoder.decode("");
            canShow = false;
        }

        boolean adShown;
        if (!canShow) {
            StringDecoder.decode("");
            adShown = false;
        } else {
            // A null source leaves adShown false, and the press falls through to arming the exit
            // window.
            InterstitialSource source = AdConfig.interstitialSource.getSource();
            Preconditions.concat(StringDecoder.decode(""), source == null ? null : source.getPlacement());

            if (source != null) {
                // The counter and timestamp are written only after show is called, so a missing
                // source uses no quota.
                source.show(this);
                StringDecoder.decode("");

                KeyValueStore store = AdConfig.store;
                String countKey = AdConfig.countKey;
                // increment
                store.putInt(countKey, store.getInt(countKey, 0) + 1);

                AdConfig.store.putLong(AdConfig.timeKey, System.currentTimeMillis());

                // the placement here is always empty, so the plain event is sent
                if ("".length() > 0) {
                    String event = StringDecoder.decode("") + source.getSourceName() + StringDecoder.decode("");
                    String[] params = new String[2];
                    params[0] = StringDecoder.decode("");
                    params[1] = "";
                    AnalyticsEventSender.sendEvent(event, params);
                } else {
                    AnalyticsEventSender.sendEvent(StringDecoder.decode("") + source.getSourceName()
                            + StringDecoder.decode(""), null);
                }
                adShown = true;
            } else {
                adShown = false;
            }
        }

        // A shown ad consumes this press without arming the window; the next press repeats the
        // rate check, which now blocks for four hours.
        if (adShown) {
            return;
        }

        // arm double-back exit
        exitPending = true;
        exitToast = Toast.makeText(this, R.string.main_back_tip, Toast.LENGTH_SHORT);
        Toast toast = exitToast;
        if (toast != null) {
            toast.show();
        }
        // After 2000 ms the window closes, and a later press is treated as a first press again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearExitPending(MainActivity.this);
            }
        }, 2000L);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showSplashOverlay() {
        // Only the first call adds the views and schedules the finish.
        if (overlayAdded) {
            return;
        }
        overlayAdded = true;

        // background layer
        View bg = new View(this);
        bg.setBackgroundColor(Color.WHITE);
        bg.setOnTouchListener(MainTouchListener.INSTANCE);

        // A 0x0 size with all four edges tied to the parent means match-constraints, so the white
        // layer fills the root layout.
        ConstraintLayout.LayoutParams bgLp = new ConstraintLayout.LayoutParams(0, 0);
        bgLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        bgLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        bgLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        bgLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        // rootLayout is assigned in onCreate; this check throws rather than continuing with it
        // unset.
        if (rootLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        rootLayout.addView(bg, bgLp);

        // game surface
        ActivityMediaHost mediaHost = new ActivityMediaHost(this, new GameScreen());
        View renderView = mediaHost.engine.renderView;
        // A SurfaceView normally draws behind its window; a transparent pixel format plus
        // setZOrderOnTop put its content on top with a see-through background.
        if (renderView instanceof SurfaceView) {
            SurfaceView sv = (SurfaceView) renderView;
            sv.getHolder().setFormat(PixelFormat.TRANSPARENT);
            sv.setZOrderOnTop(true);
        }

        ConstraintLayout.LayoutParams glLp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // 0 is the parent id, so the wrap-content view is centred vertically, while horizontalBias
        // 0.4 shifts it left of centre (0.5 would centre it).
        glLp.topToTop = 0;
        glLp.bottomToBottom = 0;
        glLp.startToStart = 0;
        glLp.endToEnd = 0;
        glLp.horizontalBias = 0.4F;

        if (rootLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        rootLayout.addView(renderView, glLp);

        // hide for fade in
        bg.setAlpha(0F);
        // Both views start invisible so that the two 200 ms animations below fade them in
        // together.
        renderView.setAlpha(0F);

        // remove the status bar overlay view, if present
        if (overlayManager == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        // The tagged view is looked up in the activity's android.R.id.content container; if it is
        // absent, nothing is removed.
        ViewGroup content = (ViewGroup) overlayManager.activity.findViewById(android.R.id.content);
        if (content != null) {
            View overlay = content.findViewWithTag(StatusBarHelper.OVERLAY_TAG);
            if (overlay != null) {
                content.removeView(overlay);
            }
        }

        ViewPropertyAnimator2 anim1 = ViewAnimationHelper.animate(bg);
        anim1.alpha(1F);
        anim1.setDuration(200L);
        anim1.start();

        ViewPropertyAnimator2 anim2 = ViewAnimationHelper.animate(renderView);
        anim2.alpha(1F);
        anim2.setDuration(200L);
        anim2.start();

        // Finishes 1800 ms after the overlay starts: a 200 ms fade-in, then about 1.6 s fully
        // visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity(MainActivity.this);
            }
        }, 1800L);
    }

    /**
     * Static entry point for code that holds the activity rather than being inside it.
     */
    public static final void showSplashOverlayFor(MainActivity activity) {
        activity.showSplashOverlay();
    }

    /**
     * Run by the runnable posted on the first back press, ending the exit window.
     */
    public static final void clearExitPending(MainActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.exitPending = false;
    }

    /**
     * Returning true marks the touch as consumed under the OnTouchListener contract, whatever the
     * event.
     */
    public static final boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Run by the runnable that showSplashOverlay posts.
     */
    public static final void closeActivity(MainActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        // A missing intent or extra gives false, which lets handleIntent forward the launch intent
        // to EnterActivity.
        fromEnterActivity = (intent == null) ? false
                : intent.getBooleanExtra(EXTRA_FROM_ENTER, false);

        StatusBarHelper helper = StatusBarHelper.INSTANCE.from(this);
        helper.setTranslucent();
        helper.apply();
        overlayManager = helper;

        // Each found view is cast to its expected type; a layout id pointing at another view type
        // would throw ClassCastException.
        View root = findViewById(R.id.constraint_layout);
        Preconditions.checkParameterNotNull(root, StringDecoder.decode(""));
        rootLayout = (ConstraintLayout) root;

        View pager = findViewById(R.id.view_pager);
        Preconditions.checkParameterNotNull(pager, StringDecoder.decode(""));
        viewPager = (ViewPager) pager;

        View tabs = findViewById(R.id.tab_layout);
        Preconditions.checkParameterNotNull(tabs, StringDecoder.decode(""));
        tabLayout = (TabLayout) tabs;

        FragmentManager fm = getSupportFragmentManager();
        Preconditions.checkParameterNotNull(fm, StringDecoder.decode(""));

        // After recreation the FragmentManager restores fragments, and looking them up by tag
        // reuses them; new instances are made only when none is found.
        HomeFragment discover = (HomeFragment) fm.findFragmentByTag(StringDecoder.decode(""));
        if (discover == null) {
            discover = new HomeFragment();
        }
        pageFragments.put(0, discover);

        ProfileFragment me = (ProfileFragment) fm.findFragmentByTag(StringDecoder.decode(""));
        if (me == null) {
            me = new ProfileFragment();
        }
        pageFragments.put(2, me);

        BoxFragment workflow = (BoxFragment) fm.findFragmentByTag(StringDecoder.decode(""));
        if (workflow == null) {
            workflow = new BoxFragment();
        }
        pageFragments.put(1, workflow);

        // The adapter receives the fragment manager and this activity, whose pageFragments are
        // keyed by position.
        MainPagerAdapter adapter = new MainPagerAdapter(fm, this);
        if (viewPager == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        viewPager.setAdapter(adapter);

        if (viewPager == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        // With three pages, a limit of 2 keeps every page alive off screen, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        if (viewPager == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        if (tabLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        if (viewPager == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        // setupWithViewPager creates one tab per adapter page, so tabCount below follows the
        // adapter's page count.
        tabLayout.setupWithViewPager(viewPager);

        if (tabLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }
        int tabCount = tabLayout.getTabCount();
        // Each tab gets a custom view. Only index 0 starts selected, matching the pager's first
        // page, and an index above 2 gets a view with no icon or title.
        for (int idx = 0; idx < tabCount; idx++) {
            if (tabLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
            }
            TabLayout.Tab tab = tabLayout.getTabAt(idx);
            if (tab == null) {
                continue;
            }

            MainTabView item = new MainTabView(this, null, 0, 6);

            switch (idx) {
                case 0:
                    item.setTabIconView(new HouseIconView(this, null, 0, 6));

                    String homeTitle = getString(R.string.main_tab_home_title);
                    Preconditions.checkParameterNotNull(homeTitle, StringDecoder.decode(""));
                    item.setTitle(homeTitle);
                    item.setUserSelected(true);
                    break;

                case 1:
                    item.setTabIconView(new IconPathShape(this, null, 0, 6));

                    String newsTitle = getString(R.string.main_tab_news_box);
                    Preconditions.checkParameterNotNull(newsTitle, StringDecoder.decode(""));
                    item.setTitle(newsTitle);
                    item.setUserSelected(false);
                    break;

                case 2:
                    item.setTabIconView(new ProfileTabIcon(this, null, 0, 6));

                    String myTitle = getString(R.string.main_tab_profile_title);
                    Preconditions.checkParameterNotNull(myTitle, StringDecoder.decode(""));
                    item.setTitle(myTitle);
                    item.setUserSelected(false);
                    break;
            }

            tab.setCustomView(item);
        }

        // true allows the launch intent to be forwarded to EnterActivity; onNewIntent passes
        // false.
        handleIntent(getIntent(), true);

        // attach activity for ads
        OhAds.INSTANCE.setActivity(this);

        // The open event carries the source that AnalyticsHub reads from the launch intent.
        String openEvent = StringDecoder.decode("");
        String openParam = StringDecoder.decode("");
        Intent currentIntent = getIntent();
        Preconditions.checkParameterNotNull(currentIntent, StringDecoder.decode(""));
        String openValue = AnalyticsHub.utils.getIntentSource(currentIntent);
        AnalyticsEventSender.sendEvent(openEvent, new String[]{openParam, openValue});

        // The tracker is built with this activity and no reference is kept here.
        new ActivityTracker2(this);
    }

    /**
     * With no deep-link extra it applies the splash-ad policy and returns. Otherwise it may log a
     * per-key event, then either routes the intent via ActionRouter or forwards it to
     * EnterActivity.
     */
    public final void handleIntent(Intent intent, boolean allowEnterRedirect) {
        if (intent == null) {
            return;
        }

        String deepLink = intent.getStringExtra(StringDecoder.decode(""));
        // TextUtils.isEmpty treats null and "" alike, so a missing extra counts as a regular
        // launch.
        if (TextUtils.isEmpty(deepLink)) {
            // regular launch: maybe show a splash ad
            StringDecoder.decode("");

            KeyValueStore launchStore = AdLaunchPolicy.store;
            String launchCountKey = AdLaunchPolicy.launchCountKey;
            // Example: on the first launch it reads 0 and writes 1, the re-read gives 1, not above
            // 1, so no splash; the second launch writes 2 and the policy applies.
            int launchCount = launchStore.getInt(launchCountKey, 0);
            boolean canShow = true;
            // count launch
            launchStore.putInt(launchCountKey, launchCount + 1);

            // no splash ad on the first launch
            if (AdLaunchPolicy.store.getInt(AdLaunchPolicy.launchCountKey, 0) > 1) {
                // The same 4-hour gap as the back path, but blocking on less than or equal. On the
                // first eligible launch last is 0, so the gap passes and the differing day resets
                // the daily counter.
                long last = AdLaunchPolicy.store.getLong(AdLaunchPolicy.lastLaunchKey, 0L);
                if (System.currentTimeMillis() - last <= 14400000L) {
                    StringDecoder.decode("");
                    canShow = false;
                } else {
                    long now = System.currentTimeMillis();
                    Calendar c1 = Calendar.getInstance();
                    c1.setTimeInMillis(now);
                    Calendar c2 = Calendar.getInstance();
                    c2.setTimeInMillis(last);

                    boolean sameDay = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                            && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                            && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
                    // canShow starts true, so a new day or a count below 2 leaves it allowed.
                    if (!sameDay) {
                        // reset daily
                        AdLaunchPolicy.store.putInt(AdLaunchPolicy.dailyCountKey, 0);
                    } else if (AdLaunchPolicy.store.getInt(AdLaunchPolicy.dailyCountKey, 0) >= 2) {
                        StringDecoder.decode("");
                        canShow = false;
                    }
                }

                if (canShow) {
                    SplashAd source = AdLaunchPolicy.splashSource.getSource();
                    Preconditions.concat(StringDecoder.decode(""), source == null ? null : source.getPlacement());
                    // With no ready splash source it returns early, leaving counters and the event
                    // untouched.
                    if (source == null) {
                        return;
                    }
                    source.show(this, new RequestCallback());

                    KeyValueStore dailyStore = AdLaunchPolicy.store;
                    String dailyCountKey = AdLaunchPolicy.dailyCountKey;
                    // increment daily
                    dailyStore.putInt(dailyCountKey, dailyStore.getInt(dailyCountKey, 0) + 1);

                    // This is written only after a show, so the 4-hour gap runs from the last
                    // splash ad, not from the last launch.
                    AdLaunchPolicy.store.putLong(AdLaunchPolicy.lastLaunchKey, System.currentTimeMillis());

                    AnalyticsEventSender.sendEvent(StringDecoder.decode("") + source.getSourceName()
                            + StringDecoder.decode(""), null);
                }
            }

            StringDecoder.decode("");
            return;
        }

        // Only intents whose source matches log a per-key event; all others go straight to
        // routing.
        if (Preconditions.equal(StringDecoder.decode(""), AnalyticsHub.utils.getIntentSource(intent))) {
            String key = intent.getStringExtra(StringDecoder.decode(""));

            if (key != null) {
                // The hash picks a case and equals confirms it, so a key that shares a hash but
                // differs in text logs nothing, and unknown keys fall to default.
                switch (key.hashCode()) {
                    case -1537940312:
                        if (key.equals(StringDecoder.decode(""))) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        }
                        break;

                    case -1235216638:
                        if (key.equals(StringDecoder.decode(""))) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        }
                        break;

                    case -887595327:
                        if (key.equals(StringDecoder.decode(""))) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        }
                        break;

                    case -431309474:
                        if (key.equals(StringDecoder.decode(""))) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        }
                        break;

                    case -95324997:
                        if (key.equals(StringDecoder.decode(""))) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        }
                        break;

                    case 56081416:
                        if (key.equals(StringDecoder.decode(""))) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        // For new intents (allowEnterRedirect false) or activities launched with the extra, the
        // intent is routed in place.
        if (!allowEnterRedirect || fromEnterActivity) {
            ActionRouter.INSTANCE.handleIntent(this, intent);
            return;
        }

        // The original intent travels nested as an extra. CLEAR_TOP with SINGLE_TOP reuses an
        // existing EnterActivity on top of its task, and this activity is not finished.
        Intent enterIntent = new Intent(this, EnterActivity.class);
        enterIntent.putExtra(StringDecoder.decode(""), intent);
        enterIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        enterIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        startActivity(enterIntent);
        // Passing 0 for both animations makes the switch instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad kept from the exit flow; clearing the field drops this activity's
        // reference to it.
        if (interstitialAd != null) {
            interstitialAd.release();
        }
        interstitialAd = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Preconditions.checkNotNull(intent, StringDecoder.decode(""));
        super.onNewIntent(intent);
        // false keeps new intents from being forwarded to EnterActivity, though a new intent
        // without a deep link still runs the splash-ad policy.
        handleIntent(intent, false);
    }
}
