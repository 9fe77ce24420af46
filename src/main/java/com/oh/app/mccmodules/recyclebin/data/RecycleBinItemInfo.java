/*
 * Describes one recycle bin entry by path, name, deletion time and size, and moves it through a
 * Parcel field by field. writeToParcel and createFromParcel must keep the same order: two strings,
 * then two longs. Equality compares all four fields, and hashCode folds in the same four, so equal
 * instances hash alike.
 */
package com.oh.app.mccmodules.recyclebin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.Objects;

public final class RecycleBinItemInfo implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public final String path;
    public final String name;
    /**
     * Unlike path and name, deletedTime and size can be reassigned, and both take part in equals
     * and hashCode, so changing them changes how the entry compares and hashes.
     */
    public long deletedTime;
    public long size;

    public RecycleBinItemInfo(String path, String name, long deletedTime, long size) {
        this.path = path;
        this.name = name;
        this.deletedTime = deletedTime;
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecycleBinItemInfo)) {
            return false;
        }
        RecycleBinItemInfo info = (RecycleBinItemInfo) o;
        if (!Objects.equals(path, info.path)) {
            return false;
        }
        if (!Objects.equals(name, info.name)) {
            return false;
        }
        if (deletedTime != info.deletedTime) {
            return false;
        }
        return size == info.size;
    }

    @Override
    public int hashCode() {
        // The fields are folded as ((path * 31 + name) * 31 + hash(deletedTime)) * 31 +
        // hash(size). Int overflow simply wraps.
        int result = path.hashCode() * 31;
        result = (name.hashCode() + result) * 31;
        result = (Long.hashCode(deletedTime) + result) * 31;
        return Long.hashCode(size) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(path).append("");
        builder.append(name).append("");
        builder.append(deletedTime).append("");
        return builder.append(size).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order here must match the reads in createFromParcel: path, name, deletedTime,
        // size.
        parcel.writeString(path);
        parcel.writeString(name);
        parcel.writeLong(deletedTime);
        parcel.writeLong(size);
    }

    public static final class ParcelCreator implements Parcelable.Creator<RecycleBinItemInfo> {
        @Override
        public RecycleBinItemInfo createFromParcel(Parcel parcel) {
            String path = parcel.readString();
            String name = parcel.readString();
            long deletedTime = parcel.readLong();
            long size = parcel.readLong();
            // A null string read from the parcel becomes an empty string, so instances built here
            // never hold a null path or name, and hashCode can call hashCode on both directly.
            return new RecycleBinItemInfo(path == null ? "" : path, name == null ? "" : name, deletedTime, size);
        }

        @Override
        public RecycleBinItemInfo[] newArray(int size) {
            return new RecycleBinItemInfo[size];
        }
    }
}
