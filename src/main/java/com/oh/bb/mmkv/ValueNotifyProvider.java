/*
 * A content provider that stores no data: query, insert and getType return null, update and delete
 * return 0, and onCreate only returns true. Its useful part is the companion's buildUri. buildUri
 * joins a decoded prefix, the caller's package name, a decoded separator and a key string into a
 * Uri.
 */
package com.oh.bb.mmkv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class ValueNotifyProvider extends ContentProvider {
  public static final Companion Companion;

  @Override
  public boolean onCreate() {
    // Returns true with no setup, since nothing is stored or loaded.
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] strArr, String s, String[] strArr2, String s2) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    return null;
  }

  @Override
  public String getType(Uri uri) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues contentValues) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    return null;
  }

  @Override
  public int delete(Uri uri, String s, String[] strArr) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues contentValues, String s, String[] strArr) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    return 0;
  }

  public static final class Companion {
    public Companion(ConstructorMarker objects2) {
    }

    /**
     * Example: package p and key k give the text prefix + p + separator + k. Two different keys
     * give two different URIs, and an empty key leaves only the prefix, package and separator.
     */
    public final Uri buildUri(Context context, String str) {
      Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
      Preconditions.checkParameterNotNull(str, StringDecoder.decode(""));
      // Takes the package from the context passed in, so the URI follows whichever app context
      // calls it.
      String packageName = context.getPackageName();
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecoder.decode(""));
      sb.append(packageName);
      sb.append(StringDecoder.decode(""));
      sb.append(str);
      Uri parse = Uri.parse(sb.toString());
      Preconditions.checkNotNullExpressionValue(parse, StringDecoder.decode(""));
      return parse;
    }
  }

  static {
    StringDecoder.decode("");
    // Built once with a null marker, giving one shared companion for the whole class.
    Companion = new Companion(null);
  }
}
