/*
 * Collects statistics as key/value records, keeps them in memory and in small text files, and
 * uploads them by HTTP POST. A StatsRecord is one line of pairs written through appendPair and
 * read back through parseMap and parse, so those three must agree on the separators. readRecords
 * and buildStringWithRecords move whole files of records in and out, and a device and app header
 * can be placed ahead of the first record. Most public entry points post SdkTask codes that
 * handleViewState (301 to 303) and handleSync (351 to 354) switch on. File work is passed to
 * CrashStateManager.withFileLock with one static lock object per file, and sPendingCommon values
 * set through once are copied into new records by bindToValues.
 */
package com.uc.crashsdk.util;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorvono.landroids.acts.support.Strings;
import com.uc.crashsdk.CrashConfig;
import com.uc.crashsdk.CrashContext;
import com.uc.crashsdk.CrashCore;
import com.uc.crashsdk.CrashStateManager;
import com.uc.crashsdk.JNIBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class StatsStore {
    /**
     * Lock passed with the upload file path for code 351, and held directly by recordSessionEvent
     * and handleViewState case 302 around the sync marker file.
     */
    public static final Object sStatsLock = new Object();
    /**
     * Extra pairs copied into each record that bindToValues is given; changes do not reach records
     * bound earlier.
     */
    public static final Map<String, String> sPendingCommon = new HashMap<>();
    /**
     * Number of distinct keys in sPendingCommon; changed only inside once, under the
     * sPendingCommon lock, and capped at 20.
     */
    public static int sPendingCount = 0;
    /**
     * Report records keyed by the value passed to addValue or read from a record field; emptied by
     * pushRecordsToWPK once they are sent or written back.
     */
    public static final Map<String, StatsRecord> sReportRecords = new HashMap<>();
    public static final Object sReportRecordsLock = new Object();
    public static final Object sElemStatsLock = new Object();
    /**
     * Maps the integer codes given to addValue to field names; it is filled lazily on the first
     * addValue call.
     */
    public static final SparseArray<String> sIdentToName = new SparseArray<>();
    /**
     * Set on the first mode-0 run of case 302, so that any later mode-0 posts in this process
     * return early.
     */
    public static boolean debugMode = false;
    /**
     * Makes mode 1 of handleSync case 351 run only once per process.
     */
    public static boolean sStatsUploaded = false;
    public static final Object sCachedIdLock = new Object();
    /**
     * Cached value read by getCachedIdFromTxtFile; appendToDumpListFile replaces it and
     * clearCachedId resets it to null.
     */
    public static String sCachedIdString = null;

    public static final class StatsRecord {
        public String mName;
        /**
         * When true, parse and serialize also handle the last-time and pid fields, which hold the
         * session state.
         */
        public boolean mSessionStart = false;
        /**
         * Only a record with this flag accepts mergeFrom; the others log and refuse.
         */
        public boolean mCanMerge = false;
        public Map<String, String> params = new HashMap<>();
        /**
         * Time in milliseconds of the last successful session upload; 0 means it has never been
         * set.
         */
        public long mElemStatsLastTime = 0;
        public int mElemStatsPid = 0;

        public StatsRecord(String name, boolean doUpload, boolean canMerge) {
            this.mName = name;
            this.mSessionStart = doUpload;
            this.mCanMerge = canMerge;
        }

        private long getLong(String key) {
            // Absent or non-numeric values are read through parseLongOrZero, so that addLong and
            // mergeFrom can treat the value as a counter.
            return CrashUtils.parseLongOrZero(getValue(key), true);
        }

        public final String getValueOrEmpty(String key) {
            String value = getValue(key);
            return value == null ? "" : value;
        }

        public final boolean parse(String statString) {
            // Blank input is rejected before anything changes, so the record keeps its earlier
            // state.
            if (CrashUtils.isBlank(statString)) {
                return false;
            }
            String name = null;
            long lastTime = 0;
            int pid = 0;
            HashMap<String, String> params = new HashMap<>();
            // Local copies are filled first and assigned only after the name check, so a rejected
            // line leaves the record untouched.
            Map<String, String> parsed = StatsStore.parseMap(statString);
            for (String key : parsed.keySet()) {
                String value = parsed.get(key);
                if (key.equals(Strings.decode(""))) {
                    name = value;
                } else if (this.mSessionStart && key.equals(Strings.decode(""))) {
                    lastTime = CrashUtils.parseLongOrZero(value, true);
                } else if (this.mSessionStart && key.equals(Strings.decode(""))) {
                    pid = (int) CrashUtils.parseLongOrZero(value, true);
                } else {
                    params.put(key, value);
                }
            }
            // A record created with a name accepts only lines carrying that same name. A line
            // without a name key gives null and is also rejected. This is how readRecords filters
            // a file by tag.
            if (this.mName != null && !this.mName.equals(name)) {
                return false;
            }
            this.mElemStatsLastTime = lastTime;
            this.mElemStatsPid = pid;
            this.mName = name;
            // Params are replaced as a whole, not merged, so keys that exist only in memory are
            // lost.
            this.params = params;
            return true;
        }

        public final String serialize(boolean needFull, boolean initCall, boolean needPid) {
            // A record with no name yields null. StringBuilder.append writes that as the text
            // "null".
            if (this.mName == null) {
                return null;
            }
            StringBuilder ret = new StringBuilder();
            // The header is written as its own line ahead of the record line. Each field is one
            // key/value pair, and the fields describe the app, the device, the SDK and the user.
            if (needFull) {
                StatsStore.addStr(ret, Strings.decode(""), Strings.decode(""));
                StatsStore.addStr(ret, Strings.decode(""), CrashConfig.getAppId());
                StatsStore.addStr(ret, Strings.decode(""), CrashContext.packageName);
                StatsStore.addStr(ret, Strings.decode(""), Build.VERSION.RELEASE);
                StatsStore.addStr(ret, Strings.decode(""), Build.BRAND);
                StatsStore.addStr(ret, Strings.decode(""), Build.MODEL);
                StatsStore.appendLong(ret, Strings.decode(""), Build.VERSION.SDK_INT);
                StatsStore.addStr(ret, Strings.decode(""), CrashCore.getCpuAbi());
                StatsStore.addStr(ret, Strings.decode(""), CrashCore.getHardware());
                // getLastTime reads a number from a fixed file, and the same number is written raw
                // and again rounded to megabytes by formatSizeMb.
                long fileSize = StatsStore.getLastTime();
                StatsStore.appendLong(ret, Strings.decode(""), fileSize);
                StatsStore.addStr(ret, Strings.decode(""), StatsStore.formatSizeMb(fileSize));
                StatsStore.addStr(ret, Strings.decode(""), Strings.decode(""));
                StatsStore.addStr(ret, Strings.decode(""), Strings.decode(""));
                StatsStore.addStr(ret, Strings.decode(""), Strings.decode(""));
                StatsStore.addStr(ret, Strings.decode(""), CrashContext.getSdkVersion());
                StatsStore.addStr(ret, Strings.decode(""), CrashConfig.getVersion());
                StatsStore.addStr(ret, Strings.decode(""), CrashConfig.getSubVersion());
                StatsStore.addStr(ret, Strings.decode(""), CrashConfig.getBuildId());
                StatsStore.addStr(ret, Strings.decode(""), Strings.decode(CrashStateManager.accept() ? "" : ""));
                StatsStore.addStr(ret, Strings.decode(""), Strings.decode(""));
                StatsStore.addStr(ret, Strings.decode(""), CrashCore.getUuid());
                String userId = CrashConfig.getUserId();
                // If no user id is configured, the device uuid fills that field instead, so the
                // field is never left empty.
                if (TextUtils.isEmpty(userId)) {
                    StatsStore.addStr(ret, Strings.decode(""), CrashCore.getUuid());
                } else {
                    StatsStore.addStr(ret, Strings.decode(""), userId);
                }
                String channel = CrashConfig.getChannel();
                // The channel pair is written only when a channel is configured; otherwise the key
                // is absent.
                if (!TextUtils.isEmpty(channel)) {
                    StatsStore.addStr(ret, Strings.decode(""), channel);
                }
                ret.append("\n");
            }
            StatsStore.addStr(ret, Strings.decode(""), this.mName);
            StatsStore.addMap(ret, this.params);
            // The session fields are left out when initCall is set, which is the case for upload
            // strings built with a header.
            if (this.mSessionStart && !initCall) {
                if (this.mElemStatsLastTime != 0) {
                    StatsStore.addStr(ret, Strings.decode(""), String.valueOf(this.mElemStatsLastTime));
                }
                // needPid stamps the current process id, which is used when records are written
                // back to disk. Otherwise the stored pid is written, and only when it is non-zero.
                if (needPid) {
                    StatsStore.addStr(ret, Strings.decode(""), String.format(Locale.US, Strings.decode(""), Integer.valueOf(Process.myPid())));
                } else if (this.mElemStatsPid != 0) {
                    StatsStore.addStr(ret, Strings.decode(""), String.format(Locale.US, Strings.decode(""), Integer.valueOf(this.mElemStatsPid)));
                }
            }
            // Each record ends with a newline, so a file holds one record per line for
            // readRecords.
            ret.append("\n");
            return ret.toString();
        }

        public final boolean mergeFrom(StatsRecord cs) {
            // Refused merges leave this record unchanged and are only logged silently.
            if (!this.mCanMerge) {
                String message = String.format(Locale.US, Strings.decode(""), this.mName);
                Logger.logSilentError(Strings.decode(""), message, null);
                return false;
            }
            for (String key : cs.params.keySet()) {
                // Keys with the prefix constant are always copied verbatim. Other keys are treated
                // as counters.
                if (!key.startsWith(Strings.decode(""))) {
                    long count = cs.getLong(key);
                    // A non-zero count below 100 is added. A count of 100 or more is skipped and
                    // leaves this record's value as it is. For example 5 merged with 7 gives 12,
                    // while 5 merged with 150 stays 5. A zero count is copied over as a plain
                    // value.
                    if (count != 0) {
                        if (count < 100) {
                            addLong(key, count);
                        }
                        continue;
                    }
                }
                putValue(key, cs.getValue(key));
            }
            return true;
        }

        // Sums up to 100 are stored; above that only the increment is kept
        public final void addLong(String key, long v) {
            // Worked cases: stored 60 plus 30 gives 90, which is stored. 60 plus 50 gives 110, so
            // 50 is stored. 0 plus -3 gives -3, which is clamped to 0.
            long value = getLong(key) + v;
            if (value <= 100) {
                if (value < 0) {
                    v = 0;
                } else {
                    v = value;
                }
            }
            putValue(key, String.valueOf(v));
        }

        public final String getValue(String key) {
            return this.params.get(key);
        }

        public final void putValue(String key, String value) {
            this.params.put(key, value);
        }
    }

    public static void putKeyName(int code, String name) {
        // SparseArray.put replaces any name already stored for the same code.
        sIdentToName.put(code, name);
    }

    public static void appendPair(StringBuilder result, String key, String value) {
        // Every pair is key, separator, value, terminator; parseMap splits on these same two
        // constants.
        result.append(key);
        result.append(Strings.decode(""));
        result.append(value);
        result.append(Strings.decode(""));
    }

    public static void appendLong(StringBuilder result, String key, long value) {
        appendPair(result, key, String.valueOf(value));
    }

    public static void addStr(StringBuilder result, String key, String value) {
        appendPair(result, key, value);
    }

    public static void addMap(StringBuilder result, Map<String, String> map) {
        // HashMap order is unspecified, so the params may appear in any order on the line.
        for (String key : map.keySet()) {
            appendPair(result, key, map.get(key));
        }
    }

    public static void appendToDumpListFile(String text) {
        // The file write and the cache update happen under one lock, so a reader that falls back
        // to the file cannot overlap the update.
        synchronized (sCachedIdLock) {
            sCachedIdString = text;
            ObfuscatedFiles.writeEncodedText(CrashStateManager.getDumpListFileName(), text + "\n");
        }
    }

    public static Map<String, String> parseMap(String text) {
        Map<String, String> ret = new HashMap<>();
        // String.split takes a regular expression, so the separator constants are read as
        // patterns. Pieces of length 0 or 1 are skipped, so empty text gives an empty map.
        for (String l : text.split(Strings.decode(""))) {
            if (l.length() > 1) {
                // With a limit of 3, a piece that has the separator twice splits into three parts
                // and is dropped, as is a piece without a separator. A key that appears twice
                // keeps its later value.
                String[] entry = l.split(Strings.decode(""), 3);
                if (entry.length == 2) {
                    ret.put(entry[0], entry[1]);
                }
            }
        }
        return ret;
    }

    public static ArrayList<StatsRecord> readRecords(File file, String tag, int maxCount) {
        // At most maxCount lines are read; callers pass 30 or 100.
        ArrayList<String> statStrings = CrashUtils.readLines(file, maxCount);
        ArrayList<StatsRecord> ret = new ArrayList<>();
        for (String statString : statStrings) {
            // Each record is built with the tag as its name, so parse keeps only lines with that
            // name. These records can't accept merges and have no session fields.
            StatsRecord record = new StatsRecord(tag, false, false);
            if (record.parse(statString)) {
                ret.add(record);
            }
        }
        return ret;
    }

    // Only the first record carries the full header
    public static StringBuilder buildStringWithRecords(Iterable<StatsRecord> ret, boolean initCall, boolean needPid) {
        // An empty iterable gives an empty builder.
        StringBuilder result = new StringBuilder();
        boolean initCall2 = true;
        for (StatsRecord rec : ret) {
            if (initCall2) {
                // initCall sets both the header and the initCall flag of the first record. Later
                // records get no header, and with initCall set none of them gets session fields.
                result.append(rec.serialize(initCall, initCall, needPid));
                initCall2 = false;
            } else {
                result.append(rec.serialize(false, initCall, needPid));
            }
        }
        return result;
    }

    public static void onStatInit() {
        if (!CrashConfig.isEnableStatReport()) {
            return;
        }
        // Posts code 303, which handleViewState turns into flush(false). Nothing is posted when
        // stat reporting is disabled.
        HandlerDispatcher.postTask(1, new SdkTask(303));
    }

    public static void recordSessionEvent(String key) {
        synchronized (sStatsLock) {
            // The whole read, count and write cycle runs under sStatsLock, so concurrent callers
            // cannot lose an increment.
            File file = new File(getSyncTimeMarkerFile());
            StatsRecord record = new StatsRecord(Strings.decode(""), true, true);
            String statString = CrashUtils.readFileText(file);
            Logger.logDebug(Strings.decode(""), Strings.decode("") + statString);
            if (!CrashUtils.isBlank(statString)) {
                // A failed parse, for example from a line with another name, leaves the record
                // empty, and counting starts again from zero.
                record.parse(statString);
            }
            // Both the given key and a second counter constant are incremented. Each stays capped
            // as addLong describes.
            record.addLong(key, 1);
            record.addLong(Strings.decode(""), 1);
            // Written without a header and with the stored pid, so the time and pid already in the
            // file are kept.
            statString = record.serialize(false, false, false);
            Logger.logDebug(Strings.decode(""), Strings.decode("") + statString);
            CrashUtils.writeString(file, statString);
        }
    }

    public static void addValue(String value, int k, int op) {
        if (!CrashConfig.isEnableStatReport()) {
            return;
        }
        synchronized (sReportRecordsLock) {
            StatsRecord record = sReportRecords.get(value);
            // The first call for a value creates a mergeable record for it and copies in the
            // current common pairs.
            if (record == null) {
                record = new StatsRecord(Strings.decode(""), false, true);
                sReportRecords.put(value, record);
                bindToValues(record);
            }
            synchronized (sIdentToName) {
                // The code-to-name table is filled only while empty, and the check runs under the
                // table's own lock, so it is filled once.
                if (sIdentToName.size() == 0) {
                    putKeyName(100, Strings.decode(""));
                    putKeyName(102, Strings.decode(""));
                    putKeyName(1, Strings.decode(""));
                    putKeyName(2, Strings.decode(""));
                    putKeyName(101, Strings.decode(""));
                    putKeyName(3, Strings.decode(""));
                    putKeyName(4, Strings.decode(""));
                    putKeyName(7, Strings.decode(""));
                    putKeyName(8, Strings.decode(""));
                    putKeyName(27, Strings.decode(""));
                    putKeyName(28, Strings.decode(""));
                    putKeyName(9, Strings.decode(""));
                    putKeyName(10, Strings.decode(""));
                    putKeyName(29, Strings.decode(""));
                    putKeyName(30, Strings.decode(""));
                    putKeyName(31, Strings.decode(""));
                    putKeyName(32, Strings.decode(""));
                    putKeyName(11, Strings.decode(""));
                    putKeyName(12, Strings.decode(""));
                    putKeyName(40, Strings.decode(""));
                    putKeyName(41, Strings.decode(""));
                    putKeyName(42, Strings.decode(""));
                    putKeyName(43, Strings.decode(""));
                    putKeyName(13, Strings.decode(""));
                    putKeyName(14, Strings.decode(""));
                    putKeyName(15, Strings.decode(""));
                    putKeyName(200, Strings.decode(""));
                    putKeyName(16, Strings.decode(""));
                    putKeyName(22, Strings.decode(""));
                    putKeyName(23, Strings.decode(""));
                    putKeyName(17, Strings.decode(""));
                    putKeyName(18, Strings.decode(""));
                    putKeyName(19, Strings.decode(""));
                    putKeyName(20, Strings.decode(""));
                    putKeyName(21, Strings.decode(""));
                    putKeyName(24, Strings.decode(""));
                    putKeyName(201, Strings.decode(""));
                    putKeyName(25, Strings.decode(""));
                    putKeyName(26, Strings.decode(""));
                }
            }
            String kn = sIdentToName.get(k);
            // An unknown code is logged. The record still gets its value field, but op is not
            // stored.
            if (kn == null) {
                Logger.logSilentError(Strings.decode(""), Strings.decode("") + k, null);
            }
            record.putValue(Strings.decode(""), value);
            if (kn != null) {
                // op is stored as text under the mapped name and replaces any earlier op for that
                // name.
                record.putValue(kn, String.valueOf(op));
            }
        }
    }

    public static String getSyncTimeMarkerFile() {
        return CrashConfig.getTagFilesPath() + Strings.decode("");
    }

    public static String getLastProcessedTimeFile() {
        return CrashConfig.getTagFilesPath() + Strings.decode("");
    }

    public static boolean skipWhileCrashing(boolean crashing, String what) {
        // Returns true only when the native layer is enabled, the caller is not itself on a crash
        // path, and native code reports a crash in progress. A caller passing crashing=true is
        // never skipped.
        if (CrashStateManager.nativeEnabled && !crashing && JNIBridge.nativeIsCrashing()) {
            Logger.logWarning(Strings.decode(""), Strings.decode("") + what);
            return true;
        }
        return false;
    }

    public static void flush(boolean crashing) {
        if (skipWhileCrashing(crashing, Strings.decode(""))) {
            return;
        }
        String reportedFile = CrashConfig.getTagFilesPath() + Strings.decode("");
        // Report records go first, by code 352 under sReportRecordsLock, and element stats follow,
        // by code 354 under sElemStatsLock; each uses the lock tied to its own file.
        CrashStateManager.withFileLock(sReportRecordsLock, reportedFile, new SdkTask(352, new Object[]{reportedFile}));
        String lastProcessedTimeFile = getLastProcessedTimeFile();
        CrashStateManager.withFileLock(sElemStatsLock, lastProcessedTimeFile, new SdkTask(354, new Object[]{lastProcessedTimeFile}));
    }

    public static boolean addElemStats(String recordName, String statName, boolean crashing, boolean init) {
        if (!CrashConfig.isEnableStatReport()) {
            return false;
        }
        String lastProcessedTimeFile = getLastProcessedTimeFile();
        // The return value is whatever withFileLock returns for code 353, which handleSync maps to
        // addRecordToElemStatsFile.
        return CrashStateManager.withFileLock(sElemStatsLock, lastProcessedTimeFile, new SdkTask(353, new Object[]{recordName, statName, Boolean.valueOf(crashing), Boolean.valueOf(init)}));
    }

    public static long readLastTime() {
        // Only the first two lines of the file are checked, and the first line containing the
        // marker is used.
        for (String s : CrashUtils.readLines(new File(Strings.decode("")), 2)) {
            if (!s.contains(Strings.decode(""))) {
                continue;
            }
            try {
                // Text matching the pattern is removed before parsing. A parse failure is logged,
                // and the loop then breaks and returns 0.
                return Long.parseLong(s.replaceAll(Strings.decode(""), ""));
            } catch (NumberFormatException e) {
                CrashUtils.logException(e);
            }
            break;
        }
        return 0;
    }

    public static boolean pushRecordsToWPK(String timeMarkerFile) {
        File file = new File(timeMarkerFile);
        // Up to 30 records from the file are merged into sReportRecords by their key field, and
        // records with a blank key are dropped.
        for (StatsRecord record : readRecords(file, Strings.decode(""), 30)) {
            String key = record.getValue(Strings.decode(""));
            if (!CrashUtils.isBlank(key)) {
                StatsRecord oldRecord = sReportRecords.get(key);
                if (oldRecord != null) {
                    // A record that entered the map straight from the file was built with
                    // mCanMerge false, so a later merge into it is refused and logged.
                    oldRecord.mergeFrom(record);
                    continue;
                }
                sReportRecords.put(key, record);
            }
        }
        // The upload string has the header and no session fields. A config switch picks
        // encryptAndSend or encodeAndSave.
        StringBuilder statString = buildStringWithRecords(sReportRecords.values(), true, false);
        boolean sent = CrashConfig.isEnableStatToWPKDirect()
                ? StatsStore.encryptAndSend(CrashCore.getUuid(), statString.toString())
                : StatsStore.encodeAndSave(CrashCore.getUuid(), statString.toString());
        // The file is truncated before the outcome is handled. After a failed send the map is
        // written back with the current pid. The map is cleared only if the send or the rewrite
        // succeeds; otherwise the records stay in memory for the next flush.
        CrashUtils.truncateFile(file);
        if (sent || CrashUtils.writeString(file, buildStringWithRecords(sReportRecords.values(), false, true).toString())) {
            sReportRecords.clear();
        }
        // Always returns true, whatever the send and write results were.
        return true;
    }

    public static boolean addRecordToElemStatsFile(String keyName, String keyValue, boolean addSuccess, boolean addFail) {
        File file = new File(getLastProcessedTimeFile());
        ArrayList<StatsRecord> records = readRecords(file, Strings.decode(""), 30);
        String matchKey = keyName + keyValue;
        Iterator<StatsRecord> it = records.iterator();
        StatsRecord match = null;
        while (it.hasNext()) {
            StatsRecord rec = it.next();
            // Records are matched on the joined values of two fields; a missing field counts as
            // "".
            if (matchKey.equals(rec.getValueOrEmpty(Strings.decode("")) + rec.getValueOrEmpty(Strings.decode("")))) {
                match = rec;
                break;
            }
        }
        if (match == null) {
            // A new record stores both parts separately and gets the common pairs. It is added at
            // the end of the list.
            match = new StatsRecord(Strings.decode(""), false, true);
            match.putValue(Strings.decode(""), keyName);
            match.putValue(Strings.decode(""), keyValue);
            bindToValues(match);
            records.add(match);
        }
        // A total counter is always incremented, and separate success and failure counters only
        // when asked. Each is capped as addLong describes.
        match.addLong(Strings.decode(""), 1);
        if (addSuccess) {
            match.addLong(Strings.decode(""), 1);
        }
        if (addFail) {
            match.addLong(Strings.decode(""), 1);
        }
        // All records are written back without a header. These records have no session fields, so
        // the pid flag has no effect.
        return CrashUtils.writeString(file, buildStringWithRecords(records, false, false).toString());
    }

    public static byte[] getKeyBuffer() {
        return new byte[]{0, 0, 0, 0};
    }

    public static boolean encodeAndSave(String messageTime, String encode) {
        // Blank input counts as sent, so callers truncate their files without posting anything.
        if (CrashUtils.isBlank(encode)) {
            return true;
        }
        Logger.logDebug(Strings.decode(""), Strings.decode("") + encode);
        byte[] tmpStr = encode.getBytes();
        boolean encode2 = false;
        try {
            // A 16-byte AES key is assembled from four 4-byte pieces written at offsets 0, 4, 8
            // and 12.
            byte[] key = new byte[16];
            UploadHelper.writeIntAt(key, 0, UploadHelper.magicBytes());
            UploadHelper.writeIntAt(key, 4, getKeyBuffer());
            UploadHelper.writeIntAt(key, 8, CrashContext.getKeySegment());
            UploadHelper.writeIntAt(key, 12, UploadScheduler.getSeedBytes());
            byte[] encode3 = UploadHelper.encryptAes(tmpStr, key);
            // If encryption returns null or throws, the plain bytes are posted and the flag suffix
            // is left off the URL.
            if (encode3 != null) {
                tmpStr = encode3;
                encode2 = true;
            }
        } catch (Throwable t) {
            CrashUtils.logException(t);
            encode2 = false;
        }
        if (messageTime == null) {
            messageTime = Strings.decode("");
        }
        String hostname = Strings.decode("");
        if (CrashConfig.isInternational()) {
            hostname = Strings.decode("");
        }
        String currTime = String.valueOf(System.currentTimeMillis());
        // The digest covers the host value, messageTime, the current time and a constant. The same
        // time string goes into the URL.
        String sign = CrashUtils.digestHex(hostname + messageTime + currTime + Strings.decode(""));
        if (sign != null) {
            StringBuilder url = new StringBuilder();
            // The URL starts with the cached id and carries the last 8 hex characters of the
            // digest, the time, messageTime and the host value.
            url.append(StatsStore.getCachedIdFromTxtFile()).append(Strings.decode("")).append(sign.substring(sign.length() - 8, sign.length())).append(Strings.decode("")).append(currTime).append(Strings.decode("")).append(messageTime).append(Strings.decode("")).append(hostname);
            if (encode2) {
                url.append(Strings.decode(""));
            }
            sign = url.toString();
        }
        Logger.logDebug(Strings.decode(""), Strings.decode("") + sign);
        // A null digest means no URL can be built, so the call fails without posting.
        if (sign == null) {
            return false;
        }
        byte[] byData = UploadHelper.httpPost(sign, tmpStr, true);
        if (byData == null) {
            return false;
        }
        String ret = new String(byData);
        Logger.logDebug(Strings.decode(""), Strings.decode("") + ret);
        // Success means the response body contains a marker constant; a null response counts as
        // failure.
        return ret.contains(Strings.decode(""));
    }

    public static boolean encryptAndSend(String messageTime, String encode) {
        if (CrashUtils.isBlank(encode)) {
            return true;
        }
        Logger.logDebug(Strings.decode(""), Strings.decode("") + encode);
        byte[] tmpStr = encode.getBytes();
        long currTime = System.currentTimeMillis();
        // The digest uses the app id, messageTime, the time in milliseconds and a constant; both
        // the key and the URL tag are cut from it.
        String sign = CrashUtils.digestHex(CrashConfig.getAppId() + messageTime + currTime + Strings.decode(""));
        boolean encode2;
        try {
            // The last 16 characters of the signature serve as the key
            byte[] encode3 = UploadHelper.encryptAes(tmpStr, sign.substring(sign.length() - 16, sign.length()).getBytes());
            if (encode3 != null) {
                tmpStr = encode3;
                encode2 = true;
            } else {
                encode2 = false;
            }
        } catch (Throwable t) {
            CrashUtils.logException(t);
            encode2 = false;
        }
        String signTail = sign.substring(sign.length() - 8, sign.length());
        StringBuilder url = new StringBuilder();
        // The base comes from one of two constants, chosen by the international flag; then the
        // same fields follow as in encodeAndSave, with the app id in place of the host value.
        url.append(Strings.decode(CrashConfig.isInternational() ? "" : ""));
        url.append(Strings.decode(""));
        url.append(signTail);
        url.append(Strings.decode(""));
        url.append(currTime);
        url.append(Strings.decode(""));
        url.append(messageTime);
        url.append(Strings.decode(""));
        url.append(CrashConfig.getAppId());
        if (encode2) {
            url.append(Strings.decode(""));
        }
        String target = url.toString();
        Logger.logDebug(Strings.decode(""), Strings.decode("") + target);
        if (target == null) {
            return false;
        }
        byte[] byData = UploadHelper.httpPost(target, tmpStr, true);
        if (byData == null) {
            Logger.logDebug(Strings.decode(""), Strings.decode(""));
            return false;
        }
        String ret = new String(byData);
        Logger.logDebug(Strings.decode(""), Strings.decode("") + ret);
        return ret.contains(Strings.decode(""));
    }

    public static String formatSizeMb(long value) {
        // Values below 524288, half a megabyte, get a fixed string. Otherwise kilobytes are
        // rounded to the nearest megabyte: 524288 gives (512+512)/1024 = 1, and 3,000,000 gives
        // (2929+512)/1024 = 3.
        if (value < 524288) {
            return Strings.decode("");
        }
        long v = ((value / 1024) + 512) / 1024;
        return String.format(Locale.US, Strings.decode(""), Long.valueOf(v));
    }

    public static String getCachedIdFromTxtFile() {
        // The field is read without a lock first; only a blank cache takes the lock and reads the
        // file.
        String ret = sCachedIdString;
        if (CrashUtils.isBlank(ret)) {
            synchronized (sCachedIdLock) {
                String defaultId = Strings.decode("");
                if (CrashConfig.isInternational()) {
                    defaultId = Strings.decode("");
                }
                // If the file can't be read, a default chosen by the international flag is used
                // and cached.
                ret = CrashUtils.readFileOrDefault(CrashStateManager.getDumpListFileName(), defaultId, true);
                sCachedIdString = ret;
            }
        }
        return ret;
    }

    public static void clearCachedId() {
        synchronized (sCachedIdLock) {
            sCachedIdString = null;
        }
    }

    public static void notifyStartStats() {
        // Mode 0 waits 70 seconds, or 700 seconds in long-delay mode.
        postSyncStartTask(0, CrashStateManager.isLongDelayMode() ? 700000 : 70000);
    }

    public static void postStatsNow() {
        postSyncStartTask(2, 0);
    }

    public static void refreshStats() {
        postSyncStartTask(3, 0);
    }

    public static void scheduleStatsUpload() {
        postUploadTask(2, 2000);
        // Mode 2 is uploaded after 2 seconds, and mode 1 of the session counters after 70 seconds.
        postSyncStartTask(1, 70000);
    }

    public static void scheduleInitUpload() {
        postUploadTask(1, 2000);
    }

    public static void uploadStatsNow() {
        postUploadTask(3, 0);
    }

    public static void uploadPendingRecords() {
        postUploadTask(4, 0);
    }

    public static void uploadInitStats(boolean crashing) {
        // Runs on the calling thread instead of posting, and passes the crash flag on to
        // skipWhileCrashing.
        uploadTask(1, crashing);
    }

    public static void postSyncStartTask(int statsUpload, long delayMillis) {
        // Session tasks (code 302) are posted only when the launch flag resolves true.
        if (!CrashStateManager.resolveLaunchFlag()) {
            return;
        }
        HandlerDispatcher.postDelayedTask(0, new SdkTask(302, new Object[]{Integer.valueOf(statsUpload)}), delayMillis);
    }

    public static void postUploadTask(int statsUpload, long delayMillis) {
        if (!CrashConfig.isEnableStatReport()) {
            return;
        }
        // Code 301 leads through handleViewState to uploadTask with the same mode.
        HandlerDispatcher.postDelayedTask(1, new SdkTask(301, new Object[]{Integer.valueOf(statsUpload)}), delayMillis);
    }

    public static boolean isStatsUploaded() {
        return sStatsUploaded;
    }

    public static long getLastTime() {
        return readLastTime();
    }

    public static boolean handleSync(int what, Object[] args) {
        switch (what) {
            case 351: {
                assert args != null;
                String file = (String) args[0];
                int statsStatus = (Integer) args[1];
                // Mode 1 runs only once per process. The flag is set before the config check, so a
                // disabled check still uses up that single run.
                if (statsStatus == 1) {
                    if (sStatsUploaded) {
                        return false;
                    }
                    sStatsUploaded = true;
                }
                if (!CrashConfig.isEnableCrpStat()) {
                    Logger.logDebug(Strings.decode(""), Strings.decode(""));
                    return false;
                }
                File fileRef = new File(file);
                // Up to 100 records are read from the upload file.
                ArrayList<StatsRecord> ret = readRecords(fileRef, Strings.decode(""), 100);
                // Every mode except 4 puts a status record first. It holds mode-specific fields,
                // the process name and the launch flag, along with the common pairs.
                if (statsStatus != 4) {
                    StatsRecord initRe = new StatsRecord(Strings.decode(""), false, false);
                    if (statsStatus == 1) {
                        initRe.putValue(Strings.decode(""), String.valueOf(CrashStateManager.computeStateCode()));
                        initRe.putValue(Strings.decode(""), String.valueOf(CrashStateManager.computeExtendedStateCode()));
                    } else if (statsStatus == 3) {
                        initRe.putValue(Strings.decode(""), Strings.decode(""));
                        initRe.putValue(Strings.decode("BAYO"), Strings.decode(""));
                    } else if (statsStatus == 2) {
                        initRe.putValue(Strings.decode(""), Strings.decode(""));
                    }
                    initRe.putValue(Strings.decode(""), CrashCore.getProcessName());
                    initRe.putValue(Strings.decode(""), CrashStateManager.resolveLaunchFlag() ? Strings.decode("") : Strings.decode(""));
                    bindToValues(initRe);
                    ret.add(0, initRe);
                }
                // With mode 4 and an empty file nothing is sent, but true is still returned.
                if (!ret.isEmpty()) {
                    StringBuilder labes = buildStringWithRecords(ret, true, false);
                    boolean deleted = StatsStore.encodeAndSave(CrashCore.getUuid(), labes.toString());
                    // The file is truncated before the outcome is checked. After a failed send the
                    // records, including the new status record, are written back with the current
                    // pid.
                    CrashUtils.truncateFile(fileRef);
                    if (!deleted) {
                        CrashUtils.writeString(fileRef, buildStringWithRecords(ret, false, true).toString());
                    }
                }
                return true;
            }
            case 352:
                assert args != null;
                return pushRecordsToWPK((String) args[0]);
            case 353:
                assert args != null;
                return addRecordToElemStatsFile((String) args[0], (String) args[1], ((Boolean) args[2]).booleanValue(), ((Boolean) args[3]).booleanValue());
            case 354: {
                assert args != null;
                String statsData = (String) args[0];
                File file2 = new File(statsData);
                // Up to 30 element-stat records are sent with a header.
                StringBuilder statString = buildStringWithRecords(readRecords(file2, Strings.decode(""), 30), true, false);
                boolean result = StatsStore.encodeAndSave(CrashCore.getUuid(), statString.toString());
                // Unlike case 351, the file is truncated only after a successful send and is
                // otherwise left as it was.
                if (result) {
                    CrashUtils.truncateFile(file2);
                }
                return result;
            }
            default:
                return false;
        }
    }

    public static void bindToValues(StatsRecord record) {
        // Holds the same lock as once, so a record never sees a half-updated set of common pairs.
        synchronized (sPendingCommon) {
            for (String key : sPendingCommon.keySet()) {
                record.putValue(key, sPendingCommon.get(key));
            }
        }
    }

    public static boolean once(String key, String value) {
        try {
            // The key gets a prefix constant after pattern matches are replaced. Bad patterns or a
            // null key throw, which is caught, and the call returns false.
            key = Strings.decode("") + key.replaceAll(Strings.decode(""), Strings.decode(""));
            if (CrashUtils.isBlank(value)) {
                value = "";
            } else {
                value = value.replaceAll(Strings.decode(""), Strings.decode(""));
            }
        } catch (Throwable t) {
            CrashUtils.logException(t);
            return false;
        }
        synchronized (sPendingCommon) {
            // Only new keys count toward the cap of 20. With 20 keys stored, a new key is refused,
            // while any existing key can still be overwritten.
            if (sPendingCommon.get(key) == null) {
                if (sPendingCount >= 20) {
                    return false;
                }
                sPendingCount++;
            }
            sPendingCommon.put(key, value);
            return true;
        }
    }

    public static void uploadTask(int statsUpload, boolean crashing) {
        if (skipWhileCrashing(crashing, Strings.decode(""))) {
            return;
        }
        String path = CrashConfig.getTagFilesPath() + Strings.decode("");
        // The file path and the mode are passed in code 351 for handleSync, under sStatsLock.
        CrashStateManager.withFileLock(sStatsLock, path, new SdkTask(351, new Object[]{path, Integer.valueOf(statsUpload)}));
    }

    public static void handleViewState(int what, Object[] args) {
        switch (what) {
            case 301:
                assert args != null;
                uploadTask(((Integer) args[0]).intValue(), false);
                return;
            case 302:
                assert args != null;
                synchronized (sStatsLock) {
                    int delayTime = (Integer) args[0];
                    // Mode 0 runs once per process; the later pid check also skips it when the
                    // file was last written by this same process.
                    if (delayTime == 0) {
                        if (debugMode) {
                            return;
                        }
                        debugMode = true;
                    }
                    // For one process tag with a given state flag set, the session file is neither
                    // read nor written.
                    if (CrashContext.processTag.equals(Strings.decode("")) && CrashStateManager.isStateFlagSet(268435456)) {
                        Logger.logDebug(Strings.decode(""), Strings.decode(""));
                    } else {
                        File file = new File(getSyncTimeMarkerFile());
                        String v = CrashUtils.readFileText(file);
                        StatsRecord bw = new StatsRecord(Strings.decode(""), true, true);
                        Logger.logDebug(Strings.decode(""), Strings.decode("") + v);
                        if (!CrashUtils.isBlank(v)) {
                            bw.parse(v);
                        }
                        if (delayTime == 0) {
                            Logger.logDebug(Strings.decode(""), String.format(Locale.US, Strings.decode(""), Integer.valueOf(bw.mElemStatsPid)));
                            // If the stored pid matches this process, mode 0 returns without
                            // counting or writing anything.
                            if (bw.mElemStatsPid == Process.myPid()) {
                                return;
                            }
                        }
                        // Each mode increments its own counters: mode 0 and mode 2 two each, mode
                        // 1 one, and mode 3 none.
                        if (delayTime == 0) {
                            bw.addLong(Strings.decode(""), 1);
                            bw.addLong(Strings.decode(""), 1);
                        } else if (delayTime == 1) {
                            bw.addLong(Strings.decode(""), 1);
                        } else if (delayTime == 2) {
                            bw.addLong(Strings.decode(""), 1);
                            bw.addLong(Strings.decode(""), 1);
                        }
                        String imei = CrashCore.getUuid();
                        long lastTime = bw.mElemStatsLastTime;
                        boolean encodedAndSend;
                        if (lastTime != 0) {
                            long ts2 = System.currentTimeMillis();
                            String bizTag = Strings.decode("");
                            Locale locale2 = Locale.US;
                            String str2 = Strings.decode("");
                            Object[] objArr2 = new Object[2];
                            long elapsed = ts2 - lastTime;
                            // Logs the elapsed seconds against 28800. For example, 30,000,000 ms
                            // logs 30000 and is sent, while 18,000,000 ms is held back with its
                            // counters kept.
                            objArr2[0] = elapsed / 1000;
                            objArr2[1] = 28800L;
                            Logger.logDebug(bizTag, String.format(locale2, str2, objArr2));
                            // Upload at most once every eight hours
                            if (elapsed < 28800000) {
                                encodedAndSend = false;
                            } else {
                                encodedAndSend = StatsStore.encodeAndSave(imei, bw.serialize(true, true, false));
                            }
                        } else {
                            // A record with no stored time is sent at once.
                            encodedAndSend = StatsStore.encodeAndSave(imei, bw.serialize(true, true, false));
                        }
                        // After a successful send the counters are cleared and the upload time and
                        // pid are stamped, which starts the next interval.
                        if (encodedAndSend) {
                            bw.params = new HashMap<>();
                            bw.mElemStatsLastTime = System.currentTimeMillis();
                            bw.mElemStatsPid = Process.myPid();
                        }
                        // The record is written back with the current pid whether or not it was
                        // sent.
                        String stats = bw.serialize(false, false, true);
                        Logger.logDebug(Strings.decode(""), Strings.decode("") + stats);
                        CrashUtils.writeString(file, stats);
                    }
                    return;
                }
            case 303:
                flush(false);
                return;
            default:
                assert false;
                return;
        }
    }
}
