/*
 * Checks a remote endpoint for a newer build of the installed app and downloads the offered APK
 * into the app's cache directory. checkForUpdate runs one HTTP request on the calling thread,
 * parses the JSON body into UpdateInfo and posts either notifyUpdateAvailable or reportNoUpdate to
 * the main thread. notifyUpdateAvailable hands the caller a download URL, a target cache file and
 * the expected version, which are the inputs downloadApk needs. downloadApk streams the URL into
 * that file and reports progress and a final result through the static progressListener and
 * resultListener, so those must be set before it starts; it clears both, along with pendingCall,
 * when it ends.
 */
package com.lorvono.landroids.acts.support;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.oh.app.mccmodules.updatealert.UpdateInfo;

import java.io.File;
import java.util.Arrays;

public final class AppUpdater {
    /**
     * Opened once for the class; downloadApk stores the expected content length here under
     * PROGRESS_KEY before reading any bytes.
     */
    public static final KeyValueStore tracker;
    public static final AppUpdater INSTANCE;
    public static final String LOG_TAG = StringDecoder.decode("");
    public static final String ERROR_TAG;
    public static final String PROGRESS_KEY;
    public static final String APK_FILE_FORMAT;
    public static final HttpClient httpClient;
    /**
     * Bound to the main looper, so every callback below runs on the UI thread even though the
     * network work runs on the caller's thread.
     */
    public static final Handler mainHandler;
    /**
     * Holds the in-flight download call while execute blocks; volatile so other threads see the
     * current call, and reset to null in downloadApk's finally.
     */
    public static volatile HttpCall pendingCall;
    /**
     * Receives (bytes read so far, total length); read again on every chunk, so setting or
     * clearing it mid-download takes effect on the next chunk.
     */
    public static Progress2Callback<? super Long, ? super Long, NoResult> progressListener;
    /**
     * Receives (success flag, message) once per download that gets a response.
     */
    public static Progress2Callback<? super Boolean, ? super String, NoResult> resultListener;

