package com.oh.app.mccmodules.donepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.DonePageAdListener;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.OhInterstitialAdManager;
import com.oh.app.ads.AdAnalytics;

import java.util.List;

/**
 * Step between a finished task and its done page: shows an interstitial ad when one is ready, then opens the done
 * page ({@link DonePageUtils#launch}) with the task's result and leaves.
 */
public final class DonePagePreActivity extends BaseDialogActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdAnalytics adAnalytics;
    public AdAnalytics fallbackAdAnalytics;
    public OhInterstitialAd interstitialAd;
    public DonePageUtils.DoneParam param;
    public String sourceId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = getIntent().getParcelableExtra(DonePageUtils.PARAM_EXTRA_KEY);
        if (param == null) {
            param = new DonePageUtils.DoneParam();
        }
        String source = getIntent().getStringExtra(DonePageUtils.SOURCE_EXTRA_KEY);
        sourceId = source != null ? source : "";

        adAnalytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
        adAnalytics.reportShow();
        List<OhInterstitialAd> ads = OhInterstitialAdManager.INSTANCE.fetch(StringDecoder.decode(""), 1);
        if (ads.isEmpty()) {
            fallbackAdAnalytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
            fallbackAdAnalytics.reportShow();
            ads = OhInterstitialAdManager.INSTANCE.fetch(StringDecoder.decode(""), 1);
        }
        if (ads.isEmpty()) {
            exitAfterAd(this);
            return;
        }
        interstitialAd = ads.get(0);
        interstitialAd.setInterstitialAdListener(new DonePageAdListener(this));
        interstitialAd.show(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        interstitialAd = null;
    }

    public static final void exitAfterAd(DonePagePreActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        DonePageUtils.INSTANCE.launch(activity, activity.param, activity.sourceId);
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
