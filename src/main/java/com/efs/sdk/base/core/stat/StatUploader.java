package com.efs.sdk.base.core.stat;

import com.efs.sdk.base.core.config.remote.ConfigManager;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.transport.LogPackager;
import com.efs.sdk.base.core.transport.RequestContext;
import com.efs.sdk.base.core.upload.UploadStrategy;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.http.HttpEnv;
import com.efs.sdk.base.http.HttpResponse;

import java.util.HashMap;

/**
 * SDK 统计记录的上传（不受流量限制）
 */
public final class StatUploader implements UploadStrategy {

    @Override
    public HttpResponse upload(PendingLog pendingLog, boolean deleteOnSuccess) {
        RequestContext ctx = RequestContext.obtain();
        ctx.logType = pendingLog.header.logType;
        ctx.size = pendingLog.getSize();
        String url = LogPackager.buildUrl(ConfigManager.getInstance().buildUrl(false), ctx);
        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("ctx", ctx.encrypt());
        HttpResponse response = pendingLog.data != null
                ? HttpEnv.getInstance().getHttpUtil().post(url, headers, pendingLog.data)
                : HttpEnv.getInstance().getHttpUtil().post(url, headers, pendingLog.file);
        if (response == null) {
            response = new HttpResponse();
        }
        if (response.succ && deleteOnSuccess) {
            IoUtils.delete(pendingLog.file);
        }
        return response;
    }
}
