package com.lorvono.landroids.acts.support;

import android.view.View;

import com.oh.app.R;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.mccmodules.junkclean.view.ScanPoleView;

/** When the scan animation of the junk screen has run out: shows the results to pick from and the clean button. */
public final class ScanFinishAction implements ScanPoleView.FinishListener {
    public final JunkCleanAutoRemoveActivity activity;

    public ScanFinishAction(JunkCleanAutoRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        if (activity.isFinishing()) {
            return;
        }
        activity.scanPoleView.setVisibility(View.GONE);
        activity.scanTipContainer.setVisibility(View.GONE);
        activity.toolbar.setBackgroundColor(ContextHelper.getColor(activity, R.color.primary_red_top));
        activity.systemJunkGroup.clickable = true;
        activity.appJunkGroup.clickable = true;
        activity.uninstallJunkGroup.clickable = true;
        activity.adJunkGroup.clickable = true;
        activity.bottomButtonLayout.setBackgroundColor(0xFFFFFFFF);
        activity.appBarLayout.getLayoutParams().height =
                activity.getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end);
        activity.appBarLayout.requestLayout();
        activity.loadJunkData();
        JunkCleanAutoRemoveActivity.startFlashAnimation(activity);
    }
}
