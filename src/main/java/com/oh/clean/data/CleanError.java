/*
 * Carries an integer error code and a message across Android Parcels, and formats them as text in
 * toString.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class CleanError implements Parcelable {
  public static final Parcelable.Creator<CleanError> CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(Parcel source) {
      Preconditions.checkNotNull(source, StringDecoder.decode(""));
      return new CleanError(source, null);
    }

    @Override
    public Object[] newArray(int size) {
      return new CleanError[size];
    }
  };

  public int errorCode;
  public String message;

  /**
   * This constructor reads from a Parcel and is the only one. Its second argument is not read, and
   * CREATOR passes null for it. The code is read before the message to match writeToParcel, and a
   * null message becomes empty.
   */
  public CleanError(Parcel in, Placeholder marker) {
    errorCode = in.readInt();
    message = in.readString();
    if (message == null) {
      message = "";
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(StringDecoder.decode(""));
    // The code is added through StringBuilders.appendValue, and then the raw message and a closing
    // brace are appended.
    StringBuilders.appendValue(sb, errorCode, "");
    sb.append(message);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Preconditions.checkNotNull(dest, StringDecoder.decode(""));
    dest.writeInt(errorCode);
    dest.writeString(message);
  }
}
