package com.efs.sdk.base.core.transport;

import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.util.codec.StringCodec;

/**
 * 一次上报请求的上下文，编码后放在请求头中
 */
public final class RequestContext {

    public String appId;
    public String logType = "";
    public String logTag = "";
    public int compressType;
    public int encryptType;
    public long size;

    public static RequestContext obtain() {
        RequestContext ctx = new RequestContext();
        ctx.appId = ControllerCenter.getGlobalEnvStruct().getAppid();
        return ctx;
    }

    /**
     * 上下文编码为请求头的值
     */
    public final String encrypt() {
        String plain = "app=" + StringCodec.urlEncode(String.valueOf(appId))
                + "&type=" + StringCodec.urlEncode(logType)
                + "&tag=" + StringCodec.urlEncode(logTag)
                + "&cp=" + compressType + "&de=" + encryptType + "&size=" + size;
        return StringCodec.base64Encode(plain.getBytes());
    }
}
