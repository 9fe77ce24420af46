/*
 * Builds the app's config map by overlaying a downloaded, version-specific file on a bundled asset
 * config, and keeps that file fresh. The constructor loads the map first, then tries a fetch, then
 * registers a receiver that retries the fetch on a matching broadcast. fetchConfig reads its
 * download URL from mConfigMap, so loadConfigMap must run before it. The merged map is published
 * both in mConfigMap and in AdGate.config. getInstance creates the single instance lazily.
 */
package com.lorvono.landroids.acts.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.oh.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStore {
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    public static volatile ConfigStore sInstance;
    public static final String sAssetTag = StringDecoder.decode("");
    public static final String sAssetName = StringDecoder.decode("");
    public static final String sCharsetName = StringDecoder.decode("");
    public static final String sPrefName;
    public static final String sPrefKeyTime;

    /**
     * Asset config overlaid with the downloaded or bundled fallback config. loadConfigMap replaces
     * it as a whole, and fetchConfig reads the download URL from it.
     */
    public Map<String, Object> mConfigMap;
    /**
     * The file name includes the app version name, so each app version reads and writes its own
     * file.
     */
    public final String mFilePath;
    public final String mAssetPath;
    /**
     * fetchConfig returns early while this is non-null, so a second loader is not started.
     */
    public TempFileCommitter mLoader;

    static {
        StringDecoder.decode("");
        sPrefName = StringDecoder.decode("");
        sPrefKeyTime = StringDecoder.decode("");
    }

    public ConfigStore(String configAssetPath) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        mAssetPath = configAssetPath;
        File dir = AppContext.context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        StringBuilder fileName = new StringBuilder().append(StringDecoder.decode(""));
        // Called before AppInit.versionName is read to build the file name.
        AppInit.ensureInitialized();
        File versionFile = new File(dir, StringBuilders.appendValueAndToString(fileName, AppInit.versionName, ""));
        mFilePath = versionFile.getPath();
        // Loading comes first because fetchConfig looks up the download URL in the map this call
        // fills.
        loadConfigMap();
        fetchConfig();
        // Each matching broadcast runs fetchConfig again. That run still obeys the loader check
        // and the two-hour check.
        AppContext.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                fetchConfig();
            }
        }, new IntentFilter(StringDecoder.decode("")));
    }

    public static ConfigStore getInstance() {
        // Double-checked locking: the unlocked check keeps the common path free of
        // synchronization, and the locked check stops two threads from building two instances.
        if (sInstance == null) {
            synchronized (ConfigStore.class) {
                if (sInstance == null) {
                    MyApplication application = (MyApplication) AppContext.application;
                    if (application == null) {
                        throw null;
                    }
                    sInstance = new ConfigStore(StringDecoder.decode(""));
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts a download of the remote config into mFilePath. It does nothing if a loader already
     * exists, if the file was refreshed less than two hours ago, or if the map has no string at
     * the nested URL key.
     */
    public final void fetchConfig() {
        StringDecoder.decode("");
        if (mLoader != null) {
            StringDecoder.decode("");
            return;
        }
        File versionFile = new File(mFilePath);
        if (versionFile.exists()) {
            // Skip the fetch if the cached file was refreshed within the last two hours.
            long time = KeyValueStore.INSTANCE.open(sPrefName).getLong(sPrefKeyTime, 0L);
            // Example: a stored time 90 minutes ago gives 5,400,000 ms, which is under 7,200,000,
            // so the method returns. With no stored time, the default 0 makes the gap the whole
            // current epoch time, and the fetch goes ahead.
            if (System.currentTimeMillis() - time < DateUtils.HOUR_IN_MILLIS * 2) {
                StringDecoder.decode("");
                return;
            }
        }
        Object urlObj = CollectionUtils.Ext.getNested(mConfigMap,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        // A missing or non-string URL ends the call quietly and leaves mLoader null, so a later
        // call can try again.
        if (!(urlObj instanceof String)) {
            return;
        }

        String url = (String) urlObj;
        StringDecoder.decode("");
        // Assigned before the request starts, so calls that arrive during the download return at
        // the early mLoader check.
        mLoader = new TempFileCommitter(url, mFilePath);
        mLoader.callback = new LoadCallback(this);
        TempFileCommitter loader = mLoader;
        // Request the remote config at most once per loader.
        if (loader.running.compareAndSet(false, true)) {
            HttpCall call;
            DownloadCallback downloadCallback;
            // Building the request and call is guarded on its own, so a failure here is reported
            // through the loader's complete and enqueue is skipped.
            try {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(loader.tag);
                HttpRequest request = requestBuilder.build();
                call = new HttpClient(new HttpClient.Builder()).newCall(request);
                downloadCallback = new DownloadCallback(loader);
            } catch (Exception e) {
                e.printStackTrace();
                loader.complete(e);
                return;
            }
            // An exception thrown while enqueuing takes the same path as a build failure: it is
            // passed to the loader's complete.
            try {
                ((RealHttpCall) call).enqueue(downloadCallback);
            } catch (Exception e) {
                e.printStackTrace();
                loader.complete(e);
            }
        }
    }

    /**
     * Rebuilds the config map in layers. The asset config is the base. If the downloaded file
     * exists and parses to a non-empty map, its entries override the base. Otherwise, the asset
     * named at a nested key of the base, if there is one, is read and merged instead.
     */
    public final void loadConfigMap() {
        StringDecoder.decode("");
        System.currentTimeMillis();

        Map<String, Object> rawAssetMap;
        try {
            StringDecoder.decode("");
            InputStream in = AppContext.context.getResources().getAssets().open(mAssetPath);
            // Any failure here, such as a missing asset or a parse error, yields an empty map, so
            // the later steps always have a map to merge into.
            rawAssetMap = ConfigParser.INSTANCE.parse(CipherStreams.decryptStream(sAssetName, in));
        } catch (Throwable e) {
            rawAssetMap = new LinkedHashMap<>();
            StringBuilders.logError("", new StringBuilder(), e);
        }
        StringDecoder.decode("");

        Map<String, Object> rawExtMap = null;
        try {
            File versionFile = new File(mFilePath);
            if (versionFile.exists()) {
                // The downloaded file uses sCharsetName with decryptStream, where the base asset
                // uses sAssetName, and adds a decompress step before parsing.
                InputStream in = CipherStreams.decryptStream(sCharsetName, new FileInputStream(versionFile));
                in = CollectionUtils.Ext.decompress(in);
                rawExtMap = ConfigParser.INSTANCE.parse(in);
                // An empty result counts as no download, so the bundled fallback below is tried
                // instead.
                if (rawExtMap.isEmpty()) {
                    rawExtMap = null;
                }
            }
        } catch (Throwable e) {
            // A read or parse failure leaves rawExtMap null, which also leads to the bundled
            // fallback.
            StringBuilders.logError("", new StringBuilder(), e);
        }
        StringDecoder.decode("");

        if (rawExtMap != null) {
            // putAll lets overlay keys replace base keys. Example: base {a:1, b:2} plus download
            // {b:3} gives {a:1, b:3}.
            rawAssetMap.putAll(rawExtMap);
        } else {
            StringDecoder.decode("");
            Object urlObj = CollectionUtils.Ext.getNested(rawAssetMap,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // An empty or non-string value means there is no fallback asset, and the base map is
            // used alone.
            if (urlObj instanceof String && !TextUtils.isEmpty((String) urlObj)) {
                try {
                    rawExtMap = ConfigParser.INSTANCE.parse(CollectionUtils.Ext.decompress(
                            CipherStreams.decryptStream(sCharsetName, AppContext.context.getResources().getAssets().open((String) urlObj))));
                } catch (Throwable e) {
                    StringBuilders.logError("", new StringBuilder(), e);
                }
            }

            if (rawExtMap != null) {
                rawAssetMap.putAll(rawExtMap);
            }
        }
        mConfigMap = rawAssetMap;
        // AdGate gets the same map object as mConfigMap, not a copy.
        AdGate.config = rawAssetMap;
        StringDecoder.decode("");

        System.currentTimeMillis();

        StringDecoder.decode("");
    }

    /** Told by the download of the remote config when it is done (see TempFileCommitter.complete). */
    public static final class LoadCallback implements TempFileCommitter.Callback {
        public final ConfigStore owner;

        public LoadCallback(ConfigStore owner) {
            this.owner = owner;
        }
    }
}
