package com.efs.sdk.base.http;

import org.json.JSONObject;

/**
 * Http 响应
 */
public class HttpResponse {

    public boolean succ = false;
    public int httpCode = -1;
    public String data;
    public String reqUrl;
    public String bizCode = "";

    public void setHttpCode(int code) {
        this.httpCode = code;
        this.succ = code >= 200 && code < 300;
    }

    public void setReqUrl(String url) {
        this.reqUrl = url;
    }

    /**
     * 服务端返回的业务码（响应 JSON 的 code 字段）
     */
    public String getBizCode() {
        if (bizCode.isEmpty() && data != null) {
            try {
                bizCode = new JSONObject(data).optString("code", "");
            } catch (Throwable ignored) {
            }
        }
        return bizCode;
    }
}