    static {
        StringDecoder.decode("");
        ERROR_TAG = StringDecoder.decode("");
        PROGRESS_KEY = StringDecoder.decode("");
        APK_FILE_FORMAT = StringDecoder.decode("");
        INSTANCE = new AppUpdater();
        tracker = KeyValueStore.Companion.open(StringDecoder.decode(""));
        httpClient = new HttpClient(new HttpClient.Builder());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Exceptions on the request, parse or package-lookup path are swallowed and become a no-update
     * result. Errors and a null callback still propagate to the caller.
     */
    public static final void checkForUpdate(FiveArgCallback callback) {
        try {
            Preconditions.checkNotNull(callback, StringDecoder.decode(""));
            HttpResponse2 response = null;
            try {
                String obtainUpdateInfoUrl = AdGate.lookup("", StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                HttpClient client = httpClient;
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                Preconditions.checkParameterNotNull(obtainUpdateInfoUrl, StringDecoder.decode(""));
                requestBuilder.url(obtainUpdateInfoUrl);
                requestBuilder.method(StringDecoder.decode(""), null);
                HttpCall call = client.newCall(requestBuilder.build());
                Context context = AppContext.context;
                // The installed versionCode is both the baseline for the version comparison and
                // part of the cached file name.
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
                File cacheDir = AppContext.context.getCacheDir();
                // Uses the same format notifyUpdateAvailable uses for the download target, so this
                // names the file a previous download of the now-installed version would have left
                // behind.
                String apkFileName = String.format(APK_FILE_FORMAT, Arrays.copyOf(new Object[]{Integer.valueOf(pkgInfo.versionCode), pkgInfo.versionName}, 2));
                Preconditions.checkParameterNotNull(apkFileName, StringDecoder.decode(""));
                File apkFile = new File(cacheDir, apkFileName);
                // An APK cached for the installed version is no longer needed
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                response = ((RealHttpCall) call).execute();
                // Only HTTP 200 with a body is parsed; any other response falls through to the
                // no-update report.
                if (response.code == 200 && response.body != null) {
                    Gson gson = new Gson();
                    ResponseBody body = response.body;
                    Preconditions.checkNotNull(body);
                    // If Gson yields null, for example for an empty body, the next call throws and
                    // the catch turns it into a no-update report.
                    UpdateInfo updateInfo = gson.fromJson(body.string(), UpdateInfo.class);
                    StringDecoder.decode("");
                    updateInfo.getVersionCode();
                    StringDecoder.decode("");
                    updateInfo.getVersionName();
                    // Strictly newer only: installed 41 with server 42 offers an update, while
                    // server 41 or 40 reports none.
                    if (updateInfo.getVersionCode() > pkgInfo.versionCode) {
                        // The return skips the no-update post below, but the finally still closes
                        // the response.
                        mainHandler.post(() -> notifyUpdateAvailable(callback, updateInfo, context));
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception from the request, parse or package lookup ends here and then falls
                // through to the no-update report.
                Preconditions.concat(StringDecoder.decode(""), e.getMessage());
            } finally {
                // The response stays null if execute threw, so there is nothing to close.
                if (response != null) {
                    response.close();
                }
            }
            // Reached on a non-200 response, a missing body, a version that is not newer, or a
            // caught exception.
            mainHandler.post(() -> reportNoUpdate(callback));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Writes the response to file, then checks that the archive's versionCode and versionName
     * equal the expected ones before reporting success. A mismatch deletes the file.
     */
    public static final void downloadApk(String url, File file, int expectVersionCode, String expectVersionName) {
        try {
            Preconditions.checkNotNull(url, StringDecoder.decode(""));
            Preconditions.checkNotNull(file, StringDecoder.decode(""));
            Preconditions.checkNotNull(expectVersionName, StringDecoder.decode(""));
            HttpResponse2 response;
            try {
                HttpClient client = httpClient;
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(url);
                requestBuilder.method(StringDecoder.decode(""), null);
                // Stored in the volatile field before execute, so the call is visible while
                // execute blocks.
                pendingCall = client.newCall(requestBuilder.build());
                HttpCall httpCall = pendingCall;
                Preconditions.checkNotNull(httpCall);
                response = httpCall.execute();
            } catch (Exception e) {
                Preconditions.concat(StringDecoder.decode(""), e.getMessage());
                response = null;
            }
            if (response == null) {
                return;
            }
            // A non-200 status or missing body reports FALSE through reportFailed and writes
            // nothing to the file.
            if (response.code != 200 || response.body == null) {
                StringDecoder.decode("");
                Progress2Callback<? super Boolean, ? super String, NoResult> listener = resultListener;
                if (listener != null) {
                    mainHandler.post(() -> reportFailed(listener));
                }
                return;
            }
            ResponseBody body = response.body;
            Preconditions.checkNotNull(body);
            BufferedSource source = body.source();
            // Opening the sink creates or overwrites the target file before any bytes arrive.
            BufferedSink buffer = Okio.buffer(Okio.sink(file));
            try {
                ResponseBody body2 = response.body;
                Preconditions.checkNotNull(body2);
                long contentLength = body2.contentLength();
                // A mutable holder lets the posted lambdas read the running total. Because the
                // read happens when the lambda runs, a progress callback can show a larger count
                // than when it was posted.
                LongHolder longHolder = new LongHolder();
                tracker.putLong(PROGRESS_KEY, contentLength);
                while (true) {
                    // Moves at most 4096 bytes per pass into the sink's buffer; -1 marks end of
                    // stream. For example, 10,000 bytes could arrive as 4096, 4096 and 1808.
                    long read = source.read(buffer.buffer(), 4096L);
                    if (read == -1L) {
                        break;
                    }
                    longHolder.value += read;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    Progress2Callback<? super Long, ? super Long, NoResult> progress2Callback = progressListener;
                    if (progress2Callback != null) {
                        mainHandler.post(() -> reportProgress(progress2Callback, longHolder, contentLength));
                    }
                }
                buffer.buffer().writeAll(source);
                // Flushing pushes the buffered bytes into the file before the package manager
                // parses it.
                buffer.flush();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A short read counts as cancelled. For example, a declared length of 10,000,000
                // with the stream ending at 9,500,000 takes the reportCancelled branch.
                if (longHolder.value == contentLength) {
                    // A file the package manager cannot parse gives null here, which makes the
                    // next line throw and reach reportDownloadFailed.
                    PackageInfo packageArchiveInfo = AppContext.context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 1);
                    Preconditions.concat(StringDecoder.decode(""), packageArchiveInfo.versionCode);
                    Preconditions.concat(StringDecoder.decode(""), packageArchiveInfo.versionName);
                    Preconditions.concat(StringDecoder.decode(""), expectVersionCode);
                    Preconditions.concat(StringDecoder.decode(""), expectVersionName);
                    if (packageArchiveInfo.versionCode == expectVersionCode && Preconditions.equal(packageArchiveInfo.versionName, expectVersionName)) {
                        Progress2Callback<? super Boolean, ? super String, NoResult> listener = resultListener;
                        if (listener != null) {
                            mainHandler.post(() -> reportSuccess(listener));
                        }
                    } else {
                        // A mismatched archive is removed so it does not stay in the cache under
                        // the expected version's name.
                        file.delete();
                        Progress2Callback<? super Boolean, ? super String, NoResult> listener = resultListener;
                        if (listener != null) {
                            mainHandler.post(() -> reportError(listener));
                        }
                    }
                } else {
                    Progress2Callback<? super Boolean, ? super String, NoResult> listener = resultListener;
                    if (listener != null) {
                        mainHandler.post(() -> reportCancelled(listener));
                    }
                }
            } catch (Exception e2) {
                // I/O and verification exceptions during streaming end here with
                // reportDownloadFailed.
                Preconditions.concat(StringDecoder.decode(""), e2.getMessage());
                Progress2Callback<? super Boolean, ? super String, NoResult> listener = resultListener;
                if (listener != null) {
                    mainHandler.post(() -> reportDownloadFailed(listener));
                }
            } finally {
                // Closes the sink, source and response, then clears the listeners and pendingCall
                // so a later download starts without stale callbacks.
                buffer.close();
                source.close();
                response.close();
                progressListener = null;
                resultListener = null;
                pendingCall = null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Runs on the main thread. It passes TRUE, the download URL, a cache file named from the new
     * version with the same format checkForUpdate uses, and the expected versionCode and
     * versionName for downloadApk to verify.
     */
    public static final void notifyUpdateAvailable(FiveArgCallback callback, UpdateInfo updateInfo, Context context) {
        Preconditions.checkNotNull(callback, StringDecoder.decode(""));
        Boolean available = Boolean.TRUE;
        String apkDownloadUrl = updateInfo.getApkDownloadUrl();
        File cacheDir = context.getCacheDir();
        String apkFileName = String.format(APK_FILE_FORMAT, Arrays.copyOf(new Object[]{Integer.valueOf(updateInfo.getVersionCode()), updateInfo.getVersionName()}, 2));
        Preconditions.checkParameterNotNull(apkFileName, StringDecoder.decode(""));
        callback.invoke(available, apkDownloadUrl, new File(cacheDir, apkFileName), updateInfo.getVersionCode(), updateInfo.getVersionName());
    }

    public AppUpdater() {
    }

    public static final void reportDownloadFailed(Progress2Callback progress2Callback) {
        Preconditions.checkNotNull(progress2Callback, StringDecoder.decode(""));
        progress2Callback.invoke(Boolean.FALSE, StringDecoder.decode(""));
    }

    public static final void reportError(Progress2Callback progress2Callback) {
        Preconditions.checkNotNull(progress2Callback, StringDecoder.decode(""));
        progress2Callback.invoke(Boolean.FALSE, StringDecoder.decode(""));
    }

    /**
     * Reads downloaded.value when it runs on the main thread, not when it was posted.
     */
    public static final void reportProgress(Progress2Callback progress2Callback, LongHolder downloaded, long total) {
        Preconditions.checkNotNull(progress2Callback, StringDecoder.decode(""));
        Preconditions.checkNotNull(downloaded, StringDecoder.decode(""));
        progress2Callback.invoke(downloaded.value, total);
    }

    public static final void reportSuccess(Progress2Callback progress2Callback) {
        Preconditions.checkNotNull(progress2Callback, StringDecoder.decode(""));
        progress2Callback.invoke(Boolean.TRUE, StringDecoder.decode(""));
    }

    public static final void reportCancelled(Progress2Callback progress2Callback) {
        Preconditions.checkNotNull(progress2Callback, StringDecoder.decode(""));
        progress2Callback.invoke(Boolean.FALSE, StringDecoder.decode(""));
    }

    /**
     * No-update result: FALSE, an empty URL, a null file, version 0 and an empty name, so callers
     * must check the flag before using the file.
     */
    public static final void reportNoUpdate(FiveArgCallback callback) {
        Preconditions.checkNotNull(callback, StringDecoder.decode(""));
        StringDecoder.decode("");
        callback.invoke(Boolean.FALSE, "", null, 0, "");
    }

    /**
     * Used when the download response is not 200 or has no body.
     */
    public static final void reportFailed(Progress2Callback progress2Callback) {
        Preconditions.checkNotNull(progress2Callback, StringDecoder.decode(""));
        progress2Callback.invoke(Boolean.FALSE, StringDecoder.decode(""));
    }

    // Lets checked exceptions pass through without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
