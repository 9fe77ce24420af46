/*
 * Wraps a list of clipboard entries so it can be passed through a Parcel. writeToParcel stores
 * only the list with writeTypedList, and the Parcel constructor rebuilds it with
 * createTypedArrayList using ClipboardItemInfo.CREATOR, so each element's format is defined by
 * that class. Equality and hash code depend only on the list, and a null list hashes to 0.
 */
package com.oh.app.mccmodules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;

public final class ClipboardInfo implements Parcelable {
    /**
     * The only state of this object and the only thing parcelled. It can be null when built
     * through the list constructor, and equals and hashCode both accept that case.
     */
    public final ArrayList<ClipboardItemInfo> items;

    /**
     * Android's Parcelable contract looks for a public static field named CREATOR; the Placeholder
     * argument is ignored by the Creator constructor.
     */
    public static final Creator CREATOR = new Creator(null);

    public ClipboardInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
        // Must mirror writeTypedList in writeToParcel. The elements are read back in the order
        // written, and each one is decoded by ClipboardItemInfo.CREATOR.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(ClipboardItemInfo.CREATOR);
        this.items = createTypedArrayList;
    }

    public ClipboardInfo(ArrayList<ClipboardItemInfo> arrayList) {
        this.items = arrayList;
    }

    @Override 
    public int describeContents() {
        return 0;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardInfo)) {
            return false;
        }
        ClipboardInfo clipboardInfo = (ClipboardInfo) obj;
        return Preconditions.equal(this.items, clipboardInfo.items);
    }

    @Override 
    public int hashCode() {
        ArrayList<ClipboardItemInfo> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.items + ')';
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
        // Writes the list in the form that createTypedArrayList in the Parcel constructor reads
        // back, so the two must change together.
        parcel.writeTypedList(this.items);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(Placeholder placeholder) {
        }

        @Override 
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
            return new ClipboardInfo(parcel);
        }

        @Override 
        public Object[] newArray(int size) {
            return new ClipboardInfo[size];
        }
    }
}
