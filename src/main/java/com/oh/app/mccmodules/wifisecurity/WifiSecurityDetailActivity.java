/*
 * Builds a Wi-Fi security report screen. On creation it can show one full-screen native ad over
 * the content, then fills a RecyclerView with a speed row, the list of devices on the network, a
 * fixed action section and, when location is enabled, a detail section of connection facts read
 * from DeviceInfo. The ad lives in adContainer, and whether that container has children is the
 * shared signal that onBackPressed and onOptionsItemSelected test to tell if the ad is still
 * showing. Closing the ad goes through hideAdContainer, which fades the container out;
 * onHideAnimationEnd then empties it and slides mainContentView back into place. onCreate also
 * stores the scan time and sends one analytics event with the device count and refresh value
 * sorted into buckets, and onDestroy releases the ad.
 */
package com.oh.app.mccmodules.wifisecurity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.ActionItem;
import com.lorvono.landroids.acts.support.ActionSection;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.DeviceInfo;
import com.lorvono.landroids.acts.support.DetailItem;
import com.lorvono.landroids.acts.support.DetailSection;
import com.lorvono.landroids.acts.support.EmptyInitHolder;
import com.lorvono.landroids.acts.support.ExpiringAd;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.NativeAdClickAction;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PreferenceKeys;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.lorvono.landroids.acts.support.WifiDeviceHeaderItem;
import com.lorvono.landroids.acts.support.WifiNetwork;
import com.lorvono.landroids.acts.support.WifiSecurityDeviceItem;
import com.lorvono.landroids.acts.support.WifiSpeedItem;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.feature.OhAdFlashButton;
import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.ad.core.nativead.OhNativeAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All four fields are assigned in onCreate. The other methods throw through
 * Preconditions.throwError if a view field is still null, so they rely on onCreate having run
 * first.
 */
