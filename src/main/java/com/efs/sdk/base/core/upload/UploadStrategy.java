package com.efs.sdk.base.core.upload;

import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.http.HttpResponse;

/**
 * 日志上传方式
 */
public interface UploadStrategy {
    HttpResponse upload(PendingLog pendingLog, boolean deleteOnSuccess);
}
