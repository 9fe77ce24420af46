/*
 * Loads a small configuration on the first lookup and keeps it in a static cache. When the local
 * config file is missing, the first matching entry of the installed APK is copied into a file
 * under the app's files directory. The local file is then decrypted through CipherStreams, read as
 * text and parsed as JSON, and only the primary and secondary keys are cached. Once a load
 * completes the cache is not empty, so later lookups don't touch the file.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public final class AppConfig2 {

    public static final String TAG = StringDecoder.decode("");

    public static final String KEY_PRIMARY = StringDecoder.decode("");

    public static final String KEY_SECONDARY = StringDecoder.decode("");

    public static final String DEFAULT_VALUE = StringDecoder.decode("");

    static {
        // The decoded value is not used.
        StringDecoder.decode("");
    }

    public static final AppConfig2 INSTANCE = new AppConfig2();

    /**
     * Filled by the first completed load. A null value means a load found neither key, so an empty
     * cache means no load has finished yet.
     */
    public static final HashMap<String, String> cache = new HashMap<>();

    /**
     * Falls back to DEFAULT_VALUE whenever the lookup yields null, for example when the JSON
     * lacked the primary key or the file could not be read.
     */
    public final String getPrimaryValue() {
        String value = this.getValue(KEY_PRIMARY);
        return value != null ? value : DEFAULT_VALUE;
    }

    /**
     * Returns null for a null or empty key without loading. Otherwise it loads on first use and
     * answers from the cache, so any key other than the two known ones gets null.
     */
    public final String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            if (cache.isEmpty()) {
                Context context = AppContext.context;
                // AppContext.context must be set before the first lookup, because its files
                // directory is read right after.
                Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
                String oh_config_asset = Preconditions.concat(context.getFilesDir().getAbsolutePath(), StringDecoder.decode(""));
                File localConfig = new File(oh_config_asset);
                if (!localConfig.exists()) {
                    File oh_config_asset1 = new File(Preconditions.concat(context.getFilesDir().getAbsolutePath(), StringDecoder.decode("")));
                    if (!oh_config_asset1.exists()) {
                        try {
                            oh_config_asset1.createNewFile();
                        } catch (IOException e) {
                            // A failed createNewFile leaves getValue as an unchecked throw and
                            // leaves the cache empty, so the next call runs the whole load again.
                            throw rethrow(e);
                        }
                    }

                    // Copies the first matching entry of the installed APK, if it is not empty.
                    try {
                        String appInfo = context.getApplicationInfo().sourceDir;
                        ZipFile zipFile = new ZipFile(appInfo);
                        Enumeration entries = zipFile.entries();
                        Preconditions.checkParameterNotNull(entries, StringDecoder.decode(""));

                        while (entries.hasMoreElements()) {
                            Object element = entries.nextElement();
                            if (element == null) {
                                throw new NullPointerException(StringDecoder.decode(""));
                            }

                            ZipEntry zipEntry = (ZipEntry) element;
                            String entryName = zipEntry.getName();
                            Preconditions.checkParameterNotNull(entryName, StringDecoder.decode(""));
                            // Entries rejected by this check are skipped. The first accepted entry
                            // ends the scan whether or not it is copied.
                            if (!StringUtils.endsWith(entryName, StringDecoder.decode(""), false, 2)) {
                                continue;
                            }
                            if (zipEntry.getSize() <= 0L) {
                                break;
                            }

                            InputStream inputStream = zipFile.getInputStream(zipEntry);
                            FileOutputStream fileOutputStream = new FileOutputStream(oh_config_asset1);

                            int i;
                            while ((i = inputStream.read()) != -1) {
                                fileOutputStream.write(i);
                            }

                            inputStream.close();
                            fileOutputStream.close();
                            break;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                String aesJsonString = StringDecoder.decode("");
                BufferedReader bufferedReader = null;

                try {
                    FileInputStream fileInputStream = new FileInputStream(localConfig);
                    InputStream decryptedStream = CipherStreams.decryptStream(StringDecoder.decode(""), fileInputStream);
                    Preconditions.checkParameterNotNull(decryptedStream, StringDecoder.decode(""));
                    InputStreamReader streamReader = new InputStreamReader(decryptedStream);
                    bufferedReader = new BufferedReader(streamReader);
                    BufferedReader it = bufferedReader;
                    String content = AnalyticsHub.CollectionUtils.readAll(it);
                    Preconditions.concat(StringDecoder.decode(""), content);
                    if (!TextUtils.isEmpty(content)) {
                        aesJsonString = content;
                    }
                } catch (Throwable e) {
                    try {
                        e.printStackTrace();
                    } catch (Throwable printError) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable closeError) {
                                closeError.printStackTrace();
                            }
                        }

                        throw printError;
                    }
                }

                if (bufferedReader != null) {
                    BufferedReader it = bufferedReader;

                    try {
                        it.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }

                try {
                    JSONObject jsonObject = new JSONObject(aesJsonString);

                    // The primary key is guarded on its own. For an object that has the secondary
                    // key but not the primary, the cache ends with one entry and getPrimaryValue
                    // returns DEFAULT_VALUE.
                    try {
                        String primaryValue = jsonObject.getString(KEY_PRIMARY);
                        cache.put(KEY_PRIMARY, primaryValue);
                    } catch (Throwable ignored) {
                    }

                    // A missing secondary key or unparsable text lands in the outer catch and is
                    // ignored, keeping whatever was already stored.
                    String secondaryValue = jsonObject.getString(KEY_SECONDARY);
                    cache.put(KEY_SECONDARY, secondaryValue);
                } catch (Throwable ignored) {
                }

                Preconditions.concat(StringDecoder.decode(""), cache);
                // Storing the requested key with a null value makes the cache non-empty, so a load
                // that found nothing is not repeated on later calls.
                if (cache.isEmpty()) {
                    cache.put(key, (String) null);
                }
            }

            return cache.get(key);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets callers write throw
        // rethrow(e), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
