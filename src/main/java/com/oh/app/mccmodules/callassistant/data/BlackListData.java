/*
 * Models a blacklist of contacts, each entry a phone number and a name, as Parcelable objects that
 * can travel through an Android Parcel. The outer object writes its items as one typed list, and
 * each Item writes its phone number and then its name. The Item creator reads those two strings
 * back in the same order. The outer creator rebuilds a fresh instance by filling its existing
 * items list through Item.CREATOR.
 */
package com.oh.app.mccmodules.callassistant.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;

public final class BlackListData implements Parcelable {

    /**
     * Parcel readers look up a public static field named CREATOR to rebuild instances; the
     * constructor ignores its argument.
     */
    public static final BlackListDataCreator CREATOR = new BlackListDataCreator(null);
    /**
     * The list reference is final but its contents are not; the creator reads entries into this
     * same list instead of assigning a new one.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
        // writeTypedList writes the element count and then each Item through its own
        // writeToParcel; BlackListDataCreator must read it back with readTypedList in the same
        // shape.
        parcel.writeTypedList(this.items);
    }

    public static final class Item implements Parcelable {

        public static final BlackListItemCreator CREATOR = new BlackListItemCreator(null);
        /**
         * The phone number is fixed at construction, while the name can be reassigned later.
         */
        public final String phoneNumber;
        public String name;

        public Item(String str, String str2) {
            // Both values must be non-null, which is why the creator swaps any null it reads for
            // an empty string.
            StringBuilders.checkNotNullParams("ERoELgYiEAwMRko=", str, "DxMGJQ==", str2);
            this.phoneNumber = str;
            this.name = str2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
            // The field order here, phone number then name, is the order createFromParcel reads
            // them.
            parcel.writeString(this.phoneNumber);
            parcel.writeString(this.name);
        }

        public static final class BlackListItemCreator implements Parcelable.Creator {

            public BlackListItemCreator(Placeholder placeholder) {
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
                Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
                String readString = parcel.readString();
                // A null read from the parcel becomes "" so the constructor's non-null check
                // cannot fail.
                if (readString == null) {
                    readString = "";
                }
                String readString2 = parcel.readString();
                if (readString2 != null) {
                    return new Item(readString, readString2);
                }
                return new Item(readString, "");
            }

            @Override
            public Object[] newArray(int i) {
                // Lets the platform allocate a correctly typed Item array when unparcelling
                // arrays.
                return new Item[i];
            }
        }
    }

    public static final class BlackListDataCreator implements Parcelable.Creator {

        public BlackListDataCreator(Placeholder placeholder) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
            Preconditions.checkNotNull(parcel, StringDecoder.decode("ERMZIwYA"));
            BlackListData blackListData = new BlackListData();
            // Each element is built by Item.CREATOR and appended to the new instance's items list.
            parcel.readTypedList(blackListData.items, Item.CREATOR);
            return blackListData;
        }

        @Override
        public Object[] newArray(int i) {
            return new BlackListData[i];
        }
    }
}
