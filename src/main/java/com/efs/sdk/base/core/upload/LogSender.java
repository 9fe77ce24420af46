/*
 * Drives upload rounds on the background looper while this process holds the cross-process lock. A
 * round (message 0) picks up to batchSize cached files, reads them into PendingLog records, and
 * checks each one with FrequencyLimiter. It then submits a SendTask per record with the uploader
 * chosen by log type, recording a random id for each. Completions come back as message 1 through
 * scheduleSend. When the last outstanding id is removed, the next round starts either at once or
 * after a longer delay, depending on how many consecutive completions carried a nonzero arg1.
 */
package com.efs.sdk.base.core.upload;

import android.os.Handler;
import android.os.Message;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.cache.FileDiscardPolicy;
import com.efs.sdk.base.core.cache.ExpiredFileFilter;
import com.efs.sdk.base.core.cache.FileCacheManager;
import com.efs.sdk.base.core.config.NetworkStatus;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.stat.StatRecord;
import com.efs.sdk.base.core.stat.StatReporter;
import com.efs.sdk.base.core.stat.StatUploader;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.BackgroundThread;
import com.efs.sdk.base.core.util.executor.TaskExecutor;
import com.efs.sdk.base.protocol.record.AbsRecordLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志发送总管类
 */
public final class LogSender extends Handler {
    /**
     * Maximum number of cached files read and dispatched in one round.
     */
    public int batchSize = 5;
    /**
     * Ids of tasks dispatched in the current round. They are only changed on the handler thread,
     * and the next round starts only once the list is empty.
     */
    public List<String> pendingIds = new ArrayList<String>();
    /**
     * Counts completions reported with a nonzero arg1. When it reaches five at the end of a round,
     * the longer delay is used.
     */
    public AtomicInteger emptyRetries = new AtomicInteger(0);
    public UploadStrategy httpUploader;
    public UploadStrategy fallbackUploader;
    public FileDiscardPolicy recordFilter;

    public LogSender() {
        super(BackgroundThread.thread.getLooper());
        this.httpUploader = new LogUploader();
        this.fallbackUploader = new StatUploader();
        this.recordFilter = new ExpiredFileFilter();
    }

    public static final class InstanceHolder {
        public static final LogSender INSTANCE = new LogSender();

        public static LogSender getInstance() {
            return INSTANCE;
        }
    }

    public static LogSender getInstance() {
        return LogSender.InstanceHolder.getInstance();
    }

