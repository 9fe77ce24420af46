/*
 * Drives one remote ad load through an ICancelService binder and reports the outcome to the
 * caller's listener on the main thread. load registers a RemoteAdCallback whose two events, a
 * ready task or a finished error, are posted to the main thread and checked against hasCancel
 * there. A received task is wrapped in an OhRemoteInterstitialAd for the listener, or released if
 * the loader was cancelled in the meantime. cancel is one-shot: it sets hasCancel and asks the
 * remote side to cancel, after which load returns at once.
 */
package com.oh.ad.core.remoteinterstitial;

import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ICancelService;
import com.lorvono.landroids.acts.support.RemoteAdCallback;
import com.lorvono.landroids.acts.support.RemoteTaskService;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.UiThreadKt;
import com.oh.ad.core.base.OhAdError;

/**
 * A remote ad loader class that loads ads asynchronously.
 */
public final class OhRemoteInterstitialAdLoader {
  public static final String TAG = StringDecoder.decode("");
  public static final Companion Companion = new Companion(null);
  public final ICancelService remote;
  /**
   * Set only by cancel and never cleared, so a cancelled loader stays unusable.
   */
  public boolean hasCancel;

  public OhRemoteInterstitialAdLoader(ICancelService remote) {
    Preconditions.checkNotNull(remote, StringDecoder.decode(""));

    this.remote = remote;
  }

  /**
   * 开始加载广告，结果通过 listener 回调。
   */
  public final void load(OhRemoteInterstitialAdLoaderListener listener) {
    Preconditions.checkNotNull(listener, StringDecoder.decode(""));

    Preconditions.concat(StringDecoder.decode(""), hasCancel);

    // A cancelled loader cannot load again, and the listener gets no callback in this case.
    if (hasCancel) {
      return;
    }

    try {
      // Binder calls arrive off the main thread, so each handler only posts work to the main
      // thread.
      remote.setListener(new RemoteAdCallback.Stub() {
        @Override public void registerCallback(RemoteTaskService task) {
          Preconditions.checkNotNull(task, StringDecoder.decode(""));
          StringDecoder.decode("");
          StringDecoder.decode("");

          UiThreadKt.runOnMainThread(new ReceivedCallback(OhRemoteInterstitialAdLoader.this, task, listener));
        }

        @Override public void onAdFinished(OhRemoteAdError error) {
          StringDecoder.decode("");
          Preconditions.concat(StringDecoder.decode(""), error);

          UiThreadKt.runOnMainThread(new FinishedCallback(OhRemoteInterstitialAdLoader.this, listener, error));
        }
      });
    } catch (Throwable e) {
      Preconditions.concat(StringDecoder.decode(""), e);

      // A registration failure is reported directly on the calling thread rather than posted, with
      // code 16001. The loader is then cancelled, so a later load does nothing.
      listener.onAdFinished(new OhRemoteAdError(OhAdError.Companion.fromCode(16001)));
      cancel();
    }
  }

  /**
   * 请注意，取消后此广告加载器将无法再使用！
   */
  public final void cancel() {
    StringDecoder.decode("");

    // This guard makes repeated calls harmless: only the first one reaches the remote side.
    if (hasCancel) {
      return;
    }
    hasCancel = true;

    try {
      // Remote failures are ignored; the loader counts as cancelled either way.
      remote.cancel();
    } catch (Throwable e) {
    }
  }

  public interface OhRemoteInterstitialAdLoaderListener {
    /**
         * 广告为以后显示做好了准备。
         * <p>
         * <i><small>重要信息：此回调将在UI线程上发生</small></i></p>
         *
         * @param ad 准备的广告
         */
        void onAdReceived(OhRemoteInterstitialAd ad);

    /**
         * 广告加载失败，广告加载根据结果结束。
         * <p>
         * <i><small>重要信息：此回调将在UI线程上发生</small></i></p>

         */
    void onAdFinished(OhRemoteAdError error);
  }

  /**
   * 加载完成回调，完成的结果派发至主线程
   */
  private static final class ReceivedCallback implements ResultProvider<NoResult> {
    private final OhRemoteInterstitialAdLoader loader;
    private final RemoteTaskService remote;
    private final OhRemoteInterstitialAdLoaderListener listener;

    ReceivedCallback(OhRemoteInterstitialAdLoader loader, RemoteTaskService task, OhRemoteInterstitialAdLoaderListener listener) {
      this.loader = loader;
      this.remote = task;
      this.listener = listener;
    }

    @Override public NoResult invoke() {
      // If cancel ran before this posted task executed, no listener receives the task, so it is
      // released here.
      if (loader.hasCancel) {
        try {
          remote.release();
        } catch (Throwable e) {
        }
      } else {
        // Otherwise the task is wrapped and handed to the listener; the loader keeps no reference
        // to it.
        listener.onAdReceived(new OhRemoteInterstitialAd(remote));
      }
      return NoResult.INSTANCE;
    }
  }

  /**
   * 加载完成回调，完成的结果派发至主线程
   */
  private static final class FinishedCallback implements ResultProvider<NoResult> {
    private final OhRemoteInterstitialAdLoader loader;
    private final OhRemoteInterstitialAdLoaderListener listener;
    private final OhRemoteAdError error;

    FinishedCallback(OhRemoteInterstitialAdLoader loader, OhRemoteInterstitialAdLoaderListener listener, OhRemoteAdError error) {
      this.loader = loader;
      this.listener = listener;
      this.error = error;
    }

    @Override public NoResult invoke() {
      // A cancel between posting and running suppresses the finish report.
      if (!loader.hasCancel) {
        listener.onAdFinished(error);
      }
      return NoResult.INSTANCE;
    }
  }

  public static final class Companion {
    public Companion(Placeholder marker) {
    }
  }
}
