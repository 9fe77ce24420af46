/*
 * Runs an HttpRequestTask synchronously through ListenableTask.execute. It keeps a typed reference
 * to the same request so fetch can set the HTTP method before running.
 */
package com.efs.sdk.base.core.util.http;

import com.lorvono.landroids.acts.support.Strings;
import com.efs.sdk.base.core.util.executor.ListenableTask;
import com.efs.sdk.base.http.HttpResponse;

/**
 * Http访问链接
 */
public final class HttpFetchTask extends ListenableTask<HttpResponse> {

    public HttpRequestTask request;

    public HttpFetchTask(HttpRequestTask task) {
        super(task);
        this.request = task;
    }

    /**
     * 同步执行请求
     *
     * @return Http响应
     */
    public final HttpResponse fetch() {
        // request is the same object passed to super as the producer, so this fixed value is what
        // produce dispatches on, replacing any method set earlier.
        request.method = Strings.decode("ER0YNA==");
        return execute();
    }
}
