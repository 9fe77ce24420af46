/*
 * Uploads one PendingLog according to its header's upload mode, either sending the in-memory bytes
 * as a signed HTTP request or handing the cached file to LogPackager. It optionally deletes the
 * file after a successful response.
 */
package com.efs.sdk.base.core.upload;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.config.remote.ConfigManager;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.transport.LogPackager;
import com.efs.sdk.base.core.transport.RequestContext;
import com.efs.sdk.base.core.transport.RequestSigner;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.http.RequestBuilder;
import com.efs.sdk.base.http.HttpResponse;

import java.util.HashMap;

/**
 * 日志上传实现：直接发送HTTP请求，或交由LogPackager上传缓存文件
 */
public final class LogUploader implements UploadStrategy {

    @Override
    public final HttpResponse upload(PendingLog pendingLog, boolean deleteOnSuccess) {
        // The context carries the header's compression, encryption, tag, type and size into the
        // request.
        RequestContext ctx = RequestContext.obtain();
        ctx.compressType = pendingLog.header.compressType;
        ctx.encryptType = pendingLog.header.encryptType;
        ctx.logTag = pendingLog.header.logTag;
        ctx.logType = pendingLog.header.logType;
        ctx.size = pendingLog.getSize();
        String host = ConfigManager.getInstance().buildUrl(false);

        HttpResponse httpResponse = null;
        // Mode 0 sends the in-memory bytes directly, and mode 1 passes the cached file to
        // LogPackager. Any other mode makes no request and returns a fresh HttpResponse.
        if (0 == pendingLog.header.uploadMode) {
            httpResponse = upload0(pendingLog, host, ctx, pendingLog.options.priority);
        } else if (1 == pendingLog.header.uploadMode) {
            httpResponse = upload1(pendingLog, host, ctx, pendingLog.options.priority);
        } else {
            httpResponse = new HttpResponse();
        }
        // The file is removed only when the caller asked for it and the response reports success,
        // so a failed upload keeps its file.
        if (httpResponse.succ && deleteOnSuccess) {
            IoUtils.delete(pendingLog.file);
        }
        return httpResponse;
    }

    private HttpResponse upload0(PendingLog pendingLog, String host, RequestContext ctx, boolean isPriority) {
        byte[] bytes = pendingLog.data;
        LogPackager logPackager = LogPackager.getInstance();
        // The encrypted context is sent as a header. The log type, size as decimal text and
        // priority flag follow as separate headers, and the signing interceptor is attached before
        // the request is executed.
        String contextEncrypt = ctx.encrypt();
        String url = LogPackager.buildUrl(host, ctx);
        if (logPackager.debug) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode("").concat(String.valueOf(url)));
        }
        HashMap<String, String> headers = new HashMap<>(1);
        headers.put(StringDecoder.decode(""), contextEncrypt);

        RequestBuilder builder = new RequestBuilder(url).addHeaders(headers);
        builder.request.body = bytes;
        builder.request.method = StringDecoder.decode("");
        return builder.addHeader(StringDecoder.decode(""), ctx.logType).addHeader(StringDecoder.decode(""), "" + ctx.size).addHeader(StringDecoder.decode(""), Boolean.toString(isPriority)).withInterceptor(RequestSigner.create()).build().execute();
    }

    private HttpResponse upload1(PendingLog pendingLog, String host, RequestContext requestContext, boolean isPriority) {
        return LogPackager.getInstance().upload(host, requestContext, pendingLog.file, isPriority);
    }

}
