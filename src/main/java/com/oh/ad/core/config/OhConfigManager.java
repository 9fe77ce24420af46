/*
 * Keeps one active ad configuration map for the process, built from an encrypted, zipped JSON file
 * that ships in the app assets or that was downloaded later. Class loading reads the bundled
 * config, compares it with any saved download, and starts a download if the interval has passed. A
 * finished download is copied over the saved file and loaded again. A newer download replaces the
 * map and is broadcast, so the app's other processes reload too. Reloads triggered by downloads
 * and broadcasts run on the main thread, which is where adConfigMap is replaced.
 */
package com.oh.ad.core.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.CharsetHolder;
import com.lorvono.landroids.acts.support.Constants;
import com.lorvono.landroids.acts.support.DebugChecker;
import com.lorvono.landroids.acts.support.FileTask;
import com.lorvono.landroids.acts.support.Function0;
import com.lorvono.landroids.acts.support.JsonMapParser;
import com.lorvono.landroids.acts.support.MapUtils;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.PreferenceClient;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.SessionTracker;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.UiThreadKt;
import com.oh.ad.core.utils.OhNativeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public final class OhConfigManager {

    /**
     * Required structure code: a downloaded config is adopted only when its code equals this, and
     * in debuggable builds a bundled config with any other code aborts loading.
     */
    public static final int AD_CONFIG_STRUCT_CODE = 1;

    public static final String TAG = StringDecoder.decode("");
    public static final String SP_FLE_NAME = StringDecoder.decode("");
    public static final String SP_KEY_AD_CONFIG_LAST_DOWNLOAD_TIME = StringDecoder.decode("");

    public static final String BROADCAST_AD_CONFIG_CHANGED = StringDecoder.decode("");
    public static final String BROADCAST_EXTRA_KEY_PROCESS_ID = StringDecoder.decode("");

    public static final String AD_CONFIG_ASSETS_NAME = StringDecoder.decode("");
    public static final String AD_CONFIG_DOWNLOAD_DIR = StringDecoder.decode("");

    public static final OhConfigManager INSTANCE = new OhConfigManager();

    public static String adConfigRemoteUrl = "";
    /**
     * Hours between non-forced downloads; loadConfig overwrites it from the bundled config, with 1
     * passed as the fallback.
     */
    public static float downloadIntervalHours = 1f;

    public static final PreferenceClient preferenceHelper = new PreferenceClient(StringDecoder.decode(""));

    /**
     * The active config, or null if nothing has loaded yet; updateAdConfig replaces it by
     * reference, and loadConfig uses it as the baseline for version checks.
     */
    public static Map<String, ?> adConfigMap;

    public static final String downloadConfigPath;
    public static final String downloadConfigPathTmp;
    /**
     * Non-null only while a download is running; checkToDownloadAdConfig uses it to refuse a
     * second concurrent download.
     */
    public static FileTask fileDownloader;

    static {
        // getDir normally creates the directory; the existence check covers the case where it is
        // still missing.
        final File saveDir = AppBootstrap.INSTANCE.getContext().getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        final File saveFile = new File(saveDir, StringDecoder.decode(""));
        downloadConfigPath = saveFile.getPath();
        // Downloads land in this sibling path first, so parserDownloadConfig, which reads only
        // downloadConfigPath, never sees a partly written file.
        downloadConfigPathTmp = Preconditions.concat(downloadConfigPath, StringDecoder.decode(""));

        DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode("") + downloadConfigPath);
        DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode("") + downloadConfigPathTmp);

        // This static block runs after every static field initializer above, so preferenceHelper
        // and the paths are ready. loadConfig must come first because it sets adConfigRemoteUrl
        // and downloadIntervalHours, which the download check needs.
        OhConfigManager.INSTANCE.loadConfig();
        OhConfigManager.INSTANCE.checkToDownloadAdConfig(false);

        SessionTracker.INSTANCE.addSessionListener(new SessionTracker.SessionListener() {
            @Override
            public void onSessionStart() {
                DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode(""));
                // Both session start and session end request a non-forced check, so the interval
                // stored in preferences still limits how often a download happens.
                OhConfigManager.INSTANCE.checkToDownloadAdConfig(false);
            }

            @Override
            public void onSessionEnd() {
                DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode(""));
                OhConfigManager.INSTANCE.checkToDownloadAdConfig(false);
            }
        });

        AppBootstrap.INSTANCE.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing intent or extra yields -1, which never equals a real pid, so such
                // broadcasts always cause a reload.
                final int receivedProcessId = intent == null ? -1 : intent.getIntExtra(StringDecoder.decode(""), -1);
                DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode("") + receivedProcessId);

                // Reload only when another process changed the config
                if (receivedProcessId != android.os.Process.myPid()) {
                    // Posted to the main looper so the reload replaces adConfigMap on the same
                    // thread as download-triggered reloads.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            OhConfigManager.INSTANCE.loadConfig();
                        }
                    });
                }
            }
        }, new IntentFilter(StringDecoder.decode("")));
    }

    @SuppressWarnings("unchecked")
    public final Map<String, Object> getAdConfigMap() {
        // Unchecked cast of the shared map; callers get null when loading produced nothing.
        return (Map<String, Object>) adConfigMap;
    }

    public final void forceFetch() {
        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
        // Forcing skips only the interval check; a missing URL or a running download still stops
        // the request.
        checkToDownloadAdConfig(true);
    }

    private void checkToDownloadAdConfig(boolean force) {
        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + force);

        if (adConfigRemoteUrl.length() == 0) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
            return;
        }

        if (fileDownloader != null) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
            return;
        }

        if (!force) {
            final long lastDownloadTime = preferenceHelper.getLong(SP_KEY_AD_CONFIG_LAST_DOWNLOAD_TIME, 0);
            // The interval is converted to milliseconds in float arithmetic: 1 hour gives
            // 3,600,000 ms. With no stored time the fallback 0 makes the elapsed time huge, so the
            // first check always proceeds.
            if (System.currentTimeMillis() - lastDownloadTime < downloadIntervalHours * 60 * 60 * 1000) {
                DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
                return;
            }
        }

        try {
            final File file = new File(downloadConfigPathTmp);
            fileDownloader = new FileTask(adConfigRemoteUrl, file);

            if (fileDownloader != null) {
                fileDownloader.start(new FileTask.Callback() {
                    @Override
                    public void onFinished(Throwable e) {
                        // Cleared before the error check so that a failed download does not block
                        // later attempts.
                        fileDownloader = null;
                        DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode("") + e);
                        if (e != null) {
                            return;
                        }
                        UiThreadKt.runOnMainThread(new Function0<NoResult>() {
                            @Override
                            public NoResult invoke() {
                                if (!file.exists()) {
                                    return NoResult.INSTANCE;
                                }
                                try {
                                    // The copy runs on the main thread after the temporary file is
                                    // complete; the stored time is updated and the config reloaded
                                    // only when withInputToOutput reports success.
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    FileOutputStream fileOutputStream = new FileOutputStream(downloadConfigPath);
                                    if (OhConfigManager.INSTANCE.withInputToOutput(fileInputStream, fileOutputStream)) {
                                        preferenceHelper.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                                        OhConfigManager.INSTANCE.loadConfig();
                                    }

                                } catch (Throwable e) {
                                    DebugChecker.INSTANCE.d(StringDecoder.decode(""), StringDecoder.decode("") + e);
                                }
                                return NoResult.INSTANCE;
                            }
                        });
                    }
                });
            }
        } catch (Throwable e) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + e);
        }
    }

    /**
     * Decrypts the stream with a key from OhNativeUtils, unzips it, and returns the first zip
     * entry fully buffered in memory. It returns null when there is no entry, when that entry is a
     * directory, or when reading it fails; any other failure is rethrown unchecked.
     */
    private InputStream decodeInputStream(final InputStream is) {
        try {
            final ByteArrayInputStream decode;
            String password;
            try {
                password = OhNativeUtils.instance.get();
            } catch (Throwable e) {
                // Debuggable builds surface key lookup failures; other builds go on with a
                // fallback key.
                if (DebugChecker.INSTANCE.isDebuggable()) {
                    throw e;
                }
                password = "";
            }
            final Cipher cipher = Cipher.getInstance(Constants.CIPHER_TRANSFORMATION);
            final SecretKeySpec key = new SecretKeySpec(password.getBytes(CharsetHolder.defaultCharset), Constants.KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);

            final CipherInputStream cis = new CipherInputStream(is, cipher);
            final ZipInputStream zis = new ZipInputStream(cis);
            final ZipEntry zipEntry = zis.getNextEntry();

            byte[] buff = null;
            if (zipEntry != null && !zipEntry.isDirectory()) {
                ByteArrayOutputStream out = null;
                try {
                    out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = zis.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    buff = out.toByteArray();
                    out.close();
                } catch (Exception ignored) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }

            decode = buff == null ? null : new ByteArrayInputStream(buff);

            return decode;

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Chooses between the bundled config and the saved download. The bundled file is parsed only
     * on the first call, which also sets the remote URL and interval; later calls use the current
     * map as the baseline. Example: baseline version 3 and download version 4 with matching
     * structure code gives the download, with notification; download version 3 keeps the baseline.
     */
    final void loadConfig() {
        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
        final long startTime = System.currentTimeMillis();

        final Map<String, ?> assetsConfig;
        if (adConfigMap == null) {
            assetsConfig = parserAssetsConfig();
            final String remoteUrl = MapUtils.getString(assetsConfig, "", StringDecoder.decode(""), StringDecoder.decode(""));
            adConfigRemoteUrl = remoteUrl != null ? remoteUrl : "";
            downloadIntervalHours = MapUtils.getFloat(assetsConfig, 1f, StringDecoder.decode(""), StringDecoder.decode(""));
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + adConfigRemoteUrl + StringDecoder.decode("") + downloadIntervalHours);

        } else {
            assetsConfig = adConfigMap;
        }

        // -1 is passed as the fallback, so a missing version counts as lower than any real version
        // in the comparison below.
        final int assetsStructCode = MapUtils.getInt(assetsConfig, -1, StringDecoder.decode(""), StringDecoder.decode(""));
        final int assetsVersion = MapUtils.getInt(assetsConfig, -1, StringDecoder.decode(""), StringDecoder.decode(""));

        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + assetsStructCode + StringDecoder.decode("") + assetsVersion);

        if (DebugChecker.INSTANCE.isDebuggable() && assetsStructCode != AD_CONFIG_STRUCT_CODE) {
            throw new RuntimeException(StringDecoder.decode("") + assetsStructCode);
        }

        boolean needUpdate = false;
        final Map<String, ?> downloadConfig = parserDownloadConfig();

        if (downloadConfig != null) {
            final int downloadStructCode = MapUtils.getInt(downloadConfig, -1, StringDecoder.decode(""), StringDecoder.decode(""));
            final int downloadVersion = MapUtils.getInt(downloadConfig, -1, StringDecoder.decode(""), StringDecoder.decode(""));

            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + downloadStructCode + StringDecoder.decode("") + downloadVersion);

            // In debuggable builds a download without a valid structure code or version aborts
            // loading instead of being silently skipped.
            if (DebugChecker.INSTANCE.isDebuggable() && (downloadStructCode < 0 || downloadVersion < 0)) {
                throw new RuntimeException(StringDecoder.decode(""));

            } else if (downloadStructCode == AD_CONFIG_STRUCT_CODE && downloadVersion > assetsVersion) {
                needUpdate = true;
            }
        }

        if (needUpdate && downloadConfig != null) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
            updateAdConfig(downloadConfig, true);

        } else if (assetsConfig != null) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
            // When the baseline is the current map itself, updateAdConfig returns at its identity
            // check, so nothing changes and nothing is broadcast.
            updateAdConfig(assetsConfig, false);

        } else if (DebugChecker.INSTANCE.isDebuggable()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode(""));
    }

    /**
     * Reads AD_CONFIG_ASSETS_NAME from the app assets and decodes it. Failures are logged and give
     * null, except in debuggable builds, where they are rethrown.
     */
    private Map<String, ?> parserAssetsConfig() {
        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
        InputStream assetsConfig = null;
        InputStream in = null;
        Map<String, ?> map = null;
        try {
            in = AppBootstrap.INSTANCE.getContext().getResources().getAssets().open(AD_CONFIG_ASSETS_NAME);
            assetsConfig = decodeInputStream(in);
            if (assetsConfig != null) {
                map = JsonMapParser.companion.parse(assetsConfig);
            }
        } catch (Throwable e) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + e);
            if (DebugChecker.INSTANCE.isDebuggable()) {
                throw sneakyThrow(e);
            }
        }
        if (assetsConfig != null) {
            try {
                assetsConfig.close();
            } catch (Throwable ignored) {
            }
        }
        return map;
    }

    /**
     * Returns null when the saved file is missing or cannot be decoded or parsed; this is the
     * normal result before the first successful download.
     */
    private Map<String, ?> parserDownloadConfig() {
        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode(""));
        InputStream downloadConfig = null;
        Map<String, ?> map = null;
        try {
            downloadConfig = decodeInputStream(new FileInputStream(downloadConfigPath));
            if (downloadConfig != null) {
                map = JsonMapParser.companion.parse(downloadConfig);
            }
        } catch (Throwable e) {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + e);
        }
        if (downloadConfig != null) {
            try {
                downloadConfig.close();
            } catch (Throwable ignored) {
            }
        }
        return map;
    }

    /**
     * Only downloaded configs are announced. setPackage keeps the broadcast inside this app, and
     * the pid extra lets the sending process skip its own broadcast.
     */
    private void updateAdConfig(Map<String, ?> map, boolean notify) {
        DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + notify);

        // Compared by reference, so the same map object is never re-announced.
        if (adConfigMap == map) {
            return;
        }

        adConfigMap = map;
        if (notify) {
            final Intent intent = new Intent(BROADCAST_AD_CONFIG_CHANGED);
            intent.putExtra(BROADCAST_EXTRA_KEY_PROCESS_ID, android.os.Process.myPid());
            intent.setPackage(AppBootstrap.INSTANCE.getContext().getPackageName());
            AppBootstrap.INSTANCE.getContext().sendBroadcast(intent);
            // Tells OhAdConfig that the downloaded config has replaced the current one.
            OhAdConfig.INSTANCE.notifyRemoteConfigChanged();
        }
    }

    // Reports success once both streams have been closed
    final boolean withInputToOutput(InputStream in, OutputStream out) {
        boolean bDone = false;
        try
        {
            // Copy errors are only logged, so the result below depends solely on both streams
            // closing.
            byte[] buff = new byte[1024];
            int length;
            while ((length = in.read(buff)) != -1) {
                out.write(buff, 0, length);
            }
            out.flush();
        }
        catch(Throwable e)
        {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + e);
        }

        try
        {
            in.close();
            out.close();
            bDone = true;
        }
        catch(Throwable e)
        {
            DebugChecker.INSTANCE.d(TAG, StringDecoder.decode("") + e);
        }
        return bDone;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), which tells
        // the compiler that the path ends there.
        throw (T) thrown;
    }

}
