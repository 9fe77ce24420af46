/*
 * Carries a list of AppStorageInfo records across an Android Parcel. writeToParcel writes them as
 * a typed list, and CREATOR builds an empty instance and reads the entries back into its list with
 * AppStorageInfo.CREATOR. Both sides depend on the same single-list layout.
 */
package com.oh.app.mccmodules.junkclean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;

public final class AppStorageData implements Parcelable {

    /**
     * Static creator that the Parcelable contract requires; the marker argument is never used.
     */
    public static final DataCreator CREATOR = new DataCreator(null);

    public static final class DataCreator implements Parcelable.Creator {
        public DataCreator(Placeholder marker) {
        }

        public Object createFromParcel(Parcel in) {
            Preconditions.checkNotNull(in, StringDecoder.decode("ERMZIwYA"));
            Preconditions.checkNotNull(in, StringDecoder.decode("ERMZIwYA"));
            AppStorageData result = new AppStorageData();
            // The list field cannot be reassigned, so the parcel's entries are appended into the
            // freshly built instance's own list.
            in.readTypedList(result.storageInfos, AppStorageInfo.CREATOR);
            return result;
        }

        public Object[] newArray(int size) {
            return new AppStorageData[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Preconditions.checkNotNull(dest, StringDecoder.decode("ERMZIwYA"));
        dest.writeTypedList(this.storageInfos);
    }

    /**
     * Final list: contents change in place, and the same list object is what gets written to the
     * parcel.
     */
    public final ArrayList<AppStorageInfo> storageInfos = new ArrayList<>();
}
