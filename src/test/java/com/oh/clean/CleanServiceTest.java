package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.CancelFlag;
import com.lorvono.landroids.acts.support.CleanServiceConnector;
import com.lorvono.landroids.acts.support.CleanServiceHolder;
import com.lorvono.landroids.acts.support.ICleanCallback;
import com.lorvono.landroids.acts.support.IRemoteService;
import com.lorvono.landroids.acts.support.JunkScanner2;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    static IBinder bindCleanService() {
        Intent intent = new Intent(AppContext.context, CleanService.class);
        IBinder binder = Robolectric.buildService(CleanService.class, intent).create().get().onBind(intent);
        Shadows.shadowOf(AppContext.application).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(AppContext.context, CleanService.class), binder);
        return binder;
    }

    /** Junk clean, APK kind: a client asks the bound clean service to scan; the service answers the client's binder when the scan ends. */
    @Test
    public void apkScanThroughServiceEnds() throws Exception {
        IRemoteService service = IRemoteService.Stub.asInterface(bindCleanService());
        CountDownLatch ended = new CountDownLatch(1);
        List<Object> events = new ArrayList<>();
        ICleanCallback.Stub callback = new ICleanCallback.Stub() {
            @Override
            public void onFileTypeInfo(FileTypeInfo info) {
                events.add(info);
            }

            @Override
            public void onCleanError(CleanError error) {
                events.add(error);
                ended.countDown();
            }
        };
        service.bindSession(callback);
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        assertEquals(1, events.size());
        assertNull(events.get(0));
    }

    /** Junk clean, residual kind: the rule scan's asset name is a blank hidden string, so the service ignores the call and the client fails by its timeout. */
    @Test
    public void ruleScanFailsByTimeoutOnBlankAssetName() {
        bindCleanService();
        CleanServiceHolder.service = null;
        List<String> events = new ArrayList<>();
        new JunkScanner2(null, 1).scanJunkInfo(JunkScanner2.CLEAN_TAG, new JunkScanner2.ScanListener() {
            @Override
            public void onJunkFound(AppJunkInfo info) {
                events.add("junk");
            }

            @Override
            public void onScanFailed() {
                events.add("failed");
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(CleanServiceHolder.service != null);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(List.of("failed"), events);
    }

    /** Junk clean, app storage kind: the connector binds the service, the service scans the installed apps and the scan's end reaches the caller once, before the timeout. */
    @Test
    public void storageScanThroughConnectorEndsOnce() throws Exception {
        bindCleanService();
        CleanServiceHolder.service = null;
        CountDownLatch ended = new CountDownLatch(1);
        List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        new CleanServiceConnector(null).scanWithTimeout(new CleanServiceConnector.CleanCallback() {
            @Override
            public void onSuccess(AppStorageInfo info) {
                events.add("app");
            }

            @Override
            public void onFailed() {
                events.add("end");
                ended.countDown();
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(1, events.stream().filter("end"::equals).count());
        assertEquals("end", events.get(events.size() - 1));
    }

    /** A connector that was cancelled (its screen closed) reports nothing more. */
    @Test
    public void cancelledConnectorStaysSilent() {
        CleanServiceConnector connector = new CleanServiceConnector(null);
        connector.cancelled = true;
        List<String> events = new ArrayList<>();
        CleanServiceConnector.completeOnce(connector, new CancelFlag(), new CleanServiceConnector.CleanCallback() {
            @Override
            public void onSuccess(AppStorageInfo info) {
                events.add("app");
            }

            @Override
            public void onFailed() {
                events.add("end");
            }
        });
        assertTrue(events.isEmpty());
    }
}
