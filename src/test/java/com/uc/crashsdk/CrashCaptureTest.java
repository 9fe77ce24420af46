package com.uc.crashsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.crashsdk.export.CustomInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.uc.crashsdk.export.VersionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashCore.defaultHandler = null;
        CrashCallbackHub.setClient(null);
    }

    @Test
    public void javaCrashIsWrittenToALogFileAndSeenOnTheNextRun() throws Exception {
        CustomInfo info = new CustomInfo();
        info.mCallJavaDefaultHandler = false;
        CrashCore.init(RuntimeEnvironment.getApplication(), info, new VersionInfo());
        final List<File> logs = new ArrayList<>();
        CrashCallbackHub.setClient(new ClientAdapter() {
            @Override
            public void onLogGenerated(File file, String logType) {
                logs.add(file);
            }
        });
        assertFalse(CrashStateManager.isFlagB());

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        assertEquals(1, logs.size());
        String text = new String(Files.readAllBytes(logs.get(0).toPath()));
        assertTrue(text.contains("IllegalStateException: boom"));
        CrashStateManager.lastRunState = null;
        assertTrue(CrashStateManager.isFlagB());
        assertFalse(CrashStateManager.isFlagA());
    }

    @Test
    public void settingsUpdateCountsOnlyChangedValues() {
        CrashCore.context = RuntimeEnvironment.getApplication();
        CrashConfig.setup(new CustomInfo(), new VersionInfo());
        CustomInfo changed = new CustomInfo(CrashConfig.customInfo);
        changed.mDebug = true;
        changed.mUserId = "u1";
        assertEquals(2, CrashConfig.updateCustomInfo(changed));
        assertEquals(0, CrashConfig.updateCustomInfo(changed));
        assertNotNull(CrashConfig.customInfo);
        assertTrue(CrashConfig.isDebug());
    }

    private abstract static class ClientAdapter implements ICrashClient {
        @Override
        public void onClientProcessLogGenerated(String processName, File file, String logType) {
        }

        @Override
        public File onBeforeUploadLog(File file) {
            return file;
        }

        @Override
        public void onCrashRestarting(boolean isRestart) {
        }

        @Override
        public void onAddCrashStats(String processName, int key, int count) {
        }

        @Override
        public String onGetCallbackInfo(String category, boolean fromRuntime) {
            return "";
        }
    }
}
