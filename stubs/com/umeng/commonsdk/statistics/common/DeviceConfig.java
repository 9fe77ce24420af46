/*
 * Stand-in for umeng common sdk (com.umeng.commonsdk.statistics.common.DeviceConfig): not available for this build.
 * Reads the Wi-Fi MAC address the way the platform reports it.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class DeviceConfig {

    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? "" : String.valueOf(info.getMacAddress());
        } catch (Throwable e) {
            return "";
        }
    }
}
