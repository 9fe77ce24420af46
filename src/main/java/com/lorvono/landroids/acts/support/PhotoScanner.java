package com.lorvono.landroids.acts.support;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Scans the photos and videos of MediaStore into {@link PhotoRepository}, and groups similar photos
 * ({@link SimilarImageMatcher}) into the duplicate groups of {@link TransferManager}; in each group all photos but
 * the largest are chosen for deletion (TransferManager.queue, totalBytes).
 */
public final class PhotoScanner {
    /** Photos above this size are "too large". */
    public static final long TOO_LARGE_SIZE = 5L * 1024 * 1024;

    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};

    /** Where the running scan reports: the screen that started it, or the one that came after it. */
    public static volatile PhotoRepository.ScanCallback callback;

    public PhotoScanner(PhotoRepository.ScanCallback callback) {
        PhotoScanner.callback = callback;
    }

    public final void start() {
        new Thread(this::scan).start();
    }

    private void scan() {
        try {
            TransferManager.pending.clear();
            TransferManager.photos.clear();
            for (Photo video : query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                PhotoRepository.videos.add(video);
                PhotoRepository.totalSize += video.size;
            }
            for (Photo photo : query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                PhotoRepository.photos.add(photo);
                PhotoRepository.totalSize += photo.size;
                if (photo.size > TOO_LARGE_SIZE) {
                    PhotoRepository.tooLargePhotos.add(photo);
                    PhotoRepository.tooLargeSize += photo.size;
                }
                if (isScreenshot(photo)) {
                    PhotoRepository.screenshots.add(photo);
                    PhotoRepository.screenshotSize += photo.size;
                }
                hash(photo);
                group(photo);
                callback.onProgress();
            }
            chooseDuplicates();
        } finally {
            PhotoRepository.scanning.set(false);
            callback.onFinished();
        }
    }

    private static List<Photo> query(Uri uri) {
        List<Photo> found = new ArrayList<>();
        Cursor cursor = AppContext.context.getContentResolver().query(uri, PROJECTION, null, null, null);
        if (cursor == null) {
            return found;
        }
        try {
            int index = 0;
            while (cursor.moveToNext()) {
                Photo photo = new Photo();
                photo.index = index++;
                photo.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                photo.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                photo.path = path == null ? "" : path;
                photo.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
                found.add(photo);
            }
        } finally {
            cursor.close();
        }
        return found;
    }

    public static boolean isScreenshot(Photo photo) {
        File folder = new File(photo.path).getParentFile();
        return folder != null && (folder.getPath().equals(ScreenshotFolder.PATH)
                || folder.getName().toLowerCase(Locale.ROOT).contains("screenshot"));
    }

    /** Computes the photo's channel hashes from a 64x64 copy of it; they stay 0 when it cannot be read. */
    public static void hash(Photo photo) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(photo.path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth / 256, bounds.outHeight / 256));
        Bitmap decoded = decode(photo.path, options);
        if (decoded == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(decoded, 64, 64, false);
        photo.redHash = ChannelExtractor.INSTANCE.extract(small, 0);
        photo.greenHash = ChannelExtractor.INSTANCE.extract(small, 1);
        photo.blueHash = ChannelExtractor.INSTANCE.extract(small, 2);
        small.recycle();
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Puts the photo into the group of a photo like it, or a new group with the waiting photos like it. */
    private static void group(Photo photo) {
        for (DuplicateGroup group : TransferManager.cards) {
            for (DuplicateItem item : group.items) {
                if (SimilarImageMatcher.INSTANCE.isSimilar(photo, item.photo)) {
                    group.items.add(new DuplicateItem(photo));
                    List<Photo> alike = TransferManager.removeMatching(photo);
                    if (alike != null) {
                        for (Photo other : alike) {
                            group.items.add(new DuplicateItem(other));
                        }
                    }
                    return;
                }
            }
        }
        List<Photo> alike = TransferManager.removeMatching(photo);
        if (alike == null) {
            TransferManager.pending.add(photo);
            return;
        }
        DuplicateGroup group = new DuplicateGroup();
        group.items.add(new DuplicateItem(photo));
        for (Photo other : alike) {
            group.items.add(new DuplicateItem(other));
        }
        TransferManager.cards.add(group);
    }

    /** In each group the largest photo is kept and the others chosen for deletion. */
    private static void chooseDuplicates() {
        TransferManager.queue.clear();
        TransferManager.photos.clear();
        long total = 0L;
        for (DuplicateGroup group : TransferManager.cards) {
            DuplicateItem best = group.items.get(0);
            for (DuplicateItem item : group.items) {
                TransferManager.photos.add(item.photo);
                if (item.photo.size > best.photo.size) {
                    best = item;
                }
            }
            for (DuplicateItem item : group.items) {
                item.keep = item == best;
                item.selected = item != best;
                if (item.selected) {
                    TransferManager.queue.add(item.photo);
                    total += item.photo.size;
                }
            }
        }
        TransferManager.totalBytes = total;
    }
}
