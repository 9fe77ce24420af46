/*
 * Base record for one junk file or directory: its path, size, name, directory and hidden flags,
 * modification time and a file count, carried across Android Parcels. Subclasses share this parcel
 * layout. AppJunkInfo calls super(source) and super.writeToParcel to handle these fields before
 * its own, so reordering them here breaks that subclass. Booleans travel as single bytes.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public class FileJunkInfo implements Parcelable {
  /**
   * Always builds a plain FileJunkInfo. A subclass needs its own CREATOR, as AppJunkInfo declares,
   * to be rebuilt as itself.
   */
  public static final FileJunkInfoCreator CREATOR = new FileJunkInfoCreator(null);

  public String filePath;
  public long fileSize;
  public String name;
  public boolean isDirectory;
  public boolean isHidden;
  public long lastModified;
  public long fileCount;

  public FileJunkInfo() {
    filePath = "";
    fileSize = 0;
    name = "";
    isDirectory = false;
    isHidden = false;
    lastModified = 0;
    fileCount = 0;
  }

  /**
   * Copies field by field. The strings are shared references, which cannot leak changes because
   * String is immutable.
   */
  public FileJunkInfo(FileJunkInfo src) {
    Preconditions.checkNotNull(src, StringDecoder.decode(""));
    filePath = src.filePath;
    fileSize = src.fileSize;
    name = src.name;
    isDirectory = src.isDirectory;
    isHidden = src.isHidden;
    lastModified = src.lastModified;
    fileCount = src.fileCount;
  }

  public FileJunkInfo(Parcel source) {
    Preconditions.checkNotNull(source, StringDecoder.decode(""));
    filePath = source.readString();
    if (filePath == null) {
      filePath = "";
    }
    fileSize = source.readLong();
    name = source.readString();
    if (name == null) {
      name = "";
    }
    // Only a byte of exactly 1 reads as true. writeToParcel writes only 1 or 0, so each flag
    // survives a round trip.
    isDirectory = source.readByte() == 1;
    isHidden = source.readByte() == 1;
    lastModified = source.readLong();
    fileCount = source.readLong();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Preconditions.checkNotNull(dest, StringDecoder.decode(""));
    dest.writeString(filePath);
    dest.writeLong(fileSize);
    dest.writeString(name);
    dest.writeByte((byte) (isDirectory ? 1 : 0));
    dest.writeByte((byte) (isHidden ? 1 : 0));
    dest.writeLong(lastModified);
    dest.writeLong(fileCount);
  }

  public final void setFilePath(String filePath) {
    Preconditions.checkNotNull(filePath, StringDecoder.decode(""));
    this.filePath = filePath;
  }

  public final void setName(String name) {
    Preconditions.checkNotNull(name, StringDecoder.decode(""));
    this.name = name;
  }

  /**
   * The marker argument is not read, and CREATOR passes null for it.
   */
  public static final class FileJunkInfoCreator implements Parcelable.Creator {
    public FileJunkInfoCreator(Placeholder marker) {}

    @Override
    public Object createFromParcel(Parcel source) {
      Preconditions.checkNotNull(source, StringDecoder.decode(""));
      return new FileJunkInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
      return new FileJunkInfo[size];
    }
  }
}
