package com.oh.app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class AdAnalytics implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    public String event;
    public String label;
    public int showCount;
    public int viewedCount;
    public int clickCount;


    public AdAnalytics(Parcel parcel) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
        event = "";
        label = "";
        this.event = parcel.readString();
        if (this.event == null) {
            this.event = "";
        }
        this.label = parcel.readString();
        if (this.label == null) {
            this.label = "";
        }
        showCount = parcel.readInt();
        viewedCount = parcel.readInt();
        clickCount = parcel.readInt();
    }

    public AdAnalytics(String str, String str2) {
        StringBuilders.join("", str, "", str2);
        event = "";
        label = "";
        event = str;
        label = str2;
    }

    public AdAnalytics() {
        event = "";
        label = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
        parcel.writeString(event);
        parcel.writeString(label);
        parcel.writeInt(showCount);
        parcel.writeInt(viewedCount);
        parcel.writeInt(clickCount);
    }

    public final void reportClick() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event, StringDecoder.decode(""), label, StringDecoder.decode(""), String.valueOf(clickCount));
        clickCount++;
    }

    public final void reportShow() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event, StringDecoder.decode(""), label, StringDecoder.decode(""), String.valueOf(showCount));
        showCount++;
    }

    public final void reportViewed() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), event, StringDecoder.decode(""), label, StringDecoder.decode(""), String.valueOf(viewedCount));
        viewedCount++;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(ConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(""));
            return new AdAnalytics(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new AdAnalytics[i];
        }
    }
}
