/*
 * Holds an app's label, path and three size counters, and carries them across Android Parcels.
 * writeToParcel emits two strings and then three longs, and the Parcel constructor reads them back
 * in that order. A field added to one side must be added at the same position in the other.
 * totalSize is stored as given and is not computed from cacheSize and dataSize here.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class AppStorageInfo implements Parcelable {
  public static final Parcelable.Creator<AppStorageInfo> CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(Parcel source) {
      Preconditions.checkNotNull(source, StringDecoder.decode(""));
      return new AppStorageInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
      return new AppStorageInfo[size];
    }
  };

  public String label;
  public String path;
  public long cacheSize;
  public long dataSize;
  public long totalSize;

  public AppStorageInfo() {
    label = "";
    path = "";
    cacheSize = 0;
    dataSize = 0;
    totalSize = 0;
  }

  public AppStorageInfo(Parcel source) {
    Preconditions.checkNotNull(source, StringDecoder.decode(""));
    // Null strings from the parcel become empty, so label and path are never null after
    // unparcelling.
    label = source.readString();
    if (label == null) {
      label = "";
    }
    path = source.readString();
    if (path == null) {
      path = "";
    }
    cacheSize = source.readLong();
    dataSize = source.readLong();
    totalSize = source.readLong();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Preconditions.checkNotNull(dest, StringDecoder.decode(""));
    dest.writeString(label);
    dest.writeString(path);
    dest.writeLong(cacheSize);
    dest.writeLong(dataSize);
    dest.writeLong(totalSize);
  }

  public final void setPath(String path) {
    Preconditions.checkNotNull(path, StringDecoder.decode(""));
    this.path = path;
  }

}
