/*
 * Applies the cache's lifecycle rules. It decides expiry from a timestamp suffix in a file name,
 * deletes files while counting discards and expirations in StatReporter, validates a cached record
 * before it is used, and cleans up directories left by other processes. readValidRecord and
 * cleanExpiredFiles both parse the name into a PendingLog and look up a handler in
 * TypeHandlerRegistry by cache type, so that handler decides whether a file is verified or
 * converted. A single shared instance comes from InstanceHolder.
 */
package com.efs.sdk.base.core.cache;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.transport.LogPackager;
import com.efs.sdk.base.core.stat.StatReporter;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.ProcessUtils;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public final class FileCacheManager {
    public boolean enabled = true;
    public TypeHandlerRegistry handlers;
    public boolean paused;
    public boolean needReportCount = true;
    public FileTimeComparator timeComparator;

    /**
     * Orders files oldest first by lastModified. The sign of the difference is reduced to -1, 0 or
     * 1 instead of being cast to int, which could overflow for large gaps.
     */
    public static final class FileTimeComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            long lastModified = ((File) obj).lastModified() - ((File) obj2).lastModified();
            return lastModified > 0 ? 1 : lastModified == 0 ? 0 : -1;
        }
    }

    public static final class InstanceHolder {
        public static final FileCacheManager instance = new FileCacheManager((byte) 0);

        public static FileCacheManager getInstance() {
            return instance;
        }
    }

    public FileCacheManager() {
        this.paused = false;
        this.enabled = true;
        this.handlers = new TypeHandlerRegistry();
        this.timeComparator = new FileTimeComparator();
    }

    public FileCacheManager(byte ignored) {
        this();
    }

    /**
     * The timestamp is the text after the last separator in the name, and any parse failure counts
     * as expired, so malformed names get cleaned up. Because the age uses Math.abs, a timestamp
     * seven or more days in the future also counts as expired.
     */
    public static boolean isExpired(String fileName) {
        long timestamp;
        try {
            int separatorIndex = fileName.lastIndexOf(StringDecoder.decode(""));
            timestamp = Long.parseLong(fileName.substring(separatorIndex + 1));
        } catch (Throwable e) {
            return true;
        }
        LogPackager.getInstance();
        // files older than seven days count as expired
        return Math.abs(LogPackager.getCurrentTime() - timestamp) >= 604800000;
    }

    /**
     * Deletes a file as discarded and counts it in StatReporter. Names that start with one
     * specific prefix are deleted without being counted.
     */
    public static void deleteFile(File file) {
        if (!file.getName().startsWith(StringDecoder.decode(""))) {
            StatReporter.InstanceHolder.getInstance().fileStats.onFileDiscarded();
        }
        IoUtils.delete(file);
    }

    /**
     * Works like deleteFile but logs the name with the current time and counts the file as expired
     * instead of discarded.
     */
    public static void deleteExpiredFile(File file) {
        String tag = StringDecoder.decode("");
        StringBuilder builder = new StringBuilder(StringDecoder.decode("")).append(file.getName()).append(StringDecoder.decode(""));
        LogPackager.getInstance();
        Log.i(tag, builder.append(LogPackager.getCurrentTime()).toString());
        if (!file.getName().startsWith(StringDecoder.decode(""))) {
            StatReporter.InstanceHolder.getInstance().fileStats.onFileExpired();
        }
        IoUtils.delete(file);
    }

    /**
     * Returns a record only if the file exists, is not expired, has a parseable name, has a
     * handler for its cache type, and passes that handler's verifyFile. A missing file just
     * returns null. Every other failed check, and any exception, deletes the file before returning
     * null.
     */
    public final PendingLog readValidRecord(File file) {
        try {
            if (!file.exists()) {
                return null;
            }
            if (isExpired(file.getName())) {
                deleteExpiredFile(file);
                return null;
            }
            PendingLog pendingLog = IoUtils.parsePendingLog(file.getName());
            if (pendingLog == null) {
                deleteFile(file);
                return null;
            }
            CacheHandler handler = this.handlers.getHandler(pendingLog.header.cacheType);
            if (handler == null) {
                deleteFile(file);
                return null;
            } else if (handler.verifyFile(file, pendingLog)) {
                return pendingLog;
            } else {
                deleteFile(file);
                return null;
            }
        } catch (Throwable e) {
            Log.w(StringDecoder.decode(""), e);
            deleteFile(file);
            return null;
        }
    }

    
    /**
     * Scans each subdirectory of the cache root whose name does not match the current process. In
     * each one, expired files are deleted, files with a handler for their cache type go to that
     * handler's handleStaleFile, and all other files are deleted as discarded. The subdirectory
     * itself is then deleted. The directory of the current process is skipped.
     */
    public final void cleanExpiredFiles() {

		File f = CrashInfoCache.getCacheRootDir(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
		if (!f.exists()||!f.isDirectory())
			return;
		String[] auth = f.list();
		if (auth==null||auth.length<=0)
			return;
		for (String abs:auth) {
			ControllerCenter.getGlobalEnvStruct();
			if (!ProcessUtils.isCurrentProcess(abs)) {
				File ff = new File(f,abs);
				List<File> h = IoUtils.listFiles(ff);
				if (!h.isEmpty()) {
					for (File fff:h) {
						if (isExpired(fff.getName())) {
							deleteExpiredFile(fff);
						} else {
							PendingLog local = IoUtils.parsePendingLog(fff.getName());
							if (local!=null) {
								CacheHandler handler = handlers.getHandler(local.header.cacheType);
								if (handler!=null) {
									handler.handleStaleFile(fff);
									// This skips the deleteFile below because the handler has
									// taken over the file.
									continue;
								}
							}
							deleteFile(fff);
						}
					}
				}
				IoUtils.delete(ff);
			}
		}
	
    }
}
