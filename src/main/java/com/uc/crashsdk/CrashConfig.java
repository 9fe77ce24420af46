/*
 * Holds the process-wide crash reporting settings (a CustomInfo and a VersionInfo) in static
 * fields and keeps the native crash handler in step with them through numbered JNIBridge keys.
 * setup installs both objects at start and applyDefaults normalises any settings object before it
 * is stored. updateCustomInfo later merges changes one field at a time, and forwards a changed
 * value to native code only while CrashStateManager.nativeEnabled is set. initNative,
 * pushPathsToNative and pushNativeConfig send the whole state in bulk, using the same key numbers
 * as the per-field updates. Path and build-id getters compute their result once and cache it in
 * static fields, and most getters read customInfo directly, so setup must run before them.
 */
package com.uc.crashsdk;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.uc.crashsdk.export.CustomInfo;
import com.uc.crashsdk.export.VersionInfo;
import com.uc.crashsdk.util.CrashUtils;
import com.uc.crashsdk.util.Logger;
import com.uc.crashsdk.util.StatsStore;
import com.uc.crashsdk.util.UploadScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

public class CrashConfig {
    /**
     * Current settings, replaced by setup and created on demand by updateCustomInfo;
     * updateCustomInfo changes this object in place, so getters see each new value at once.
     */
    public static CustomInfo customInfo = null;
    public static VersionInfo versionInfo = null;
    /**
     * Set when zip logging is off, either at setup or when an update turns it off; nothing in this
     * class clears it again.
     */
    public static RuntimeException zipLogError = null;
    /**
     * Set when log encryption is on, either at setup or when an update turns it on; nothing in
     * this class clears it again.
     */
    public static RuntimeException encryptLogError = null;

    /**
     * Serialises replacement of versionInfo in updateVersionInfo; setup assigns versionInfo
     * without taking this lock.
     */
    public static final Object versionInfoLock = new Object();
    /**
     * Cache for getApkCrc: null means not yet computed, and an empty string means a failed attempt
     * that is not retried.
     */
    public static String apkCrc = null;
    /**
     * Lazily built absolute path with a trailing separator; once set it is returned even if the
     * folder name changes later.
     */
    public static String tagFilesPath = null;
    public static String crashLogsPath = null;
    /**
     * Cache for getBackupLogsPath, always stored with a trailing separator.
     */
    public static String backupLogsPathWithSlash = null;
    public static final Object customInfoLock = new Object();

    // Merges the given settings into the current ones and returns how many settings changed.
    public static int updateCustomInfo(CustomInfo customInfo) {
        // The whole merge runs under customInfoLock, so two updates cannot interleave their field
        // writes or their native pushes.
        synchronized(customInfoLock) {
            int changeCount = 0;
            // A null argument returns 0 and leaves both the stored settings and native state
            // untouched.
            if (customInfo == null) {
                return 0;
            } else {
                // Mutates the caller's object and may throw IllegalArgumentException, which
                // happens before any stored field has changed.
                applyDefaults(customInfo);
                // With no stored settings, the incoming values are compared against a fresh
                // CustomInfo, so only values that differ from its defaults are counted.
                if (CrashConfig.customInfo == null) {
                    CrashConfig.customInfo = new CustomInfo();
                }

                CustomInfo updatedInfo = CrashConfig.customInfo;
                // Groups the app id and the native and unexpected log file names so the log-info
                // refresh and native command 2 run once after all three, not once per field.
                boolean needsUpdate = false;
                if (!equalsNullSafe(customInfo.mAppId, updatedInfo.mAppId)) {
                    ++changeCount;
                    needsUpdate = true;
                    updatedInfo.mAppId = customInfo.mAppId;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(102, updatedInfo.mAppId);
                    }
                }

                // The Java crash log file name counts as a change but is neither pushed to native
                // code nor allowed to trigger the refresh below.
                if (!equalsNullSafe(customInfo.mJavaCrashLogFileName, updatedInfo.mJavaCrashLogFileName)) {
                    ++changeCount;
                    updatedInfo.mJavaCrashLogFileName = customInfo.mJavaCrashLogFileName;
                }

                if (!equalsNullSafe(customInfo.mNativeCrashLogFileName, updatedInfo.mNativeCrashLogFileName)) {
                    ++changeCount;
                    needsUpdate = true;
                    updatedInfo.mNativeCrashLogFileName = customInfo.mNativeCrashLogFileName;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(100, updatedInfo.mNativeCrashLogFileName);
                    }
                }

                if (!equalsNullSafe(customInfo.mUnexpCrashLogFileName, updatedInfo.mUnexpCrashLogFileName)) {
                    ++changeCount;
                    needsUpdate = true;
                    updatedInfo.mUnexpCrashLogFileName = customInfo.mUnexpCrashLogFileName;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(101, updatedInfo.mUnexpCrashLogFileName);
                    }
                }