public final class WifiSecurityDetailActivity extends BaseDialogActivity {
    /**
     * The ad bound to this screen, or null. onCreate releases any earlier ad before replacing it,
     * and onDestroy releases it and clears the field, so at most one ad is held at a time.
     */
    public OhNativeAd nativeAd;
    /**
     * Holds the ad view. Its child count is how the rest of the class decides whether the ad is on
     * screen, and onHideAnimationEnd is the step that empties it.
     */
    public ViewGroup adContainer;
    /**
     * Root of the report content. It gets a top padding equal to the status bar height, and it is
     * animated back to translationY 0 once the ad has been hidden.
     */
    public ViewGroup mainContentView;
    /**
     * Also padded by the status bar height, so the toolbar sits below the translucent status bar.
     */
    public ViewGroup toolbarContainer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wifi_security_detail);
        final View adContainerLayout = this.findViewById(R.id.ad_container_layout);
        // Each looked-up view is checked for null before it is cast and stored. A layout missing
        // this id fails here instead of with a NullPointerException later.
        Preconditions.checkParameterNotNull(adContainerLayout, StringDecoder.decode(""));
        this.adContainer = (ViewGroup)adContainerLayout;
        final String moduleName = StringDecoder.decode("");
        final String placementName = StringDecoder.decode("");
        // The analytics object is built before the fetch, so reportShow counts every opening of
        // the screen even when no ad is returned. reportViewed is reached only when an ad is
        // actually placed.
        final AdAnalytics adAnalytics = new AdAnalytics(moduleName, placementName);
        adAnalytics.reportShow();
        // Requests at most one ad. An empty list skips the whole ad block and leaves adContainer
        // with no children, so Back and the toolbar item then act as plain navigation.
        final List<OhNativeAd> ads = OhNativeAdManager.INSTANCE.fetch(StringDecoder.decode(""), 1);
        if (!ads.isEmpty()) {
            if (this.nativeAd != null) {
                ExpiringAd expiringAd = this.nativeAd;
                expiringAd.release();
            }
            this.nativeAd = ads.get(0);
            // Maps each slot of the full-screen ad layout to a view id, so fillNativeAd can place
            // the title, body, small icon, main image, action button and choice marker.
            final OhNativeAdView.ViewBinder viewBinder = new OhNativeAdView.ViewBinder(R.layout.common_full_screen_ad_layout);
            viewBinder.titleId = R.id.title_label;
            viewBinder.bodyId = R.id.subtitle_label;
            viewBinder.iconId = R.id.little_icon_view;
            viewBinder.primaryId = R.id.big_image_view;
            viewBinder.actionId = R.id.flash_button;
            viewBinder.choiceId = R.id.ad_choice_container;
            final OhNativeAdView ohNativeAdView = new OhNativeAdView((Context) this, viewBinder);
            final ViewGroup adContentView = ohNativeAdView.getAdContentView();
            if (adContentView != null) {
                final View closeView = adContentView.findViewById(R.id.close_view);
                if (closeView != null) {
                    // The close view belongs to the ad layout, so the listener is attached only
                    // when getAdContentView returns a layout containing it. Without it, the ad can
                    // still be dismissed with Back.
                    closeView.setOnClickListener(view -> onCloseViewClicked(this, view));
                }
            }
            final OhNativeAd nativeAd = this.nativeAd;
            if (nativeAd != null) {
                // The click action gets the same analytics object, so clicks are reported under
                // the same module and placement names as the show and view reports.
                nativeAd.setNativeAdClickedAction(new NativeAdClickAction(adAnalytics));
            }
            final ViewGroup adContainer = this.adContainer;
            if (adContainer == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // The ad view is attached to the container before fillNativeAd is called with the same
            // ad just stored in this.nativeAd.
            adContainer.addView((View)ohNativeAdView);
            ohNativeAdView.fillNativeAd(ads.get(0));
            final View adActionView = ohNativeAdView.getAdActionView();
            if (adActionView instanceof OhAdFlashButton) {
                final OhAdFlashButton ohAdFlashButton = (OhAdFlashButton)adActionView;
                // The flash effect runs only when the bound action view is an OhAdFlashButton, and
                // it repeats five times.
                ohAdFlashButton.setRepeatCount(5);
                ohAdFlashButton.startFlash();
            }
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
            adAnalytics.reportViewed();
        }
        setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        final View mainContent = this.findViewById(R.id.main_content_view);
        Preconditions.checkParameterNotNull(mainContent, StringDecoder.decode(""));
        this.mainContentView = (ViewGroup)mainContent;
        final View toolbarLayout = this.findViewById(R.id.toolbar_container);
        Preconditions.checkParameterNotNull(toolbarLayout, StringDecoder.decode(""));
        this.toolbarContainer = (ViewGroup)toolbarLayout;
        final StatusBarHelper helperInstance = StatusBarHelper.INSTANCE;
        final StatusBarHelper statusBar = StatusBarHelper.from(this);
        statusBar.setTranslucent();
        statusBar.apply();
        final StatusBarHelper contentPaddingHelper = StatusBarHelper.INSTANCE;
        final ViewGroup mainContentView = this.mainContentView;
        if (mainContentView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // After the status bar is made translucent, content would draw beneath it. Padding the
        // main content and the toolbar container by statusBarHeight pushes both below it.
        mainContentView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        final ViewGroup toolbarContainer = this.toolbarContainer;
        if (toolbarContainer == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        final StatusBarHelper toolbarPaddingHelper = StatusBarHelper.INSTANCE;
        toolbarContainer.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        final TextView wifiNameLabel = (TextView)this.findViewById(R.id.wifi_name_label);
        // Stays false when ConnectivityManager is unavailable, when there is no active network, or
        // when no capabilities are returned.
        boolean isWifiConnected = false;
        if (DeviceInfo.INSTANCE == null) {
            throw null;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.context.getSystemService(StringDecoder.decode(""));
        if (connectivityManager != null) {
            // From API 23, the active Network and its capabilities are queried. Older releases use
            // NetworkInfo, which must also report connected. Transport 1 and type 1 are the
            // platform's Wi-Fi constants.
            if (Build.VERSION.SDK_INT >= 23) {
                final Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null) {
                        isWifiConnected = networkCapabilities.hasTransport(1);
                    }
                }
            }
            else {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                    isWifiConnected = true;
                }
            }
        }
        // The SSID text is set only while on Wi-Fi; otherwise the label keeps the text from the
        // layout.
        if (isWifiConnected) {
            wifiNameLabel.setText((CharSequence)this.getString(R.string.wifi_security_wifi_name, new Object[] { DeviceInfo.INSTANCE.getWifiSsid() }));
        }
        // The order of adds is the order of rows: speed, device header, actions, then the optional
        // details.
        final ArrayList list = new ArrayList<>();
        if (DeviceInfo.INSTANCE == null) {
            throw null;
        }
        final String cachedValue = DeviceInfo.cachedValue;
        list.add(new WifiSpeedItem(cachedValue));
        if (DeviceInfo.INSTANCE == null) {
            throw null;
        }
        // One more than the number of listener entries, to count this device. For example, three
        // entries give 4, and the header ends up holding four device items.
        int deviceCount = DeviceInfo.listeners.size() + 1;
        final WifiDeviceHeaderItem wifiDeviceHeaderItem = new WifiDeviceHeaderItem(deviceCount);
        final List<WifiSecurityDeviceItem> deviceItems = wifiDeviceHeaderItem.devices;
        final String model = Build.MODEL;
        Preconditions.checkParameterNotNull((Object)model, StringDecoder.decode(""));
        // This device is always added first, with risk level 0, the model name, the local IP and
        // true as the last argument. Every other entry gets false there.
        deviceItems.add(new WifiSecurityDeviceItem(0, model, DeviceInfo.INSTANCE.getLocalIpAddress(), true));
        if (DeviceInfo.INSTANCE == null) {
            throw null;
        }
        // Each entry starts at risk 2. It drops to 1 if its ssid equals either of two names,
        // ignoring case, or its address is in ignoredNames. Only otherwise is it set to 0 when the
        // address is in hardwareNames, so an address in both sets gets 1.
        for (final WifiNetwork wifiNetwork : DeviceInfo.listeners) {
            int riskLevel = 2;
            final List<WifiSecurityDeviceItem> headerDevices = wifiDeviceHeaderItem.devices;
            final DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            Preconditions.checkParameterNotNull(wifiNetwork, StringDecoder.decode(""));
            if (deviceInfo == null) {
                throw null;
            }
            Preconditions.checkNotNull(wifiNetwork, StringDecoder.decode(""));
            if (StringUtils.equals(wifiNetwork.ssid, StringDecoder.decode(""), true)
                    || StringUtils.equals(wifiNetwork.ssid, StringDecoder.decode(""), true)
                    || DeviceInfo.ignoredNames.contains(wifiNetwork.address)) {
                riskLevel = 1;
            }
            else if (DeviceInfo.hardwareNames.contains(wifiNetwork.address)) {
                riskLevel = 0;
            }
            if (DeviceInfo.INSTANCE == null) {
                throw null;
            }
            Preconditions.checkNotNull(wifiNetwork, StringDecoder.decode(""));
            String displayName;
            // The display name is the ssid if it is not empty, else the address, else fixed text.
            // An entry with an empty ssid and address "x" is shown as "x".
            if (wifiNetwork.ssid.length() > 0) {
                displayName = wifiNetwork.ssid;
            }
            else if (wifiNetwork.address.length() > 0) {
                displayName = wifiNetwork.address;
            }
            else {
                displayName = StringDecoder.decode("");
            }
            headerDevices.add(new WifiSecurityDeviceItem(riskLevel, displayName, wifiNetwork.capabilities, false));
        }
        final List list2 = list;
        list2.add(wifiDeviceHeaderItem);
        // Four fixed action items; the order of adds is their display order.
        final ActionSection actionSection = new ActionSection();
        final List<ActionItem> firstActions = actionSection.items;
        final String firstActionText = StringDecoder.decode("");
        firstActions.add(new ActionItem(firstActionText));
        final List<ActionItem> secondActions = actionSection.items;
        final String secondActionText = StringDecoder.decode("");
        secondActions.add(new ActionItem(secondActionText));
        final List<ActionItem> thirdActions = actionSection.items;
        final String thirdActionText = StringDecoder.decode("");
        thirdActions.add(new ActionItem(thirdActionText));
        final List<ActionItem> fourthActions = actionSection.items;
        final String fourthActionText = StringDecoder.decode("");
        fourthActions.add(new ActionItem(fourthActionText));
        list2.add(actionSection);
        // The detail section is built, and the name label made visible, only when location is
        // enabled. With location off, the list ends at the action section.
        if (DeviceInfo.INSTANCE.isLocationEnabled()) {
            Preconditions.checkParameterNotNull((Object)wifiNameLabel, StringDecoder.decode(""));
            wifiNameLabel.setVisibility(0);
            final DetailSection detailSection = new DetailSection();
            final List<DetailItem> ssidItems = detailSection.items;
            final String ssidLabel = StringDecoder.decode("");
            final String wifiSsid = DeviceInfo.INSTANCE.getWifiSsid();
            ssidItems.add(new DetailItem(ssidLabel, wifiSsid));
            final List<DetailItem> signalItems = detailSection.items;
            final String signalLabel = StringDecoder.decode("");
            final StringBuilder sb = new StringBuilder();
            final DeviceInfo signalDeviceInfo = DeviceInfo.INSTANCE;
            if (signalDeviceInfo == null) {
                throw null;
            }
            // With 101 levels, calculateSignalLevel maps the RSSI to a value from 0 to 100, so a
            // level of 73 is shown as "73%".
            signalItems.add(new DetailItem(signalLabel, sb.append(WifiManager.calculateSignalLevel(DeviceInfo.wifiManager.getConnectionInfo().getRssi(), 101)).append('%').toString()));
            final List<DetailItem> securityItems = detailSection.items;
            final String securityLabel = StringDecoder.decode("");
            if (DeviceInfo.INSTANCE == null) {
                throw null;
            }
            final WifiInfo connectionInfo = DeviceInfo.wifiManager.getConnectionInfo();
            String securityType = "";
            // getConfiguredNetworks may return null. It is replaced by an empty list, so the loop
            // does not run and securityType keeps its initial value.
            final List<WifiConfiguration> configuredNetworks = DeviceInfo.wifiManager.getConfiguredNetworks();
            final Iterator<WifiConfiguration> configIterator = (configuredNetworks == null ? new ArrayList<WifiConfiguration>() : configuredNetworks).iterator();
            while (configIterator.hasNext()) {
                final WifiConfiguration wifiConfiguration = configIterator.next();
                // Only the first configuration whose SSID equals the current connection's SSID is
                // used; break skips any later match. Key management bit 1 takes precedence, then
                // bit 2 or 3, and otherwise the label depends on whether wepKeys[0] is set, giving
                // four possible outcomes.
                if (Preconditions.equal(DeviceInfo.wifiManager.getConnectionInfo().getSSID(), wifiConfiguration.SSID)) {
                    securityType = StringDecoder.decode(wifiConfiguration.allowedKeyManagement.get(1) ? ""
                            : !wifiConfiguration.allowedKeyManagement.get(2) && !wifiConfiguration.allowedKeyManagement.get(3)
                            ? wifiConfiguration.wepKeys[0] != null ? "" : "" : "");
                    break;
                }
            }
            securityItems.add(new DetailItem(securityLabel, securityType));
            final List<DetailItem> speedItems = detailSection.items;
            final String linkSpeedLabel = StringDecoder.decode("");
            final DeviceInfo speedDeviceInfo = DeviceInfo.INSTANCE;
            if (speedDeviceInfo == null) {
                throw null;
            }
            // The link speed number is joined with a decoded suffix into one display string.
            speedItems.add(new DetailItem(linkSpeedLabel, DeviceInfo.wifiManager.getConnectionInfo().getLinkSpeed() + StringDecoder.decode("")));
            detailSection.items.add(new DetailItem(StringDecoder.decode(""), DeviceInfo.INSTANCE.getLocalIpAddress()));
            final List<DetailItem> macItems = detailSection.items;
            final String macLabel = StringDecoder.decode("");
            if (DeviceInfo.INSTANCE == null) {
                throw null;
            }
            final EmptyInitHolder macHelper = EmptyInitHolder.INSTANCE;
            final Context appContext = AppContext.context;
            Preconditions.checkParameterNotNull((Object)appContext, StringDecoder.decode(""));
            if (macHelper == null) {
                throw null;
            }
            Preconditions.checkNotNull((Object)appContext, StringDecoder.decode(""));
            String mac = "";
            // Any Throwable from DeviceConfig.getMac is swallowed. Both that and a null result
            // leave mac at its initial value, which sends control to the fallback below.
            try {
                final String deviceMac = DeviceConfig.getMac(appContext);
                if (deviceMac != null) {
                    mac = deviceMac;
                }
            }
            catch (Throwable t) {
                // fall back to the connection info below
            }
            // The fallback reads the address from the current WifiInfo and requires a non-null
            // result.
            if (TextUtils.isEmpty((CharSequence)mac)) {
                final WifiInfo fallbackConnectionInfo = DeviceInfo.wifiManager.getConnectionInfo();
                Preconditions.checkParameterNotNull((Object)fallbackConnectionInfo, StringDecoder.decode(""));
                mac = fallbackConnectionInfo.getMacAddress();
                Preconditions.checkParameterNotNull((Object)mac, StringDecoder.decode(""));
            }
            macItems.add(new DetailItem(macLabel, mac));
            list2.add(detailSection);
        }
        // The adapter gets the complete list, including the detail section when it was added,
        // before it is attached to the RecyclerView.
        final AppListAdapter appListAdapter = new AppListAdapter<>(list, null);
        appListAdapter.notifyDataSetChanged();
        final RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)new SmoothScrollLinearLayoutManager((Context)this));
        recyclerView.setAdapter((RecyclerView.Adapter)appListAdapter);
        final PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        final long currentTimeMillis = System.currentTimeMillis();
        if (preferenceKeys == null) {
            throw null;
        }
        // Stores the current time as the last scan time every time onCreate runs, after the list
        // has been built.
        KeyValueStore.INSTANCE.open(PreferenceKeys.PREFS_NAME).putLong(PreferenceKeys.KEY_LAST_SCAN_TIME, currentTimeMillis);
        if (DeviceInfo.INSTANCE == null) {
            throw null;
        }
        // Recomputed with the same formula as before. Because of the +1 the value is at least 1,
        // so the first bucket covers 1 to 5. For example, 12 entries give 13, which falls in the
        // 11 to 50 bucket; anything above 100 goes to the last bucket.
        deviceCount = DeviceInfo.listeners.size() + 1;
        String deviceCountLevel;
        if (0 <= deviceCount && deviceCount < 6) {
            deviceCountLevel = StringDecoder.decode("");
        }
        else if (6 <= deviceCount && deviceCount < 11) {
            deviceCountLevel = StringDecoder.decode("");
        }
        else if (11 <= deviceCount && deviceCount < 51) {
            deviceCountLevel = StringDecoder.decode("");
        }
        else if (51 <= deviceCount && deviceCount < 101) {
            deviceCountLevel = StringDecoder.decode("");
        }
        else {
            deviceCountLevel = StringDecoder.decode("");
        }
        if (DeviceInfo.INSTANCE == null) {
            throw null;
        }
        final long lastRefreshTime = DeviceInfo.lastRefreshTime;
        // Five buckets: 0 to 1048576, 1048577 to 2097152, 2097153 to 5242880, 5242881 to 52428800,
        // and everything else, including negative values. For example, 3000000 falls in the third
        // bucket.
        final String refreshLevel = (0L <= lastRefreshTime && lastRefreshTime <= 1048576L) ? StringDecoder.decode("") : (1048577L <= lastRefreshTime && lastRefreshTime <= (0x100000L * 2)) ? StringDecoder.decode("") : ((0x100000L * 2) < lastRefreshTime && lastRefreshTime <= (0x100000L * 5)) ? StringDecoder.decode("") : ((0x100000L * 5) < lastRefreshTime && lastRefreshTime <= 52428800L) ? StringDecoder.decode("") : StringDecoder.decode("");
        // A single event carries both bucket labels, each paired with its own decoded key.
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), deviceCountLevel, StringDecoder.decode(""), refreshLevel);
    }

    /**
     * Used by the close-view listener; it only checks the activity and delegates to
     * hideAdContainer.
     */
    public static final void onCloseViewClicked(final WifiSecurityDetailActivity activity, final View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.hideAdContainer();
    }

    /**
     * Runs when the fade-out ends. Removing the ad views brings the child count to zero, which
     * lets Back and the toolbar item navigate normally again; then the main content slides to
     * translationY 0 over 160 ms.
     */
    public static final void onHideAnimationEnd(final WifiSecurityDetailActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        final ViewGroup adContainer = activity.adContainer;
        if (adContainer == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        adContainer.removeAllViews();
        final ViewGroup mainContentView = activity.mainContentView;
        if (mainContentView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        final ViewPropertyAnimator2 animate = ViewAnimationHelper.animate((View)mainContentView);
        animate.translationY(0.0f);
        animate.setDuration(160L);
        animate.start();
    }

    @Override
    public void onBackPressed() {
        final ViewGroup adContainer = this.adContainer;
        if (adContainer == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // While the ad is showing, Back only starts hiding it and is consumed. Children stay until
        // the fade ends, so another Back during the 300 ms fade starts the hide again instead of
        // leaving.
        if (adContainer.getChildCount() > 0) {
            this.hideAdContainer();
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The selected item's id is compared with a fixed id. The activity finishes only when no
        // ad is present, and super is called in every case, so its result is what is returned.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == 16908332) {
            final ViewGroup adContainer = this.adContainer;
            if (adContainer == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            if (adContainer.getChildCount() == 0) {
                this.finish();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // The ad is released after super.onDestroy, and the field is cleared whether or not an ad
        // was held.
        super.onDestroy();
        if (this.nativeAd != null) {
            ExpiringAd expiringAd = this.nativeAd;
            expiringAd.release();
        }
        this.nativeAd = null;
    }

    /**
     * Fades adContainer to alpha 0 over 300 ms. The views are removed only in the end action, so
     * during the fade the ad still counts as showing for onBackPressed and onOptionsItemSelected.
     */
    public final void hideAdContainer() {
        final ViewGroup adContainer = this.adContainer;
        if (adContainer == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        final ViewPropertyAnimator2 animate = ViewAnimationHelper.animate((View)adContainer);
        animate.alpha(0.0f);
        animate.setDuration(300L);
        animate.withEndAction(() -> onHideAnimationEnd(this));
        animate.start();
    }
}
