/*
 * Singleton that keeps a persisted recycle-bin list in a key-value store. add turns each path into
 * an item with its length, name and time of adding, then appends the items to the stored list.
 * getItems reads that list back, or an empty one when nothing is stored.
 */
package com.lorvono.landroids.acts.support;

import android.os.Parcelable;

import com.oh.app.mccmodules.recyclebin.data.RecycleBinInfo;
import com.oh.app.mccmodules.recyclebin.data.RecycleBinItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecycleBinStore {
    public static final String KEY;
    public static final RecycleBinStore INSTANCE;
    public static final KeyValueStore prefs;

    static {
        Strings.decode("");
        KEY = Strings.decode("");
        INSTANCE = new RecycleBinStore();
        prefs = KeyValueStore.Companion.open(Strings.decode(""));
    }

    public final void add(List<String> path) {
        Preconditions.checkParameterNotNull(path, Strings.decode(""));
        ArrayList<RecycleBinItemInfo> items = new ArrayList<>();
        for (String value : path) {
            File file = new File(value);
            // File.length gives 0 for a path that does not exist, so such paths are still recorded
            // with size 0.
            long size = file.length();
            String name = RecycleBinFiles.nameOf(file);
            // The clock is read once per file, so items from one call can carry slightly different
            // timestamps.
            items.add(new RecycleBinItemInfo(value, name, System.currentTimeMillis(), size));
        }

        // Reads the whole stored object, defaulting to an empty list, then appends and writes the
        // whole object back under the same key.
        Parcelable parcelable = prefs.getParcelable(KEY, RecycleBinInfo.class, new RecycleBinInfo(new ArrayList<>()));
        Preconditions.checkNotNull(parcelable);
        RecycleBinInfo binInfo = (RecycleBinInfo) parcelable;
        binInfo.items.addAll(items);
        prefs.putParcelable(KEY, binInfo);
    }

    public final List<RecycleBinItemInfo> getItems() {
        // Gives an empty list when nothing has been stored yet.
        Parcelable parcelable = prefs.getParcelable(KEY, RecycleBinInfo.class, new RecycleBinInfo(new ArrayList<>()));
        Preconditions.checkNotNull(parcelable);
        return ((RecycleBinInfo) parcelable).items;
    }
}
