/*
 * Builds the call assistant home screen. It has two tabbed pages in a ViewPager, an add button
 * that shows only over the block list page, an express ad in its own container, and a link to
 * block history. onCreate reuses fragments that the FragmentManager restored under their tags, or
 * creates new ones. It stores them in pageFragments keyed by page index. CallAssistantPagerAdapter
 * reads that array, so the array must be filled before setAdapter. The add button forwards to the
 * block list fragment, the toolbar up arrow finishes the activity, and onDestroy releases the ad
 * view.
 */
package com.oh.app.mccmodules.callassistant.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnimationHost;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockListFragment;
import com.lorvono.landroids.acts.support.CallAssistantBlockFragment;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.ExpressAdListener2;
import com.lorvono.landroids.acts.support.MenuItemHelper;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.google.android.material.tabs.TabLayout;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.mccmodules.callassistant.blocked.BlockHistoryActivity;

public final class CallAssistantActivity extends BaseDialogActivity {

    /**
     * Page indices serve three roles: keys in pageFragments, tab positions, and the cases that
     * pick tab titles and add-button visibility.
     */
    private static final int PAGE_INDEX_BLACK_LIST = 0;
    private static final int PAGE_INDEX_STRATEGY_SETTINGS = 1;

    public Button addButton;
    public ViewGroup addContainer;
    public View adArea;
    public ViewGroup adContainer;
    public OhExpressAdView expressAdView;
    /**
     * CallAssistantPagerAdapter takes its page count from this array's size and each page from
     * get(position), so both pages must be stored before the adapter is set.
     */
    public final SparseArray<AnimationHost> pageFragments = new SparseArray<>();

    /**
     * Static so the click lambda in onCreate can pass in the block list fragment it captured;
     * getView() must be non-null, so the fragment's view has to exist when the button is clicked.
     */
    public static final void onAddButtonClick(BlockListFragment fragment, View view) {
        // Handled once the fragment's view has been laid out
        fragment.getView().post(() -> BlockListFragment.showChooseMethodPopup(fragment, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_assistant_home);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.setColor(ContextColors.getColor(this, R.color.primary_green));
        statusBarHelper.apply();

        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar set just above.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow's clicks reach onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        addContainer = (ViewGroup) findViewById(R.id.add_container);
        addButton = (Button) findViewById(R.id.add_button);
        adArea = findViewById(R.id.ad_area);
        ViewGroup group = (ViewGroup) findViewById(R.id.ad_container);
        adContainer = group;

        // The same analytics instance records the show now and is handed to the ad listener, so
        // later ad events are counted against it.
        AdAnalytics analytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
        analytics.reportShow();
        expressAdView = new OhExpressAdView(this, StringDecoder.decode(""), false, 4, null);
        expressAdView.setExtraPlacement(StringDecoder.decode(""));
        if (expressAdView != null) {
            expressAdView.setExpressAdViewListener(new ExpressAdListener2(analytics, this));
        }
        // Clearing the container first leaves the new ad view as its only child.
        group.removeAllViews();
        group.addView(expressAdView);

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);

        // The two tab interfaces of the main page
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager may already hold the page fragments under their
        // tags; reusing them avoids a second instance beside the restored one.
        BlockListFragment blackListFragment =
                (BlockListFragment) fragmentManager.findFragmentByTag(StringDecoder.decode(""));
        if (blackListFragment == null) {
            blackListFragment = new BlockListFragment();
        }
        pageFragments.put(PAGE_INDEX_BLACK_LIST, blackListFragment);
        CallAssistantBlockFragment settingsFragment =
                (CallAssistantBlockFragment) fragmentManager.findFragmentByTag(StringDecoder.decode(""));
        pageFragments.put(PAGE_INDEX_STRATEGY_SETTINGS,
                settingsFragment == null ? new CallAssistantBlockFragment() : settingsFragment);

        viewPager.setAdapter(new CallAssistantPagerAdapter(fragmentManager, this));
        // With two pages, a limit of one keeps the page next to the current one alive, so neither
        // fragment is torn down by swiping.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabTextColors(
                ContextColors.getColor(this, R.color.black_54_transparent),
                ContextColors.getColor(this, R.color.primary_green));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case PAGE_INDEX_BLACK_LIST:
                        // Even when the block list page is reported as selected, the container
                        // stays as it is unless the pager's current item really is that page.
                        if (viewPager.getCurrentItem() != PAGE_INDEX_BLACK_LIST) {
                            return;
                        }
                        addContainer.setVisibility(View.VISIBLE);
                        break;
                    case PAGE_INDEX_STRATEGY_SETTINGS:
                        // INVISIBLE rather than GONE keeps the container's layout space, so the
                        // content does not shift when switching tabs.
                        addContainer.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state. While dragging or settling, the container is
                // hidden; once idle, it reappears only on the block list page. For example,
                // dragging away from page 0 hides it, and settling back on 0 shows it again.
                addContainer.setVisibility(state == 0 && viewPager.getCurrentItem() == PAGE_INDEX_BLACK_LIST ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Titles are set after setupWithViewPager because that call creates the tabs; each title
        // is picked by tab position.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                switch (i) {
                    case PAGE_INDEX_BLACK_LIST:
                        tab.setText(R.string.call_assistant_black_list);
                        break;
                    case PAGE_INDEX_STRATEGY_SETTINGS:
                        tab.setText(R.string.call_assistant_block_strategy);
                        break;
                    default:
                        break;
                }
            }
        }

        // blackListFragment is reassigned above, so a final copy is needed for the lambda to
        // capture.
        final BlockListFragment addTarget = blackListFragment;
        addButton.setOnClickListener(v -> onAddButtonClick(addTarget, v));

        findViewById(R.id.block_history_label).setOnClickListener(v -> openBlockHistory(this, v));

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    public static final void openBlockHistory(CallAssistantActivity activity, View view) {
        Intent intent = new Intent(activity, BlockHistoryActivity.class);
        // If BlockHistoryActivity is already in the task, the activities above it are cleared and
        // the existing instance receives the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes the activity; the item still goes to super, whose result is returned.
        if (MenuItemHelper.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
