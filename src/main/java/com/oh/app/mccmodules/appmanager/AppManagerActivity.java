/*
 * Hosts two swipeable pages in a ViewPager with matching tabs: page 0 holds an AppManagerFragment
 * and page 1 an ApkManagerFragment. onCreate fills the public fragments array, and FragmentAdapter
 * reads its count and items from that array, so the array is filled before the adapter is set.
 * PageChangeListener receives page changes, and the up button closes the activity.
 */
package com.oh.app.mccmodules.appmanager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.AppManagerFragment;
import com.lorvono.landroids.acts.support.ApkManagerFragment;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.FragmentState;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;

public final class AppManagerActivity extends BaseDialogActivity {

    /**
     * Keyed by page position 0 and 1. FragmentAdapter reads it directly, so its size is the page
     * count.
     */
    public final SparseArray<FragmentState> fragments = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_manager);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ViewGroup rootView = findViewById(R.id.root_view);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar set up just above.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment that the fragment manager already holds under this tag, for example
        // after recreation, instead of adding a second instance. Otherwise a new one is created.
        Fragment appInfoFragment = fragmentManager.findFragmentByTag(StringDecoder.decode(""));
        fragments.put(0, appInfoFragment != null
                ? (AppManagerFragment) appInfoFragment : new AppManagerFragment());

        Fragment apkInfoFragment = fragmentManager.findFragmentByTag(StringDecoder.decode(""));
        fragments.put(1, apkInfoFragment != null
                ? (ApkManagerFragment) apkInfoFragment : new ApkManagerFragment());
        viewPager.setAdapter(new FragmentAdapter(fragmentManager, this));
        // A limit of one keeps the page next to the current one alive, so with two pages both
        // fragments stay in memory.
        viewPager.setOffscreenPageLimit(1);

        // Added before the optional jump to tab 1, so that jump also reaches the listener.
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Callers pass true under EXTRA_START_TAB to open on the second page. A missing extra
        // defaults to false, which keeps the first page.
        if (getIntent().getBooleanExtra(EXTRA_START_TAB, false)) {
            viewPager.setCurrentItem(1);
        }

        tabLayout.setTabTextColors(
                ContextColors.getColor(this, R.color.white_72_transparent),
                ContextColors.getColor(this, R.color.white_color));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles set in the loop
        // below must come after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextColors.getColor(this, R.color.white_color));

        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                switch (i) {
                    case 0:
                        tab.setText(R.string.app_manager_tab_app_info_title);
                        break;
                    case 1:
                        tab.setText(R.string.app_manager_tab_apk_info_title);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate finishes the activity, and every item still goes on to
        // the superclass.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final String EXTRA_START_TAB = StringDecoder.decode("");
}
