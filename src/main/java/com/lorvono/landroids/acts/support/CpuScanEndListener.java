package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;

import com.oh.app.R;
import com.oh.app.mccmodules.cpucooler.CpuDetailActivity;
import com.oh.app.mccmodules.cpucooler.CpuScanActivity;
import com.oh.app.mccmodules.donepage.DonePageUtils;

public final class CpuScanEndListener extends AnimatorListenerAdapter {
    public final CpuScanActivity activity;

    public CpuScanEndListener(CpuScanActivity cpuScanActivity) {
        this.activity = cpuScanActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!activity.isActive) {
            return;
        }
        if (activity.scanItems.size() == 0) {
            Activity activity = this.activity;
            DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
            String string = activity.getString(R.string.cpu_cooler_toolbar_title);
            Preconditions.checkParameterNotNull(
                    string,
                    StringDecoder.decode(""));
            doneParam.setPageTitle(string);
            String text = activity.getString(R.string.cpu_result_desc_content);

            StringBuilders.fillParam("", text, doneParam, text);

            doneParam.degree = 2;
            DonePageUtils.INSTANCE.showPrePage(
                    activity,
                    doneParam,
                    StringDecoder.decode(""));

            activity.finish();
        } else {
            Activity activity = this.activity;
            if (activity == null) {
                throw null;
            }
            Intent intent = new Intent(activity, CpuDetailActivity.class);
            intent.putExtra(StringDecoder.decode(""), true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.none, R.anim.none);
            activity.finish();
            RatingPrefs.setLastTime(System.currentTimeMillis());
        }
    }

}
