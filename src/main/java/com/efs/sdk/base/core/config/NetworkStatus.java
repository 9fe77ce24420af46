package com.efs.sdk.base.core.config;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.util.NetworkUtil;

/**
 * 当前网络类型
 */
public final class NetworkStatus {

    public static final String TYPE_NONE = "none";
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_MOBILE = "mobile";

    public static final class InstanceHolder {
        public static final NetworkStatus INSTANCE = new NetworkStatus();

        public static NetworkStatus getInstance() {
            return INSTANCE;
        }
    }

    public final String getNetworkType() {
        NetworkInfo info = NetworkUtil.getActiveNetwork(ControllerCenter.getGlobalEnvStruct().mAppContext);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
