package com.efs.sdk.base.http;

import com.efs.sdk.base.core.util.http.HttpClient;

/**
 * 网络请求实现的持有者，默认为 SDK 自带的 HttpClient
 */
public final class HttpEnv {

    public static final HttpEnv INSTANCE = new HttpEnv();

    public IHttpUtil httpUtil = HttpClient.getInstance();

    public static HttpEnv getInstance() {
        return INSTANCE;
    }

    public IHttpUtil getHttpUtil() {
        return httpUtil;
    }

    public void setHttpUtil(IHttpUtil util) {
        if (util != null) {
            this.httpUtil = util;
        }
    }
}
