package com.uc.crashsdk.export;

/**
 * 应用版本信息
 */
public class VersionInfo {
    public String mVersion;
    public String mSubVersion;
    public String mBuildId;

    public VersionInfo() {
    }

    public VersionInfo(VersionInfo other) {
        this.mVersion = other.mVersion;
        this.mSubVersion = other.mSubVersion;
        this.mBuildId = other.mBuildId;
    }
}
