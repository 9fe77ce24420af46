/*
 * Acts as a content provider that stores no rows and does its work through call(), so another
 * process can reach the interstitial ad manager by method name. Each call must carry a non-empty
 * placement in its extras, or it gets back an empty Bundle. The preload action queues a preload on
 * the main thread. The fetch action wraps one fetched ad together with the caller's binder. The
 * create-loader action hands out a new loader wrapped in a callback binder. Companion builds this
 * provider's URI from the host app's package name.
 */
package com.oh.ad.core.remoteinterstitial;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.AppHolder;
import com.lorvono.landroids.acts.support.Function0;
import com.lorvono.landroids.acts.support.InterstitialAdWrapper;
import com.lorvono.landroids.acts.support.InterstitialLoadCallback;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.UiThreadKt;
import com.lorvono.landroids.acts.support.NoResult;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.OhInterstitialAdManager;

import java.util.List;

public final class OhRemoteInterstitialAdProvider extends ContentProvider {
    public static final String TAG = Strings.decrypt("");
    /**
     * Key for binders in both directions: fetch reads the caller's binder under it, and fetch and
     * create-loader put their result binder under it.
     */
    public static final String KEY_BINDER;
    /**
     * Extras key for the placement string; call() ignores any request that lacks it.
     */
    public static final String KEY_PLACEMENT;
    /**
     * Method names that call() matches with equals; they and the keys get their values in the
     * static initializer.
     */
    public static final String PRELOAD_ACTION;
    public static final String FETCH_ACTION;
    public static final String CREATE_LOADER_ACTION;
    public static final Companion Companion;

    /**
     * Row operations are not supported: each of these overrides only checks that the uri is
     * non-null, then returns 0 or null.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, Strings.decrypt(""));
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, Strings.decrypt(""));
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkParameterIsNotNull(uri, Strings.decrypt(""));
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkParameterIsNotNull(uri, Strings.decrypt(""));
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, Strings.decrypt(""));
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Intrinsics.checkParameterIsNotNull(method, Strings.decrypt(""));
        Bundle ret = new Bundle();
        if (extras == null) {
            return ret;
        }
        String placement = extras.getString(KEY_PLACEMENT);
        if (placement == null || placement.length() == 0) {
            return ret;
        }
        Intrinsics.stringPlus(Strings.decrypt(""), method);
        if (method.equals(PRELOAD_ACTION)) {
            final String str1 = placement;
            final Bundle bundle = extras;
            // The preload runs later on the main thread, so call() returns an empty Bundle before
            // it starts and reports no outcome.
            UiThreadKt.runOnMainThread(new Function0<NoResult>() {

                @Override
                public NoResult invoke() {
                    // The preload count comes from the extras and defaults to 1 when that key is
                    // absent.
                    OhInterstitialAdManager.INSTANCE.preload(str1, bundle.getInt(Strings.decrypt(""), 1));
                    return NoResult.INSTANCE;
                }
            });
        } else if (method.equals(FETCH_ACTION)) {
            // A fetch needs the caller's binder; without it nothing is fetched and the result
            // stays empty.
            IBinder binder = extras.getBinder(KEY_BINDER);
            if (binder != null) {
                // Unlike preload, the fetch runs on the calling thread. Only the first ad is used,
                // and an empty list leaves the result without a binder.
                List<OhInterstitialAd> list = OhInterstitialAdManager.INSTANCE.fetch(placement, 1);
                if (!list.isEmpty()) {
                    InterstitialAdWrapper rewardAdWrapper = new InterstitialAdWrapper(list.get(0), binder);
                    ret.putBinder(KEY_BINDER, rewardAdWrapper);
                }
            }
        } else if (method.equals(CREATE_LOADER_ACTION)) {
            // Each call makes a fresh loader for the placement and exposes it to the caller as a
            // binder.
            IBinder binder = new InterstitialLoadCallback(
                    OhInterstitialAdManager.INSTANCE.createLoaderWithPlacement(placement));
            ret.putBinder(KEY_BINDER, binder);
        }
        return ret;
    }

    static {
        Strings.decrypt("");
        PRELOAD_ACTION = Strings.decrypt("");
        FETCH_ACTION = Strings.decrypt("");
        CREATE_LOADER_ACTION = Strings.decrypt("");
        Strings.decrypt("");
        KEY_PLACEMENT = Strings.decrypt("");
        KEY_BINDER = Strings.decrypt("");
        Companion = new Companion(null);
    }


    /**
     * Holds the static helper that builds this provider's content URI.
     */
    public final static class Companion {

        public Companion(Placeholder marker) {
        }

        public final Uri getContentUri() {
            // The URI is a fixed prefix, then the host package name from AppHolder's context, then
            // a fixed suffix. The context must already be set before this runs.
            Uri uri = Uri.parse(Strings.decrypt("") + AppHolder.INSTANCE.getContext().getPackageName() + Strings.decrypt(""));
            Intrinsics.checkNotNullExpressionValue(uri, Strings.decrypt(""));
            return uri;
        }

    }

}
