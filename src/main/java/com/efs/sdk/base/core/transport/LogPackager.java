package com.efs.sdk.base.core.transport;

import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.codec.StringCodec;
import com.efs.sdk.base.http.HttpEnv;
import com.efs.sdk.base.http.HttpResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报地址拼装与缓存文件上传
 */
public final class LogPackager {

    public static final LogPackager INSTANCE = new LogPackager();

    public boolean debug = false;

    public static LogPackager getInstance() {
        return INSTANCE;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String buildUrl(String host, RequestContext ctx) {
        String url = host == null ? "" : host;
        return url + (url.contains("?") ? "&" : "?") + "type=" + StringCodec.urlEncode(ctx.logType)
                + "&size=" + ctx.size;
    }

    /**
     * 以文件方式上传一个缓存文件
     */
    public final HttpResponse upload(String host, RequestContext ctx, File file, boolean priority) {
        String url = buildUrl(host, ctx);
        if (debug) {
            Log.i("efs.upload", "upload file " + file + " to " + url);
        }
        Map<String, String> headers = new HashMap<>(4);
        headers.put("ctx", ctx.encrypt());
        headers.put("priority", Boolean.toString(priority));
        HttpResponse response = HttpEnv.getInstance().getHttpUtil().post(url, headers, file);
        return response == null ? new HttpResponse() : response;
    }
}
