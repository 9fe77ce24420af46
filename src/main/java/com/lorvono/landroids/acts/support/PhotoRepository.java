package com.lorvono.landroids.acts.support;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** What the last photo scan ({@link PhotoScanner}) found: photos, videos, too large photos, screenshots, and their sizes. */
public final class PhotoRepository {
    public static final PhotoRepository INSTANCE = new PhotoRepository();

    public static final AtomicBoolean scanning = new AtomicBoolean(false);
    public static final List<Photo> photos = new CopyOnWriteArrayList<>();
    public static final List<Photo> videos = new CopyOnWriteArrayList<>();
    public static final List<Photo> tooLargePhotos = new CopyOnWriteArrayList<>();
    public static final List<Photo> screenshots = new CopyOnWriteArrayList<>();
    /** Bytes of all photos and videos. */
    public static long totalSize;
    public static long tooLargeSize;
    public static long screenshotSize;

    public interface ScanCallback {
        void onProgress();

        void onFinished();
    }

    public final ArrayList<Photo> getPhotos() {
        return new ArrayList<>(photos);
    }

    public final ArrayList<Photo> getScreenshots() {
        return new ArrayList<>(screenshots);
    }

    /** The photos by the folder they are in (folder path as key). */
    public final Map<String, List<Photo>> getPhotosByFolder() {
        Map<String, List<Photo>> folders = new LinkedHashMap<>();
        for (Photo photo : photos) {
            String folder = new File(photo.path).getParent();
            List<Photo> list = folders.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                folders.put(folder, list);
            }
            list.add(photo);
        }
        return folders;
    }

    /** The photos by album, an album being a folder named by its own name. */
    public final Map<String, List<Photo>> getAlbums() {
        Map<String, List<Photo>> albums = new LinkedHashMap<>();
        for (Map.Entry<String, List<Photo>> entry : getPhotosByFolder().entrySet()) {
            String name = new File(entry.getKey()).getName();
            List<Photo> list = albums.get(name);
            if (list == null) {
                albums.put(name, new ArrayList<>(entry.getValue()));
            } else {
                list.addAll(entry.getValue());
            }
        }
        return albums;
    }

    /** Forgets deleted photos. */
    public final void remove(List<Photo> deleted) {
        for (Photo photo : deleted) {
            if (photos.remove(photo)) {
                totalSize -= photo.size;
            }
            if (tooLargePhotos.remove(photo)) {
                tooLargeSize -= photo.size;
            }
            if (screenshots.remove(photo)) {
                screenshotSize -= photo.size;
            }
        }
    }
}
