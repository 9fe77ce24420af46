/*
 * Default refresh action that downloads configuration text over HTTP. refresh() returns an empty
 * string when there is no connection or when a request fails. It retries, up to RETRY_COUNT
 * attempts, only when the failure carries one specific business code, and otherwise returns the
 * body of the first successful response. The URL comes from ConfigManager.buildUrl(true), and each
 * attempt sends a header built from one shared RequestContext.
 */
package com.efs.sdk.base.core.config.remote;

import android.text.TextUtils;

import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.IConfigRefreshAction;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.transport.LogPackager;
import com.efs.sdk.base.core.transport.RequestContext;
import com.efs.sdk.base.core.transport.RequestInterceptor;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.core.util.NetworkUtil;
import com.efs.sdk.base.core.util.http.HttpFetchTask;
import com.efs.sdk.base.core.util.http.RequestBuilder;
import com.efs.sdk.base.http.HttpResponse;

import java.util.HashMap;

/**
 * 默认的本地配置刷新者 - 基于网络
 */
public final class NetworkConfigRefresher implements IConfigRefreshAction{
    /**
     * 最大重试次数
     */
    private static final int RETRY_COUNT = 3;

    private NetworkConfigRefresher() {
    }

/**
 * InstanceHolder
 */
private static final class InstanceHolder {
    /**
     * constructor
     */
    private InstanceHolder() {
    }

    /**
     * The holder class is initialized on first use, giving exactly one instance.
     */
    private static final NetworkConfigRefresher INSTANCE = new NetworkConfigRefresher();

    public static NetworkConfigRefresher getInstance() {
        return INSTANCE;
    }
}

    public static NetworkConfigRefresher getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String refresh() {
        // ConfigManager treats this empty default as nothing to apply.
        String response = "";
        if (NetworkUtil.isConnected(ControllerCenter.getGlobalEnvStruct().mAppContext)) {
            String url = ConfigManager.getInstance().buildUrl(true);
            RequestContext requestContext = RequestContext.obtain();

            // i only advances on the retryable code. For example, two retryable failures followed
            // by a success return the third response body, while three retryable failures leave
            // response empty.
            int i = 0;
            while (i < RETRY_COUNT) {
                LogPackager logPackager = LogPackager.getInstance();
                // The header value is encrypted anew on each attempt from the same context.
                String headerValue = requestContext.encrypt();
                String fullRequest = StringBuilders.appendAndBuild("", StringBuilders.newBuilder(url));
                if (logPackager.debug) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + fullRequest);
                }

                HashMap<String, String> headers = new HashMap<>(1);
                headers.put(StringDecoder.decode(""), headerValue);
                HttpFetchTask task = new RequestBuilder(fullRequest).withHeaders(headers)
                        .withInterceptor(RequestInterceptor.getInstance()).build();
                task.request.method = StringDecoder.decode("");
                HttpResponse httpResponse = task.execute();

                if (!httpResponse.succ) {
                    // A failure without a business code ends at once, as does any code other than
                    // the retryable one.
                    if (TextUtils.isEmpty(httpResponse.getBizCode())) {
                        return "";
                    } else if (StringDecoder.decode("").equals(httpResponse.getBizCode())) {
                        i++;
                        continue;
                    } else {
                        return "";
                    }
                } else {
                    response = httpResponse.data;
                    break;
                }
            }
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + response);
        } else {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return response;
    }
}
