/*
 * A content provider whose working path is call(), which hands out the BatteryMonitor instance as
 * a binder. onCreate stores the provider's context in BatteryPrefs.context. The query, insert,
 * update, delete and getType methods return null or 0. The companion builds the content URI from
 * two decoded strings around the app package name, and callers use it to reach call with
 * CALL_METHOD.
 */
package com.oh.batterymonitor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lorvono.landroids.acts.support.AppContextHolder;
import com.lorvono.landroids.acts.support.BatteryMonitor;
import com.lorvono.landroids.acts.support.BatteryPrefs;
import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class MonitorProvider extends ContentProvider {
  /**
   * The method name that call matches; any other name gets an empty Bundle back.
   */
  public static final String CALL_METHOD;
  /**
   * The Bundle key under which the binder is placed, and which the caller must use to read it
   * back.
   */
  public static final String BINDER_KEY;
  public static final Companion Companion;

  @Override
  public Bundle call(String s, String s2, Bundle bundle) {
    Preconditions.checkParameterNotNull(s, StringDecoder.decode(""));
    Bundle result = new Bundle();
    // Any other method name falls through and returns the empty Bundle.
    if (Preconditions.equal(CALL_METHOD, s)) {
      String binderKey = BINDER_KEY;
      BatteryMonitor monitor = BatteryMonitor.instance;
      // throw null raises a NullPointerException, so call fails if BatteryMonitor.instance has not
      // been set.
      if (monitor == null) {
        throw null;
      }
      // putBinder needs BatteryMonitor to be an IBinder; the binder goes under BINDER_KEY in the
      // result.
      result.putBinder(binderKey, monitor);
    }
    return result;
  }

  @Override
  public boolean onCreate() {
    BatteryPrefs prefs = BatteryPrefs.INSTANCE;
    Context context = getContext();
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNullExpressionValue(context, StringDecoder.decode(""));
    if (prefs == null) {
      throw null;
    }
    Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
    // Stored in a static field, so BatteryPrefs code that reads the context depends on this
    // provider having been created first.
    BatteryPrefs.context = context;
    return true;
  }

  @Override
  public int delete(Uri uri, String s, String[] strArr) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    // Reports zero rows deleted, like update, because the provider holds no rows.
    return 0;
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
  public Cursor query(Uri uri, String[] strArr, String s, String[] strArr2, String s2) {
    Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
    return null;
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
     * Reads the package name from AppContextHolder.context, which must be set before this is
     * called.
     */
    public final Uri getContentUri() {
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecoder.decode(""));
      sb.append(AppContextHolder.context.getPackageName());
      sb.append(StringDecoder.decode(""));
      Uri parse = Uri.parse(sb.toString());
      Preconditions.checkNotNullExpressionValue(parse, StringDecoder.decode(""));
      return parse;
    }
  }

  static {
    // The result is thrown away; the call only runs once when the class loads.
    StringDecoder.decode("");
    CALL_METHOD = StringDecoder.decode("");
    BINDER_KEY = StringDecoder.decode("");
    // Built once with a null marker, giving one shared companion for the whole class.
    Companion = new Companion(null);
  }
}
