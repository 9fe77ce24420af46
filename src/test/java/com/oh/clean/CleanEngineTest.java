package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lorvono.landroids.acts.support.AppCacheScanner;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.DownloadFileScanner;
import com.lorvono.landroids.acts.support.FileEntry;
import com.lorvono.landroids.acts.support.ParallelScanner;
import com.lorvono.landroids.acts.support.ScanOptions;
import com.lorvono.landroids.acts.support.StorageScanner;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanEngineTest {

    static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Download cleaner: files in Downloads are listed with their size and sorted into the screen's type tabs. */
    @Test
    public void downloadFilesAreTyped() throws Exception {
        File downloads = new File(DownloadFileScanner.DOWNLOAD_DIRS[0]);
        write(downloads, "game.apk", 300);
        write(downloads, "report.PDF", 20);
        write(downloads, "photos.zip", 40);
        write(downloads, "cat.jpg", 50);
        write(downloads, "clip.mp4", 60);
        write(downloads, "notes", 5);
        List<FileEntry> entries = new ArrayList<>();
        for (File file : downloads.listFiles()) {
            DownloadFileScanner.INSTANCE.addFileEntry(file, entries);
        }
        Map<String, FileEntry> byName = new HashMap<>();
        for (FileEntry entry : entries) {
            byName.put(entry.name, entry);
        }
        assertEquals(6, entries.size());
        assertEquals(DownloadFileScanner.TYPE_APK, byName.get("game.apk").type);
        assertEquals(300, byName.get("game.apk").size);
        assertEquals(DownloadFileScanner.TYPE_DOCUMENT, byName.get("report.PDF").type);
        assertEquals(DownloadFileScanner.TYPE_ARCHIVE, byName.get("photos.zip").type);
        assertEquals(DownloadFileScanner.TYPE_IMAGE, byName.get("cat.jpg").type);
        assertEquals(DownloadFileScanner.TYPE_VIDEO, byName.get("clip.mp4").type);
        assertEquals(DownloadFileScanner.TYPE_OTHER, byName.get("notes").type);
    }

    /** Until the storage permissions are granted the download cleaner asks for them. */
    @Test
    public void downloadCleanerNeedsStoragePermissions() {
        assertEquals(2, DownloadFileScanner.INSTANCE.getRequiredPermissions(AppContext.context).length);
        org.robolectric.Shadows.shadowOf(AppContext.application).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(0, DownloadFileScanner.INSTANCE.getRequiredPermissions(AppContext.context).length);
    }

    /** A native scan whose library cannot load still ends, once, so the client is not left waiting. */
    @Test
    public void nativeScanEndsWhenLibraryMissing() throws Exception {
        ScanOptions.Builder options = new ScanOptions.Builder();
        List<Object> events = new ArrayList<>();
        AppCacheScanner scanner = new AppCacheScanner(new ScanOptions(options), new AppCacheScanner.Listener() {
            @Override
            public void onJunkFound(AppJunkInfo info) {
                events.add(info);
            }

            @Override
            public void onError(CleanError error) {
                events.add("end");
            }
        });
        AppCacheScanner.run(scanner);
        assertEquals(1, events.size());
        assertEquals("end", events.get(0));
        assertEquals(-1L, scanner.nativeHandle);
    }

    /** The app storage scan goes over the installed apps on its threads and reports its end once. */
    @Test
    public void storageScanEndsOnce() throws Exception {
        ScanOptions.Builder options = new ScanOptions.Builder();
        options.enabled = true;
        CountDownLatch ended = new CountDownLatch(1);
        List<Object> events = new ArrayList<>();
        StorageScanner scanner = new StorageScanner(new ScanOptions(options), new StorageScanner.Listener() {
            @Override
            public void onStorageInfo(AppStorageInfo info) {
                events.add(info);
            }

            @Override
            public void onError(CleanError error) {
                events.add("end");
                ended.countDown();
            }
        });
        StorageScanner.ScanTask task = scanner.scanTask;
        task.activeThreads.set(1);
        new Thread(() -> ParallelScanner.enqueueInstalledPackages(task)).start();
        new Thread(() -> ParallelScanner.drainQueue(task)).start();
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals("end", events.get(events.size() - 1));
        assertEquals(1, events.stream().filter("end"::equals).count());
    }
}
