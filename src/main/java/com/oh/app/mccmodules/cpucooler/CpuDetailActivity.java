/*
 * Shows the scanned apps in a list and runs the cooling sequence, then hands off to a result page.
 * onCreate puts a header item in front of CpuState.scanItems, sets up the flashing bottom button,
 * and stores PositiveStateListener in CpuState so that shared state can switch the button's
 * positive mode. A button click, or the exit dialog's action while the button is positive, calls
 * hideButtonAndCool. That method hides the button, kills the selected packages' processes on a new
 * thread, and after 500 ms runs animateCardsOut. animateCardsOut blends the header colors over
 * 1000 ms and slides the cards off screen, and 760 ms later showDonePage opens the result page and
 * finishes this activity.
 */
package com.oh.app.mccmodules.cpucooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.Checkable;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.ScanItem;
import com.lorvono.landroids.acts.support.CpuHeaderItem;
import com.lorvono.landroids.acts.support.CpuState;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.DialogModel;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.IntRange;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.PageRecord;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ProcessManager;
import com.lorvono.landroids.acts.support.RandomGenerator;
import com.lorvono.landroids.acts.support.RatingPrefs;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;

public final class CpuDetailActivity extends BaseDialogActivity implements Checkable {
    public AppListAdapter<AbstractSectionItem<?>> adapter;
    public BottomButtonLayout bottomButtonLayout;
    public Toolbar toolbar;
    public ViewGroup rootView;
    public RecyclerView recyclerView;
    /**
     * Backs the Checkable interface through isChecked and setChecked; this class never reads it in
     * any other place.
     */
    public boolean pending;
    /**
     * Created once in the constructor and reused. Every call to animateCardsOut adds its listeners
     * to this same instance.
     */
    public final ValueAnimator colorAnimator;
    public final ArgbEvaluator argbEvaluator;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The
     * delayed animation start and the done page are posted here and run on that thread.
     */
    public final Handler handler;

    static {
        StringDecoder.decode("");
    }

    /**
     * Runs as the action of the dialog shown by tryExit. It starts cooling only while the bottom
     * button is in positive mode and otherwise does nothing. If onCreate has not yet assigned the
     * button layout, it raises through Preconditions.throwError.
     */
    private final class ExitCheckAction extends LambdaBase implements ResultProvider<NoResult> {
        public ExitCheckAction() {
            super(0);
        }

