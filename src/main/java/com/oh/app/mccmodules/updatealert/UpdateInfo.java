package com.oh.app.mccmodules.updatealert;

import com.google.gson.annotations.SerializedName;

/** The update server's answer, read by gson: the newest version and where its APK is downloaded from (Java form of UpdateInfo.kt). */
public final class UpdateInfo {
    @SerializedName("VersionName")
    public final String versionName;
    @SerializedName("VersionCode")
    public final int versionCode;
    @SerializedName("ApkDownloadUrl")
    public final String apkDownloadUrl;

    public UpdateInfo(String versionName, int versionCode, String apkDownloadUrl) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }
}
