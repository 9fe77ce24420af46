package com.efs.sdk.net.intercept;

/**
 * 被记录的一次响应
 */
public interface NetResponse {
    String getId();

    int getStatusCode();
}
