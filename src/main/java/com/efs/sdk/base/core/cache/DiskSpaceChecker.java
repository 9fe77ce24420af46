/*
 * Periodically deletes expired files from the upload-ready directory and compares the size of
 * cached data with a configured limit, storing the result in spaceSufficient. The constructor
 * posts message 2 to the background looper with a one-minute delay. handleMessage passes the
 * checker itself to TaskExecutor, and run does the sweep and the measurement and then posts
 * message 2 again with a ten-minute delay, so the cycle continues only while run finishes
 * normally. Only one instance is created, lazily, through the nested holder.
 */
package com.efs.sdk.base.core.cache;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.config.remote.ConfigManager;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.BackgroundThread;
import com.efs.sdk.base.core.util.executor.TaskExecutor;

import java.io.File;

public final class DiskSpaceChecker extends Handler implements Runnable {
    /**
     * Starts as true so nothing is treated as over the limit before the first check; every
     * completed run rewrites it.
     */
    public boolean spaceSufficient = true;

    public static final class InstanceHolder {
        public static final DiskSpaceChecker instance = new DiskSpaceChecker((byte) 0);

        public static DiskSpaceChecker getInstance() {
            return instance;
        }
    }

    public static DiskSpaceChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    public DiskSpaceChecker() {
        super(BackgroundThread.thread.getLooper());
        // The delay is 60000 ms, so the first check happens one minute after the instance is
        // created.
        sendEmptyMessageDelayed(2, 60000);
    }

    /**
     * The byte parameter only gives the holder a distinct constructor to call; it delegates to the
     * no-argument constructor, which schedules the first check.
     */
    public DiskSpaceChecker(byte ignored) {
        this();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // The executor does the directory scanning in run, so the work happens off this
                // handler's looper thread.
                TaskExecutor.submit(this);
                return;
            default:
                Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(message.what).toString());
                return;
        }
    }
    
    @Override
    public final void run() {
        FileCacheManager.InstanceHolder.getInstance();
        File f = CrashInfoCache.getUploadReadyDir(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
		if (f.exists()) {
			for (File f2:IoUtils.listFiles(f)) {
				// Expiry is decided by the timestamp at the end of the file name, not by the
				// file's modification time.
				if (FileCacheManager.isExpired(f2.getName()))
				{
					FileCacheManager.deleteExpiredFile(f2);
				}
			}
		}
        ConfigManager instance = ConfigManager.getInstance();
        String limitKey = StringDecoder.decode("");
        String defaultLimit = StringDecoder.decode("");
        String limitValue = instance.getParams().containsKey(limitKey) ? instance.getParams().get(limitKey) : defaultLimit;
        // An empty configured value falls back to the default. A value that is not a number makes
        // parseLong throw, which ends run before the reschedule at its end.
        long sizeLimit = Long.parseLong(TextUtils.isEmpty(limitValue) ? defaultLimit : limitValue);
        File readyDir = CrashInfoCache.getUploadReadyDir(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
        File cacheDir = CrashInfoCache.getCacheRootDir(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
        // The total covers both the files ready for upload and the cache root with its per-process
        // subdirectories.
        long totalSize = IoUtils.getSize(readyDir) + IoUtils.getSize(cacheDir);
        // The comparison is strict, so a total exactly equal to the limit counts as insufficient.
        this.spaceSufficient = totalSize < sizeLimit;
        if (!this.spaceSufficient) {
            Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(totalSize).append(StringDecoder.decode("")).append(sizeLimit).append(StringDecoder.decode("")).toString());
        }
        // The delay is 600000 ms, so after the first check, checks repeat every ten minutes.
        sendEmptyMessageDelayed(2, 600000);
    }
}
