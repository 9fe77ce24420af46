package com.efs.sdk.base.core.transport;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.Listener;
import com.efs.sdk.base.core.util.executor.Producer;
import com.efs.sdk.base.http.HttpResponse;

/**
 * 请求结果检查：失败的请求记录日志
 */
public final class RequestInterceptor implements Listener<HttpResponse> {

    public static final RequestInterceptor INSTANCE = new RequestInterceptor();

    public static RequestInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public void onProduced(Producer<HttpResponse> producer, HttpResponse result) {
        if (result != null && !result.succ) {
            Log.w("efs.http", "request failed: " + result.httpCode + " " + result.reqUrl);
        }
    }

    @Override
    public void result(HttpResponse result) {
    }
}
