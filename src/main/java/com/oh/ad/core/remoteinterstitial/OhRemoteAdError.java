/*
 * Carries an ad error's numeric code and message across process boundaries as a Parcelable. An
 * instance is built either from a local OhAdError or by reading a Parcel. writeToParcel writes the
 * int code and then the string message, the same order the Parcel constructor reads them back, so
 * the two must change together. CREATOR rebuilds instances on the receiving side.
 */
package com.oh.ad.core.remoteinterstitial;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.base.OhAdError;

/**
 * Describes information about errors that took place during a remote ad operation.
 */
public final class OhRemoteAdError implements Parcelable {
  public final int code;
  public final String message;

  public OhRemoteAdError(OhAdError adError) {
    Preconditions.checkNotNull(adError, StringDecoder.decode(""));

    this.code = adError.getCode();
    this.message = adError.getMessage();
  }

  /**
   * Reads the code first and the message second, matching writeToParcel; changing the order on
   * only one side would mix up the two fields.
   */
  public OhRemoteAdError(Parcel source) {
    code = source.readInt();
    message = source.readString();
  }

  /**
   * The marker is ignored; this delegates to the Parcel reader and is the constructor CREATOR
   * calls, passing null.
   */
  public OhRemoteAdError(Parcel source, Placeholder marker) {
    this(source);
  }

  /**
   * Returns the error code.
   */
  public final int getCode() {
    return code;
  }

  /**
   * Returns the error message.
   */
  public final String getMessage() {
    return message;
  }

  @Override public String toString() {
    StringBuilder result = new StringBuilder();
    result.append(StringDecoder.decode(""));
    // The code is appended by the helper before the message, so the text reads prefix, then code,
    // then message.
    StringBuilders.appendInt(result, code, "");
    result.append(message);
    return result.toString();
  }

  // Parcelable stuff

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    Preconditions.checkNotNull(dest, StringDecoder.decode(""));

    dest.writeInt(code);
    dest.writeString(message);
  }

  /**
   * Android looks up a static field named CREATOR to unparcel this type; the null marker passed
   * here is unused.
   */
  public static final ErrorCreator CREATOR = new ErrorCreator(null);

  public static final class ErrorCreator implements Parcelable.Creator<OhRemoteAdError> {
    public ErrorCreator(Placeholder marker) {
    }

    @Override public OhRemoteAdError createFromParcel(Parcel source) {
      Preconditions.checkNotNull(source, StringDecoder.decode(""));

      return new OhRemoteAdError(source, null);
    }

    @Override public OhRemoteAdError[] newArray(int size) {
      return new OhRemoteAdError[size];
    }
  }
}
