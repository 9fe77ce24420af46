/*
 * Carries a list of AppJunkInfo records across an Android Parcel. writeToParcel writes the list as
 * one typed list, and CREATOR rebuilds an empty instance and fills that same list using
 * AppJunkInfo.CREATOR. The write and read sides must therefore agree on order and element type.
 */
package com.oh.app.mccmodules.junkclean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;

public final class AppJunkInfoData implements Parcelable {

    /**
     * Static field that the Parcelable contract looks up to rebuild instances; the constructor
     * argument is ignored.
     */
    public static final DataCreator CREATOR = new DataCreator(null);

    public static final class DataCreator implements Parcelable.Creator {
        public DataCreator(Placeholder marker) {
        }

        public Object createFromParcel(Parcel in) {
            Preconditions.checkNotNull(in, StringDecoder.decode("ERMZIwYA"));
            Preconditions.checkNotNull(in, StringDecoder.decode("ERMZIwYA"));
            AppJunkInfoData result = new AppJunkInfoData();
            // Reads into the list made by the field initializer, since that field is final; an
            // empty written list comes back empty.
            in.readTypedList(result.junkInfos, AppJunkInfo.CREATOR);
            return result;
        }

        public Object[] newArray(int size) {
            return new AppJunkInfoData[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Preconditions.checkNotNull(dest, StringDecoder.decode("ERMZIwYA"));
        dest.writeTypedList(this.junkInfos);
    }

    /**
     * Final reference, so callers add or clear entries in place and never swap the list.
     */
    public final ArrayList<AppJunkInfo> junkInfos = new ArrayList<AppJunkInfo>();
}
