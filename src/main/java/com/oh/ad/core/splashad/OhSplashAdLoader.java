/*
 * Runs a waterfall of splash-ad requests for one placement: load checks several gates, then
 * loadGroups walks the configured groups in order, starting up to count vendors of a group at
 * once, and loadVendors moves a slot to the next vendor each time one fails. Each started adapter
 * gets a listener that removes it from loadingAdapters. The first adapter to receive or display an
 * ad cancels the rest, and the last failing slot of a group opens the next group. The state field
 * allows one run per loader, and cancel ends a run and drops the activity, container and listener.
 */
package com.oh.ad.core.splashad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.AdConfig2;
import com.lorvono.landroids.acts.support.AdConfigRepository;
import com.lorvono.landroids.acts.support.AdDisplayLimiter;
import com.lorvono.landroids.acts.support.AdUnitConfig;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.DebugChecker;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.SplashAdHolder;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.VendorConfig;
import com.oh.ad.core.OhAds;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhSplashAd;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class OhSplashAdLoader {

  public static final String TAG = StringDecoder.decode("");

  public static final Companion Companion = new Companion(null);

  public static final class Companion {

    public Companion(ConstructorMarker marker) {
    }
  }

  /**
   * Set together with adContainer by load and cleared by cancel; while either is null, loadVendors
   * starts no adapter and moves to the next vendor index.
   */
  public Activity activity;
  public ViewGroup adContainer;

  /**
   * Passed unchanged to each adapter's load call.
   */
  public boolean isShowMask;

  public final String placement;

  /**
   * Events received, displayed, clicked and dismissed are forwarded only while state is not
   * STATE_FINISHED; onAdFailed here reports the end of the whole run, not the failure of one
   * vendor.
   */
  public interface OhSplashAdListener {

    void onAdReceived(OhSplashAd ad);

    void onAdDisplayed(OhSplashAd ad);

    void onAdClicked(OhSplashAd ad);

    void onAdDismissed(OhSplashAd ad);

    void onAdFailed(OhAdError error);
  }

  public OhSplashAdLoader.OhSplashAdListener splashAdListener;

  /**
   * load moves READY to LOADING, and failure or cancel moves it to FINISHED; no code here sets
   * READY again, so each loader serves a single run.
   */
  public static final int STATE_READY = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_FINISHED = 4;

  public int state;

  /**
   * Group indexes already tried in this run; a repeated index makes loadGroups move on to the next
   * group instead of starting it again.
   */
  public ArrayList<Integer> groupIndexList;
  /**
   * Vendor indexes already started in the current group, cleared when a group begins, so a failure
   * chain skips vendors that a parallel slot has already taken.
   */
  public ArrayList<Integer> vendorIndexList;
  /**
   * Adapters started and not yet finished; a new group is opened only while this is empty.
   */
  public final ArrayList<OhSplashAd> loadingAdapters;

  /**
   * Does nothing unless the run is loading and no adapter is still in flight, so a slot that fails
   * cannot open the next group while a sibling vendor may still succeed.
   */
  private void loadGroups(List<AdUnitConfig.AdGroup> configGroups, int groupIndex) {
    DebugChecker ff = DebugChecker.INSTANCE;
    String obj = StringDecoder.decode("");
    String a = StringDecoder.decode("");
    if (ff == null) {
      throw null;
    } else if (this.state != STATE_LOADING) {
      return;
    } else if (!this.loadingAdapters.isEmpty()) {
      return;
    } else if (!this.groupIndexList.contains(groupIndex)) {
      this.groupIndexList.add(groupIndex);
      // Past the last group: with 3 groups, index 3 finishes the run with error 13003.
      if (groupIndex >= configGroups.size()) {
        this.state = STATE_FINISHED;
        OhSplashAdLoader.OhSplashAdListener listener = this.splashAdListener;
        if (listener != null) {
          listener.onAdFailed(OhAdError.Companion.create(13003, StringDecoder.decode("")));
        }
        DebugChecker ff1 = DebugChecker.INSTANCE;
        String obj1 = StringDecoder.decode("");
        String a2 = StringDecoder.decode("");
        if (ff1 != null) {
          return;
        } else {
          throw null;
        }
      }
      if (groupIndex >= 1) {
        // Later groups are only tried while the network is connected
        Context context = AppBootstrap.INSTANCE.getContext();
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        ConnectivityManager connectivityManager = null;
        try {
          Object systemService = context.getSystemService(StringDecoder.decode(""));
          if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
          }
          connectivityManager = (ConnectivityManager) systemService;
        } catch (SecurityException e) {
          // without access to the service the network counts as disconnected
        }
        NetworkInfo networkInfo =
            connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isNetworkConnected = networkInfo != null && networkInfo.isConnected();
        // A lost connection ends the whole run with error 18001 instead of trying later groups.
        if (!isNetworkConnected) {
          this.state = STATE_FINISHED;
          OhSplashAdLoader.OhSplashAdListener listener = this.splashAdListener;
          if (listener != null) {
            listener.onAdFailed(OhAdError.Companion.fromCode(18001));
          }
          return;
        }
      }
      AdUnitConfig.AdGroup configGroup = configGroups.get(groupIndex);
      int count = configGroup.count;
      // A count of zero or less still starts one vendor.
      if (count <= 0) {
        count = 1;
      }
      DebugChecker ff2 = DebugChecker.INSTANCE;
      StringBuilders.concat("", "", "");
      if (ff2 == null) {
        throw null;
      }
      // A group with no sources falls through to the recursive call at the end and the next group
      // is tried.
      if (!configGroup.sources.isEmpty()) {
        DebugChecker ff3 = DebugChecker.INSTANCE;
        StringBuilders.concat("", "", "");
        if (ff3 == null) {
          throw null;
        }
        this.vendorIndexList.clear();
        // Starts the first count vendors side by side, each as its own slot: count 2 with 3
        // sources calls loadVendors for indexes 0 and 1, and index 2 is left for whichever slot
        // fails first.
        int minSize = Math.min(count, configGroup.sources.size());
        for (int vendorIndex = 0; vendorIndex < minSize; vendorIndex++) {
          loadVendors(configGroups, groupIndex, vendorIndex, vendorIndex);
          // After starting a second or later slot, a lost connection stops starting more slots;
          // slots already started keep loading.
          if (vendorIndex >= 1) {
            Context context = AppBootstrap.INSTANCE.getContext();
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            ConnectivityManager connectivityManager = null;
            try {
              Object systemService = context.getSystemService(StringDecoder.decode(""));
              if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(""));
              }
              connectivityManager = (ConnectivityManager) systemService;
            } catch (SecurityException e) {
              // without access to the service the network counts as disconnected
            }
            NetworkInfo networkInfo =
                connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            boolean isNetworkConnected = networkInfo != null && networkInfo.isConnected();
            if (!isNetworkConnected) {
              return;
            }
          }
        }
        // The group stays open; moving on happens only through adapter failures calling
        // loadVendors.
        return;
      }
    }
    // Reached for a group with no sources or a group index already tried.
    loadGroups(configGroups, groupIndex + 1);
  }

  /**
   * Starts vendor vendorIndex of the group in slot vendorIndexOfGroup; the slot number stays fixed
   * for analytics and adapter.load while vendorIndex advances along the failure chain.
   */
  private void loadVendors(List<AdUnitConfig.AdGroup> configGroups, int groupIndex, int vendorIndexOfGroup,
      int vendorIndex) {
    DebugChecker ff = DebugChecker.INSTANCE;
    StringBuilders.concat("", "", "");
    if (ff == null) {
      throw null;
    } else if (this.vendorIndexList.contains(vendorIndex)) {
      DebugChecker ff1 = DebugChecker.INSTANCE;
      StringBuilders.concat("", "", "");
      if (ff1 == null) {
        throw null;
      }
    } else {
      this.vendorIndexList.add(vendorIndex);
      AdUnitConfig.AdGroup configGroup = configGroups.get(groupIndex);
      List<AdConfig2> configVendors = configGroup.sources;
      // Past the last vendor this slot is done; only when no other adapter is still loading does
      // it open the next group.
      if (vendorIndex >= configVendors.size()) {
        if (this.loadingAdapters.isEmpty()) {
          loadGroups(configGroups, groupIndex + 1);
        }

        DebugChecker ff2 = DebugChecker.INSTANCE;
        StringBuilders.concat("", "", "");
        if (ff2 != null) {
          return;
        } else {
          throw null;
        }
      }
      if (vendorIndex >= 1) {
        // Further vendors are only tried while the network is connected
        Context context = AppBootstrap.INSTANCE.getContext();
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        ConnectivityManager connectivityManager = null;
        try {
          Object systemService = context.getSystemService(StringDecoder.decode(""));
          if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
          }
          connectivityManager = (ConnectivityManager) systemService;
        } catch (SecurityException e) {
          // without access to the service the network counts as disconnected
        }
        NetworkInfo networkInfo =
            connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isNetworkConnected = networkInfo != null && networkInfo.isConnected();
        if (!isNetworkConnected) {
          // With the network down the slot gives up, opening the next group only if no other
          // vendor is still loading; loadGroups then runs its own network check for that group.
          if (this.loadingAdapters.isEmpty()) {
            loadGroups(configGroups, groupIndex + 1);
          }
          return;
        }
      }
      AdConfig2 configVendor = configVendors.get(vendorIndex);
      if (OhSplashAd.Companion == null) {
        throw null;
      }
      Preconditions.checkNotNull(configVendor, StringDecoder.decode(""));
      if (SplashAdHolder.INSTANCE == null) {
        throw null;
      }
      Preconditions.checkNotNull(configVendor, StringDecoder.decode(""));
      // The adapter class name and vendor config are both looked up by the vendor's adUnitId; if
      // either is missing, debuggable builds throw and other builds fall back to SplashAdImpl.
      String adapterClassName = AppBootstrap.INSTANCE.mapKeyToValue(configVendor.adUnitId);
      VendorConfig vendorConfig = AppBootstrap.INSTANCE.getVendorConfig(configVendor.adUnitId);
      DebugChecker ff3 = DebugChecker.INSTANCE;
      String a4 = StringDecoder.decode("") + adapterClassName + StringDecoder.decode("") + vendorConfig;
      if (ff3 == null) {
        throw null;
      }
      // The adapter is created by a static factory method of the vendor class, found by reflection
      OhSplashAd adapter = null;
      if (adapterClassName != null && vendorConfig != null) {
        try {
          Preconditions.checkNotNull(adapterClassName, StringDecoder.decode(""));
          Preconditions.checkNotNull(vendorConfig, StringDecoder.decode(""));
          Preconditions.checkNotNull(configVendor, StringDecoder.decode(""));
          Class adapterClass = Class.forName(adapterClassName);
          Preconditions.checkNotNullExpressionValue(adapterClass, StringDecoder.decode(""));
          // The factory is a public static method taking the vendor config and the vendor entry,
          // invoked with a null receiver; any Throwable, or a result that is not an OhSplashAd,
          // leaves adapter null.
          Method factoryMethod = adapterClass.getMethod(StringDecoder.decode(""), VendorConfig.class,
              AdConfig2.class);
          Preconditions.checkNotNullExpressionValue(factoryMethod, StringDecoder.decode(""));
          Object created = factoryMethod.invoke(null, vendorConfig, configVendor);
          if (created != null && created instanceof OhSplashAd) {
            adapter = (OhSplashAd) created;
          }
        } catch (Throwable e) {
        }
        if (adapter == null) {
          if (AppBootstrap.INSTANCE == null) {
            throw null;
          }
          // With strictMode on a debuggable build a failed factory lookup throws; otherwise
          // SplashAdImpl wraps the entry.
          if (AppBootstrap.strictMode && DebugChecker.INSTANCE.isDebuggable()) {
            throw new RuntimeException(StringDecoder.decode("") + adapterClassName
                + StringDecoder.decode(""));
          }
          adapter = new SplashAdHolder.SplashAdImpl(configVendor);
        }
      } else {
        if (DebugChecker.INSTANCE.isDebuggable()) {
          throw new RuntimeException(StringDecoder.decode("") + configVendor.adUnitId);
        }
        adapter = new SplashAdHolder.SplashAdImpl(configVendor);
      }
      DebugChecker ff4 = DebugChecker.INSTANCE;
      StringBuilders.concat("", "", "");
      if (ff4 == null) {
        throw null;
      }
      // Only vendors the limiter allows are started; a blocked vendor is recorded in analytics
      // with result code 4 and the chain moves to the next index.
      if (AdDisplayLimiter.INSTANCE.canLoad(configVendor)) {
        this.loadingAdapters.add(adapter);
        // The callbacks remove this captured adapter from loadingAdapters, not the ad object they
        // are passed.
        final OhSplashAd current = adapter;
        adapter.setSplashAdListener(new OhSplashAd.OhSplashAdListener() {
          @Override
          public void onAdReceived(OhSplashAd ad) {
            Preconditions.checkNotNull(ad, StringDecoder.decode(""));
            DebugChecker ff = DebugChecker.INSTANCE;
            String obj = StringDecoder.decode("");
            String obj2 = StringDecoder.decode("");
            String placement1 = OhSplashAdLoader.this.placement;
            String a = StringDecoder.decode("");
            String a2 = StringDecoder.decode("");
            if (ff != null) {
              // The winner leaves loadingAdapters first, so cancelLoadingAdapters only cancels and
              // detaches the other vendors still loading.
              OhSplashAdLoader.this.loadingAdapters.remove(current);

              OhSplashAdLoader.this.cancelLoadingAdapters();

              if (OhSplashAdLoader.this.state != STATE_FINISHED) {
                OhSplashAdLoader.OhSplashAdListener listener = OhSplashAdLoader.this.splashAdListener;
                if (listener != null) {
                  listener.onAdReceived(ad);
                }
              }
            } else {
              throw null;
            }
          }

          @Override
          public void onAdDisplayed(OhSplashAd ad) {
            Preconditions.checkNotNull(ad, StringDecoder.decode(""));
            DebugChecker ff = DebugChecker.INSTANCE;
            String obj = StringDecoder.decode("");
            String obj2 = StringDecoder.decode("");
            String placement1 = OhSplashAdLoader.this.placement;
            String a = StringDecoder.decode("");
            String a2 = StringDecoder.decode("");
            if (ff != null) {
              // Display repeats the receive cleanup, so either callback alone stops the other
              // vendors.
              OhSplashAdLoader.this.loadingAdapters.remove(current);

              OhSplashAdLoader.this.cancelLoadingAdapters();

              if (OhSplashAdLoader.this.state != STATE_FINISHED) {
                OhSplashAdLoader.OhSplashAdListener listener = OhSplashAdLoader.this.splashAdListener;
                if (listener != null) {
                  listener.onAdDisplayed(ad);
                }
              }
            } else {
              throw null;
            }
          }

          @Override
          public void onAdClicked(OhSplashAd ad) {
            Preconditions.checkNotNull(ad, StringDecoder.decode(""));
            DebugChecker ff = DebugChecker.INSTANCE;
            String obj = StringDecoder.decode("");
            String obj2 = StringDecoder.decode("");
            String placement1 = OhSplashAdLoader.this.placement;
            String a = StringDecoder.decode("");
            String a2 = StringDecoder.decode("");
            if (ff != null) {
              // Clicks only forward; they leave loadingAdapters untouched.
              if (OhSplashAdLoader.this.state != STATE_FINISHED) {
                OhSplashAdLoader.OhSplashAdListener listener = OhSplashAdLoader.this.splashAdListener;
                if (listener != null) {
                  listener.onAdClicked(ad);
                }
              }
            } else {
              throw null;
            }
          }

          @Override
          public void onAdDismissed(OhSplashAd adapter) {
            Preconditions.checkNotNull(adapter, StringDecoder.decode(""));
            DebugChecker ff = DebugChecker.INSTANCE;
            String obj = StringDecoder.decode("");
            String obj2 = StringDecoder.decode("");
            String placement1 = OhSplashAdLoader.this.placement;
            String a = StringDecoder.decode("");
            String a2 = StringDecoder.decode("");
            if (ff != null) {
              // Dismissal also only forwards and leaves loadingAdapters untouched.
              if (OhSplashAdLoader.this.state != STATE_FINISHED) {
                OhSplashAdLoader.OhSplashAdListener listener = OhSplashAdLoader.this.splashAdListener;
                if (listener != null) {
                  listener.onAdDismissed(adapter);
                }
              }
            } else {
              throw null;
            }
          }

          @Override
          public void onAdFailed(OhSplashAd ad, final OhAdError error) {
            Preconditions.checkNotNull(ad, StringDecoder.decode(""));
            Preconditions.checkNotNull(error, StringDecoder.decode(""));
            DebugChecker ff = DebugChecker.INSTANCE;
            String obj = StringDecoder.decode("");
            String obj2 = StringDecoder.decode("");
            String placement1 = OhSplashAdLoader.this.placement;
            String a = StringDecoder.decode("");
            String a2 = StringDecoder.decode("");
            if (ff != null) {
              // The failed adapter's view is detached from adContainer before the chain moves on.
              ViewGroup container = ad.getContainer();
              if (container != null) {
                ViewGroup group = OhSplashAdLoader.this.adContainer;
                if (group != null) {
                  group.removeView(container);
                }
              }
              OhSplashAdLoader.this.loadingAdapters.remove(current);

              // Once the run is finished, a late failure starts nothing more.
              if (OhSplashAdLoader.this.state == STATE_FINISHED) {
                return;
              }
              // Tries the next vendor index in the same slot; indexes held by other slots are
              // skipped through vendorIndexList.
              OhSplashAdLoader.this.loadVendors(configGroups, groupIndex, vendorIndexOfGroup,
                  1 + vendorIndex);
            } else {
              throw null;
            }
          }
        });

        // Without an activity or container the adapter is not loaded and the next vendor index is
        // tried.
        if (this.activity == null || this.adContainer == null) {
          loadVendors(configGroups, groupIndex, vendorIndexOfGroup, vendorIndex + 1);
          return;
        }

        // Each adapter loads into its own new FrameLayout added to adContainer and given the
        // container's id.
        FrameLayout frameLayout = new FrameLayout(this.adContainer.getContext());
        this.adContainer.addView(frameLayout);
        frameLayout.setId(this.adContainer.getId());

        // Results come back through the listener set above.
        adapter.load(groupIndex, vendorIndexOfGroup, this.activity, frameLayout, this.isShowMask);
        return;
      }
      AnalyticsHub.CollectionUtils.trackLoad(adapter, groupIndex, vendorIndexOfGroup);
      AnalyticsHub.CollectionUtils.trackLoadResult(adapter, groupIndex, vendorIndexOfGroup, 4, 0L);
    }
    loadVendors(configGroups, groupIndex, vendorIndexOfGroup, vendorIndex + 1);
  }

  /**
   * Gates run in order: cold-start monitoring done, placement active in OhSplashAdManager, a
   * placement-name check combined with isNatureUser, and a stored unit config; a failing gate
   * finishes the run and reports through the listener argument before it is ever stored.
   */
  public final void load(Activity activity, ViewGroup adContainer,
      OhSplashAdLoader.OhSplashAdListener splashAdListener) {
    Preconditions.checkNotNull(activity, StringDecoder.decode(""));
    Preconditions.checkNotNull(adContainer, StringDecoder.decode(""));
    Preconditions.checkNotNull(splashAdListener, StringDecoder.decode(""));
    // A call while loading or after finishing is ignored.
    if (this.state != STATE_READY) {
      return;
    }
    this.state = STATE_LOADING;
    if (AppBootstrap.INSTANCE == null) {
      throw null;
    }
    if (!AppBootstrap.coldStartMonitorDone) {
      this.state = STATE_FINISHED;
      splashAdListener.onAdFailed(OhAdError.Companion.create(100001, StringDecoder.decode("")));
      return;
    }
    if (!OhSplashAdManager.INSTANCE.isPlacementActive(this.placement)) {
      this.state = STATE_FINISHED;
      splashAdListener.onAdFailed(OhAdError.Companion.create(100001,
          StringDecoder.decode("") + this.placement));
      return;
    }
    String placement = this.placement;
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));
    // The comparison ignores case; for any other placement, a user for whom isNatureUser is true
    // gets error 100001.
    if (!StringUtils.equals(placement, StringDecoder.decode(""), true) && OhAds.INSTANCE
        .isNatureUser()) {
      this.state = STATE_FINISHED;
      splashAdListener.onAdFailed(OhAdError.Companion.create(100001, StringDecoder.decode("")));
      return;
    }
    AdUnitConfig unitConfig = AdConfigRepository.instance.loadUnitConfig(this.placement);
    if (unitConfig == null) {
      this.state = STATE_FINISHED;
      splashAdListener.onAdFailed(OhAdError.Companion.create(110001,
          StringDecoder.decode("") + this.placement));
      return;
    }
    // Stored only once every gate has passed.
    this.activity = activity;
    this.adContainer = adContainer;
    this.splashAdListener = splashAdListener;

    AnalyticsHub.CollectionUtils.startPlacement(this.placement);
    this.groupIndexList.clear();
    this.loadGroups(unitConfig.groups, 0);
  }

  public OhSplashAdLoader(String placement) {
    super();
    Preconditions.checkNotNull(placement, StringDecoder.decode(""));
    this.placement = placement;
    this.groupIndexList = new ArrayList();
    this.vendorIndexList = new ArrayList();
    this.loadingAdapters = new ArrayList();
  }

  /**
   * Iterates over a copy so that a callback fired inside cancelLoad may remove from
   * loadingAdapters without breaking the loop; each adapter is cancelled and its view detached,
   * then the list is emptied.
   */
  private void cancelLoadingAdapters() {
    if (this.loadingAdapters.isEmpty()) {
      return;
    }

    for (OhSplashAd ohSplashAd : new ArrayList<>(this.loadingAdapters)) {
      ohSplashAd.cancelLoad();
      ViewGroup viewGroup = this.adContainer;
      if (viewGroup == null) {
        continue;
      }

      viewGroup.removeView(ohSplashAd.getContainer());
    }

    this.loadingAdapters.clear();
  }

  /**
   * Only a loading run can be cancelled; setting FINISHED first makes every later adapter callback
   * return without forwarding, and removeAllViews clears the adapter frames before the references
   * are dropped.
   */
  public final void cancel() {
    if (state != STATE_LOADING) {
      return;
    }
    this.state = STATE_FINISHED;
    this.cancelLoadingAdapters();
    ViewGroup viewGroup = this.adContainer;
    if (viewGroup != null) {
      viewGroup.removeAllViews();
    }

    this.activity = null;
    this.adContainer = null;
    this.splashAdListener = null;
  }

  public final boolean isShowMask() {
    return this.isShowMask;
  }

  public final void setShowMask(boolean isShowMask) {
    this.isShowMask = isShowMask;
  }
}
