/*
 * Runs analytics through a ContentProvider. Its query, insert, update, delete and getType methods
 * do nothing, and all work goes through call(). A caller passes an action name, either to
 * initialise analytics once or to log an event whose id and optional key/value parameters are
 * forwarded to the Umeng MobclickAgent SDK. The static flags in AnalyticsInitializer decide
 * whether each action has any effect.
 */
package com.oh.framework.analytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvono.landroids.acts.support.AnalyticsInitializer;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.DebugChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnalyticsProvider extends ContentProvider {
  public static final String SCHEME = StringDecoder.decode("");
  public static final String AUTHORITY_SUFFIX = StringDecoder.decode("");
  public static final String ACTION_EVENT = StringDecoder.decode("");
  public static final String ACTION_INIT = StringDecoder.decode("");
  public static final String KEY_EVENT_ID = StringDecoder.decode("");
  public static final String KEY_EXTRA_PARAMS = StringDecoder.decode("");

  /**
   * Joins a decoded prefix, the package name, AUTHORITY_SUFFIX and a decoded tail, so the URI
   * follows the package the app runs under.
   */
  public static Uri getContentUri() {
    return Uri.parse(StringDecoder.decode("") + AppContext.context.getPackageName() + AUTHORITY_SUFFIX + StringDecoder.decode(""));
  }

  @Override
  public boolean onCreate() {
    // Returns true so the provider counts as loaded. Analytics setup waits for an explicit init
    // action through call().
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  /**
   * Every path returns a new empty Bundle, so callers get no result and cannot tell whether the
   * action had any effect.
   */
  @Override
  public Bundle call(String action, String arg, Bundle extras) {
    StringDecoder.decode("");
    Bundle retBundle = new Bundle();
    if (TextUtils.isEmpty(action)) {
      return retBundle;
    }
    if (ACTION_INIT.equals(action)) {
      if (!AnalyticsInitializer.crashInitialized) {
        // The store entry is written before init() runs. The whole step is skipped once
        // crashInitialized is set, so a repeated init call does nothing.
        KeyValueStore.INSTANCE.open(StringDecoder.decode("")).putBoolean(StringDecoder.decode(""), true);
        AnalyticsInitializer.init();
      }
    } else if (ACTION_EVENT.equals(action)) {
      // Events are dropped without error while Umeng is not initialised or when no extras arrive.
      if (AnalyticsInitializer.umengInitialized && extras != null) {
        String eventId = extras.getString(KEY_EVENT_ID, null);
        if (TextUtils.isEmpty(eventId)) {
          return retBundle;
        }
        Map<String, String> paras = null;
        String[] array = extras.getStringArray(KEY_EXTRA_PARAMS);
        if (array != null) {
          // only complete key/value pairs are used
          int length = array.length;
          // For example, 5 entries give some = 1 and length = 4, so two pairs are stored and
          // array[4] is ignored. A single entry leaves length at 0 and paras null.
          int some = length % 2;
          length -= some;
          if (length > 0) {
            paras = new HashMap<>(length / 2 + 1);
            for (int i = 0; i < length; i += 2) {
              // A repeated key keeps the value from its last pair.
              paras.put(array[i], array[i + 1]);
            }
          }
        }
        Context context = getContext();
        // With no usable pairs the plain onEvent is called. Otherwise the SDK receives its own
        // copy of the map.
        if (paras != null) {
          MobclickAgent.onEventObject(context, eventId, new HashMap<>(paras));
        } else {
          MobclickAgent.onEvent(context, eventId);
        }
        if (DebugChecker.INSTANCE.isDebuggable()) {
          StringDecoder.decode("");
          boolean initialized1 = AnalyticsInitializer.crashInitialized;
          StringDecoder.decode("");
          boolean initialized2 = AnalyticsInitializer.crashInitialized;
          StringDecoder.decode("");
          boolean initialized3 = AnalyticsInitializer.crashInitialized;
          if (paras != null) {
            Set<String> sets = paras.keySet();
            if (!sets.isEmpty()) {
              for (String key : sets) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                String value = paras.get(key);
                boolean initializedForKey = AnalyticsInitializer.crashInitialized;
              }
            }
          }
          StringDecoder.decode("");
          boolean initialized4 = AnalyticsInitializer.crashInitialized;
        }
      }
    }
    return retBundle;
  }
}
