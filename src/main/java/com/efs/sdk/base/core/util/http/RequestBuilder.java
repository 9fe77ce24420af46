package com.efs.sdk.base.core.util.http;

import com.efs.sdk.base.core.util.executor.Listener;
import com.efs.sdk.base.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Http 请求构建
 */
public final class RequestBuilder {

    public HttpRequestTask request = new HttpRequestTask();
    public List<Listener<HttpResponse>> listeners = new ArrayList<>();

    public RequestBuilder(String url) {
        request.url = url;
        request.headers = new HashMap<>();
    }

    public RequestBuilder withHeaders(Map<String, String> headers) {
        if (headers != null) {
            request.headers.putAll(headers);
        }
        return this;
    }

    public RequestBuilder addHeaders(Map<String, String> headers) {
        return withHeaders(headers);
    }

    public RequestBuilder addHeader(String key, String value) {
        request.headers.put(key, value);
        return this;
    }

    public RequestBuilder withInterceptor(Listener<HttpResponse> listener) {
        listeners.add(listener);
        return this;
    }

    public HttpFetchTask build() {
        HttpFetchTask task = new HttpFetchTask(request);
        task.addListeners(listeners);
        return task;
    }
}
