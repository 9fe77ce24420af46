package com.efs.sdk.base.core.upload;

import android.os.Message;

import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.util.Log;
import com.efs.sdk.base.http.HttpResponse;

/**
 * 上传一条日志，完成后通知 LogSender；成功时把上传量计入流量限制
 */
public final class SendTask implements Runnable {

    public final PendingLog pendingLog;
    public final UploadStrategy uploader;
    public final String id;

    public SendTask(PendingLog pendingLog, UploadStrategy uploader, String id) {
        this.pendingLog = pendingLog;
        this.uploader = uploader;
        this.id = id;
    }

    @Override
    public void run() {
        boolean succ = false;
        try {
            HttpResponse response = uploader.upload(pendingLog, true);
            succ = response != null && response.succ;
            if (succ) {
                Message msg = FrequencyLimiter.getInstance().obtainMessage(0, pendingLog.header.logType);
                msg.arg1 = (int) pendingLog.getSize();
                msg.sendToTarget();
            }
        } catch (Throwable e) {
            Log.e("efs.upload", "upload error", e);
        } finally {
            LogSender.getInstance().scheduleSend(id, succ ? 0 : -1);
        }
    }
}
