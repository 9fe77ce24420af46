/*
 * Holds an exclusive file lock so that only one process at a time acts as the uploader. The
 * constructor starts acquisition on a separate thread, which blocks until the lock is free and
 * then records success in state. isLocked reports whether the lock is held and starts a new
 * attempt after a failed one.
 */
package com.efs.sdk.base.core.upload;

import android.content.Context;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.ProcessUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileLock;

/**
 * 进程文件锁
 */
public final class ProcessLock {

    /**
     * Kept in a static field so the held lock stays referenced for the rest of the process.
     */
    public static FileLock lockHandle;

    /**
     * State 0 means no lock and no attempt running, 1 means an attempt is running, and 2 means the
     * lock is held.
     */
    public volatile int state;

    public static final class InstanceHolder {
        public static final ProcessLock INSTANCE = new ProcessLock();

        public static ProcessLock getInstance() {
            return INSTANCE;
        }
    }

    public ProcessLock() {
        state = 0;
        acquireLock(ControllerCenter.getGlobalEnvStruct().mAppContext);
    }

    private synchronized void acquireLock(final Context context) {
        Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
        state = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File lockParentFile = CrashInfoCache.getRootDir(context);
                    if (!lockParentFile.exists()) {
                        lockParentFile.mkdirs();
                    }
                    File lockFile = new File(
                            lockParentFile.getPath() + File.separator + StringDecoder.decode(""));
                    if (!lockFile.exists()) {
                        lockFile.createNewFile();
                    }
                    while (true) {
                        // lock() blocks while another process holds the file, so this thread waits
                        // there. The loop repeats only if the returned lock is not valid.
                        lockHandle = new FileOutputStream(lockFile).getChannel().lock();
                        if (lockHandle.isValid()) break;
                    }
                    Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode(""))
                            .append(ProcessUtils.currentProcessName()).toString());
                    state = 2;
                } catch (Exception e) {
                    Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
                    // A failure returns to state 0, so the next isLocked call starts a new
                    // attempt.
                    state = 0;
                }
            }
        }).start();
    }

    /**
     * 文件锁已获取时返回true；尚未获取且不在获取中时重新尝试获取
     */
    public final synchronized boolean isLocked() {
        if (state == 2) {
            return true;
        } else if (state == 0) {
            acquireLock(ControllerCenter.getGlobalEnvStruct().mAppContext);
        }
        return false;
    }
}
