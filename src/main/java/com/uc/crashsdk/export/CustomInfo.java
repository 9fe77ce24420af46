package com.uc.crashsdk.export;

import java.lang.reflect.Field;

/**
 * 崩溃采集的设置
 */
public class CustomInfo {
    public String mAppId = "";
    public String mUserId;
    public String mChannel;
    public String mJavaCrashLogFileName;
    public String mNativeCrashLogFileName;
    public String mUnexpCrashLogFileName;
    public String mTagFilesFolderName = "crashsdk/tags";
    public String mCrashLogsFolderName = "crashsdk/logs";
    public String mLogsBackupPathName;
    public String mZippedLogExtension = ".gz";
    public String mLibcMallocDetailConfig;

    public boolean mPrintStackInfos = true;
    public boolean mDebug = false;
    public boolean mBackupLogs = false;
    public boolean mOmitNativeCrash = false;
    public boolean mOmitJavaCrash = false;
    public boolean mZipLog = true;
    public boolean mEncryptLog = false;
    public boolean mSyncUploadSetupCrashLogs = false;
    public boolean mSyncUploadLogs = false;
    public boolean mCallJavaDefaultHandler = true;
    public boolean mCallNativeDefaultHandler = true;
    public boolean mDumpUserSolibBuildId = false;
    public boolean mDumpHprofDataForJavaOOM = false;
    public boolean mRenameFileToDefaultName = false;
    public boolean mAutoDeleteOldVersionStats = true;
    public boolean mEnableStatReport = true;
    public boolean mEnableCrpStat = true;
    public boolean mEnableStatToWPKDirect = false;
    public boolean mIsInternational = false;
    public boolean mAutoDetectLifeCycle = true;
    public boolean mMonitorBattery = false;
    public boolean mAddPvForNewDay = true;
    public boolean mEnableMemoryGroup = false;
    public boolean mEnableLibcMallocDetail = false;

    public int mCrashRestartInterval = -1;
    public int mMaxBuiltinLogFilesCount = 200;
    public int mMaxCustomLogFilesCount = 20;
    public int mMaxNativeLogcatLineCount = 100;
    public int mMaxJavaLogcatLineCount = 100;
    public int mMaxUnexpLogcatLineCount = 100;
    public int mMaxAnrLogcatLineCount = 100;
    public int mLogMaxBytesLimit = 1048576;
    public int mLogMaxUploadBytesLimit = 1048576;
    public long mMaxUploadBytesPerDay = 52428800L;
    public int mMaxUploadBuiltinLogCountPerDay = 50;
    public int mMaxUploadCustomLogCountPerDay = 50;
    public int mMaxCustomLogCountPerTypePerDay = 5;
    public int mMaxAnrLogCountPerProcess = 5;
    public int mFdDumpMinLimit = 900;
    public int mThreadsDumpMinLimit = 900;
    public int mInfoUpdateInterval = 0;
    public int mInfoSaveFrequency = 10;
    public int mDisableSignals = 0;
    public int mDisableBackgroundSignals = 0;
    public int mReservedJavaFileHandleCount = 0;
    public int mReservedNativeFileHandleCount = 0;
    public long mReservedNativeMemoryBytes = 0;
    public int mUnexpDelayMillSeconds = 0;
    public int mUnexpSubTypes = 0;
    public int mAnrTraceStrategy = 1;

    public CustomInfo() {
    }

    /** 复制另一份设置的全部字段 */
    public CustomInfo(CustomInfo other) {
        for (Field field : CustomInfo.class.getFields()) {
            try {
                field.set(this, field.get(other));
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
