package com.oh.app.mccmodules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.HttpCall;
import com.lorvono.landroids.acts.support.HttpClient;
import com.lorvono.landroids.acts.support.HttpRequest;
import com.lorvono.landroids.acts.support.LatencyListener;
import com.oh.app.standin.SpeedTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedCheckTest {
    private final SpeedTestServer server = new SpeedTestServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The network check's download: a relative URL goes to the server of the setting, the listener counts its bytes. */
    @Test
    public void checkDownloadCountsTheBytesReadFromTheServer() throws Exception {
        server.bodySize = 300_000;
        Map<HttpCall, Long> bytes = new HashMap<>();
        HttpClient client = new HttpClient(new HttpClient.Builder().setListener(new LatencyListener(bytes)));
        HttpCall call = client.newCall(new HttpRequest.Builder().url("").build());

        assertEquals(300_000, call.execute().body.string().length());

        assertEquals(1, server.requests.get());
        assertEquals(Long.valueOf(300_000), bytes.get(call));
    }

    @Test
    public void cancelledCallIsNotSent() {
        Map<HttpCall, Long> bytes = new HashMap<>();
        HttpClient client = new HttpClient(new HttpClient.Builder().setListener(new LatencyListener(bytes)));
        HttpCall call = client.newCall(new HttpRequest.Builder().url("").build());
        call.cancel();

        assertThrows(java.io.IOException.class, call::execute);

        assertEquals(0, server.requests.get());
        assertTrue(bytes.isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void blankMethodIsRejected() {
        new HttpRequest.Builder().method("", null);
    }

    @Test
    public void unreachableServerFailsTheCall() {
        server.stop();
        Map<HttpCall, Long> bytes = new HashMap<>();
        HttpClient client = new HttpClient(new HttpClient.Builder().setListener(new LatencyListener(bytes)));
        HttpCall call = client.newCall(new HttpRequest.Builder().url("http://127.0.0.1:1/").build());
        assertThrows(java.io.IOException.class, call::execute);
        assertFalse(call.isExecuting());
        assertTrue(bytes.isEmpty());
    }
}
