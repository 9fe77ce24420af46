/*
 * Extends the file-junk record with the owning app's package name and label, and carries it across
 * Android Parcels. Writing puts the parent fields first and these two strings after them. Reading
 * consumes them in that same order through super(source), so both sides must change together.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class AppJunkInfo extends FileJunkInfo {
  /**
   * Hides FileJunkInfo.CREATOR, so unparcelling rebuilds this subclass with its two extra strings
   * rather than a plain FileJunkInfo.
   */
  public static final Parcelable.Creator<AppJunkInfo> CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(Parcel source) {
      Preconditions.checkNotNull(source, StringDecoder.decode(""));
      return new AppJunkInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
      return new AppJunkInfo[size];
    }
  };

  public String packageName;
  public String appLabel;

  public AppJunkInfo() {
    packageName = "";
    appLabel = "";
  }

  public AppJunkInfo(Parcel source) {
    super(source);
    Preconditions.checkNotNull(source, StringDecoder.decode(""));
    packageName = source.readString();
    // A null string read from the parcel becomes empty, so both fields are non-null after
    // unparcelling.
    if (packageName == null) {
      packageName = "";
    }
    appLabel = source.readString();
    if (appLabel == null) {
      appLabel = "";
    }
  }

  /**
   * Copies references to both strings. String is immutable, so the copy and its source cannot
   * change each other through them.
   */
  public AppJunkInfo(AppJunkInfo src) {
    super(src);
    Preconditions.checkNotNull(src, StringDecoder.decode(""));
    packageName = src.packageName;
    appLabel = src.appLabel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Preconditions.checkNotNull(dest, StringDecoder.decode(""));
    super.writeToParcel(dest, flags);
    dest.writeString(packageName);
    dest.writeString(appLabel);
  }

  public final void setPackageName(String packageName) {
    Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
    this.packageName = packageName;
  }

  public final void setAppLabel(String appLabel) {
    Preconditions.checkNotNull(appLabel, StringDecoder.decode(""));
    this.appLabel = appLabel;
  }
}
