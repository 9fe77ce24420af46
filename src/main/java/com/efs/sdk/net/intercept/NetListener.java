package com.efs.sdk.net.intercept;

import java.io.InputStream;

/**
 * 网络请求事件监听
 */
public interface NetListener {
    String nextRequestId();

    void onRequest(NetRequest request);

    void onResponse(NetResponse response);

    InputStream wrapResponseStream(String requestId, String contentType, String contentEncoding, InputStream inputStream);

    void onComplete();
}
