/*
 * Runs several kinds of storage and junk scans for remote binder clients and reports results back
 * through each client's callback interface. Each binder entry point ignores a null token and then
 * posts a start or cancel step, keyed by that token, to one background handler thread. Starting a
 * scan stores the client's callback proxy in one map and the scanner in a second map under the
 * same binder, then runs the scanner on new threads. Scanner results and errors are posted back to
 * the handler thread, where the callback is looked up again. Cancelling stops the scanner through
 * its native handle or its cancelled flag and removes both entries, so later results find no
 * callback and are dropped.
 */
package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class CleanService2 extends IRemoteService.Stub {

    public static final String LOG_TAG = StringDecoder.decode("");
    /**
     * Single shared instance returned to binding clients; all state it uses is static.
     */
    public static final CleanService2 INSTANCE = new CleanService2();

    /**
     * Handler on the dedicated thread started below. A looper handles posted messages one at a
     * time in post order, so starts, cancels and result deliveries never run at the same time.
     */
    public static Handler workHandler;
    /**
     * Callback proxies per client binder. This map is shared by the app-cache, junk-file and
     * directory scans, and fileTypeCallbacks is shared by the space and APK scans, so a cancel or
     * error in one of those scans removes the entry the other scans for that binder read.
     */
    public static final HashMap<IBinder, CleanManager> appJunkCallbacks = new HashMap<>();
    public static final HashMap<IBinder, IAppStorageCallback> appStorageCallbacks = new HashMap<>();
    public static final HashMap<IBinder, ICleanCallback> fileTypeCallbacks = new HashMap<>();
    /**
     * Running scanners per binder, kept so the matching cancel method can reach the scanner's
     * native handle or cancelled flag.
     */
    public static final HashMap<IBinder, JunkRuleScanner> dirScanCallbacks = new HashMap<>();
    public static final HashMap<IBinder, StorageScanner> storageScanCallbacks = new HashMap<>();
    public static final HashMap<IBinder, AppCacheScanner> appCacheCallbacks = new HashMap<>();
    public static final HashMap<IBinder, JunkFileScanner> junkFileCallbacks = new HashMap<>();
    public static final HashMap<IBinder, SpaceScanner> spaceScanCallbacks = new HashMap<>();
    public static final HashMap<IBinder, ApkScanner> apkCallbacks = new HashMap<>();
    /**
     * Used only by setTag to clear cached data for a given key.
     */
    public static final StorageInfoProvider cleanerProxy = new StorageInfoProvider();

    static {
        // The thread must be started before getLooper, which waits for the looper to exist only
        // while the thread is alive.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Stops the space scan for this binder and always removes both of its map entries, even when
     * no scanner is registered.
     */
    public static final void cancelSpaceScan(IBinder binder) {

        SpaceScanner scanner = spaceScanCallbacks.get(binder);

        if (scanner != null) {
            // -1 means no native scan is active; resetting it after the cancel keeps a second
            // cancel from reaching the native side.
            if (scanner.nativeHandle != -1L) {
                try {
                    NativeUtils.INSTANCE.nativeCancelScanSpace(scanner.nativeHandle);
                } catch (Throwable ignored) {}
                scanner.nativeHandle = -1L;
            }
        }

        fileTypeCallbacks.remove(binder);
        spaceScanCallbacks.remove(binder);
    }

    /**
     * Registers the binder's ICleanCallback proxy and a SpaceScanner whose listener relays each
     * FileTypeInfo to it, then runs the scan on a new thread. Undone by cancelSpaceScan.
     */
    public static final void runSpaceScan(IBinder binder) {

        fileTypeCallbacks.put(binder, ICleanCallback.Stub.asInterface(binder));

        SpaceScanner scanner = new SpaceScanner(new SpaceScanner.Listener() {
            @Override
            public void onFileTypeInfo(FileTypeInfo info) {
                Preconditions.checkNotNull(info, StringDecoder.decode(""));
                // Posting hands delivery from the scanner thread to the handler thread, where the
                // callback maps are updated.
                workHandler.post(() -> notifyFileTypeInfo(binder, info));
            }

            @Override
            public void onError(CleanError error) {
                // An error also ends the session, because notifyError removes both map entries
                // after reporting.
                workHandler.post(() -> notifyError(binder, null));
            }

            public static final void notifyFileTypeInfo(IBinder binder, FileTypeInfo fileTypeInfo) {
                Preconditions.checkNotNull(fileTypeInfo, StringDecoder.decode(""));
                try {
                    ICleanCallback callback = fileTypeCallbacks.get(binder);
                    // A missing entry means the scan was cancelled or has already failed, and the
                    // result is dropped.
                    if (callback != null) callback.onFileTypeInfo(fileTypeInfo);
                } catch (RemoteException e) {
                    // A failed remote call is only printed; the entries stay until an error or a
                    // cancel removes them.
                    e.printStackTrace();
                }
            }

            public static final void notifyError(IBinder binder, CleanError error) {
                try {
                    ICleanCallback callback = fileTypeCallbacks.get(binder);
                    if (callback != null) callback.onCleanError(error);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                fileTypeCallbacks.remove(binder);
                spaceScanCallbacks.remove(binder);
            }
        });

        // Stored so cancelSpaceScan can find the scanner's native handle.
        spaceScanCallbacks.put(binder, scanner);

        new Thread(() -> SpaceScanner.run(scanner)).start();
    }

    /**
     * Cancels the native app-cache scan and removes both entries. Unlike the other native cancels,
     * it neither checks for a -1 handle nor resets it.
     */
    public static final void cancelAppCacheScan(IBinder binder) {
        AppCacheScanner scanner = appCacheCallbacks.get(binder);
        if (scanner != null) {
            try {
                NativeUtils.INSTANCE.nativeCancelScanAppCache(scanner.nativeHandle);
            } catch (Throwable ignored) {}
        }
        appJunkCallbacks.remove(binder);
        appCacheCallbacks.remove(binder);
    }

    /**
     * Stops the APK scan in the same way as cancelSpaceScan, using the APK native cancel and the
     * apkCallbacks map.
     */
    public static final void cancelApkScan(IBinder binder) {
        ApkScanner scanner = apkCallbacks.get(binder);
        if (scanner != null) {
            if (scanner.nativeHandle != -1L) {
                try {
                    NativeUtils.INSTANCE.nativeCancelScanApk(scanner.nativeHandle);
                } catch (Throwable ignored) {}
                scanner.nativeHandle = -1L;
            }
        }
        fileTypeCallbacks.remove(binder);
        apkCallbacks.remove(binder);
    }

    /**
     * Starts an app-cache scan that reports AppJunkInfo through the binder's CleanManager
     * callback. It shares appJunkCallbacks with the junk-file and directory scans.
     */
    public static final void runAppCacheScan(IBinder binder) {
        appJunkCallbacks.put(binder, CleanManager.CleanCallback.asInterface(binder));

        ScanOptions.Builder options = new ScanOptions.Builder();
        // The flag is set on the builder first, because ScanOptions is built from the builder.
        options.enabled = true;
        AppCacheScanner scanner = new AppCacheScanner(new ScanOptions(options), new AppCacheScanner.Listener() {
            @Override
            public void onJunkFound(AppJunkInfo appJunkInfo) {
                Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(""));
                workHandler.post(() -> notifyJunkFound(binder, appJunkInfo));
            }

            @Override
            public void onError(CleanError error) {
                workHandler.post(() -> notifyError(binder, null));
            }

            public static final void notifyJunkFound(IBinder binder, AppJunkInfo info) {
                Preconditions.checkNotNull(info, StringDecoder.decode(""));
                try {
                    CleanManager callback = appJunkCallbacks.get(binder);
                    if (callback != null) {
                        callback.onJunkFound(info);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public static final void notifyError(IBinder binder, CleanError error) {
                try {
                    CleanManager callback = appJunkCallbacks.get(binder);
                    if (callback != null) {
                        callback.onError(error);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                appJunkCallbacks.remove(binder);
                appCacheCallbacks.remove(binder);
            }
        });
        // Registered so cancelAppCacheScan can reach the native handle.
        appCacheCallbacks.put(binder, scanner);

        new Thread(() -> AppCacheScanner.run(scanner)).start();
    }

    /**
     * Storage scans run on Java threads, not native ones, so cancelling only sets the flag that
     * runStorageScan checks before it starts threads.
     */
    public static final void cancelStorageScan(IBinder binder) {
        StorageScanner scanner = storageScanCallbacks.get(binder);
        if (scanner != null) {
            scanner.cancelled = true;
        }
        appStorageCallbacks.remove(binder);
        storageScanCallbacks.remove(binder);
    }

    /**
     * Looks up a package-size method on StorageInfo through reflection and calls it with the total
     * storage size and a DeleteObserver that shares a flag array, a lock and a condition. It then
     * waits at most one second. Nothing happens when the method was not found.
     */
    public static final void runPackageSizeQuery() {
        StorageInfo storageInfo = new StorageInfo();
        Method packageSizeMethod = storageInfo.mGetPackageSizeInfoMethod;
        if (packageSizeMethod != null) {
            // A one-element array lets the observer set a flag that is read back after the wait.
            boolean[] statistics = {false};
            ReentrantLock lock = new ReentrantLock();
            Condition condition = lock.newCondition();
            long totalSpace = storageInfo.getTotalStorageSize();
            Preconditions.concat(StringDecoder.decode(""), Formatter.formatFileSize(storageInfo.context, totalSpace));
            try {
                packageSizeMethod.invoke(storageInfo.context.getPackageManager(), totalSpace, new DeleteObserver(statistics, lock, condition));
                // The wait is bounded: if the condition is not signalled within one second, await
                // returns and the code carries on with the flag as it stands.
                lock.lock();
                condition.await(1, TimeUnit.SECONDS);
                lock.unlock();
            } catch (Exception e) {
                // A reflection or wait failure is logged, and the steps after it still run.
                Preconditions.concat(StringDecoder.decode(""), e);
            }
            StringDecoder.decode("");
            boolean observed = statistics[0];
            StringDecoder.decode("");
            storageInfo.getTotalStorageSize();
        }
    }

    /**
     * Starts a junk-file scan reporting through CleanManager. Undone by cancelJunkFileScan, which
     * cancels the native handle.
     */
    public static final void runJunkFileScan(IBinder binder) {
        appJunkCallbacks.put(binder, CleanManager.CleanCallback.asInterface(binder));

        JunkFileScanner scanner = new JunkFileScanner(new JunkFileScanner.Listener() {
            @Override
            public void onJunkFound(AppJunkInfo appJunkInfo) {
                Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(""));
                workHandler.post(() -> notifyJunkFound(binder, appJunkInfo));
            }

            @Override
            public void onError(CleanError error) {
                workHandler.post(() -> notifyError(binder, null));
            }

            public static final void notifyJunkFound(IBinder binder, AppJunkInfo info) {
                Preconditions.checkNotNull(info, StringDecoder.decode(""));
                try {
                    CleanManager callback = appJunkCallbacks.get(binder);
                    if (callback != null) {
                        callback.onJunkFound(info);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public static final void notifyError(IBinder binder, CleanError error) {
                try {
                    CleanManager callback = appJunkCallbacks.get(binder);
                    if (callback != null) {
                        callback.onError(error);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                appJunkCallbacks.remove(binder);
                junkFileCallbacks.remove(binder);
            }
        });
        // Stored so cancelJunkFileScan can reach the scanner's native handle.
        junkFileCallbacks.put(binder, scanner);

        new Thread(() -> JunkFileScanner.run(scanner)).start();
    }
 
    /**
     * Starts a rule-based scan for value, unless this binder already has an appJunkCallbacks
     * entry. In that case the call does nothing, and an app-cache or junk-file scan on the same
     * binder also blocks it.
     */
    public static final void runDirScan(IBinder binder, String value) {
        Preconditions.checkNotNull(value, StringDecoder.decode(""));
        if (!appJunkCallbacks.containsKey(binder)) {
            appJunkCallbacks.put(binder, CleanManager.CleanCallback.asInterface(binder));
            JunkRuleScanner scanner = new JunkRuleScanner(value, new JunkRuleScanner.Callback() {
                @Override
                public void onJunkFound(AppJunkInfo appJunkInfo) {
                    Preconditions.checkNotNull(appJunkInfo, StringDecoder.decode(""));
                    // Only matches with a positive fileSize are forwarded; zero-size matches are
                    // never reported.
                    if (appJunkInfo.fileSize > 0) {
                        workHandler.post(() -> notifyJunkFound(binder, appJunkInfo));
                    }
                }

                @Override
                public void onError(CleanError error) {
                    workHandler.post(() -> notifyError(binder, null));
                }

                public static final void notifyJunkFound(IBinder binder, AppJunkInfo info) {
                    Preconditions.checkNotNull(info, StringDecoder.decode(""));
                    try {
                        CleanManager callback = appJunkCallbacks.get(binder);
                        if (callback != null) {
                            callback.onJunkFound(info);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                public static final void notifyError(IBinder binder, CleanError error) {
                    try {
                        CleanManager callback = appJunkCallbacks.get(binder);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    appJunkCallbacks.remove(binder);
                    dirScanCallbacks.remove(binder);
                }
            });
            dirScanCallbacks.put(binder, scanner);
            // A scanner flagged as cancelled is registered but no threads are started.
            if (!scanner.cancelled) {
                PipelineTask task = scanner.ruleReader;
                AtomicInteger activeCount = task.activeCount;
                int started = 0;
                // Threads are only started when the task is idle
                if (activeCount.compareAndSet(0, 1)) {
                    // Both queues are cleared so a restarted pipeline holds no items from an
                    // earlier run.
                    task.inputQueue.clear();
                    task.outputQueue.clear();
                    // activeCount rises by one for each started thread. With capacity 3 it goes
                    // from the CAS's 1 to 1+1+3+1 = 6, and the final decrement removes the CAS's
                    // own 1, leaving 5, one for each thread started.
                    task.activeCount.incrementAndGet();
                    new Thread(() -> PipelineTask.readInput(task)).start();
                    // Counter shared by all transform workers, set to the number of workers
                    // started below.
                    AtomicInteger remainingWorkers = new AtomicInteger(task.capacity);
                    int workerCount = task.capacity;
                    // Starts exactly capacity transform threads. A capacity of zero or less starts
                    // none, and the reader and writer still run.
                    while (started < workerCount) {
                        started++;
                        task.activeCount.incrementAndGet();
                        new Thread(() -> PipelineTask.transformInput(task, remainingWorkers)).start();
                    }
                    task.activeCount.incrementAndGet();
                    new Thread(() -> PipelineTask.writeOutput(task)).start();
                    // Releases the placeholder count taken by the CAS, so the count matches the
                    // running threads.
                    task.activeCount.decrementAndGet();
                }
            }
        }
    }

    public static final void cancelDirScan(IBinder binder) {
        JunkRuleScanner scanner = dirScanCallbacks.get(binder);
        if (scanner != null) {
            scanner.cancelled = true;
        }
        appJunkCallbacks.remove(binder);
        dirScanCallbacks.remove(binder);
    }

    /**
     * Starts a storage scan that reports AppStorageInfo through IAppStorageCallback. A cancelled
     * scanner starts no threads.
     */
    public static final void runStorageScan(IBinder binder) {
        appStorageCallbacks.put(binder, IAppStorageCallback.Stub.asInterface(binder));

        ScanOptions.Builder options = new ScanOptions.Builder();
        options.enabled = true;
        StorageScanner scanner = new StorageScanner(new ScanOptions(options), new StorageScanner.Listener() {
            @Override
            public void onStorageInfo(AppStorageInfo info) {
                Preconditions.checkNotNull(info, StringDecoder.decode(""));
                workHandler.post(() -> notifyStorageInfo(binder, info));
            }

            @Override
            public void onError(CleanError error) {
                workHandler.post(() -> notifyError(binder, null));
            }

            public static final void notifyStorageInfo(IBinder binder, AppStorageInfo appStorageInfo) {
                Preconditions.checkNotNull(appStorageInfo, StringDecoder.decode(""));
                try {
                    IAppStorageCallback callback = appStorageCallbacks.get(binder);
                    if (callback != null) {
                        callback.onSuccess(appStorageInfo);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public static final void notifyError(IBinder binder, CleanError error) {
                try {
                    IAppStorageCallback callback = appStorageCallbacks.get(binder);
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                appStorageCallbacks.remove(binder);
                storageScanCallbacks.remove(binder);
            }
        });
        storageScanCallbacks.put(binder, scanner);
        if (!scanner.cancelled) {
            StorageScanner.ScanTask task = scanner.scanTask;
            // Threads are only started when the task is idle
            if (task.activeThreads.compareAndSet(0, 1)) {
                // Clears items left from an earlier run before the producer refills the queue.
                task.queue.clear();
                // Counting follows the directory scan: 1 from the CAS, plus producer and drainer,
                // makes 3, and the decrement below leaves 2.
                task.activeThreads.incrementAndGet();
                // The producer fills the queue with installed packages while the second thread
                // drains it.
                Runnable producer = () -> ParallelScanner.enqueueInstalledPackages(task);
                new Thread(producer).start();
                task.activeThreads.incrementAndGet();
                Runnable monitor = () -> ParallelScanner.drainQueue(task);
                new Thread(monitor).start();
                task.activeThreads.decrementAndGet();
            }
        }
    }

    /**
     * Starts an APK scan that reports FileTypeInfo through the shared fileTypeCallbacks map.
     * Undone by cancelApkScan.
     */
    public static final void runApkScan(IBinder binder) {
        fileTypeCallbacks.put(binder, ICleanCallback.Stub.asInterface(binder));

        ApkScanner scanner = new ApkScanner(new ApkScanner.Listener() {
            @Override
            public void onFileTypeInfo(FileTypeInfo info) {
                Preconditions.checkNotNull(info, StringDecoder.decode(""));
                workHandler.post(() -> notifyFileTypeInfo(binder, info));
            }

            @Override
            public void onError(CleanError error) {
                workHandler.post(() -> notifyError(binder, null));
            }

            public static final void notifyFileTypeInfo(IBinder binder, FileTypeInfo fileTypeInfo) {
                Preconditions.checkNotNull(fileTypeInfo, StringDecoder.decode(""));
                try {
                    ICleanCallback callback = fileTypeCallbacks.get(binder);
                    if (callback != null) {
                        callback.onFileTypeInfo(fileTypeInfo);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public static final void notifyError(IBinder binder, CleanError error) {
                try {
                    ICleanCallback callback = fileTypeCallbacks.get(binder);
                    if (callback != null) {
                        callback.onCleanError(error);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                fileTypeCallbacks.remove(binder);
                apkCallbacks.remove(binder);
            }
        });
        // Stored so cancelApkScan can reach the native handle.
        apkCallbacks.put(binder, scanner);

        new Thread(() -> ApkScanner.run(scanner)).start();
    }

    /**
     * Cancels the native junk-file scan once, using the same -1 rule as the space scan, then
     * removes both entries.
     */
    public static final void cancelJunkFileScan(IBinder binder) {
        JunkFileScanner scanner = junkFileCallbacks.get(binder);
        if (scanner != null) {
            if (scanner.nativeHandle != -1L) {
                try {
                    NativeUtils.INSTANCE.nativeCancelScanJunkFile(scanner.nativeHandle);
                } catch (Throwable ignored) {}
                scanner.nativeHandle = -1L;
            }
        }
        appJunkCallbacks.remove(binder);
        junkFileCallbacks.remove(binder);
    }

    /**
     * Starts a directory scan for path; a null token or an empty path is ignored. Undone by
     * unregisterCallback.
     */
    @Override
    public void registerCallback(String path, IBinder token) {
        Preconditions.checkNotNull(path, StringDecoder.decode(""));
        Preconditions.concat(StringDecoder.decode(""), path);
        if (token == null) return;
        if (TextUtils.isEmpty(path)) return;
        workHandler.post(() -> runDirScan(token, path));
    }

    /**
     * Runs the package-size query on the handler thread; it does not stop any scan.
     */
    @Override
    public void stopScan() {
        StringDecoder.decode("");
        workHandler.post(CleanService2::runPackageSizeQuery);
    }

    /**
     * Cancels the storage scan that addListener starts.
     */
    @Override
    public void removeObserver(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> cancelStorageScan(token));
    }

    /**
     * Cancels the space scan that unbindSession starts.
     */
    @Override
    public void addObserver(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> cancelSpaceScan(token));
    }

    /**
     * Starts an app-cache scan; resumeTask cancels it.
     */
    @Override
    public void pauseTask(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> runAppCacheScan(token));
    }

    /**
     * Starts a storage scan; removeObserver cancels it.
     */
    @Override
    public void addListener(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> runStorageScan(token));
    }

    /**
     * Cancels the APK scan that bindSession starts.
     */
    @Override
    public void removeListener(IBinder token) {
        if (token == null) return;
        workHandler.post(() -> cancelApkScan(token));
    }

    /**
     * Cancels the app-cache scan that pauseTask starts.
     */
    @Override
    public void resumeTask(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> cancelAppCacheScan(token));
    }

    /**
     * Starts a junk-file scan; detachClient cancels it.
     */
    @Override
    public void attachClient(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> runJunkFileScan(token));
    }

    /**
     * Cancels the junk-file scan that attachClient starts.
     */
    @Override
    public void detachClient(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> cancelJunkFileScan(token));
    }

    /**
     * Starts an APK scan; removeListener cancels it.
     */
    @Override
    public void bindSession(IBinder token) {
        if (token == null) return;
        workHandler.post(() -> runApkScan(token));
    }

    /**
     * Starts a space scan; addObserver cancels it.
     */
    @Override
    public void unbindSession(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> runSpaceScan(token));
    }

    /**
     * Cancels the directory scan that registerCallback starts.
     */
    @Override
    public void unregisterCallback(IBinder token) {
        StringDecoder.decode("");
        if (token == null) return;
        workHandler.post(() -> cancelDirScan(token));
    }

    /**
     * Clears cached data in cleanerProxy.source for the given key; null or empty keys are ignored.
     * Unlike the other entry points, this runs directly on the binder thread, not the handler.
     */
    @Override
    public void setTag(String string) {
        StringDecoder.decode("");
        if (string != null && !string.isEmpty()) {
            Preconditions.checkNotNull(string, StringDecoder.decode(""));
            cleanerProxy.source.clearCache(string);
        }
    }
}
