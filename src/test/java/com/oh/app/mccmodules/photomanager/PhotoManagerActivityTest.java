package com.oh.app.mccmodules.photomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ImageFileChecker;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PhotoHeadItem;
import com.lorvono.landroids.acts.support.PhotoItem;
import com.lorvono.landroids.acts.support.SimilarImageMatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoManagerActivityTest {

    /** The MediaStore image table, as the photo manager reads it: the files put in rows. */
    public static final class Images extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("video")) return cursor;
            for (int i = 0; i < files.size(); i++) {
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    if (column.equals(ImageFileChecker.ID_COLUMN)) row.add(i + 1L);
                    else if (column.equals(ImageFileChecker.SIZE_COLUMN)) row.add(files.get(i).length());
                    else if (column.equals(ImageFileChecker.DATA_COLUMN)) row.add(files.get(i).getPath());
                    else if (column.equals(MediaStore.MediaColumns.DATE_ADDED)) row.add(files.get(i).lastModified() / 1000);
                    else row.add(null);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static File picture(File dir, String name, int brightness, long noiseSeed) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        Random random = new Random(noiseSeed);
        for (int y = 0; y < 128; y++) {
            for (int x = 0; x < 128; x++) {
                int v = noiseSeed == 0 ? Math.min(255, x * 2 + brightness) : random.nextInt(256);
                int w = noiseSeed == 0 ? Math.min(255, y + brightness) : random.nextInt(256);
                bitmap.setPixel(x, y, Color.rgb(v, w, (v + w) / 2));
            }
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Puts the files in MediaStore and grants the storage permission (the code asks for it under a blank hidden name). */
    public static void provide(List<File> photos) {
        Images.files.clear();
        Images.files.addAll(photos);
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(AppContext.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "");
    }

    private static PhotoManagerActivity scan(List<File> photos) throws Exception {
        provide(photos);
        PhotoManagerActivity activity = Robolectric.buildActivity(PhotoManagerActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (activity.groups.size() + activity.ungroupedPhotos.size() == 0 || !ShadowLooper.shadowMainLooper().isIdle()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) break;
            Thread.sleep(50);
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Two shots of the same scene are put in one group; an unlike picture stays out of it. */
    @Test
    public void similarPhotosAreGrouped() throws Exception {
        File dir = new File(AppContext.context.getExternalFilesDir(null), "DCIM/Camera");
        File first = picture(dir, "a.png", 0, 0);
        File second = picture(dir, "b.png", 6, 0);
        File other = picture(dir, "c.png", 0, 42);
        PhotoManagerActivity activity = scan(java.util.Arrays.asList(first, second, other));

        assertEquals(1, activity.groups.size());
        Set<String> grouped = new HashSet<>();
        for (PhotoItem item : activity.groups.get(0).items) {
            grouped.add(item.imageInfo.path);
        }
        assertEquals(2, grouped.size());
        assertTrue(grouped.contains(first.getPath()));
        assertTrue(grouped.contains(second.getPath()));
        assertFalse(grouped.contains(other.getPath()));
    }

    /** A picture that could not be read (no hash) is never matched, even with itself. */
    @Test
    public void unreadablePicturesAreNotSimilar() {
        Photo a = new Photo();
        a.path = "/sdcard/DCIM/a.jpg";
        Photo b = new Photo();
        b.path = "/sdcard/DCIM/b.jpg";
        assertFalse(SimilarImageMatcher.INSTANCE.isSimilar(a, b));
    }
}