    /**
     * Only posts a message, so it can be called from any thread. A nonzero next counts toward the
     * retry limit in case 1.
     */
    public final void scheduleSend(Object id, int next) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = id;
        msg.arg1 = next;
        sendMessage(msg);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Without the file lock, every message is dropped, not deferred. The call also starts a
        // new lock attempt when none is running.
        if (!ProcessLock.InstanceHolder.getInstance().isLocked()) return;
        switch (msg.what) {
            case 0:
                String networkType
                        = NetworkStatus.InstanceHolder.getInstance().getNetworkType();
                // On either of two network types no files are read, and the round is retried after
                // the send interval.
                if (StringDecoder.decode("")
                        .equalsIgnoreCase(networkType)
                        || StringDecoder.decode("")
                        .equalsIgnoreCase(networkType)) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(networkType)));
                    sendEmptyMessageDelayed(0,
                            ControllerCenter.getGlobalEnvStruct()
                                    .getLogSendIntervalMills());
                } else {
                    List<PendingLog> entries = Collections.emptyList();
                    try {
                        FileCacheManager fileCacheManager = FileCacheManager.InstanceHolder.getInstance();
                        fileCacheManager.cleanExpiredFiles();
                        File dir = CrashInfoCache.getUploadReadyDir(ControllerCenter.getGlobalEnvStruct().mAppContext,
                                ControllerCenter.getGlobalEnvStruct().getAppid());
                        List<File> files;
                        if (!dir.exists()) {
                            files = Collections.emptyList();
                        } else {
                            List<File> allFiles = IoUtils.listFiles(dir);
                            // 只上报一次缓存文件数量
                            if (fileCacheManager.needReportCount) {
                                StatReporter reporter = StatReporter.InstanceHolder.getInstance();
                                int size = allFiles.size();
                                if (reporter.sender != null && ControllerCenter.getGlobalEnvStruct().isEnableWaStat()) {
                                    AbsRecordLog log = new StatRecord(StringDecoder.decode(""),
                                            StringDecoder.decode(""), reporter.info.version);
                                    log.put(StringDecoder.decode(""), size);
                                    reporter.sender.send(log);
                                }
                                fileCacheManager.needReportCount = false;
                            }
                            // Files are taken from the end of the sorted list backwards, skipping
                            // those that are gone or rejected by the discard policy, until
                            // batchSize are picked.
                            Collections.sort(allFiles, fileCacheManager.timeComparator);
                            List<File> picked = new ArrayList<File>(batchSize);
                            for (int i = allFiles.size() - 1; i >= 0 && picked.size() < batchSize; i--) {
                                File file = allFiles.get(i);
                                if (file.exists() && (recordFilter == null || !recordFilter.shouldDiscard(file))) {
                                    picked.add(file);
                                }
                            }
                            files = picked;
                        }
                        List<PendingLog> loaded = new ArrayList<PendingLog>(batchSize);
                        for (File file : files) {
                            // Files that cannot be read as valid records are logged and skipped.
                            PendingLog pendingLog = fileCacheManager.readValidRecord(file);
                            if (pendingLog == null) {
                                Log.w(StringDecoder.decode(""),
                                        new StringBuilder(StringDecoder.decode(""))
                                                .append(file.getName()).toString());
                                continue;
                            }
                            loaded.add(pendingLog);
                        }
                        entries = loaded;
                    } catch (Throwable t) {
                        // 读取缓存失败时本轮不上传
                    }
                    for (PendingLog entry : entries) {
                        // One log type skips the frequency check and is sent by fallbackUploader.
                        // Every other type must pass FrequencyLimiter first, and a refused entry's
                        // file stays cached for a later round.
                        if (!StringDecoder.decode("").equals(entry.header.logType)) {
                            boolean allowed = FrequencyLimiter.getInstance()
                                    .checkAllowed(entry.header.logType, entry.getSize());
                            if (!allowed) continue;
                        }
                        UploadStrategy uploader = httpUploader;
                        if (StringDecoder.decode("").equals(entry.header.logType)) {
                            uploader = fallbackUploader;
                        }
                        String uuid = UUID.randomUUID().toString();
                        pendingIds.add(uuid);
                        // A null result from submit means the task did not start. Its completion
                        // is posted at once with a nonzero next so its id is cleared.
                        if (TaskExecutor.submit(new SendTask(entry, uploader, uuid)) == null) {
                            scheduleSend(uuid, -1);
                        }
                    }
                    // If nothing was dispatched, no completion will arrive, so the next round is
                    // scheduled here.
                    if (pendingIds.size() <= 0) {
                        sendEmptyMessageDelayed(0,
                                ControllerCenter.getGlobalEnvStruct().getLogSendIntervalMills());
                    }
                }
                break;
            case 1:
                Object result = msg.obj;
                if (result != null) {
                    pendingIds.remove(result.toString());
                }
                // For example, if all five tasks of a round complete with a nonzero arg1, the
                // counter reaches 5 when the last one finishes. The next round then waits the
                // longer delay and the counter restarts at 0. A zero arg1 gives 0 for this
                // decision but leaves the counter unchanged.
                int next = msg.arg1 != 0 ? this.emptyRetries.incrementAndGet() : 0;
                // Only the completion of the last outstanding task starts another round.
                if (this.pendingIds.isEmpty()) {
                    if (next < 5) {
                        sendEmptyMessage(0);
                    } else {
                        emptyRetries.set(0);
                        sendEmptyMessageDelayed(0,
                                ControllerCenter.getGlobalEnvStruct().getLogSendDelayMills());
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
                break;
            default:
                break;
        }
    }
}
