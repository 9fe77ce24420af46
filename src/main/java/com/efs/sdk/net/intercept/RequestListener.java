package com.efs.sdk.net.intercept;

/**
 * 请求体写入进度监听
 */
public interface RequestListener {
    void onWrite(int count);
}
