package com.efs.sdk.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.efs.sdk.net.intercept.NetEventRecorder;
import com.efs.sdk.net.intercept.NetRequest;
import com.efs.sdk.net.model.NetRecord;
import com.efs.sdk.net.model.NetRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class NetEventRecorderTest {

    @Test
    public void requestIsRecordedAndResponseBodyPassesThroughUnchanged() throws Exception {
        NetEventRecorder recorder = NetEventRecorder.getInstance();
        final String id = recorder.nextRequestId();
        recorder.onRequest(new NetRequest() {
            public String getId() { return id; }
            public String getMethod() { return "POST"; }
            public String getHost() { return "127.0.0.1"; }
            public byte[] getBody() { return new byte[12]; }
        });
        byte[] body = "line one\nline two".getBytes();
        InputStream wrapped = recorder.wrapResponseStream(id, "text/plain", null, new ByteArrayInputStream(body));

        byte[] read = new byte[body.length];
        assertEquals(body.length, wrapped.read(read));
        assertArrayEquals(body, read);
        NetRecord record = NetRecordManager.getInstance().getRecord(id);
        assertEquals("POST", record.method);
        assertEquals("127.0.0.1", record.host);
        assertEquals(12, record.size);
        assertEquals(body.length + 1, record.bodySize);
    }
}
