package com.efs.sdk.base.core.transport;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.Listener;
import com.efs.sdk.base.core.util.executor.Producer;
import com.efs.sdk.base.http.HttpResponse;

/**
 * 上报请求的结果检查：服务端拒绝（业务码非 0）时记录日志
 */
public final class RequestSigner implements Listener<HttpResponse> {

    public static RequestSigner create() {
        return new RequestSigner();
    }

    @Override
    public void onProduced(Producer<HttpResponse> producer, HttpResponse result) {
    }

    @Override
    public void result(HttpResponse result) {
        if (result != null && result.succ && !result.getBizCode().isEmpty() && !"0".equals(result.getBizCode())) {
            Log.w("efs.upload", "upload refused, code " + result.getBizCode());
        }
    }
}
