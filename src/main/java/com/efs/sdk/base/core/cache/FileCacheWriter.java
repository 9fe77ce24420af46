/*
 * Buffers log records into per-type append files and converts those files into upload-ready files.
 * enqueueWrite and scheduleFlush only post messages to a handler on the shared background looper,
 * so all opening, writing and closing of streams happens on that one thread. Message 0 appends a
 * record as one Base64 line to the open stream for its log type; message 1 closes that stream.
 * Closing passes the file to handleStaleFile, which decodes the lines, stores the joined data in
 * LogMemoryCache, and writes it into the upload-ready directory. Files rotate after a configurable
 * time or when a write would push them past 819200 bytes.
 */
package com.efs.sdk.base.core.cache;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.config.remote.ConfigManager;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.processor.action.LogMemoryCache;
import com.efs.sdk.base.core.processor.action.LogProcessor;
import com.efs.sdk.base.core.stat.StatReporter;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.codec.StringCodec;
import com.efs.sdk.base.core.util.executor.BackgroundThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileCacheWriter extends Handler implements CacheHandler {
    /**
     * Keyed by log type, with at most one open stream per type. An entry is removed whenever its
     * stream is closed, so the next write for that type opens a new file.
     */
    public final ConcurrentHashMap<String, CacheFileStream> openStreams = new ConcurrentHashMap<>();
    public LogProcessor processor = new LogProcessor();
    public LogMemoryCache memoryCache = new LogMemoryCache();

    public static final class CacheFileStream extends FileOutputStream {
        public long createdTime;
        public File file;

        public CacheFileStream(File f) throws FileNotFoundException {
            super(f);
            this.file = f;
            this.createdTime = System.currentTimeMillis();
        }
    }

    public FileCacheWriter() {
        super(BackgroundThread.thread.getLooper());
    }

    /**
     * Reuses the open stream for the type, or creates a file in the process cache directory named
     * from the record. If putIfAbsent finds another stream already registered, the new stream is
     * closed, its file is deleted, and the existing stream is returned. A newly registered stream
     * gets a delayed message 1 so it closes after getFlushInterval. Returns null only when the
     * file cannot be opened.
     */
    private CacheFileStream openStream(PendingLog pendingLog) {
        if (this.openStreams.containsKey(pendingLog.header.logType)) {
            return this.openStreams.get(pendingLog.header.logType);
        }
        File file = new File(CrashInfoCache.getProcessCacheDir(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid()), IoUtils.buildFileName(pendingLog));
        CacheFileStream cacheFileStream = null;
        try {
            CacheFileStream createdStream = new CacheFileStream(file);
            try {
                CacheFileStream existingStream = this.openStreams.putIfAbsent(pendingLog.header.logType, createdStream);
                if (existingStream != null) {
                    IoUtils.closeQuietly(createdStream);
                    IoUtils.delete(file);
                    return existingStream;
                }
                // flush the stream once its interval has passed
                Message message = Message.obtain();
                message.obj = pendingLog.header.logType;
                message.what = 1;
                sendMessageDelayed(message, getFlushInterval(pendingLog.header.logType));
                cacheFileStream = createdStream;
            } catch (Throwable e) {
                cacheFileStream = createdStream;
                e.printStackTrace();
                if (!StringDecoder.decode("").equalsIgnoreCase(pendingLog.header.logType)) {
                    StatReporter.InstanceHolder.getInstance().fileStats.onStreamOpened();
                }
                return cacheFileStream;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (!StringDecoder.decode("").equalsIgnoreCase(pendingLog.header.logType)) {
                StatReporter.InstanceHolder.getInstance().fileStats.onStreamOpened();
            }
            return cacheFileStream;
        }
        if (!StringDecoder.decode("").equalsIgnoreCase(pendingLog.header.logType)) {
            StatReporter.InstanceHolder.getInstance().fileStats.onStreamOpened();
        }
        return cacheFileStream;
    }

    /**
     * Flushes and closes the stream for the type, then converts its file through handleStaleFile.
     * The finally block removes the map entry even if conversion throws, so a broken stream is
     * never reused.
     */
    private void closeStream(String logType) {
	if (!this.openStreams.containsKey(logType))
		return;
	 CacheFileStream cacheFileStream = null;
	 cacheFileStream = this.openStreams.get(logType);
	
	if (cacheFileStream == null) {
		return;
	}
        try {
            cacheFileStream.flush();
            IoUtils.closeQuietly(cacheFileStream);
            handleStaleFile(cacheFileStream.file);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            this.openStreams.remove(logType);
            if (!StringDecoder.decode("").equalsIgnoreCase(logType)) {
                StatReporter.InstanceHolder.getInstance().fileStats.onStreamClosed();
            }
        }
    }

    /**
     * Reads the file line by line and Base64-decodes each line. Lines that decode to empty text
     * are skipped, and the rest are joined with newlines as the record's data. On success the
     * record is sized, added to memoryCache and linked to the file. Any failure returns false, and
     * both readers are closed on both paths.
     */
    private boolean loadRecordFile(PendingLog pendingLog, File file) {
        StringBuilder stringBuilder = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String base64Decode = StringCodec.base64Decode(readLine.getBytes());
                if (!TextUtils.isEmpty(base64Decode)) {
                    stringBuilder.append(base64Decode);
                    stringBuilder.append("\n");
                }
            }
            pendingLog.setData(stringBuilder.toString().getBytes());
            pendingLog.updateSize();
            this.memoryCache.put(pendingLog);
            pendingLog.file = file;
        } catch (Throwable e) {
            try {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
            } finally {
                IoUtils.closeQuietly(bufferedReader);
                IoUtils.closeQuietly(fileReader);
            }
            return false;
        }
        IoUtils.closeQuietly(bufferedReader);
        IoUtils.closeQuietly(fileReader);
        return true;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                PendingLog pendingLog = (PendingLog) message.obj;
                // Makes up to three attempts. An exception while opening or writing is logged and
                // the write is retried, while a null stream stops at once.
                for (int i = 0; i < 3; i++) {
                    try {
                        CacheFileStream openStream = openStream(pendingLog);
                        if (openStream == null) {
                            Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(pendingLog.header.logType).toString());
                            return;
                        } else if (openStream.getChannel().position() + pendingLog.data.length > 819200) {
                            // the current file would grow too large, so start a new one
                            closeStream(pendingLog.header.logType);
                            // Reopening after the close creates a new file, because closeStream
                            // removed the map entry. For example, a stream at position 819000 with
                            // a 500-byte record gives 819500, which is over 819200, so the record
                            // goes to a fresh file. The check uses the raw data length, not the
                            // longer Base64 length.
                            openStream = openStream(pendingLog);
                            if (openStream == null) {
                                Log.w(StringDecoder.decode(""), new StringBuilder(StringDecoder.decode("")).append(pendingLog.header.logType).toString());
                                return;
                            }
                        }
                        // Flag 11 is NO_PADDING | NO_WRAP | URL_SAFE (1 + 2 + 8). NO_WRAP keeps
                        // each record on a single line, so the newline written next marks the end
                        // of the record for loadRecordFile's readLine.
                        openStream.write(Base64.encode(pendingLog.data, 11));
                        openStream.write("\n".getBytes());
                        return;
                    } catch (Throwable e) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    }
                }
                return;
            // A close message acts on whatever stream is open for the type when it arrives, so a
            // delayed close scheduled for an earlier stream can also close a newer one.
            case 1:
                Object obj = message.obj;
                if (obj instanceof String) {
                    closeStream((String) obj);
                }
            default:
                return;
        }
    }

    @Override
    public final void scheduleFlush(String logType) {
        if (!TextUtils.isEmpty(logType)) {
            Message message = Message.obtain();
            message.obj = logType;
            message.what = 1;
            sendMessage(message);
        }
    }

    @Override
    public final void enqueueWrite(PendingLog pendingLog) {
        Message message = Message.obtain();
        message.obj = pendingLog;
        message.what = 0;
        sendMessage(message);
    }

    /**
     * The per-type value is read as seconds. For example, "30" gives 30000 ms, and "0" or a
     * negative number is raised to 1000 ms. A missing, empty or unparseable value gives 60000 ms.
     */
    public static long getFlushInterval(String logType) {
        Map<String, String> params = ConfigManager.getInstance().getParams();
        String key = StringDecoder.decode("").concat(String.valueOf(logType));
        if (!params.containsKey(key)) {
            return 60000;
        }
        String value = params.get(key);
        if (TextUtils.isEmpty(value)) {
            return 60000;
        }
        try {
            return Math.max(Long.parseLong(value) * 1000, 1000);
        } catch (Throwable e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
            return 60000;
        }
    }

    @Override
    public final void handleStaleFile(File file) {
        PendingLog pendingLog = IoUtils.parsePendingLog(file.getName());
        if (pendingLog == null) {
            FileCacheManager.InstanceHolder.getInstance().deleteFile(file);
            return;
        }
        if (loadRecordFile(pendingLog, file) && pendingLog.data != null && pendingLog.data.length > 0) {
            String fileName = IoUtils.buildFileName(pendingLog);
            File f = CrashInfoCache.getUploadReadyDir(ControllerCenter.getGlobalEnvStruct().mAppContext, ControllerCenter.getGlobalEnvStruct().getAppid());
            File file2 = new File(f, fileName);
            IoUtils.writeFile(file2, pendingLog.data);
            IoUtils.delete(file);
            return;
        }
        FileCacheManager.InstanceHolder.getInstance().deleteFile(file);
    }

    @Override
    public final boolean verifyFile(File file, PendingLog pendingLog) {
        if (!pendingLog.isPacked()) {
            handleStaleFile(file);
            return false;
        } else if (!file.exists()) {
            return false;
        } else {
            pendingLog.file = file;
            pendingLog.updateSize();
            pendingLog.setState(1);
            return true;
        }
    }
}
