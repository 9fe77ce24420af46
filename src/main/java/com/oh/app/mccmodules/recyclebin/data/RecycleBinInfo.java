/*
 * Wraps a list of recycle bin entries so it can travel in a Parcel. writeToParcel writes the list
 * as a typed list, and ParcelCreator reads it back through RecycleBinItemInfo.CREATOR, so the
 * entries come back in the same order. Equality and hash code both follow the list, so two
 * instances holding equal entries in the same order are equal.
 */
package com.oh.app.mccmodules.recyclebin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;
import java.util.Objects;

public final class RecycleBinInfo implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    public final ArrayList<RecycleBinItemInfo> items;

    public RecycleBinInfo(ArrayList<RecycleBinItemInfo> items) {
        this.items = items;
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
        if (!(o instanceof RecycleBinInfo)) {
            return false;
        }
        RecycleBinInfo info = (RecycleBinInfo) o;
        return Objects.equals(items, info.items);
    }

    @Override
    public int hashCode() {
        // Delegates to the list, which matches equals above, so equal instances share a hash code.
        return items.hashCode();
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + items + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(items);
    }

    public static final class ParcelCreator implements Parcelable.Creator<RecycleBinInfo> {
        @Override
        public RecycleBinInfo createFromParcel(Parcel parcel) {
            // Reading with the item creator mirrors writeTypedList in writeToParcel, so the two
            // must change together.
            ArrayList<RecycleBinItemInfo> list = parcel.createTypedArrayList(RecycleBinItemInfo.CREATOR);
            Objects.requireNonNull(list);
            return new RecycleBinInfo(list);
        }

        @Override
        public RecycleBinInfo[] newArray(int size) {
            return new RecycleBinInfo[size];
        }
    }
}
