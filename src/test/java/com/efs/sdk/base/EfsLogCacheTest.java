package com.efs.sdk.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.efs.sdk.base.core.cache.FileCacheManager;
import com.efs.sdk.base.core.cache.FileCacheWriter;
import com.efs.sdk.base.core.config.remote.ConfigManager;
import com.efs.sdk.base.core.config.remote.ConfigParser;
import com.efs.sdk.base.core.config.remote.ConfigStorage;
import com.efs.sdk.base.core.config.remote.RemoteConfig;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.PendingLog;
import com.efs.sdk.base.core.upload.FrequencyLimiter;
import com.efs.sdk.base.core.upload.LogUploader;
import com.efs.sdk.base.core.util.CrashInfoCache;
import com.efs.sdk.base.core.util.IoUtils;
import com.efs.sdk.base.core.util.executor.BackgroundThread;
import com.efs.sdk.base.http.HttpResponse;
import com.efs.sdk.standin.LogServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EfsLogCacheTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ControllerCenter.getGlobalEnvStruct().mAppContext = app;
        ControllerCenter.getGlobalEnvStruct().mAppid = "testapp";
    }

    @Test
    public void loggedLinesAreFlushedIntoOneUploadReadyFile() throws Exception {
        FileCacheWriter writer = (FileCacheWriter) FileCacheManager.InstanceHolder.getInstance().handlers.getHandler((byte) 1);
        PendingLog first = new PendingLog("perf", (byte) 1);
        first.setData("first line".getBytes());
        PendingLog second = new PendingLog("perf", (byte) 1);
        second.setData("second line".getBytes());
        writer.enqueueWrite(first);
        writer.enqueueWrite(second);
        writer.scheduleFlush("perf");
        shadowOf(BackgroundThread.thread.getLooper()).idle();

        File[] ready = CrashInfoCache.getUploadReadyDir(app, "testapp").listFiles();
        assertEquals(1, ready.length);
        assertTrue(IoUtils.parsePendingLog(ready[0].getName()).isPacked());
        assertArrayEquals("first line\nsecond line\n".getBytes(), Files.readAllBytes(ready[0].toPath()));
        assertEquals(0, CrashInfoCache.getProcessCacheDir(app, "testapp").listFiles().length);
    }

    @Test
    public void uploadsOverTheWindowLimitAreRefused() {
        FrequencyLimiter limiter = FrequencyLimiter.getInstance();
        assertFalse(limiter.checkAllowed("perf", 3L * 1024 * 1024));
        assertTrue(limiter.checkAllowed("perf", 1024));
    }

    @Test
    public void remoteConfigJsonGivesItsLevelAndBadJsonIsRejected() {
        RemoteConfig config = RemoteConfig.createDefault();
        assertTrue(ConfigParser.parseConfig("{\"\": 3}", config));
        assertEquals(3, config.level);
        assertFalse(ConfigParser.parseConfig("not json", config));
        assertEquals(3, config.level);
    }

    /** The stored config holds its level as a number beside the string parameters; loading reads both. */
    @Test
    public void storedConfigLoadsBesideItsNumericLevel() {
        ConfigStorage storage = new ConfigStorage();
        storage.ensureInitialized();
        storage.prefs.edit().clear().putInt("", 4).putString("upload_path", "/up").commit();

        RemoteConfig config = storage.loadConfig();

        assertEquals(4, config.level);
    }

    @Test
    public void failedUploadKeepsTheCacheFile() throws Exception {
        LogServer server = new LogServer();
        String address = server.start();
        try {
            ConfigManager.getInstance().config.enabled = address;
            ConfigManager.getInstance().config.path = "/upload";
            PendingLog log = new PendingLog("perf", (byte) 1);
            log.file = new File(app.getFilesDir(), "pending.log");
            IoUtils.writeFile(log.file, "line".getBytes());
            log.setData("line".getBytes());
            log.updateSize();

            HttpResponse response = new LogUploader().upload(log, true);

            // HttpClient sets its request method from a blank hidden string: the request never leaves
            assertFalse(response.succ);
            assertTrue(log.file.exists());
            assertEquals(0, server.received.size());
        } finally {
            server.stop();
        }
    }
}
