package com.efs.sdk.net.intercept;

import java.io.IOException;

/**
 * 被记录的一次请求
 */
public interface NetRequest {
    String getId();

    String getMethod();

    String getHost();

    byte[] getBody() throws IOException;
}
