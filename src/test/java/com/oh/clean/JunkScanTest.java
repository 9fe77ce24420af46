package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.CleanServiceHolder;
import com.lorvono.landroids.acts.support.JunkCleanState;
import com.lorvono.landroids.acts.support.JunkScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {

    /** Junk clean scan: the four kinds are asked of the clean service; when all have ended the result is saved and the screen told once; a scan right after uses the saved result. */
    @Test
    public void junkScanCompletesAndIsSaved() throws Exception {
        Intent intent = new Intent(AppContext.context, CleanService.class);
        IBinder binder = Robolectric.buildService(CleanService.class, intent).create().get().onBind(intent);
        Shadows.shadowOf(AppContext.application).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(AppContext.context, CleanService.class), binder);
        CleanServiceHolder.service = null;
        List<String> events = new CopyOnWriteArrayList<>();
        JunkScanner.ScanListener listener = new JunkScanner.ScanListener() {
            @Override
            public void onPhaseDone(int phase) {
                events.add("phase" + phase);
            }

            @Override
            public void onProgress(long bytes) {
            }

            @Override
            public void onComplete(long total) {
                events.add("complete");
            }
        };
        JunkScanner.listeners.add(listener);
        assertFalse(JunkCleanState.INSTANCE.hasSavedResults());

        JunkScanner.INSTANCE.startScan();
        assertTrue(JunkScanner.INSTANCE.isScanning());
        for (int i = 0; i < 50 && JunkScanner.pendingTasks.get() > 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(2, JunkScanner.pendingTasks.get());
        // the two rule scans have blank asset names: they end by their 60 s timeout
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(JunkScanner.INSTANCE.isScanning());
        assertEquals(1, events.stream().filter("complete"::equals).count());
        assertTrue(events.containsAll(List.of("phase0", "phase1", "phase2", "phase3")));
        assertTrue(JunkCleanState.INSTANCE.hasSavedResults());

        events.clear();
        JunkScanner.INSTANCE.startScan();
        ShadowLooper.idleMainLooper();
        assertFalse(JunkScanner.INSTANCE.isScanning());
        assertEquals(List.of("complete"), events);
    }

    /** After a clean the saved scan no longer counts, the clean is remembered and the cleaned bytes add up. */
    @Test
    public void cleanEndsSavedResults() {
        JunkCleanState.store().putLong(JunkCleanState.KEY_SCAN_TIME, System.currentTimeMillis() - 1000);
        long before = JunkCleanState.store().getLong(JunkCleanState.KEY_TOTAL_CLEAN_SIZE, 0L);
        assertTrue(JunkCleanState.INSTANCE.hasSavedResults());
        JunkCleanState.INSTANCE.setCleanedSize(300L);
        assertFalse(JunkCleanState.INSTANCE.hasSavedResults());
        assertTrue(JunkCleanState.INSTANCE.isCleaned());
        assertEquals(before + 300L, JunkCleanState.store().getLong(JunkCleanState.KEY_TOTAL_CLEAN_SIZE, 0L));
    }
}
