/*
 * Producer that turns its public fields into one call on the HttpUtil from HttpEnv. method selects
 * GET or POST. For POST, a non-empty body is sent as a plain or multipart body depending on
 * useFile; otherwise the file is uploaded.
 */
package com.efs.sdk.base.core.util.http;

import com.lorvono.landroids.acts.support.Strings;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.executor.Producer;
import com.efs.sdk.base.http.HttpEnv;

import java.io.File;
import java.util.Map;

/**
 * Http请求任务
 */
public final class HttpRequestTask implements Producer {

    public String method;

    public Map<String, String> headers;
    public String url;
    public Map<String, String> params;
    public byte[] body;
    public File file;
    public boolean useFile = false;

    @Override
    public final Object produce() {
        // A null method throws NullPointerException here, which ListenableTask.execute catches and
        // logs.
        if (method.equals(Strings.decode(""))) {
            return HttpEnv.getInstance().getHttpUtil().get(url, headers);
        } else if (method.equals(Strings.decode(""))) {
            // An empty array counts as no body, so the file branch is taken even when body is
            // non-null.
            if (body != null && body.length > 0) {
                if (useFile) {
                    return HttpEnv.getInstance().getHttpUtil().postAsFile(url, headers, body);
                } else {
                    return HttpEnv.getInstance().getHttpUtil().post(url, headers, body);
                }
            } else {
                return HttpEnv.getInstance().getHttpUtil().post(url, headers, file);
            }
        } else {
            // Any unrecognized method is logged and yields null, which execute then passes on to
            // listeners.
            Log.e(Strings.decode(""), Strings.decode("") + method + Strings.decode(""));
            return null;
        }
    }
}
