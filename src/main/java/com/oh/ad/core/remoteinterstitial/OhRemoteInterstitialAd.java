/*
 * Wraps a remote interstitial ad task reached through a RemoteTaskService binder and relays its
 * events to one local listener. setInterstitialAdListener registers a binder callback on its first
 * call; later calls only swap the listener field that the callback reads. Each remote event is
 * posted to the main thread, where the dispatch classes re-check hasReleased and the current
 * listener, so events that arrive after release are dropped. Remote failures while registering or
 * showing are reported to the listener as code 16001. release clears the listener, unregisters the
 * callback and releases the remote task, swallowing remote exceptions.
 */
package com.oh.ad.core.remoteinterstitial;

import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.RemoteInterstitialCallback;
import com.lorvono.landroids.acts.support.RemoteTaskService;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.UiThreadKt;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd.OhInterstitialAdListener;

public final class OhRemoteInterstitialAd {
  public final RemoteTaskService remote;
  /**
   * Set after the first listener call so the remote callback is registered only once per ad.
   */
  public boolean hasListenerSet;
  /**
   * Once true it is never reset: listener setting becomes a no-op and dispatchers drop their
   * events.
   */
  public boolean hasReleased;
  public OhInterstitialAdListener interstitialAdListener;

  public OhRemoteInterstitialAd(RemoteTaskService remote) {
    Preconditions.checkNotNull(remote, StringDecoder.decode(""));

    this.remote = remote;
  }

  /**
   * Any exception from the remote call, such as a dead binder process, makes this return true.
   */
  public final boolean isExpired() {
    try {
      return remote.isActive();
    } catch (Throwable e) {
      return true;
    }
  }

  /**
   * The flag and listener are cleared before the remote calls, so dispatchers already queued on
   * the main thread see hasReleased and drop their events. Each remote step has its own try, so a
   * failure while unregistering still lets the task be released.
   */
  public final void release() {
    hasReleased = true;
    interstitialAdListener = null;

    try {
      remote.register(null);
    } catch (Throwable e) {
    }

    try {
      remote.release();
    } catch (Throwable e) {
    }
  }

  public final void setInterstitialAdListener(OhInterstitialAdListener interstitialAdListener) {
    // After release the call is ignored entirely and no listener is stored.
    if (hasReleased) {
      return;
    }

    // The listener is stored before the hasListenerSet check, so a second call retargets the
    // already registered callback instead of registering another one.
    this.interstitialAdListener = interstitialAdListener;
    if (hasListenerSet) {
      return;
    }

    // Set before the remote call, so a registration that throws is not retried on later calls.
    hasListenerSet = true;
    try {
      // Binder callbacks arrive off the main thread; each one is handed to the main thread so
      // listener methods run there.
      remote.register(new RemoteInterstitialCallback.Stub() {
        @Override public void onAdDisplayed() {
          UiThreadKt.runOnMainThread(new DisplayedCallback(OhRemoteInterstitialAd.this));
        }

        @Override public void onAdError(OhRemoteAdError error) {
          UiThreadKt.runOnMainThread(new FailedCallback(OhRemoteInterstitialAd.this, error));
        }

        @Override public void onAdClosed() {
          UiThreadKt.runOnMainThread(new ClosedCallback(OhRemoteInterstitialAd.this));
        }

        @Override public void onAdClicked() {
          UiThreadKt.runOnMainThread(new ClickedCallback(OhRemoteInterstitialAd.this));
        }
      });
    } catch (Throwable e) {
      // Reads the field just assigned, which may be null if null was passed in.
      OhInterstitialAdListener listener = this.interstitialAdListener;
      if (listener != null) {
        listener.onAdDisplayFailed(OhAdError.Companion.fromCode(16001));
      }
    }
  }

  public final void show() {
    if (hasReleased) {
      OhInterstitialAdListener listener = interstitialAdListener;
      if (listener != null) {
        listener.onAdDisplayFailed(OhAdError.Companion.fromCode(17001));
      }
      return;
    }

    // Showing is forwarded through the remote task's cancel call. If that throws, the listener
    // gets 16001 and the ad is released, so later calls see hasReleased.
    try {
      remote.cancel();
    } catch (Throwable e) {
      OhInterstitialAdListener listener = this.interstitialAdListener;
      if (listener != null) {
        listener.onAdDisplayFailed(OhAdError.Companion.fromCode(16001));
      }

      release();
    }
  }

  /**
   * {@link RemoteInterstitialCallback} 收到的回调，分派到主线程。
   */
  private static final class DisplayedCallback implements ResultProvider<NoResult> {
    private final OhRemoteInterstitialAd ad;

    DisplayedCallback(OhRemoteInterstitialAd ad) {
      this.ad = ad;
    }

    @Override public NoResult invoke() {
      // hasReleased is read when this runs on the main thread, not when it was posted, so a
      // release in between suppresses the event.
      if (!ad.hasReleased) {
        OhInterstitialAdListener listener = ad.interstitialAdListener;
        if (listener != null) {
          listener.onAdDisplayed();
        }
      }
      return NoResult.INSTANCE;
    }
  }

  /**
   * {@link RemoteInterstitialCallback} 收到的回调，分派到主线程。
   */
  private static final class FailedCallback implements ResultProvider<NoResult> {
    private final OhRemoteInterstitialAd ad;
    private final OhRemoteAdError error;

    FailedCallback(OhRemoteInterstitialAd ad, OhRemoteAdError error) {
      this.ad = ad;
      this.error = error;
    }

    @Override public NoResult invoke() {
      if (!ad.hasReleased) {
        OhInterstitialAdListener listener = ad.interstitialAdListener;
        if (listener != null) {
          OhRemoteAdError error = this.error;
          // A null error maps to 16001; otherwise the remote code passes through, so a remote
          // error with code 3 becomes fromCode(3).
          listener.onAdDisplayFailed(OhAdError.Companion.fromCode(error == null ? 16001 : error.getCode()));
        }
      }
      return NoResult.INSTANCE;
    }
  }

  /**
   * {@link RemoteInterstitialCallback} 收到的回调，分派到主线程。
   */
  private static final class ClosedCallback implements ResultProvider<NoResult> {
    private final OhRemoteInterstitialAd ad;

    ClosedCallback(OhRemoteInterstitialAd ad) {
      this.ad = ad;
    }

    @Override public NoResult invoke() {
      if (!ad.hasReleased) {
        OhInterstitialAdListener listener = ad.interstitialAdListener;
        if (listener != null) {
          listener.onAdClosed();
        }
      }
      return NoResult.INSTANCE;
    }
  }

  /**
   * {@link RemoteInterstitialCallback} 收到的回调，分派到主线程。
   */
  private static final class ClickedCallback implements ResultProvider<NoResult> {
    private final OhRemoteInterstitialAd ad;

    ClickedCallback(OhRemoteInterstitialAd ad) {
      this.ad = ad;
    }

    @Override public NoResult invoke() {
      if (!ad.hasReleased) {
        OhInterstitialAdListener listener = ad.interstitialAdListener;
        if (listener != null) {
          listener.onAdClicked();
        }
      }
      return NoResult.INSTANCE;
    }
  }
}
