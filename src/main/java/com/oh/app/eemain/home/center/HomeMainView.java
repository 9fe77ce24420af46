/*
 * Builds the home screen's main panel: it inflates a layout, binds the background, pager, labels,
 * title area and two dots, then builds a CleanProgressView from the background and both labels and
 * adds it to views as a pager page. A HomeMainHolder made from this view becomes the ViewPager
 * adapter, and a HomePageChangeListener made from it is registered for page changes.
 * applyPageAlpha turns a page position into title and dot alphas. onPageChanged passes a position
 * straight to it. Taps on the detail label go to onDetailClick. setCleanAction forwards to the
 * progress view, and setDetailAction stores the callback that onDetailClick runs.
 */
package com.oh.app.eemain.home.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.CleanProgressView;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.HomeMainHolder;
import com.lorvono.landroids.acts.support.HomePageChangeListener;
import com.lorvono.landroids.acts.support.JunkCleanState;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.ViewPagerAdapter;
import com.oh.app.R;
import com.oh.app.view.GradientView;

import java.util.ArrayList;

public final class HomeMainView extends ConstraintLayout {
    /**
     * Stays null until setDetailAction is called. onDetailClick checks for null and skips the call
     * while no action is set.
     */
    public ResultProvider<NoResult> detailAction;
    /**
     * The constructor adds the progress view as the first page. applyPageAlpha reads this list's
     * size, and with exactly one entry it hides both dots whatever the position.
     */
    public final ArrayList<View> views = new ArrayList<>(2);
    public GradientView backgroundView;
    public ViewPager viewPager;
    public TextView scanBottomLabel;
    public TextView clickToDetailLabel;
    public ViewGroup titleContainer;
    public View mainDotView1;
    public View mainDotView2;
    public CleanProgressView cleanView;
    public ViewPagerAdapter adapter;

    public HomeMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_main_view, this, true);
        View findViewById = view.findViewById(R.id.background_view);
        // Each lookup is null-checked before its cast, so a layout lacking one of these ids fails
        // in the constructor rather than at a later use.
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        this.backgroundView = (GradientView) findViewById;
        View findViewById2 = view.findViewById(R.id.view_pager);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        this.viewPager = (ViewPager) findViewById2;
        View findViewById3 = view.findViewById(R.id.scan_bottom_label);
        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
        this.scanBottomLabel = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.clickToDetailTextView);
        Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
        this.clickToDetailLabel = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.title_container);
        Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
        this.titleContainer = (ViewGroup) findViewById5;
        View findViewById6 = view.findViewById(R.id.main_dot_view_1);
        Preconditions.checkParameterNotNull(findViewById6, StringDecoder.decode(""));
        this.mainDotView1 = findViewById6;
        View findViewById7 = view.findViewById(R.id.main_dot_view_2);
        Preconditions.checkParameterNotNull(findViewById7, StringDecoder.decode(""));
        this.mainDotView2 = findViewById7;
        TextView textView = this.clickToDetailLabel;
        if (textView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The lambda passes this view to the static handler, which then reads detailAction at
        // click time rather than at construction.
        textView.setOnClickListener(clicked -> onDetailClick(this, clicked));
        Context context2 = getContext();
        Preconditions.checkParameterNotNull(context2, StringDecoder.decode(""));
        GradientView gradientView = this.backgroundView;
        if (gradientView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        TextView textView2 = this.scanBottomLabel;
        if (textView2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        TextView textView3 = this.clickToDetailLabel;
        if (textView3 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The progress view receives the background and both labels, so it must be created after
        // those fields are bound above.
        CleanProgressView cleanProgressView = new CleanProgressView(context2, gradientView, textView2, textView3);
        this.cleanView = cleanProgressView;
        // -1 is MATCH_PARENT for both width and height, so the page fills the pager.
        cleanProgressView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        ArrayList<View> arrayList = this.views;
        CleanProgressView cleanProgressView2 = this.cleanView;
        if (cleanProgressView2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        arrayList.add(cleanProgressView2);
        // The holder is built from this view and becomes the pager's adapter. views must already
        // hold the progress view at this point.
        HomeMainHolder holder = new HomeMainHolder(this);
        this.adapter = holder;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        viewPager2.setAdapter(holder);
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // A limit of 1 keeps one page on each side of the current one alive instead of rebuilding
        // it on swipe.
        viewPager3.setOffscreenPageLimit(1);
        ViewPager viewPager4 = this.viewPager;
        if (viewPager4 == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The listener is built from this view and registered for the pager's page changes.
        viewPager4.addOnPageChangeListener(new HomePageChangeListener(this));
        // Sets the starting state for position 0. With only the progress view in the list, the
        // title is opaque and both dots are invisible.
        applyPageAlpha(0);
    }

    // Clears the shared detail flag and runs the detail action, if one is set.
    public static final void onDetailClick(HomeMainView view, View clicked) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        if (JunkCleanState.INSTANCE == null) {
            throw null;
        }
        // The static flag is written only after the JunkCleanState.INSTANCE null check above
        // passes.
        JunkCleanState.detailPending = false;
        ResultProvider<NoResult> resultProvider = view.detailAction;
        if (resultProvider != null) {
            resultProvider.invoke();
        }
    }

    /**
     * Static hook that applies the alpha state for the given page position.
     */
    public static final void onPageChanged(HomeMainView view, int position) {
        view.applyPageAlpha(position);
    }

    /**
     * Forwards the callback to the progress view. cleanView is set in the constructor, so the
     * throw path is reached only if the field was cleared afterwards.
     */
    public final void setCleanAction(Function1<? super Integer, NoResult> function1) {
        Preconditions.checkNotNull(function1, StringDecoder.decode(""));
        CleanProgressView cleanProgressView = this.cleanView;
        if (cleanProgressView != null) {
            cleanProgressView.setCleanAction(function1);
        } else {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Rejects null, so after this call a detail click always has an action to run unless the
     * public field is reset.
     */
    public final void setDetailAction(ResultProvider<NoResult> resultProvider) {
        Preconditions.checkNotNull(resultProvider, StringDecoder.decode(""));
        this.detailAction = resultProvider;
    }

    /**
     * Picks one of three alpha states. With a single page, the title is at 1 and both dots at 0.
     * At position 0, the title and first dot are at 1 and the second dot at 0.48. At any other
     * position, the title is at 0, the first dot at 0.48 and the second at 1. For example, with
     * two pages and position 1, the title disappears and the second dot is highlighted.
     */
    public final void applyPageAlpha(int i) {
        if (this.views.size() == 1) {
            ViewGroup viewGroup = this.titleContainer;
            if (viewGroup == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            viewGroup.setAlpha(1.0f);
            View view = this.mainDotView1;
            if (view == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            view.setAlpha(0.0f);
            View view2 = this.mainDotView2;
            if (view2 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            view2.setAlpha(0.0f);
        } else if (i == 0) {
            ViewGroup viewGroup2 = this.titleContainer;
            if (viewGroup2 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            viewGroup2.setAlpha(1.0f);
            View view3 = this.mainDotView1;
            if (view3 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            view3.setAlpha(1.0f);
            View view4 = this.mainDotView2;
            if (view4 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            view4.setAlpha(0.48f);
        } else {
            ViewGroup viewGroup3 = this.titleContainer;
            if (viewGroup3 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            viewGroup3.setAlpha(0.0f);
            View view5 = this.mainDotView1;
            if (view5 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            view5.setAlpha(0.48f);
            View view6 = this.mainDotView2;
            if (view6 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            view6.setAlpha(1.0f);
        }
    }
}