                // Runs only if the app id or one of the two native-side file names changed.
                if (needsUpdate) {
                    CrashCore.onLogInfoChanged();
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.cmd(2);
                    }
                }

                if (updatedInfo.mPrintStackInfos != customInfo.mPrintStackInfos) {
                    ++changeCount;
                    updatedInfo.mPrintStackInfos = customInfo.mPrintStackInfos;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(11, updatedInfo.mPrintStackInfos);
                    }
                }

                if (updatedInfo.mDebug != customInfo.mDebug) {
                    ++changeCount;
                    updatedInfo.mDebug = customInfo.mDebug;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(18, updatedInfo.mDebug);
                    }
                }

                if (updatedInfo.mBackupLogs != customInfo.mBackupLogs) {
                    ++changeCount;
                    updatedInfo.mBackupLogs = customInfo.mBackupLogs;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(12, updatedInfo.mBackupLogs);
                    }
                }

                if (updatedInfo.mOmitNativeCrash != customInfo.mOmitNativeCrash) {
                    ++changeCount;
                    updatedInfo.mOmitNativeCrash = customInfo.mOmitNativeCrash;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(21, updatedInfo.mOmitNativeCrash);
                    }
                }

                // Example: moving from -1 to 5 adds one change, sends 5 under key 13 and prepares
                // the restart intent; moving to a negative value only stores and pushes it.
                if (updatedInfo.mCrashRestartInterval != customInfo.mCrashRestartInterval) {
                    ++changeCount;
                    updatedInfo.mCrashRestartInterval = customInfo.mCrashRestartInterval;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(13, updatedInfo.mCrashRestartInterval);
                    }

                    if (updatedInfo.mCrashRestartInterval >= 0) {
                        CrashStateManager.prepareRestartIntent();
                    }
                }

                if (updatedInfo.mMaxBuiltinLogFilesCount != customInfo.mMaxBuiltinLogFilesCount) {
                    ++changeCount;
                    updatedInfo.mMaxBuiltinLogFilesCount = customInfo.mMaxBuiltinLogFilesCount;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(14, updatedInfo.mMaxBuiltinLogFilesCount);
                    }
                }

                if (updatedInfo.mMaxNativeLogcatLineCount != customInfo.mMaxNativeLogcatLineCount) {
                    ++changeCount;
                    updatedInfo.mMaxNativeLogcatLineCount = customInfo.mMaxNativeLogcatLineCount;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(15, updatedInfo.mMaxNativeLogcatLineCount);
                    }
                }

                if (updatedInfo.mMaxJavaLogcatLineCount != customInfo.mMaxJavaLogcatLineCount) {
                    ++changeCount;
                    updatedInfo.mMaxJavaLogcatLineCount = customInfo.mMaxJavaLogcatLineCount;
                }

                if (updatedInfo.mMaxUnexpLogcatLineCount != customInfo.mMaxUnexpLogcatLineCount) {
                    ++changeCount;
                    updatedInfo.mMaxUnexpLogcatLineCount = customInfo.mMaxUnexpLogcatLineCount;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(16, updatedInfo.mMaxUnexpLogcatLineCount);
                    }
                }

                if (updatedInfo.mMaxAnrLogcatLineCount != customInfo.mMaxAnrLogcatLineCount) {
                    ++changeCount;
                    updatedInfo.mMaxAnrLogcatLineCount = customInfo.mMaxAnrLogcatLineCount;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(31, updatedInfo.mMaxAnrLogcatLineCount);
                    }
                }

                // The flag is reused for the zip settings, because native code receives the zip
                // flag and the extension together in one nativeSet call.
                needsUpdate = false;
                if (updatedInfo.mZipLog != customInfo.mZipLog) {
                    ++changeCount;
                    needsUpdate = true;
                    updatedInfo.mZipLog = customInfo.mZipLog;
                    // Only the on-to-off transition records zipLogError; turning zipping back on
                    // leaves the earlier error in place.
                    if (!updatedInfo.mZipLog) {
                        Logger.logError(StringDecoder.decode(""), StringDecoder.decode(""));
                        zipLogError = new RuntimeException(StringDecoder.decode(""));
                    }
                }

                if (!equalsNullSafe(customInfo.mZippedLogExtension, updatedInfo.mZippedLogExtension)) {
                    ++changeCount;
                    needsUpdate = true;
                    updatedInfo.mZippedLogExtension = customInfo.mZippedLogExtension;
                }

                // If either zip setting changed, both current values are sent, so native code
                // never holds a new flag with an old extension.
                if (needsUpdate && CrashStateManager.nativeEnabled) {
                    JNIBridge.nativeSet(3, updatedInfo.mZipLog ? 1L : 0L, updatedInfo.mZippedLogExtension, null);
                }

                if (updatedInfo.mLogMaxBytesLimit != customInfo.mLogMaxBytesLimit) {
                    ++changeCount;
                    updatedInfo.mLogMaxBytesLimit = customInfo.mLogMaxBytesLimit;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(4, updatedInfo.mLogMaxBytesLimit);
                    }
                }

                if (updatedInfo.mEncryptLog != customInfo.mEncryptLog) {
                    ++changeCount;
                    updatedInfo.mEncryptLog = customInfo.mEncryptLog;
                    // Only the off-to-on transition records encryptLogError.
                    if (updatedInfo.mEncryptLog) {
                        Logger.logError(StringDecoder.decode(""), StringDecoder.decode(""));
                        encryptLogError = new RuntimeException(StringDecoder.decode(""));
                    }
                }

                // The following limits and upload switches are only stored; Java code reads them
                // through the getters, and native code does not receive them here.
                if (updatedInfo.mSyncUploadSetupCrashLogs != customInfo.mSyncUploadSetupCrashLogs) {
                    ++changeCount;
                    updatedInfo.mSyncUploadSetupCrashLogs = customInfo.mSyncUploadSetupCrashLogs;
                }

                if (updatedInfo.mSyncUploadLogs != customInfo.mSyncUploadLogs) {
                    ++changeCount;
                    updatedInfo.mSyncUploadLogs = customInfo.mSyncUploadLogs;
                }

                if (updatedInfo.mMaxCustomLogFilesCount != customInfo.mMaxCustomLogFilesCount) {
                    ++changeCount;
                    updatedInfo.mMaxCustomLogFilesCount = customInfo.mMaxCustomLogFilesCount;
                }

                if (updatedInfo.mOmitJavaCrash != customInfo.mOmitJavaCrash) {
                    ++changeCount;
                    updatedInfo.mOmitJavaCrash = customInfo.mOmitJavaCrash;
                }

                if (updatedInfo.mLogMaxUploadBytesLimit != customInfo.mLogMaxUploadBytesLimit) {
                    ++changeCount;
                    updatedInfo.mLogMaxUploadBytesLimit = customInfo.mLogMaxUploadBytesLimit;
                }

                if (updatedInfo.mMaxUploadBytesPerDay != customInfo.mMaxUploadBytesPerDay) {
                    ++changeCount;
                    updatedInfo.mMaxUploadBytesPerDay = customInfo.mMaxUploadBytesPerDay;
                }

                if (updatedInfo.mMaxUploadBuiltinLogCountPerDay != customInfo.mMaxUploadBuiltinLogCountPerDay) {
                    ++changeCount;
                    updatedInfo.mMaxUploadBuiltinLogCountPerDay = customInfo.mMaxUploadBuiltinLogCountPerDay;
                }

                if (updatedInfo.mMaxUploadCustomLogCountPerDay != customInfo.mMaxUploadCustomLogCountPerDay) {
                    ++changeCount;
                    updatedInfo.mMaxUploadCustomLogCountPerDay = customInfo.mMaxUploadCustomLogCountPerDay;
                }

                if (updatedInfo.mMaxCustomLogCountPerTypePerDay != customInfo.mMaxCustomLogCountPerTypePerDay) {
                    ++changeCount;
                    updatedInfo.mMaxCustomLogCountPerTypePerDay = customInfo.mMaxCustomLogCountPerTypePerDay;
                }

                if (updatedInfo.mMaxAnrLogCountPerProcess != customInfo.mMaxAnrLogCountPerProcess) {
                    ++changeCount;
                    updatedInfo.mMaxAnrLogCountPerProcess = customInfo.mMaxAnrLogCountPerProcess;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(32, updatedInfo.mMaxAnrLogCountPerProcess);
                    }
                }

                if (updatedInfo.mCallJavaDefaultHandler != customInfo.mCallJavaDefaultHandler) {
                    ++changeCount;
                    updatedInfo.mCallJavaDefaultHandler = customInfo.mCallJavaDefaultHandler;
                }

                if (updatedInfo.mCallNativeDefaultHandler != customInfo.mCallNativeDefaultHandler) {
                    ++changeCount;
                    updatedInfo.mCallNativeDefaultHandler = customInfo.mCallNativeDefaultHandler;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(5, updatedInfo.mCallNativeDefaultHandler);
                    }
                }

                if (updatedInfo.mDumpUserSolibBuildId != customInfo.mDumpUserSolibBuildId) {
                    ++changeCount;
                    updatedInfo.mDumpUserSolibBuildId = customInfo.mDumpUserSolibBuildId;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(6, updatedInfo.mDumpUserSolibBuildId);
                    }
                }

                if (updatedInfo.mDumpHprofDataForJavaOOM != customInfo.mDumpHprofDataForJavaOOM) {
                    ++changeCount;
                    updatedInfo.mDumpHprofDataForJavaOOM = customInfo.mDumpHprofDataForJavaOOM;
                }

                if (updatedInfo.mRenameFileToDefaultName != customInfo.mRenameFileToDefaultName) {
                    ++changeCount;
                    updatedInfo.mRenameFileToDefaultName = customInfo.mRenameFileToDefaultName;
                }

                if (updatedInfo.mAutoDeleteOldVersionStats != customInfo.mAutoDeleteOldVersionStats) {
                    ++changeCount;
                    updatedInfo.mAutoDeleteOldVersionStats = customInfo.mAutoDeleteOldVersionStats;
                }

                if (updatedInfo.mFdDumpMinLimit != customInfo.mFdDumpMinLimit) {
                    ++changeCount;
                    updatedInfo.mFdDumpMinLimit = customInfo.mFdDumpMinLimit;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(10, updatedInfo.mFdDumpMinLimit);
                    }
                }

                if (updatedInfo.mThreadsDumpMinLimit != customInfo.mThreadsDumpMinLimit) {
                    ++changeCount;
                    updatedInfo.mThreadsDumpMinLimit = customInfo.mThreadsDumpMinLimit;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(22, updatedInfo.mThreadsDumpMinLimit);
                    }
                }

                // Example: going from 0 to 30 calls setInfoDirty(false) before 30 is stored, while
                // going from 30 to 60 only stores the new value.
                if (updatedInfo.mInfoUpdateInterval != customInfo.mInfoUpdateInterval) {
                    ++changeCount;
                    if (updatedInfo.mInfoUpdateInterval <= 0 && customInfo.mInfoUpdateInterval > 0) {
                        CrashContext.setInfoDirty(false);
                    }

                    updatedInfo.mInfoUpdateInterval = customInfo.mInfoUpdateInterval;
                }

                if (updatedInfo.mInfoSaveFrequency != customInfo.mInfoSaveFrequency) {
                    ++changeCount;
                    updatedInfo.mInfoSaveFrequency = customInfo.mInfoSaveFrequency;
                }

                if (updatedInfo.mDisableBackgroundSignals != customInfo.mDisableBackgroundSignals) {
                    ++changeCount;
                    updatedInfo.mDisableBackgroundSignals = customInfo.mDisableBackgroundSignals;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(9, updatedInfo.mDisableBackgroundSignals);
                    }
                }

                if (updatedInfo.mEnableStatReport != customInfo.mEnableStatReport) {
                    ++changeCount;
                    updatedInfo.mEnableStatReport = customInfo.mEnableStatReport;
                    if (updatedInfo.mEnableStatReport) {
                        CrashCore.startStatReport();
                    }
                }

                if (updatedInfo.mEnableCrpStat != customInfo.mEnableCrpStat) {
                    ++changeCount;
                    updatedInfo.mEnableCrpStat = customInfo.mEnableCrpStat;
                }

                if (updatedInfo.mEnableStatToWPKDirect != customInfo.mEnableStatToWPKDirect) {
                    ++changeCount;
                    updatedInfo.mEnableStatToWPKDirect = customInfo.mEnableStatToWPKDirect;
                }

                // A region change also resets the region-dependent caches in CrashCore,
                // UploadScheduler and StatsStore, so their next use recomputes them for the new
                // region.
                if (updatedInfo.mIsInternational != customInfo.mIsInternational) {
                    ++changeCount;
                    updatedInfo.mIsInternational = customInfo.mIsInternational;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(23, updatedInfo.mIsInternational);
                    }

                    CrashCore.onRegionChanged();
                    UploadScheduler.clearCachedValue();
                    StatsStore.clearCachedId();
                }

                if (updatedInfo.mAutoDetectLifeCycle != customInfo.mAutoDetectLifeCycle) {
                    changeCount++;
                    updatedInfo.mAutoDetectLifeCycle = customInfo.mAutoDetectLifeCycle;
                    // Only turning detection on marks the state as initialized; turning it off
                    // just stores the flag.
                    if (updatedInfo.mAutoDetectLifeCycle) {
                        CrashStateManager.markInitialized();
                    }
                }

                if (updatedInfo.mMonitorBattery != customInfo.mMonitorBattery) {
                    ++changeCount;
                    updatedInfo.mMonitorBattery = customInfo.mMonitorBattery;
                    // Runs in both directions and passes the current foreground state so the
                    // monitor can be started or stopped at once.
                    CrashCore.updateBatteryMonitor(CrashStateManager.isForegroundActive());
                }

                if (updatedInfo.mUnexpSubTypes != customInfo.mUnexpSubTypes) {
                    ++changeCount;
                    updatedInfo.mUnexpSubTypes = customInfo.mUnexpSubTypes;
                }

                if (updatedInfo.mEnableMemoryGroup != customInfo.mEnableMemoryGroup) {
                    ++changeCount;
                    updatedInfo.mEnableMemoryGroup = customInfo.mEnableMemoryGroup;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(35, updatedInfo.mEnableMemoryGroup);
                    }
                }

                if (updatedInfo.mEnableLibcMallocDetail != customInfo.mEnableLibcMallocDetail) {
                    ++changeCount;
                    updatedInfo.mEnableLibcMallocDetail = customInfo.mEnableLibcMallocDetail;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(36, updatedInfo.mEnableLibcMallocDetail);
                    }
                }

                if (updatedInfo.mLibcMallocDetailConfig != customInfo.mLibcMallocDetailConfig) {
                    ++changeCount;
                    updatedInfo.mLibcMallocDetailConfig = customInfo.mLibcMallocDetailConfig;
                    if (CrashStateManager.nativeEnabled) {
                        JNIBridge.set(131, updatedInfo.mLibcMallocDetailConfig);
                    }
                }

                // User id and channel are only stored; their change is counted but nothing else is
                // notified.
                if (!equalsNullSafe(customInfo.mUserId, updatedInfo.mUserId)) {
                    changeCount++;
                    updatedInfo.mUserId = customInfo.mUserId;
                }

                if (!equalsNullSafe(customInfo.mChannel, updatedInfo.mChannel)) {
                    ++changeCount;
                    updatedInfo.mChannel = customInfo.mChannel;
                }

                // Example: an update whose only differences are mDebug and mChannel returns 2, and
                // one identical to the stored settings returns 0.
                return changeCount;
            }
        }
    }

    /**
     * Normalises a settings object in place before it is stored; both setup and updateCustomInfo
     * call it, so stored settings always pass these rules.
     */
    public static void applyDefaults(CustomInfo customInfo) {
        if (customInfo.mZippedLogExtension == null) {
            // A null extension becomes empty so the equals check below cannot throw
            // NullPointerException.
            customInfo.mZippedLogExtension = "";
        }

        // One extension value is rejected outright, before any other default is applied.
        if (customInfo.mZippedLogExtension.equals(StringDecoder.decode(""))) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            // Omitting a crash type also turns off chaining to that type's default handler,
            // overriding whatever the caller asked for.
            if (customInfo.mOmitJavaCrash) {
                customInfo.mCallJavaDefaultHandler = false;
            }

            if (customInfo.mOmitNativeCrash) {
                customInfo.mCallNativeDefaultHandler = false;
            }

            // Higher levels raise the limits and force synchronous uploads, backups and debug output.
            long performanceLevel = CrashCore.getTestLevel();
            // The levels add up: level 2 gets every level-1 limit plus synchronous uploads, level
            // 3 also gets backups, stack printing and debug, and a level of 0 or less changes
            // nothing.
            if (performanceLevel >= 1L) {
                customInfo.mMaxBuiltinLogFilesCount = 200;
                customInfo.mMaxCustomLogFilesCount = 100;
                customInfo.mMaxUploadBytesPerDay = 268435456L;
                customInfo.mMaxUploadBuiltinLogCountPerDay = 2000;
                customInfo.mMaxUploadCustomLogCountPerDay = 2000;
                customInfo.mMaxCustomLogCountPerTypePerDay = 100;
                customInfo.mMaxAnrLogCountPerProcess = 100;
                customInfo.mAnrTraceStrategy = 2;
                if (performanceLevel >= 2L) {
                    customInfo.mSyncUploadSetupCrashLogs = true;
                    customInfo.mSyncUploadLogs = true;
                    if (performanceLevel >= 3L) {
                        customInfo.mBackupLogs = true;
                        customInfo.mPrintStackInfos = true;
                        customInfo.mDebug = true;
                    }
                }
            }

        }
    }

    /**
     * Replaces the version info under its lock, refreshes log info and, when native handling is
     * on, pushes keys 109 to 112 and then command 2, the same refresh command updateCustomInfo
     * sends after log-info changes.
     */
    public static void updateVersionInfo(VersionInfo versionInfo) {
        synchronized(versionInfoLock) {
            CrashConfig.versionInfo = new VersionInfo(versionInfo);
            CrashCore.onLogInfoChanged();
            if (CrashStateManager.nativeEnabled) {
                JNIBridge.set(109, getVersion());
                JNIBridge.set(110, getSubVersion());
                JNIBridge.set(111, getBuildId());
                JNIBridge.set(112, StringDecoder.decode(""));
                JNIBridge.cmd(2);
            }

        }
    }

    /**
     * Two nulls or the same reference are equal, one null is never equal to a non-null, and
     * otherwise String.equals decides; for example (null, null) is true and (null, "a") is false.
     */
    public static boolean equalsNullSafe(String first, String second) {
        if (first == second) {
            return true;
        } else if (first != null && second != null) {
            return first.equals(second);
        } else {
            return false;
        }
    }

    /**
     * Installs the initial settings; unlike updateCustomInfo it takes no lock, does not compare
     * with previous values and pushes nothing to native code.
     */
    public static void setup(CustomInfo customInfo, VersionInfo versionInfo) {
        CrashConfig.customInfo = new CustomInfo(customInfo);
        // Defaults are applied to the newly built object, not to the caller's.
        applyDefaults(CrashConfig.customInfo);
        if (!CrashConfig.customInfo.mZipLog) {
            zipLogError = new RuntimeException(StringDecoder.decode("") + customInfo.mZipLog);
        }

        if (CrashConfig.customInfo.mEncryptLog) {
            encryptLogError = new RuntimeException(StringDecoder.decode("") + customInfo.mEncryptLog);
        }

        CrashConfig.versionInfo = new VersionInfo(versionInfo);
        // Isolated processes skip directory creation, and any failure there is logged rather than
        // thrown so setup still completes.
        if (!CrashStateManager.isIsolatedProcess()) {
            try {
                initDirectories();
            } catch (Throwable e) {
                CrashUtils.logException(e);
            }
        }

    }

    /**
     * Copies bundle entries into the public CustomInfo fields whose names equal the bundle keys,
     * matching by reflection; keys with no matching field are ignored.
     */
    public static CustomInfo applyBundleToCustomInfo(CustomInfo customInfo, Bundle bundle) {
        // Without a base object it starts from a copy of the current settings, or from defaults if
        // there are none yet.
        if (customInfo == null) {
            if (CrashConfig.customInfo == null) {
                customInfo = new CustomInfo();
            } else {
                customInfo = new CustomInfo(CrashConfig.customInfo);
            }
        }

        Field[] fields = CustomInfo.class.getFields();

        for (String key : bundle.keySet()) {
            for (Field field : fields) {
                if (field.getName().equals(key)) {
                    Object value = bundle.get(key);

                    try {
                        // Reflection unboxes wrapper values into primitive fields, so a Boolean
                        // fits a boolean field, but a String for a boolean field, or null for any
                        // primitive field, fails.
                        field.set(customInfo, value);
                    } catch (Exception e) {
                        CrashUtils.logException(e);
                        // The rethrown message names the key, the field's declared type and the
                        // value's class, so a caller can see which bundle entry had the wrong
                        // type.
                        throw new IllegalArgumentException(StringDecoder.decode("") + key + StringDecoder.decode("") + field.getType().getName() + StringDecoder.decode("") + (value != null ? value.getClass().getName() : StringDecoder.decode("")));
                    }
                }
            }
        }

        // The result is neither passed through applyDefaults nor stored; the caller must hand it
        // to setup or updateCustomInfo for it to take effect.
        return customInfo;
    }

    /**
     * Builds a new VersionInfo from a copy of the current one (or defaults) and overrides only the
     * bundle strings that are present and non-empty.
     */
    public static VersionInfo versionInfoFromBundle(Bundle bundle) {
        VersionInfo versionInfo = CrashConfig.versionInfo == null ? new VersionInfo() : new VersionInfo(CrashConfig.versionInfo);
        String version = bundle.getString(StringDecoder.decode(""));
        if (!CrashUtils.isEmpty(version)) {
            versionInfo.mVersion = version;
        }

        String subVersion = bundle.getString(StringDecoder.decode(""));
        if (!CrashUtils.isEmpty(subVersion)) {
            versionInfo.mSubVersion = subVersion;
        }

        String buildId = bundle.getString(StringDecoder.decode(""));
        if (!CrashUtils.isEmpty(buildId)) {
            versionInfo.mBuildId = buildId;
        }

        String extraInfo = bundle.getString(StringDecoder.decode(""));
        if (!CrashUtils.isEmpty(extraInfo)) {
            // Unlike the version fields, extra info goes straight into CrashContext and is pushed
            // to native code at once, even though the returned object is not yet stored.
            CrashContext.extraInfo = extraInfo;
            sendEncryptError();
        }

        return versionInfo;
    }

    /**
     * Performs the first full hand-off of state to native code and needs customInfo to be set
     * already.
     */
    public static void initNative() {
        JNIBridge.set(23, customInfo.mIsInternational);
        if (CrashStateManager.isStateFlagSet()) {
            JNIBridge.set(34, true);
        }

        // Keys 34 and 1 are only ever set to true here; when the conditions are false nothing is
        // sent, leaving native code with whatever it already holds.
        if (CrashCore.isNativeFlagEnabled()) {
            JNIBridge.set(1, true);
        }

        JNIBridge.set(10, customInfo.mFdDumpMinLimit);
        JNIBridge.nativeCmd(3, customInfo.mReservedNativeFileHandleCount, null, null);
        JNIBridge.nativeSetForeground(CrashStateManager.isForegroundActive());
        JNIBridge.set(2, CrashStateManager.resolveLaunchFlag());
        // The CrashContext init calls and key 113 run before command 1, and the thread limit,
        // update tag and session id are sent only after it.
        CrashContext.initSettings();
        CrashContext.initPaths();
        CrashContext.initVersion();
        CrashContext.initFlags();
        JNIBridge.set(113, CrashContext.stateFlag);
        JNIBridge.cmd(1);
        JNIBridge.set(22, customInfo.mThreadsDumpMinLimit);
        JNIBridge.set(122, CrashContext.getUpdateTag());
        JNIBridge.set(33, CrashContext.getSessionId());
        // Pushes CrashContext.extraInfo, then the state manager's own state and custom info,
        // before the final post-init step.
        sendEncryptError();
        CrashStateManager.pushStateToNative();
        CrashStateManager.pushCustomInfoToNative();
        CrashUtils.postNativeInit();
    }

    /**
     * Sends paths, process identity, version, device details and several native-side switches in
     * one pass; it calls getBackupLogsPath, which fills that path's cache if it is empty.
     */
    public static void pushPathsToNative() {
        JNIBridge.set(103, CrashUtils.getDataDir());
        JNIBridge.set(104, customInfo.mTagFilesFolderName);
        JNIBridge.set(105, customInfo.mCrashLogsFolderName);
        JNIBridge.set(106, getBackupLogsPath());
        JNIBridge.set(107, CrashCore.getProcessName());
        JNIBridge.set(108, CrashStateManager.getProcessKeyHash());
        // Keys 109 to 112 match those in updateVersionInfo, so both paths deliver the same version
        // values.
        JNIBridge.set(109, getVersion());
        JNIBridge.set(110, getSubVersion());
        JNIBridge.set(111, getBuildId());
        JNIBridge.set(112, StringDecoder.decode(""));
        JNIBridge.set(116, Build.MODEL);
        JNIBridge.set(117, Build.VERSION.RELEASE);
        JNIBridge.set(118, CrashCore.getDeviceInfo());
        JNIBridge.set(5, customInfo.mCallNativeDefaultHandler);
        JNIBridge.set(6, customInfo.mDumpUserSolibBuildId);
        JNIBridge.set(7, customInfo.mReservedNativeMemoryBytes);
        JNIBridge.set(100, customInfo.mNativeCrashLogFileName);
        JNIBridge.set(101, customInfo.mUnexpCrashLogFileName);
        JNIBridge.set(35, customInfo.mEnableMemoryGroup);
        JNIBridge.set(36, customInfo.mEnableLibcMallocDetail);
        JNIBridge.set(131, customInfo.mLibcMallocDetailConfig);
        // Each key here must keep the meaning it has in updateCustomInfo, because later updates
        // overwrite these values under the same numbers.
        JNIBridge.set(102, customInfo.mAppId);
    }

    /**
     * Bulk push of the switches and limits that updateCustomInfo forwards one by one, plus the SDK
     * level and build fingerprint.
     */
    public static void pushNativeConfig() {
        // Uses isPrintStackInfos and isDebug rather than the fields, which gives the same result
        // once customInfo is set.
        JNIBridge.set(11, isPrintStackInfos());
        JNIBridge.set(12, customInfo.mBackupLogs);
        JNIBridge.set(13, customInfo.mCrashRestartInterval);
        JNIBridge.set(14, customInfo.mMaxBuiltinLogFilesCount);
        JNIBridge.set(15, customInfo.mMaxNativeLogcatLineCount);
        JNIBridge.set(16, customInfo.mMaxUnexpLogcatLineCount);
        JNIBridge.set(31, customInfo.mMaxAnrLogcatLineCount);
        JNIBridge.set(18, isDebug());
        JNIBridge.set(20, Build.VERSION.SDK_INT);
        JNIBridge.set(21, customInfo.mOmitNativeCrash);
        JNIBridge.set(32, customInfo.mMaxAnrLogCountPerProcess);
        JNIBridge.set(8, customInfo.mDisableSignals);
        JNIBridge.set(9, customInfo.mDisableBackgroundSignals);
        // Zip flag and extension go together in one call, the same way updateCustomInfo sends
        // them.
        JNIBridge.nativeSet(3, customInfo.mZipLog ? 1L : 0L, customInfo.mZippedLogExtension, null);
        JNIBridge.set(4, customInfo.mLogMaxBytesLimit);
        JNIBridge.set(119, Build.FINGERPRINT);
    }

    /**
     * Forwards CrashContext.extraInfo under key 24 only while native handling is on; otherwise the
     * value stays on the Java side.
     */
    public static void sendEncryptError() {
        if (CrashStateManager.nativeEnabled) {
            JNIBridge.nativeSet(24, 1L, CrashContext.extraInfo, null);
        }

    }

    /**
     * Returns true while no settings exist, so debug output is on before setup; once settings are
     * stored it follows mDebug.
     */
    public static boolean isDebug() {
        return customInfo == null || customInfo.mDebug;
    }

    /**
     * Like isDebug, defaults to true before any settings are stored.
     */
    public static boolean isPrintStackInfos() {
        return customInfo == null || customInfo.mPrintStackInfos;
    }

    /**
     * These getters, like the other field getters below, read customInfo directly and throw
     * NullPointerException if called before setup or updateCustomInfo.
     */
    public static boolean isEnableStatReport() { return customInfo.mEnableStatReport; }
    public static boolean isInternational() { return customInfo.mIsInternational; }
    public static boolean isAddPvForNewDay() { return customInfo.mAddPvForNewDay; }

    public static long getMaxUploadBytesPerDay() {
        return customInfo.mMaxUploadBytesPerDay;
    }

    public static int getMaxUploadBuiltinLogCountPerDay() {
        return customInfo.mMaxUploadBuiltinLogCountPerDay;
    }

    public static int getMaxUploadCustomLogCountPerDay() {
        return customInfo.mMaxUploadCustomLogCountPerDay;
    }

    public static int getMaxCustomLogCountPerTypePerDay() {
        return customInfo.mMaxCustomLogCountPerTypePerDay;
    }

    public static int getInfoUpdateInterval() { return customInfo.mInfoUpdateInterval; }
    public static int getInfoSaveFrequency() { return customInfo.mInfoSaveFrequency; }
    public static int getReservedJavaFileHandleCount() { return customInfo.mReservedJavaFileHandleCount; }
    public static int getFdDumpMinLimit() { return customInfo.mFdDumpMinLimit; }
    public static int getThreadsDumpMinLimit() { return customInfo.mThreadsDumpMinLimit; }
    public static boolean isAutoDetectLifeCycle() { return customInfo.mAutoDetectLifeCycle; }
    public static boolean isMonitorBattery() { return customInfo.mMonitorBattery; }
    public static int getAnrTraceStrategy() { return customInfo.mAnrTraceStrategy; }

    /**
     * An empty version falls back to CrashContext's update tag; otherwise the version is passed
     * through sanitize.
     */
    public static String getVersion() {
        return CrashUtils.isEmpty(versionInfo.mVersion) ? CrashContext.getUpdateTag() : sanitize(versionInfo.mVersion);
    }

    /**
     * An empty sub-version falls back to a fixed decoded string and is not sanitized.
     */
    public static String getSubVersion() {
        return CrashUtils.isEmpty(versionInfo.mSubVersion) ? StringDecoder.decode("") : versionInfo.mSubVersion;
    }

    /**
     * An empty build id falls back to the APK entry CRC from getApkCrc; otherwise the build id is
     * sanitized.
     */
    public static String getBuildId() {
        return CrashUtils.isEmpty(versionInfo.mBuildId) ? getApkCrc() : sanitize(versionInfo.mBuildId);
    }

    /**
     * Example: data dir D and folder name T give D/T/ with the platform separator; the result is
     * built once and cached in tagFilesPath.
     */
    public static String getTagFilesPath() {
        if (tagFilesPath == null) {
            tagFilesPath = CrashUtils.getDataDir() + File.separatorChar + customInfo.mTagFilesFolderName + File.separatorChar;
        }

        return tagFilesPath;
    }

    /**
     * Built and cached the same way as getTagFilesPath, from the crash logs folder name.
     */
    public static String getCrashLogsPath() {
        if (crashLogsPath == null) {
            crashLogsPath = CrashUtils.getDataDir() + File.separatorChar + customInfo.mCrashLogsFolderName + File.separatorChar;
        }

        return crashLogsPath;
    }

    /**
     * A configured backup path is trimmed and used as given, with only a trailing separator added;
     * otherwise the crash logs folder name is appended to a base directory.
     */
    public static String getBackupLogsPath() {
        if (backupLogsPathWithSlash == null) {
            String backupLogsPathName;
            if (!CrashUtils.isEmpty(customInfo.mLogsBackupPathName)) {
                backupLogsPathName = customInfo.mLogsBackupPathName.trim();
                // Example: " /x/logs " becomes "/x/logs/", while "/x/logs/" is kept unchanged.
                if (!backupLogsPathName.endsWith(File.separator)) {
                    backupLogsPathName = backupLogsPathName + File.separator;
                }

                backupLogsPathWithSlash = backupLogsPathName;
            } else {
                // Isolated processes, or a failure reading external storage, keep this decoded
                // base instead of the external storage root.
                backupLogsPathName = StringDecoder.decode("");
                if (!CrashStateManager.isIsolatedProcess()) {
                    try {
                        backupLogsPathName = Environment.getExternalStorageDirectory().getPath();
                    } catch (Throwable e) {
                        CrashUtils.logException(e);
                    }
                }

                backupLogsPathWithSlash = backupLogsPathName + (new StringBuilder()).append(File.separatorChar).append(customInfo.mCrashLogsFolderName).append(File.separatorChar).toString();
            }
        }

        return backupLogsPathWithSlash;
    }

    public static boolean isEnableCrpStat() {
        return customInfo.mEnableCrpStat;
    }

    public static boolean isEnableStatToWPKDirect() {
        return customInfo.mEnableStatToWPKDirect;
    }

    public static String getUserId() {
        return customInfo.mUserId;
    }

    public static String getChannel() {
        return customInfo.mChannel;
    }

    /**
     * Returns the hex CRC of one entry in the app's APK file, read once and then cached.
     */
    public static String getApkCrc() {
        String apkCrc = CrashConfig.apkCrc;
        if (apkCrc != null) {
            return apkCrc;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(CrashUtils.getApkPath());
            // Long.toHexString drops leading zeros, so a CRC of 0x0000abcd becomes "abcd"; a
            // missing entry makes getEntry return null and lands in the catch below.
            apkCrc = Long.toHexString(zipFile.getEntry(StringDecoder.decode("")).getCrc());
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + apkCrc);
            CrashConfig.apkCrc = apkCrc;
        } catch (Throwable e) {
            // Any failure stores an empty string, so later calls return it at once instead of
            // opening the APK again.
            CrashConfig.apkCrc = "";
            CrashUtils.logException(e);
        } finally {
            // The zip file is closed on every path, and a failure during close is ignored so it
            // cannot replace the result.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return CrashConfig.apkCrc;
    }

    /**
     * Returns null and values without the marker unchanged; otherwise every match of the decoded
     * pattern is replaced, and replaceAll treats that pattern as a regular expression.
     */
    public static String sanitize(String value) {
        return value != null && value.contains(StringDecoder.decode("")) ? value.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")) : value;
    }

    /**
     * Creates the state manager's directories and, only when backups are on, the backup directory;
     * mkdirs' result is not checked, so a failed creation goes unnoticed here.
     */
    public static void initDirectories() {
        CrashStateManager.createBackupDir();
        CrashStateManager.createStateDir();
        if (customInfo.mBackupLogs) {
            File backupDir = new File(getBackupLogsPath());
            if (!backupDir.exists()) {
                backupDir.mkdirs();
            }
        }

    }

    /**
     * The asserts run only when assertions are enabled, so a null folder name would surface as
     * NullPointerException on the equals call instead.
     */
    public static void checkFolderNames(CustomInfo info) {
        assert info.mTagFilesFolderName != null;

        assert info.mCrashLogsFolderName != null;

        // Equal names would make getTagFilesPath and getCrashLogsPath resolve to the same
        // directory, so they are rejected.
        if (info.mTagFilesFolderName.equals(info.mCrashLogsFolderName)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }
    public static String getAppId() {
        return customInfo.mAppId;
    }
    /**
     * True if any one of the Java, native or unexpected crash log file names is set; it checks
     * them in that order and stops at the first non-empty one.
     */
    public static boolean hasLogFileNames() {
        if (CrashUtils.isNotEmpty(customInfo.mJavaCrashLogFileName)) {
            return true;
        } else if (CrashUtils.isNotEmpty(customInfo.mNativeCrashLogFileName)) {
            return true;
        } else {
            return CrashUtils.isNotEmpty(customInfo.mUnexpCrashLogFileName);
        }
    }
    /**
     * Plain field reads; like the getters above they require customInfo to be set.
     */
    public static String getJavaCrashLogFileName() { return customInfo.mJavaCrashLogFileName; }
    public static int getCrashRestartInterval() { return customInfo.mCrashRestartInterval; }
    public static boolean isCallJavaDefaultHandler() { return customInfo.mCallJavaDefaultHandler; }
    public static boolean isDumpHprofDataForJavaOOM() { return customInfo.mDumpHprofDataForJavaOOM; }
    public static boolean isRenameFileToDefaultName() { return customInfo.mRenameFileToDefaultName; }
    public static int getMaxBuiltinLogFilesCount() { return customInfo.mMaxBuiltinLogFilesCount; }
    public static int getMaxCustomLogFilesCount() { return customInfo.mMaxCustomLogFilesCount; }
    public static int getMaxJavaLogcatLineCount() { return customInfo.mMaxJavaLogcatLineCount; }
    public static int getUnexpDelayMillSeconds() { return customInfo.mUnexpDelayMillSeconds; }
    public static int getUnexpSubTypes() { return customInfo.mUnexpSubTypes; }
    public static boolean isBackupLogs() { return customInfo.mBackupLogs; }
    public static boolean isSyncUploadSetupCrashLogs() { return customInfo.mSyncUploadSetupCrashLogs; }
    public static boolean isSyncUploadLogs() { return customInfo.mSyncUploadLogs; }
    public static boolean isOmitJavaCrash() { return customInfo.mOmitJavaCrash; }
    public static boolean isAutoDeleteOldVersionStats() { return customInfo.mAutoDeleteOldVersionStats; }
    public static boolean isZipLog() { return customInfo.mZipLog; }
    public static String getZippedLogExtension() { return customInfo.mZippedLogExtension; }
    public static boolean isEncryptLog() { return customInfo.mEncryptLog; }
    public static int getLogMaxBytesLimit() { return customInfo.mLogMaxBytesLimit; }
    public static int getLogMaxUploadBytesLimit() { return customInfo.mLogMaxUploadBytesLimit; }
}
