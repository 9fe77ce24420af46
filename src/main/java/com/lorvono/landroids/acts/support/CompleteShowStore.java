package com.lorvono.landroids.acts.support;

import java.util.ArrayList;

/** The photos the photo viewer (CompleteShowActivity) pages through, and the one shown. */
public final class CompleteShowStore {
    public static ArrayList<Photo> photos = new ArrayList<>();
    public static int currentPosition;

    public static int getPhotoCount() {
        return photos.size();
    }
}
