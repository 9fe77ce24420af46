/*
 * Aggregates one file category: its name, total size, file count, and cache and data sizes,
 * carried across Android Parcels. The Parcel constructor reads the same sequence that
 * writeToParcel writes: a string, a long, an int, then two longs. Swapping the int and long
 * positions would misalign every field after them.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class FileTypeInfo implements Parcelable {
  public static final Parcelable.Creator<FileTypeInfo> CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(Parcel source) {
      Preconditions.checkNotNull(source, StringDecoder.decode(""));
      return new FileTypeInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
      return new FileTypeInfo[size];
    }
  };

  public String typeName;
  public long totalSize;
  public int fileCount;
  public long cacheSize;
  public long dataSize;

  public FileTypeInfo() {
    typeName = "";
    totalSize = 0;
    fileCount = 0;
    cacheSize = 0;
    dataSize = 0;
  }

  public FileTypeInfo(Parcel source) {
    Preconditions.checkNotNull(source, StringDecoder.decode(""));
    // A null type name from the parcel becomes empty, so typeName is non-null after unparcelling.
    typeName = source.readString();
    if (typeName == null) {
      typeName = "";
    }
    totalSize = source.readLong();
    // fileCount is a 32-bit int here, unlike the long count in FileJunkInfo, so it pairs with
    // readInt and writeInt.
    fileCount = source.readInt();
    cacheSize = source.readLong();
    dataSize = source.readLong();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Preconditions.checkNotNull(dest, StringDecoder.decode(""));
    dest.writeString(typeName);
    dest.writeLong(totalSize);
    dest.writeInt(fileCount);
    dest.writeLong(cacheSize);
    dest.writeLong(dataSize);
  }

  public final void setTypeName(String typeName) {
    Preconditions.checkNotNull(typeName, StringDecoder.decode(""));
    this.typeName = typeName;
  }
}
