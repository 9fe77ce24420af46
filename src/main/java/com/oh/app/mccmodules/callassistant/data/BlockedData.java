/*
 * Models a list of blocked calls, each entry a phone number, a name and a long block time, as
 * Parcelable objects for passing through an Android Parcel. The outer object writes its items as a
 * typed list, and its creator reads them back into a new instance's items list through
 * Item.CREATOR. Each Item writes its two strings and then the long. The Item creator reads them in
 * the same order and replaces a null string with an empty one so the constructor's non-null check
 * holds.
 */
package com.oh.app.mccmodules.callassistant.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;

public final class BlockedData implements Parcelable {

    /**
     * Parcel readers need this public static field named CREATOR; the argument passed to the
     * creator's constructor is ignored.
     */
    public static final BlockedDataCreator CREATOR = new BlockedDataCreator(null);
    /**
     * Final reference to a mutable list, filled in place by BlockedDataCreator.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
        // Writes the count followed by each Item's own fields; this must mirror readTypedList in
        // the creator.
        parcel.writeTypedList(this.items);
    }

    public static final class Item implements Parcelable {

        public static final BlockedItemCreator CREATOR = new BlockedItemCreator(null);
        public final String phoneNumber;
        public String name;
        /**
         * Stored exactly as given and parcelled as a long, with no conversion in this class.
         */
        public long blockTime;

        public Item(String str, String str2, long j) {
            // Only the two strings are checked for null; the long needs no check.
            StringBuilders.checkNotNullParams("ERoELgYiEAwMRko=", str, "DxMGJQ==", str2);
            this.phoneNumber = str;
            this.name = str2;
            this.blockTime = j;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
            parcel.writeString(this.phoneNumber);
            parcel.writeString(this.name);
            // The long goes last, after both strings, so the reader must take it only after
            // reading the name.
            parcel.writeLong(this.blockTime);
        }

        public static final class BlockedItemCreator implements Parcelable.Creator {

            public BlockedItemCreator(Placeholder placeholder) {
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
                Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
                String readString = parcel.readString();
                // Null phone numbers read from the parcel become "" to satisfy the constructor's
                // check.
                if (readString == null) {
                    readString = "";
                }
                String readString2 = parcel.readString();
                if (readString2 != null) {
                    // In both branches readLong runs after the second readString, which keeps the
                    // read order equal to the write order.
                    return new Item(readString, readString2, parcel.readLong());
                }
                return new Item(readString, "", parcel.readLong());
            }

            @Override
            public Object[] newArray(int i) {
                // Used by the platform to create typed Item arrays.
                return new Item[i];
            }
        }
    }

    public static final class BlockedDataCreator implements Parcelable.Creator {

        public BlockedDataCreator(Placeholder placeholder) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
            Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
            BlockedData blockedData = new BlockedData();
            // readTypedList appends each Item built by Item.CREATOR to the fresh instance's list.
            parcel.readTypedList(blockedData.items, Item.CREATOR);
            return blockedData;
        }

        @Override
        public Object[] newArray(int i) {
            return new BlockedData[i];
        }
    }
}
