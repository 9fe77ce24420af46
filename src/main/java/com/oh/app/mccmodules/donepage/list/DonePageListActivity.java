/*
 * Shows the completion screen when no ad is available: a header summarising the finished task,
 * with a list of cards below it. onCreate reads DoneParam and the source id from the Intent,
 * falling back to defaults when they are missing. It then picks one of three header views and
 * leaves the content hidden and pushed down. onWindowFocusChanged reveals the content once with a
 * slide-up fade. onResume rebuilds the card list on every resume, and the up button closes the
 * screen.
 */
package com.oh.app.mccmodules.donepage.list;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AdGate;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.DoneCardAdapter;
import com.lorvono.landroids.acts.support.NetDoneView;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.SizeDoneView;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.SpacingItemDecoration;
import com.lorvono.landroids.acts.support.TimeDoneView;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class DonePageListActivity extends BaseDialogActivity {

    /**
     * Guards the entrance animation, because onWindowFocusChanged runs on every focus change and
     * the animation must play only once.
     */
    public boolean animated;
    public ViewGroup contentContainer;
    public ViewGroup appBarLayout;
    public RecyclerView recyclerView;
    public DonePageUtils.DoneParam param;

    /**
     * Never null, because onCreate replaces a missing extra with "" before the value goes to the
     * analytics event.
     */
    public String sourceId = "";

    /**
     * The backing list given to the adapter; onResume clears and refills this same list rather
     * than replacing it.
     */
    public final ArrayList<DoneCardAdapter> items = new ArrayList<>();
    public AppListAdapter<DoneCardAdapter> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_page_list);

        // With a translucent status bar the layout draws underneath it, so the root view is padded
        // by the status bar height to keep the toolbar visible.
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();

        StatusBarHelper helper = StatusBarHelper.INSTANCE;
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        View toolbarView = findViewById(R.id.toolbar);
        // Each view lookup is checked before the cast, so the layout must contain all of these
        // ids.
        Preconditions.checkParameterNotNull(toolbarView, StringDecoder.decode(""));
        Toolbar toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View contentView = findViewById(R.id.content_container);
        Preconditions.checkParameterNotNull(contentView, StringDecoder.decode(""));
        contentContainer = (ViewGroup) contentView;
        View appBarView = findViewById(R.id.app_bar_layout);
        Preconditions.checkParameterNotNull(appBarView, StringDecoder.decode(""));
        appBarLayout = (ViewGroup) appBarView;
        View listView = findViewById(R.id.recycler_view);
        Preconditions.checkParameterNotNull(listView, StringDecoder.decode(""));
        recyclerView = (RecyclerView) listView;

        param = getIntent().getParcelableExtra(StringDecoder.decode(""));
        // A missing extra gives a DoneParam with every number at -1, which falls through to the
        // size header.
        if (param == null) {
            param = new DonePageUtils.DoneParam();
        }
        String srcId = getIntent().getStringExtra(StringDecoder.decode(""));
        this.sourceId = srcId != null ? srcId : "";

        toolbar.setTitle(param.pageTitle);

        // The content starts transparent and shifted down 44 dp, converted to pixels by density
        // (density 3.0 gives 132 px). The focus animation brings it back to 0.
        contentContainer.setAlpha(0f);
        // Screen density is cached once and reused
        if (ScreenUtils.density == null) {
            ScreenUtils.density = AppBootstrap.INSTANCE.getContext().getResources().getDisplayMetrics().density;
        }
        Float density = ScreenUtils.density;
        contentContainer.setTranslationY(density * 44f);
        DonePageUtils.DoneParam param = this.param;
        RelativeLayout doneView;
        // Time takes priority over network: with time 1200 and netDownloadSpeed 500 the time
        // header is shown. Only netDownloadSpeed decides the network case, since delay and upload
        // are not checked.
        if (param.time > 0) {
            TimeDoneView tDoneView = new TimeDoneView(this);
            doneView = tDoneView;
            tDoneView.setTitle(this.param.description);
            tDoneView.setTime(this.param.time);
        } else if (param.netDownloadSpeed > 0) {
            // Add Net View
            NetDoneView nDoneView = new NetDoneView(this);
            doneView = nDoneView;
            nDoneView.setNetDelayTime(this.param.netDelayTime);
            nDoneView.setNetDownloadSpeed(this.param.netDownloadSpeed);
            nDoneView.setNetUploadSpeed(this.param.netUploadSpeed);
        } else {
            SizeDoneView dDoneView = new SizeDoneView(this);
            doneView = dDoneView;
            dDoneView.setSize(this.param.size);
            dDoneView.setDegree(this.param.degree);
            dDoneView.setDesc(this.param.description);
        }
        appBarLayout.addView(doneView);

        adapter = new AppListAdapter<>(items, null);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), sourceId, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Emptiness is sampled before clearing and passed to updateDataSet, so the adapter knows
        // what state the list was in.
        boolean prevEmpty = items.isEmpty();
        items.clear();
        List adList = AdGate.getAdList(null, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        StringDecoder.decode("");
        Preconditions.concat(StringDecoder.decode(""), adList);
        // A single card with argument 5 is added only when adList is non-null, so otherwise the
        // list stays empty.
        if (adList != null) {
            items.add(new DoneCardAdapter(this, 5));
        }
        adapter.updateDataSet(items, prevEmpty);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!animated) {
            animated = true;

            ViewPropertyAnimator2 animator = ViewAnimationHelper.animate(contentContainer);
            animator.alpha(1f);
            animator.translationY(0f);
            // An ease-out curve over 160 ms, ending at full opacity and no offset.
            animator.setInterpolator(new CubicBezierInterpolator(0f, 0f, 0.2f, 1f));
            animator.setDuration(160L);
            animator.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = StringBuilders.getItemId("CAYOLQ==", item);
        // The home id belongs to the up arrow enabled in onCreate; finish() still falls through to
        // the superclass handler.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
