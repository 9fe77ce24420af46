/*
 * Serializable per-request record whose public fields the intercept classes write directly,
 * including method, host, size, status code, content type and body size. toString joins selected
 * fields with decoded labels.
 */
package com.efs.sdk.net.model;

import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.io.Serializable;

public final class NetRecord implements Serializable {
    public String url;
    public String method;
    public String host;
    public long size;
    public long bodySize;
    public int statusCode;
    public String contentType;
    public long timestamp;
    public String traceId;

    /**
     * Only url, method, host, statusCode, contentType, timestamp and traceId are printed; size and
     * bodySize are left out. A null string field prints as "null".
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(url).append('\'')
                .append(StringDecoder.decode("")).append(method).append('\'')
                .append(StringDecoder.decode("")).append(host).append('\'')
                .append(StringDecoder.decode(""));
        StringBuilders.appendInt(sb, statusCode, "");
        sb.append(contentType).append('\'')
                .append(StringDecoder.decode(""));
        StringBuilders.appendLong(sb, timestamp, "");
        sb.append(traceId).append('\'')
                .append('}');
        return sb.toString();
    }
}
