/*
 * Holds one clipboard entry as a timestamp and its text, and passes it through a Parcel as a long
 * followed by a string. Creator reads the two fields in the same order that writeToParcel writes
 * them, so any change to one side must be made on the other. Two entries are equal only when both
 * timestamp and text match. Text may be null; then it is compared by Preconditions.equal and adds
 * 0 to the hash.
 */
package com.oh.app.mccmodules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class ClipboardItemInfo implements Parcelable {
    /**
     * Compared by value in equals and hashed with Long.hashCode, so entries with the same text but
     * different timestamps stay distinct.
     */
    public final long timestamp;
    public final String text;

    public static final Creator CREATOR = new Creator(null);

    public ClipboardItemInfo(long j, String str) {
        this.timestamp = j;
        this.text = str;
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
        if (!(obj instanceof ClipboardItemInfo)) {
            return false;
        }
        ClipboardItemInfo clipboardItemInfo = (ClipboardItemInfo) obj;
        return this.timestamp == clipboardItemInfo.timestamp && Preconditions.equal(this.text, clipboardItemInfo.text);
    }

    @Override 
    public int hashCode() {
        String str = this.text;
        // Combines the two fields the same way equals compares them. Example: timestamp 1 with
        // null text gives 1 * 31 + 0 = 31, and timestamp 1 with text "a" gives 31 +
        // "a".hashCode().
        return (Long.hashCode(this.timestamp) * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        StringBuilders.appendLong(sb, this.timestamp, "");
        return sb.append(this.text).append(')').toString();
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
        // The order is part of the format: createFromParcel reads the long first and then the
        // string, so swapping these writes would misread every entry.
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.text);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(Placeholder placeholder) {
        }

        @Override 
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
            Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
            // Java evaluates arguments left to right, so readLong runs before readString, which
            // matches the write order in writeToParcel.
            return new ClipboardItemInfo(parcel.readLong(), parcel.readString());
        }

        @Override 
        public Object[] newArray(int size) {
            return new ClipboardItemInfo[size];
        }
    }
}
