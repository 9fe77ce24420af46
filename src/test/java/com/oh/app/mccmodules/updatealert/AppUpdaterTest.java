package com.oh.app.mccmodules.updatealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.AppUpdater;
import com.oh.app.standin.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private final UpdateServer server = new UpdateServer();

    @Before
    public void startServer() throws Exception {
        server.versionName = "9.0";
        server.versionCode = 900;
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The update check answers on the main thread. Its request's HTTP method is a blank hidden string, so the call
     * cannot be made and the check ends with "no update" (no APK file), whatever the server offers.
     */
    @Test
    public void checkThatCannotAskTheServerReportsNoUpdate() {
        List<List<Object>> answers = new ArrayList<>();
        AppUpdater.checkForUpdate((available, url, file, code, name) -> {
            answers.add(Arrays.asList(available, url, file, code, name));
            return null;
        });
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        assertEquals(Boolean.FALSE, answers.get(0).get(0));
        assertNull(answers.get(0).get(2));
        assertEquals(0, server.requests.get());
    }
}
