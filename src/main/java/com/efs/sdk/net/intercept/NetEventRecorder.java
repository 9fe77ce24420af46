/*
 * Fills per-request NetRecord entries in NetRecordManager as a request moves through its stages.
 * nextRequestId hands out ids. onRequest stores a start time in bodyCapture and copies the method,
 * host and body size. wrapResponseStream lets ResponseBodyCapture read the body and record its
 * type and size. onResponse stores the status code. Every stage looks up the record by the same id
 * string, so each call must carry the id the request was given.
 */
package com.efs.sdk.net.intercept;

import android.text.TextUtils;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.net.model.NetRecord;
import com.efs.sdk.net.model.NetRecordManager;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetEventRecorder implements NetListener {
    public ResponseBodyCapture bodyCapture = new ResponseBodyCapture();

    /**
     * Static, so all instances share one sequence starting at "0", "1" and so on. getAndIncrement
     * gives concurrent callers distinct ids.
     */
    public static AtomicInteger requestIdCounter = new AtomicInteger(0);

    public static NetEventRecorder instance = null;

    /**
     * Creates the shared instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static NetEventRecorder getInstance() {
        if (instance == null) {
            instance = new NetEventRecorder();
        }
        return instance;
    }

    @Override
    public final void onComplete() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public final String nextRequestId() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        return String.valueOf(requestIdCounter.getAndIncrement());
    }

    @Override
    public final void onRequest(NetRequest netRequest) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        ResponseBodyCapture responseBodyCapture = this.bodyCapture;
        try {
            String requestId = netRequest.getId();
            // The start time is keyed by the request id in the capture's map.
            responseBodyCapture.requestTimes.put(netRequest.getId(), System.currentTimeMillis());
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            NetRecord record = NetRecordManager.getInstance().getRecord(requestId);
            String method = netRequest.getMethod();
            // A null or empty method leaves whatever method the record already holds.
            if (!TextUtils.isEmpty(method)) {
                record.method = method;
            }
            record.host = netRequest.getHost();
            // Records 0 when there is no body or reading it fails.
            record.size = ResponseBodyCapture.getRequestBodySize(netRequest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(NetResponse netResponse) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        ResponseBodyCapture responseBodyCapture = this.bodyCapture;
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        String requestId = netResponse.getId();
        if (responseBodyCapture.requestTimes != null) {
            // The status code goes onto the record found by the response's id.
            NetRecordManager.getInstance().getRecord(requestId).statusCode = netResponse.getStatusCode();
        }
    }

    @Override
    public final InputStream wrapResponseStream(String requestId, String contentType, String contentEncoding, InputStream inputStream) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // The caller must read the returned stream rather than the original, which may already
        // have been consumed.
        return ResponseBodyCapture.captureBody(requestId, contentType, contentEncoding, inputStream);
    }
}