        @Override
        public NoResult invoke() {
            CpuDetailActivity cpuDetailActivity = CpuDetailActivity.this;
            BottomButtonLayout bottomButtonLayout = cpuDetailActivity.bottomButtonLayout;
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            } else if (bottomButtonLayout.positive) {
                cpuDetailActivity.hideButtonAndCool();
            }
            return NoResult.INSTANCE;
        }
    }

    /**
     * Stored in CpuState.positiveListener by onCreate. It turns the integer it receives into the
     * button's positive mode: for example 0 turns it off and 3 turns it on. Negative values also
     * turn it off.
     */
    private final class PositiveStateListener extends LambdaBase implements Function1<Integer, NoResult> {
        public PositiveStateListener() {
            super(1);
        }

        @Override
        public NoResult invoke(Integer num) {
            int intValue = num.intValue();
            BottomButtonLayout bottomButtonLayout = CpuDetailActivity.this.bottomButtonLayout;
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            bottomButtonLayout.setPositive(intValue > 0);
            return NoResult.INSTANCE;
        }
    }

    public CpuDetailActivity() {
        // Animates a fraction from 0 to 1; onColorAnimationUpdate maps that fraction to a color
        // with argbEvaluator.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        Preconditions.checkParameterNotNull(ofFloat, StringDecoder.decode(""));
        this.colorAnimator = ofFloat;
        this.argbEvaluator = new ArgbEvaluator();
        this.handler = new Handler();
    }

    /**
     * Flash button click handler. It starts the cooling sequence first and then sends an analytics
     * event.
     */
    public static final void onFlashButtonClick(CpuDetailActivity cpuDetailActivity, View view) {
        Preconditions.checkNotNull(cpuDetailActivity, StringDecoder.decode(""));
        cpuDetailActivity.hideButtonAndCool();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Posted 760 ms after animateCardsOut begins. The isFinishing check skips the whole page
     * switch if the activity is already closing by then.
     */
    public static final void showDonePage(CpuDetailActivity cpuDetailActivity) {
        Preconditions.checkNotNull(cpuDetailActivity, StringDecoder.decode(""));
        if (!cpuDetailActivity.isFinishing()) {
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = cpuDetailActivity.getString(R.string.cpu_cooler_toolbar_title);
            Preconditions.checkParameterNotNull(string, StringDecoder.decode(""));
            doneParam.setPageTitle(string);
            String string2 = cpuDetailActivity.getString(R.string.cpu_result_desc_content);
            Preconditions.checkParameterNotNull(string2, StringDecoder.decode(""));
            doneParam.setDescription(string2);
            // The degree shown on the result page is picked at random from IntRange(1, 5) by the
            // shared random helper. An IllegalArgumentException from that helper is rethrown as
            // NoSuchElementException.
            IntRange range = new IntRange(1, 5);
            RandomGenerator.DefaultRandom random = RandomGenerator.DEFAULT;
            Preconditions.checkNotNull(range, StringDecoder.decode(""));
            Preconditions.checkNotNull(random, StringDecoder.decode(""));
            int degree;
            try {
                degree = AnalyticsHub.CollectionUtils.random(random, range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            doneParam.degree = degree;
            DonePageUtils.INSTANCE.showPrePage(cpuDetailActivity, doneParam, StringDecoder.decode(""));
            // Finishes right after requesting the result page. It then records the start time in
            // RatingPrefs and sends a broadcast that setPackage limits to this app's own package.
            cpuDetailActivity.finish();
            RatingPrefs.recordStart(System.currentTimeMillis());
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setPackage(cpuDetailActivity.getPackageName());
            cpuDetailActivity.sendBroadcast(intent);
        }
    }

    /**
     * Runs on a background thread started by hideButtonAndCool and kills processes; it loads
     * nothing. It maps each scanned package name to its page record. If scanItems holds a package
     * twice, the later record wins. It then collects the record of every selected package in
     * selection order. All records are collected before any kill, so a selected package missing
     * from scanItems fails checkNotNull and stops the method before any process is killed.
     */
    public static final void preloadData() {
        CpuState cpuState = CpuState.INSTANCE;
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        for (ScanItem scanItem : CpuState.scanItems) {
            hashMap.put(scanItem.packageName, scanItem.pageRecord);
        }
        for (String str : CpuState.selectedPackages) {
            Object obj = hashMap.get(str);
            Preconditions.checkNotNull(obj);
            arrayList.add(obj);
        }
        for (PageRecord pageRecord : (ArrayList<PageRecord>) arrayList) {
            ProcessManager.killProcesses(pageRecord);
        }
    }

    /**
     * Runs on the handler 500 ms after hideButtonAndCool, once the list has been scrolled to the
     * top. It blends the root, toolbar and app bar from one color resource to another over 1000 ms
     * and slides the visible cards off to the left. It then schedules showDonePage. A null
     * layoutManager skips only the card slide.
     */
    public static final void animateCardsOut(CpuDetailActivity cpuDetailActivity, RecyclerView.LayoutManager layoutManager, AppBarLayout appBarLayout) {
        Preconditions.checkNotNull(cpuDetailActivity, StringDecoder.decode(""));
        int color = ContextColors.getColor(cpuDetailActivity, R.color.primary_red_top);
        int color2 = ContextColors.getColor(cpuDetailActivity, R.color.primary_green_top);
        cpuDetailActivity.colorAnimator.setDuration(1000L);
        // Each animation frame recolors the root, toolbar and app bar through
        // onColorAnimationUpdate.
        cpuDetailActivity.colorAnimator.addUpdateListener(animation -> onColorAnimationUpdate(cpuDetailActivity, color, color2, appBarLayout, animation));
        cpuDetailActivity.colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ViewGroup listView = cpuDetailActivity.recyclerView;
                if (listView == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                listView.setBackgroundColor(color2);
                FrameLayout buttonLayout = cpuDetailActivity.bottomButtonLayout;
                if (buttonLayout == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                buttonLayout.setBackgroundColor(color2);
            }
        });
        cpuDetailActivity.colorAnimator.start();
        if (layoutManager != null) {
            // Slide the visible cards out to the left, each one a little later than the previous
            int i = 0;
            View view;
            // The delay grows by 180 ms for the first two gaps and by 80 ms after that, because i
            // has already been incremented when the update runs. Traced for cards 0 to 4, the
            // start delays are 0, 180, 360, 440 and 520 ms.
            for (long j = 0; (view = layoutManager.getChildAt(i)) != null; j += (long) (i < 3 ? 180 : 80)) {
                // The duration shrinks by 140 ms per card with a floor of 100 ms. Cards 0 to 3 get
                // 600, 460, 320 and 180 ms, and card 4 and later would get 40 ms or less, so they
                // get 100 ms.
                long j2 = 600 - (((long) i) * 140);
                ViewPropertyAnimator2 animate = ViewAnimationHelper.animate(view);
                // Moving each card left by its own width places it fully outside its original
                // bounds.
                animate.translationX(-(float) view.getWidth());
                if (j2 <= 100) {
                    j2 = 100;
                }
                animate.setDuration(j2);
                animate.setStartDelay(j);
                animate.setInterpolator(new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                animate.start();
                i++;
            }
        }
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        // With the 500 ms delay before this method, the result page opens about 1260 ms after
        // cooling starts.
        cpuDetailActivity.handler.postDelayed(() -> showDonePage(cpuDetailActivity), 760L);
    }

    /**
     * Blends startColor toward endColor by the animator's fraction: fraction 0 gives startColor
     * and fraction 1 gives endColor. The same color goes to the root view, the toolbar and the app
     * bar, so all three change together. It raises through Preconditions.throwError if onCreate
     * has not yet assigned the root view or the toolbar.
     */
    public static final void onColorAnimationUpdate(CpuDetailActivity cpuDetailActivity, int startColor, int endColor, AppBarLayout appBarLayout, ValueAnimator animator) {
        Preconditions.checkNotNull(cpuDetailActivity, StringDecoder.decode(""));
        Object evaluated = cpuDetailActivity.argbEvaluator.evaluate(animator.getAnimatedFraction(), startColor, endColor);
        if (evaluated == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        int intValue = (Integer) evaluated;
        ViewGroup root = cpuDetailActivity.rootView;
        if (root == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        root.setBackgroundColor(intValue);
        ViewGroup toolbarGroup = cpuDetailActivity.toolbar;
        if (toolbarGroup == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        toolbarGroup.setBackgroundColor(intValue);
        appBarLayout.setBackgroundColor(intValue);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing extra is compared as an empty string. Only one specific value leads on to the
        // analytics branch below.
        if (Preconditions.equal(stringExtra == null ? "" : stringExtra, StringDecoder.decode(""))) {
            // The second extra falls back to a decoded default, and the third falls back to an
            // empty string. The third extra picks which of the two events is sent; any other value
            // sends neither.
            String stringExtra2 = getIntent().getStringExtra(StringDecoder.decode(""));
            if (stringExtra2 == null) {
                stringExtra2 = StringDecoder.decode("");
            }
            String stringExtra3 = getIntent().getStringExtra(StringDecoder.decode(""));
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            if (Preconditions.equal(stringExtra3, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), stringExtra2);
            } else if (Preconditions.equal(stringExtra3, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), stringExtra2);
            }
        }
        setContentView(R.layout.activity_cpu_detail);
        View rootViewFound = findViewById(R.id.root_view);
        Preconditions.checkParameterNotNull(rootViewFound, StringDecoder.decode(""));
        this.rootView = (ViewGroup) rootViewFound;
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ViewGroup viewGroup = this.rootView;
        if (viewGroup == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The status bar is made translucent just above, so the top padding keeps the content from
        // drawing under it.
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        View toolbarFound = findViewById(R.id.toolbar);
        Preconditions.checkParameterNotNull(toolbarFound, StringDecoder.decode(""));
        Toolbar toolbar2 = (Toolbar) toolbarFound;
        this.toolbar = toolbar2;
        if (toolbar2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        setupToolbar(toolbar2);
        ArrayList arrayList = new ArrayList();
        // The header takes position 0, so each scan item sits one position after its index in
        // CpuState.scanItems.
        arrayList.add(new CpuHeaderItem());
        CpuState cpuState = CpuState.INSTANCE;
        // Copies scanItems, so later changes to the shared list do not change what this adapter
        // holds.
        arrayList.addAll(new ArrayList(CpuState.scanItems));
        this.adapter = new AppListAdapter<>(arrayList, null);
        View recyclerViewFound = findViewById(R.id.recycler_view);
        Preconditions.checkParameterNotNull(recyclerViewFound, StringDecoder.decode(""));
        RecyclerView recyclerView2 = (RecyclerView) recyclerViewFound;
        this.recyclerView = recyclerView2;
        if (recyclerView2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        AppListAdapter<AbstractSectionItem<?>> appListAdapter = this.adapter;
        if (appListAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        recyclerView2.setAdapter(appListAdapter);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        recyclerView3.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        View bottomButtonFound = findViewById(R.id.bottom_button_layout);
        Preconditions.checkParameterNotNull(bottomButtonFound, StringDecoder.decode(""));
        BottomButtonLayout bottomButtonLayout2 = (BottomButtonLayout) bottomButtonFound;
        this.bottomButtonLayout = bottomButtonLayout2;
        if (bottomButtonLayout2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The button starts in positive mode, and PositiveStateListener updates it whenever
        // CpuState reports a new integer.
        bottomButtonLayout2.setPositive(true);
        BottomButtonLayout bottomButtonLayout3 = this.bottomButtonLayout;
        if (bottomButtonLayout3 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        FlashButton flashButton = bottomButtonLayout3.getFlashButton();
        flashButton.setText(getString(R.string.cpu_cooler_action_title));
        flashButton.setRepeatCount(5);
        flashButton.startFlash();
        flashButton.setOnClickListener(view -> onFlashButtonClick(this, view));
        CpuState cpuState2 = CpuState.INSTANCE;
        PositiveStateListener positiveStateListener = new PositiveStateListener();
        Preconditions.checkNotNull(positiveStateListener, StringDecoder.decode(""));
        // Stored in shared static state so that CpuState can reach this activity's button. It
        // stays set until something in CpuState replaces it.
        CpuState.positiveListener = positiveStateListener;
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the same two arguments that tryExit passes to
        // AnalyticsHub.CollectionUtils.showModel.
        AnalyticsHub.CollectionUtils.unregister(this, this);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it goes through the same dialog as the
        // toolbar's home button.
        tryExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item opens the exit dialog and consumes the event. Every other
        // item falls through to the default handling.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        tryExit();
        return true;
    }

    @Override
    public boolean isChecked() {
        return this.pending;
    }

    @Override
    public void setChecked(boolean z) {
        this.pending = z;
    }

    public final void tryExit() {
        // The dialog is built from five decoded strings, and ExitCheckAction is the action it
        // runs. That action starts cooling if the button is still positive.
        AnalyticsHub.CollectionUtils.showModel(this, this, new DialogModel(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), new ExitCheckAction()));
    }

    /**
     * Starts the cooling sequence. It hides the button, scrolls to the first item and expands the
     * app bar without animation, so the top cards are in view before they slide. The card
     * animation is posted 500 ms later, while processes are killed at once on a new thread. It
     * raises through Preconditions.throwError if onCreate has not assigned the button layout or
     * the list.
     */
    public final void hideButtonAndCool() {
        FrameLayout frameLayout = this.bottomButtonLayout;
        if (frameLayout != null) {
            // 8 is View.GONE, so the hidden button also gives up its layout space.
            frameLayout.setVisibility(8);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
                AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
                appBarLayout.setExpanded(true, false);
                this.handler.postDelayed(() -> animateCardsOut(this, layoutManager, appBarLayout), 500L);
                new Thread(CpuDetailActivity::preloadData).start();
                return;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }
}
