package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.oh.ad.core.base.OhAdError;

import java.util.ArrayList;
import java.util.List;

/** One request to an ad source of a placement: it loads, then reports its ads or its error once. */
public abstract class AdUnit {
    public static final int STATE_READY = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FINISHED = 4;

    public final AdConfig2 source;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Function3<AdUnit, List<? extends ExpiringAd>, OhAdError, NoResult> callback;
    public int state;
    public long startTime;
    public int groupIndex;
    public int positionIndex;

    public AdUnit(AdConfig2 source) {
        Preconditions.checkNotNull(source, StringDecoder.decode(""));
        this.source = source;
    }

    /** Starts the request at the source; the source answers with performAdsLoaded or performLoadFailed. */
    public abstract void load(int loadMode, Activity activity, ViewGroup container);

    public final void performAdsLoaded(List<? extends ExpiringAd> ads) {
        Preconditions.checkNotNull(ads, StringDecoder.decode(""));
        if (state != STATE_LOADING) {
            for (ExpiringAd ad : ads) {
                ad.release();
            }
            return;
        }
        finish(1, ads, null);
    }

    public final void performLoadFailed(int code, OhAdError error) {
        Preconditions.checkNotNull(error, StringDecoder.decode(""));
        if (state != STATE_LOADING) {
            return;
        }
        finish(code, new ArrayList<ExpiringAd>(), error);
    }

    private void finish(int result, List<? extends ExpiringAd> ads, OhAdError error) {
        state = STATE_FINISHED;
        handler.removeCallbacksAndMessages(null);
        AnalyticsHub.CollectionUtils.trackLoadResult(this, groupIndex, positionIndex, result,
                System.currentTimeMillis() - startTime);
        Function3<AdUnit, List<? extends ExpiringAd>, OhAdError, NoResult> callback = this.callback;
        if (callback != null) {
            callback.invoke(this, ads, error);
        }
    }

    /** The source did not answer in time. */
    public static void onLoadTimeout(AdUnit unit) {
        unit.performLoadFailed(3, OhAdError.Companion.create(13002, StringDecoder.decode("")));
    }
}
