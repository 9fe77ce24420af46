/*
 * Keeps per-code counters in small text files, each opening with a session id header followed by
 * one line per counter holding a name, a decoded delimiter and a value. Counts arrive through
 * reportCode, reportCodeCount and initCrashHandling, which wrap them in numbered SdkTasks and pass
 * them to enqueueTask; dispatchAction runs a task by its code, and code 751 adds the count to the
 * dump file. Later passes read such a file, forward each positive counter to StatsStore or
 * CrashCallbackHub, zero it and write the file back. The code-to-name table is static shared
 * state, filled lazily under its own monitor.
 */
package com.uc.crashsdk;

import android.util.SparseArray;

import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.uc.crashsdk.util.CrashUtils;
import com.uc.crashsdk.util.HandlerDispatcher;
import com.uc.crashsdk.util.Logger;
import com.uc.crashsdk.util.SdkTask;
import com.uc.crashsdk.util.StatsStore;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashFileStats {
    /**
     * Lock object handed to CrashStateManager.withFileLock together with each task's path by
     * enqueueTask.
     */
    public static final Object queueLock = new Object();
    /**
     * Code-to-field-name table shared by all readers and writers; it stays empty until
     * ensureCodeNames fills it, and every access synchronizes on the array itself.
     */
    public static final SparseArray<String> codeNames = new SparseArray<>();
    public static final Object initLock = new Object();
    /**
     * Set only at the end of a full initCrashHandling pass; a pass that returns early leaves it
     * false, so a later call can try again.
     */
    public static boolean initialized = false;

    public static int countCrashFiles() {
        // Counts the crash files whose 752 task, queued by deleteFileIfAllowed with checkFlag
        // false, made enqueueTask return true; a null listing yields 0.
        int count = 0;
        File[] files = CrashStateManager.listCrashFiles();
        if (files != null) {
            int length = files.length;
            int i = 0;
            while (i < length) {
                if (deleteFileIfAllowed(files[i].getAbsolutePath(), false)) {
                    count++;
                }
                i++;
            }
        }
        return count;
    }

    public static int parseIntField(StringBuffer buf, String name) {
        // Only the first occurrence of name is used; a missing name counts as 0, so callers can
        // add to it without checking first.
        int index = buf.indexOf(name);
        if (index < 0) {
            return 0;
        }
        // The delimiter search starts right after the name and start then moves one past the
        // position found; e.g. name at index 10 with length 3 searches from 13, a hit at 13 gives
        // start 14, and a newline at 16 parses substring(14, 16).
        int start = buf.indexOf(StringDecoder.decode(""), name.length() + index);
        if (start < 0) {
            Logger.logWarn(StringBuilders.newBuilder(name).append(StringDecoder.decode("")).toString());
            return 0;
        }
        start += 1;
        int end = buf.indexOf("\n", start);
        if (end < 0) {
            end = buf.length();
        }
        try {
            int value = Integer.parseInt(buf.substring(start, end));
            // Negative values are clamped to 0, and unparsable text is logged and also gives 0, so
            // callers only ever see non-negative counts.
            return value >= 0 ? value : 0;
        } catch (NumberFormatException e) {
            CrashUtils.logException(e);
        }
        return 0;
    }

    public static int countPendingFiles(boolean useFlagA) {
        int total = 0;
        if (useFlagA) {
            // With the flag set only the lock file is handled, giving 0 or 1; otherwise every
            // listed native file is checked and queued as a 755 task, and the true results are
            // counted.
            return deleteFileWithCheck(CrashStateManager.getLockPath()) ? 1 : 0;
        } else {
            File[] files = CrashStateManager.listNativeFiles();
            if (files != null) {
                for (File f : files) {
                    if (deleteFileWithCheck(f.getAbsolutePath())) {
                        total++;
                    }
                }
            }
            return total;
        }
    }

    public static String parseStringField(StringBuffer buf) {
        if (buf == null) {
            return null;
        }
        String content;
        // The session id is the text between the first decoded marker and the next one; a missing
        // marker or empty text logs an error and yields null, which both callers treat as an
        // unusable file.
        int startIndex = buf.indexOf(StringDecoder.decode(""));
        if (startIndex < 0) {
            content = "";
        } else {
            startIndex++;
            int endIndex = buf.indexOf(StringDecoder.decode(""), startIndex);
            if (endIndex < 0) {
                content = "";
            } else {
                String field = buf.substring(startIndex, endIndex);
                if (field.length() > 0) {
                    return field;
                }
                content = "";
            }
        }
        String message = StringDecoder.decode(content);
        Logger.logSilentError(StringDecoder.decode(""), message, null);
        return null;
    }

    public static StringBuffer readFileContent(File file) {
        // A missing file gives null, while a read failure gives the empty buffer, so callers test
        // with CrashUtils.isEmpty rather than for null alone.
        if (!file.exists()) {
            return null;
        }
        char[] buffer = allocateReadBuffer();
        if (buffer == null) {
            String message = StringDecoder.decode("");
            Logger.logSilentError(StringDecoder.decode(""), message, null);
            return null;
        }
        StringBuffer content = new StringBuffer();
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            // A single read call fills at most buffer.length chars, 1024 or 512 depending on
            // allocation, so at most that much of the file is returned.
            int len = reader.read(buffer);
            if (len > 0) {
                content.append(buffer, 0, len);
            }
            return content;
        } catch (Exception e) {
            CrashUtils.logException(e);
        } finally {
            CrashUtils.closeQuietly(reader);
        }
        return content;
    }

    public static void reportCode(int code) {
        reportCodeCount(code, 1);
    }

    public static void reportCodeCount(int code, int count) {
        // A zero count is only logged; any other count, negative included, is queued as a 751 task
        // that adds it to the dump file.
        if (count == 0) {
            Logger.logWarn(new StringBuilder(StringDecoder.decode("")).append(code).append(StringDecoder.decode("")).toString());
        } else {
            enqueueTask(CrashStateManager.getDumpPath(), new SdkTask(751, new Object[]{Integer.valueOf(code), Integer.valueOf(count)}));
        }
    }

    public static void saveCounts(String sessionId, HashMap<String, Integer> counts, String dirPath) {
        try {
            // Directory setup failure is logged and ignored, then the file at dirPath is created
            // if missing.
            CrashStateManager.prepareDirs();
        } catch (Throwable e) {
            CrashUtils.logException(e);
        }
        try {
            File file = new File(dirPath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Throwable e) {
                CrashUtils.logException(e);
            }
            StringBuffer content = readFileContent(file);
            // An empty or unreadable file first gets sessionId wrapped in the two decoded markers,
            // the layout parseStringField reads back.
            if (CrashUtils.isEmpty(content)) {
                if (content == null) {
                    content = new StringBuffer();
                }
                content.append(StringDecoder.decode(""));
                content.append(sessionId);
                content.append(StringDecoder.decode(""));
            }
            boolean modified = false;
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                int value = entry.getValue().intValue();
                // Only positive counts are merged, each added to the stored value, e.g. 4 pending
                // plus 3 stored writes 7; the file is rewritten only when at least one entry was
                // merged.
                if (value > 0) {
                    String name = entry.getKey();
                    setFieldValue(content, name, value + parseIntField(content, name));
                    modified = true;
                }
            }
            if (modified) {
                writeFileContent(file, content);
            }
        } catch (Throwable e2) {
            CrashUtils.logException(e2);
        }
    }

    public static void setFieldValue(StringBuffer buf, String name, int value) {
        int index = buf.indexOf(name);
        StringBuilder entry;
        if (index < 0) {
            // An absent name with a zero or negative value is left out, so zeroing a counter never
            // adds a line.
            if (value > 0) {
                buf.append(name);
                buf.append(StringDecoder.decode(""));
                buf.append(value);
                buf.append("\n");
            }
        } else {
            // A present name has its text up to, but not including, the next newline replaced, so
            // line ends stay put; e.g. a stored 7 set to 0 becomes name, delimiter and 0.
            int end = buf.indexOf("\n", index);
            if (end < 0) {
                end = buf.length();
            }
            entry = StringBuilders.newBuilder(name).append(StringDecoder.decode("")).append(String.valueOf(value));
            buf.replace(index, end, entry.toString());
        }
    }

    // Runs a queued task identified by its code.
    public static boolean dispatchAction(int code, Object[] params) {
        // Codes 751 and 754 add counts to files, 752 and 755 read a file and forward its counts,
        // and 753 and 756 delete the file if it exists; unknown codes return false.
        switch (code) {
            case 751:
                assert params != null;
                return addCountForCode(((Integer) params[0]).intValue(), ((Integer) params[1]).intValue());
            case 752:
                assert params != null;
                return processCrashFile((String) params[0]);
            case 753: {
                assert params != null;
                String path = (String) params[0];
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    return true;
                }
                return false;
            }
            case 754:
                assert params != null;
                // The map arrives as a raw HashMap, the extraStats that processCrashFile queues.
                saveCounts((String) params[0], (HashMap) params[1], (String) params[2]);
                return true;
            case 755:
                assert params != null;
                return processFileFinally((String) params[0]);
            case 756: {
                assert params != null;
                String path = (String) params[0];
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    public static boolean writeFileContent(File file, StringBuffer content) {
        FileWriter writer = null;
        try {
            // FileWriter without append truncates the file, so content must hold the whole file,
            // header included.
            writer = new FileWriter(file);
            String text = content.toString();
            writer.write(text, 0, text.length());
            return true;
        } catch (Exception e) {
            CrashUtils.logException(e);
        } finally {
            CrashUtils.closeQuietly(writer);
        }
        return false;
    }

    public static boolean deleteFile(String path) {
        // Queues a 753 task keyed on the same path, which deletes the file if it still exists.
        return enqueueTask(path, new SdkTask(753, new Object[]{path}));
    }

    public static boolean enqueueTask(String dirPath, SdkTask task) {
        // The task runs through CrashStateManager.withFileLock with queueLock and the given path,
        // and its boolean result goes back to the caller.
        return CrashStateManager.withFileLock(queueLock, dirPath, task);
    }

    public static boolean deleteFileIfAllowed(String path, boolean checkFlag) {
        // When StatsStore.skipWhileCrashing returns true nothing is queued and false is returned.
        if (StatsStore.skipWhileCrashing(checkFlag, StringDecoder.decode(""))) {
            return false;
        }
        return enqueueTask(path, new SdkTask(752, new Object[]{path}));
    }

    public static int deleteCrashFiles() {
        // Queues a 753 delete task for each crash file and counts the calls that returned true.
        File[] files = CrashStateManager.listCrashFiles();
        int count = 0;
        if (files != null) {
            int length = files.length;
            int i = 0;
            while (i < length) {
                if (deleteFile(files[i].getAbsolutePath())) {
                    count++;
                }
                i++;
            }
        }
        return count;
    }

    public static int deleteCrashFilesByFlag(boolean useFlagA) {
        int total = 0;
        if (useFlagA) {
            // Same choice of files as countPendingFiles, but each file gets a 756 delete task
            // instead of being read.
            return deleteCrashFile(CrashStateManager.getLockPath()) ? 1 : 0;
        } else {
            File[] files = CrashStateManager.listNativeFiles();
            if (files != null) {
                for (File f : files) {
                    if (deleteCrashFile(f.getAbsolutePath())) {
                        total++;
                    }
                }
            }
            return total;
        }
    }

    public static void handleCode(int code) {
        switch (code) {
            // Code 700 is the one scheduleDelayed posts; it runs initCrashHandling without the
            // flag, and other codes do nothing.
            case 700:
                initCrashHandling(false);
            default:
        }
    }

    public static boolean addCountForCode(int code, int count) {
        try {
            CrashStateManager.prepareDirs();
        } catch (Throwable th) {
            CrashUtils.logException(th);
        }
        try {
            // Codes missing from the table are logged and rejected, so only known names reach the
            // dump file.
            String name = getCodeName(code);
            if (name == null) {
                String message = new StringBuilder(StringDecoder.decode("")).append(code).toString();
                Logger.logSilentError(StringDecoder.decode(""), message, null);
                return false;
            }
            File file = new File(CrashStateManager.getDumpPath());
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Throwable th) {
                CrashUtils.logException(th);
            }
            StringBuffer buf = readFileContent(file);
            // The header with CrashCore.getSessionId goes in before the first counter, as
            // processCrashFile and processFileFinally expect; then e.g. a stored 3 plus count 1
            // writes 4.
            if (CrashUtils.isEmpty(buf)) {
                if (buf == null) {
                    buf = new StringBuffer();
                }
                buf.append(StringDecoder.decode(""));
                buf.append(CrashCore.getSessionId());
                buf.append(StringDecoder.decode(""));
            }
            setFieldValue(buf, name, parseIntField(buf, name) + count);
            return writeFileContent(file, buf);
        } catch (Throwable th) {
            CrashUtils.logException(th);
            return false;
        }
    }

    public static boolean processCrashFile(String dirPath) {
        File file = new File(dirPath);
        StringBuffer buf = readFileContent(file);
        // An empty file, or one without a session id, returns false and leaves the file unchanged.
        if (CrashUtils.isEmpty(buf)) {
            return false;
        }
        String sessionId = parseStringField(buf);
        if (sessionId == null || sessionId.length() <= 0) {
            String message = StringDecoder.decode("");
            Logger.logSilentError(StringDecoder.decode(""), message, null);
            return false;
        }
        // Iterates a copy of the table, so the shared lock isn't held while counts are forwarded.
        SparseArray<String> names = getCodeNames();
        HashMap<String, Integer> extraStats = new HashMap<>();
        boolean hasValues = false;
        StringBuffer debugLog = null;
        if (CrashConfig.isDebug()) {
            debugLog = new StringBuffer();
            debugLog.append(StringDecoder.decode(""));
            debugLog.append(sessionId + "\n");
        }
        try {
            int i = 0;
            while (i < names.size()) {
                int key = names.keyAt(i);
                String name = names.get(key);
                int value = parseIntField(buf, name);
                // Each positive count goes to StatsStore under its code, is kept by name in
                // extraStats, and is zeroed in the buffer so a later read does not forward it
                // again.
                if (value > 0) {
                    if (debugLog != null) {
                        debugLog.append(StringDecoder.decode(""));
                        debugLog.append(name);
                        debugLog.append(StringDecoder.decode(""));
                        debugLog.append(key);
                        debugLog.append(StringDecoder.decode(""));
                        debugLog.append(value);
                        debugLog.append("\n");
                    }
                    StatsStore.addValue(sessionId, key, value);
                    extraStats.put(name, Integer.valueOf(value));
                    setFieldValue(buf, name, 0);
                    hasValues = true;
                }
                i++;
            }
            if (debugLog != null) {
                Logger.logEvent(debugLog.toString());
            }
            // Returns true once a session id was found, even when no counter was positive.
            return true;
        } finally {
            // This runs even if forwarding throws, writing back the counters zeroed so far; the
            // collected counts are then queued as a 754 task merged into the path
            // extractParentDirName returns, unless the session id or that path is empty.
            if (hasValues) {
                writeFileContent(file, buf);
                if (extraStats.size() > 0) {
                    String message;
                    String parentDir = CrashStateManager.extractParentDirName(dirPath);
                    if (extraStats.size() > 0) {
                        if (CrashUtils.isEmpty(sessionId)) {
                            message = StringDecoder.decode("");
                            Logger.logSilentError(StringDecoder.decode(""), message, null);
                        } else if (CrashUtils.isEmpty(parentDir)) {
                            message = StringDecoder.decode("");
                            Logger.logSilentError(StringDecoder.decode(""), message, null);
                        } else {
                            enqueueTask(parentDir, new SdkTask(754, new Object[]{sessionId, extraStats, parentDir}));
                        }
                    }
                }
            }
        }
    }

    public static String getCodeName(int code) {
        // Fills the table on first use, then returns the name for code, or null when code is not
        // listed.
        ensureCodeNames();
        synchronized (codeNames) {
            return codeNames.get(code);
        }
    }

    public static void scheduleDelayed() {
        // Posts task 700 with a 3000 ms delay; 700 is the code handleCode turns into
        // initCrashHandling(false).
        HandlerDispatcher.postDelayedTask(1, new SdkTask(700), 3000L);
    }

    public static void initCrashReport(boolean useFlagA) {
        // Stops when stat reporting is disabled or the process is isolated.
        if (!CrashConfig.isEnableStatReport()) {
            return;
        }
        if (CrashStateManager.isIsolatedProcess()) {
            return;
        }
        CrashCore.prepareStats();
        // Initial stats are uploaded only when StatsStore reports they have not been yet.
        if (!StatsStore.isStatsUploaded()) {
            StatsStore.uploadInitStats(useFlagA);
        }
        boolean isMainProcess = CrashStateManager.resolveLaunchFlag();
        // Only when resolveLaunchFlag returns true are the startup counters recorded, the dump
        // file queued for 752 processing and StatsStore flushed, all with the same flag.
        if (isMainProcess) {
            initCrashHandling(useFlagA);
            deleteFileIfAllowed(CrashStateManager.getDumpPath(), useFlagA);
            StatsStore.flush(useFlagA);
        }
    }

    public static boolean deleteFileWithCheck(String path) {
        // Empty paths and missing files return false at once, so no 755 task is queued for them.
        if (CrashUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return enqueueTask(path, new SdkTask(755, new Object[]{path}));
    }

    public static void initCrashHandling(boolean useFlagA) {
        // The unsynchronized check is repeated under initLock, so two racing callers report the
        // startup counters only once.
        if (initialized) {
            return;
        }
        synchronized (initLock) {
            if (initialized) {
                return;
            }
            // Returning here leaves initialized false.
            if (StatsStore.skipWhileCrashing(useFlagA, StringDecoder.decode(""))) {
                return;
            }
            boolean hasReport = false;
            // isFlagA reports code 2, otherwise isFlagB reports 101, each adding 42 or 43 when the
            // native state file exists; either adds code 1, and code 100 is always reported. E.g.
            // flag A with the state file gives 2, 42, 1 and 100, one each.
            if (CrashStateManager.isFlagA()) {
                reportCodeCount(2, 1);
                hasReport = true;
                if (CrashStateManager.isNativeStateFilePresent()) {
                    reportCodeCount(42, 1);
                }
            } else if (CrashStateManager.isFlagB()) {
                reportCodeCount(101, 1);
                hasReport = true;
                if (CrashStateManager.isNativeStateFilePresent()) {
                    reportCodeCount(43, 1);
                }
            }
            if (hasReport) {
                reportCodeCount(1, 1);
            }
            reportCodeCount(100, 1);
            initialized = true;
        }
    }

    public static boolean processFileFinally(String path) {
        assert path != null;
        File file = new File(path);
        // Same file checks as processCrashFile, but counts go to CrashCallbackHub and the file is
        // only rewritten, never merged elsewhere.
        StringBuffer content = readFileContent(file);
        if (CrashUtils.isEmpty(content)) {
            return false;
        }
        String sessionId = parseStringField(content);
        StringBuffer debugLog = null;
        if (sessionId == null || sessionId.length() <= 0) {
            String message = StringDecoder.decode("");
            Logger.logSilentError(StringDecoder.decode(""), message, null);
            return false;
        }
        SparseArray<String> names = getCodeNames();
        boolean hasStats = false;
        boolean debug = CrashConfig.isDebug();
        if (debug) {
            debugLog = new StringBuffer();
            debugLog.append(StringDecoder.decode(""));
            debugLog.append(sessionId + "\n");
        }
        try {
            int i = 0;
            while (i < names.size()) {
                int key = names.keyAt(i);
                String name = names.get(key);
                int value = parseIntField(content, name);
                if (value > 0) {
                    if (debugLog != null) {
                        debugLog.append(StringDecoder.decode(""));
                        debugLog.append(name);
                        debugLog.append(StringDecoder.decode(""));
                        debugLog.append(key);
                        debugLog.append(StringDecoder.decode(""));
                        debugLog.append(value);
                        debugLog.append("\n");
                    }
                    // Each positive count is passed with its code and zeroed in the buffer.
                    CrashCallbackHub.addCrashStats(sessionId, key, value);
                    setFieldValue(content, name, 0);
                    hasStats = true;
                }
                i++;
            }
            if (debug) {
                Logger.logEvent(debugLog.toString());
            }
            if (hasStats) {
                // After any count, one extra call with key 1000000 and value 0 follows; the return
                // value tells whether any count was found.
                CrashCallbackHub.addCrashStats(sessionId, 1000000, 0);
            }
            return hasStats;
        } finally {
            // The file is rewritten only if a counter was zeroed, including when a callback
            // throws.
            if (hasStats) {
                writeFileContent(file, content);
            }
        }
    }

    // Halves the requested size on allocation failure, giving up below 512 chars.
    public static char[] allocateReadBuffer() {
        char[] buffer = null;
        int length = 1024;
        // Trace: 1024 is tried first; if it throws, 512 is tried; if that throws too, length drops
        // to 256, below the limit, and null is returned, which readFileContent logs and turns into
        // null.
        while (buffer == null && length > 0) {
            try {
                buffer = new char[length];
                return buffer;
            } catch (Throwable e) {
                length /= 2;
                if (length < 512) {
                    return buffer;
                }
            }
        }
        return buffer;
    }

    public static SparseArray<String> getCodeNames() {
        // Returns a copy taken under the lock, so callers iterate without holding it and changes
        // to the copy never touch the table.
        ensureCodeNames();
        synchronized (codeNames) {
            return codeNames.clone();
        }
    }

    public static boolean deleteCrashFile(String path) {
        // Empty or missing paths return false; otherwise a 756 delete task is queued.
        if (CrashUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return enqueueTask(path, new SdkTask(756, new Object[]{path}));
    }

    public static void ensureCodeNames() {
        synchronized (codeNames) {
            // A non-empty table means it was already filled, so the 39 entries below are inserted
            // only once per class load.
            if (codeNames.size() != 0) {
                return;
            }
            codeNames.put(100, StringDecoder.decode(""));
            codeNames.put(102, StringDecoder.decode(""));
            codeNames.put(1, StringDecoder.decode(""));
            codeNames.put(2, StringDecoder.decode(""));
            codeNames.put(101, StringDecoder.decode(""));
            codeNames.put(3, StringDecoder.decode(""));
            codeNames.put(4, StringDecoder.decode(""));
            codeNames.put(7, StringDecoder.decode(""));
            codeNames.put(8, StringDecoder.decode(""));
            codeNames.put(27, StringDecoder.decode(""));
            codeNames.put(28, StringDecoder.decode(""));
            codeNames.put(9, StringDecoder.decode(""));
            codeNames.put(10, StringDecoder.decode(""));
            codeNames.put(29, StringDecoder.decode(""));
            codeNames.put(30, StringDecoder.decode(""));
            codeNames.put(31, StringDecoder.decode(""));
            codeNames.put(32, StringDecoder.decode(""));
            codeNames.put(11, StringDecoder.decode(""));
            codeNames.put(12, StringDecoder.decode(""));
            codeNames.put(40, StringDecoder.decode(""));
            codeNames.put(41, StringDecoder.decode(""));
            codeNames.put(42, StringDecoder.decode(""));
            codeNames.put(43, StringDecoder.decode(""));
            codeNames.put(13, StringDecoder.decode(""));
            codeNames.put(14, StringDecoder.decode(""));
            codeNames.put(15, StringDecoder.decode(""));
            codeNames.put(200, StringDecoder.decode(""));
            codeNames.put(16, StringDecoder.decode(""));
            codeNames.put(22, StringDecoder.decode(""));
            codeNames.put(23, StringDecoder.decode(""));
            codeNames.put(17, StringDecoder.decode(""));
            codeNames.put(18, StringDecoder.decode(""));
            codeNames.put(19, StringDecoder.decode(""));
            codeNames.put(20, StringDecoder.decode(""));
            codeNames.put(21, StringDecoder.decode(""));
            codeNames.put(24, StringDecoder.decode(""));
            codeNames.put(201, StringDecoder.decode(""));
            codeNames.put(25, StringDecoder.decode(""));
            codeNames.put(26, StringDecoder.decode(""));
        }
    }
}
