/*
 * Calls a content provider at OhRemoteInterstitialAdProvider's URI through ContentResolver.call to
 * create loaders, fetch ready ads and request preloads for a placement. Each method packs the
 * placement and any other arguments into a Bundle and calls a provider method. While the result
 * Bundle is null it retries up to three more times, sleeping 10 ms before each retry.
 * createLoaderWithPlacement and fetch read a binder from the result and wrap it as ICancelService
 * or RemoteTaskService, returning null when no result or no binder comes back. preload ignores the
 * result. The calling thread blocks for every provider call and sleep.
 */
package com.oh.ad.core.remoteinterstitial;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.AppHolder;
import com.lorvono.landroids.acts.support.ICancelService;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RemoteTaskService;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class OhRemoteInterstitialAdManager {
  public static final String TAG = StringDecoder.decode("");

  /**
   * Single shared instance; the class holds no state of its own.
   */
  public static final OhRemoteInterstitialAdManager INSTANCE = new OhRemoteInterstitialAdManager();

  public final OhRemoteInterstitialAdLoader createLoaderWithPlacement(String placement) {
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));

    Preconditions.concat(StringDecoder.decode(""), placement);

    Bundle command = new Bundle();
    command.putString(StringDecoder.decode(""), placement);

    Uri uri = OhRemoteInterstitialAdProvider.Companion.getContentUri();
    String method = StringDecoder.decode("");

    Preconditions.checkNotNull(uri, StringDecoder.decode(""));
    Preconditions.checkNotNull(method, StringDecoder.decode(""));

    Bundle result = AppHolder.INSTANCE.getContext().getContentResolver().call(uri, method, null, command);
    // Example: if the first call and the first two retries return null and the third retry returns
    // a Bundle, the loop breaks with that Bundle after about 30 ms of sleep. If all four calls
    // return null, the method returns null.
    if (result == null) {
      for (int i = 0; i < 3; i++) {
        try {
          Thread.sleep(10);
        } catch (Throwable e) {
        }
        result = AppHolder.INSTANCE.getContext().getContentResolver().call(uri, method, null, command);
        if (result != null) {
          break;
        }
      }
    }

    if (result == null) {
      return null;
    }

    IBinder binder = result.getBinder(StringDecoder.decode(""));
    // A result without the expected binder also yields null, so callers must handle null from both
    // paths.
    if (binder == null) {
      return null;
    }

    Object loaderTag = OhRemoteInterstitialAdLoader.TAG;
    // The standard AIDL asInterface wraps a remote binder in a proxy, or returns the local
    // implementation when the binder lives in this process.
    ICancelService interstitialAdLoader = ICancelService.Stub.asInterface(binder);

    Preconditions.checkParameterNotNull(interstitialAdLoader, StringDecoder.decode(""));
    return new OhRemoteInterstitialAdLoader(interstitialAdLoader);
  }

  public final OhRemoteInterstitialAd fetch(String placement) {
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));

    StringDecoder.decode("");

    Bundle command = new Bundle();
    command.putString(StringDecoder.decode(""), placement);
    // A fresh Binder is sent along with the placement; nothing here keeps a reference to it.
    command.putBinder(StringDecoder.decode(""), new Binder());

    Uri uri = OhRemoteInterstitialAdProvider.Companion.getContentUri();
    String method = StringDecoder.decode("");

    Preconditions.checkNotNull(uri, StringDecoder.decode(""));
    Preconditions.checkNotNull(method, StringDecoder.decode(""));

    Bundle result = AppHolder.INSTANCE.getContext().getContentResolver().call(uri, method, null, command);
    if (result == null) {
      for (int i = 0; i < 3; i++) {
        try {
          Thread.sleep(10);
        } catch (Throwable e) {
        }
        result = AppHolder.INSTANCE.getContext().getContentResolver().call(uri, method, null, command);
        if (result != null) {
          break;
        }
      }
    }

    if (result == null) {
      return null;
    }

    IBinder binder = result.getBinder(StringDecoder.decode(""));
    if (binder == null) {
      return null;
    }

    // Same retry and null rules as createLoaderWithPlacement, but here the binder becomes the task
    // that OhRemoteInterstitialAd drives.
    RemoteTaskService service = RemoteTaskService.Stub.asInterface(binder);

    Preconditions.checkParameterNotNull(service, StringDecoder.decode(""));
    return new OhRemoteInterstitialAd(service);
  }

  /**
   * 请求远程进程为该广告位预加载指定数量的广告。
   *
   * @param placement 广告位置
   * @param count     数量
   */
  public final void preload(String placement, int count) {
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));

    StringDecoder.decode("");

    Bundle command = new Bundle();
    // count is passed through unchecked, so zero or negative values reach the provider as given.
    command.putInt(StringDecoder.decode(""), count);
    command.putString(StringDecoder.decode(""), placement);

    Uri uri = OhRemoteInterstitialAdProvider.Companion.getContentUri();
    String method = StringDecoder.decode("");

    Preconditions.checkNotNull(uri, StringDecoder.decode(""));
    Preconditions.checkNotNull(method, StringDecoder.decode(""));

    // The result is only retried on null and never read, so the caller gets no signal of success
    // or failure.
    Bundle result = AppHolder.INSTANCE.getContext().getContentResolver().call(uri, method, null, command);
    if (result == null) {
      for (int i = 0; i < 3; i++) {
        try {
          Thread.sleep(10);
        } catch (Throwable e) {
        }
        result = AppHolder.INSTANCE.getContext().getContentResolver().call(uri, method, null, command);
        if (result != null) {
          break;
        }
      }
    }
  }
}
