package com.lorvono.landroids.acts.support;

import android.content.ContentUris;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Deletes photos into the recycle bin ({@link RecycleBinStore}, from where they can be recovered), drops their
 * MediaStore rows and forgets them in the scan results; then tells the callback (on the calling thread).
 */
public final class PhotoDeleter {

    public interface Callback {
        void onDeleted(List<Photo> deleted);
    }

    public static void delete(List<Photo> photos, Callback callback) {
        List<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        RecycleBinStore.INSTANCE.add(paths);
        for (Photo photo : photos) {
            try {
                AppContext.context.getContentResolver().delete(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.id), null, null);
            } catch (Exception ignored) {
                // the file itself is in the bin already
            }
        }
        PhotoRepository.INSTANCE.remove(photos);
        TransferManager.queue.removeAll(photos);
        TransferManager.photos.removeAll(photos);
        Iterator<DuplicateGroup> groups = TransferManager.cards.iterator();
        while (groups.hasNext()) {
            DuplicateGroup group = groups.next();
            Iterator<DuplicateItem> items = group.items.iterator();
            while (items.hasNext()) {
                if (photos.contains(items.next().photo)) {
                    items.remove();
                }
            }
            if (group.items.size() < 2) {
                for (DuplicateItem left : group.items) {
                    TransferManager.photos.remove(left.photo);
                }
                groups.remove();
            }
        }
        TransferManager.totalBytes = TransferManager.getSelectedSize();
        if (callback != null) {
            callback.onDeleted(photos);
        }
    }
}
