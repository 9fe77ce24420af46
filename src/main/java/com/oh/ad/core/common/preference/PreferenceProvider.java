/*
 * Exposes SharedPreferences to other processes through ContentProvider.call: the method string
 * picks one of the put, get or contains actions, and the extras bundle names the preferences file,
 * the key and either the value to store or the default to return. Reads come back in a new Bundle
 * under valueKey, while writes and unknown methods return an empty bundle. The query, insert,
 * update, delete and getType paths only check the Uri and return null or 0, and the Companion
 * builds the provider Uri from the caller's package name.
 */
package com.oh.ad.core.common.preference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class PreferenceProvider extends ContentProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Compared with equals against the method argument of call, so a caller must pass exactly
     * these values.
     */
    public static final String actionPutString = StringDecoder.decode("");
    public static final String actionPutInt = StringDecoder.decode("");
    public static final String actionPutLong = StringDecoder.decode("");
    public static final String actionPutFloat = StringDecoder.decode("");
    public static final String actionPutBoolean = StringDecoder.decode("");
    public static final String actionGetString = StringDecoder.decode("");
    public static final String actionGetInt = StringDecoder.decode("");
    public static final String actionGetLong = StringDecoder.decode("");
    public static final String actionGetFloat = StringDecoder.decode("");
    public static final String actionGetBoolean = StringDecoder.decode("");
    public static final String actionContains = StringDecoder.decode("");

    /**
     * Keys inside the extras bundle for the file name, the preference key, the default used by
     * reads and the value used by writes; results also go under valueKey.
     */
    public static final String prefsNameKey = StringDecoder.decode("");
    public static final String prefKey = StringDecoder.decode("");
    public static final String defaultKey = StringDecoder.decode("");
    public static final String valueKey = StringDecoder.decode("");

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Preconditions.checkNotNull(method, StringDecoder.decode(""));
        Bundle result = new Bundle();
        Context context = getContext();
        // Before the provider is attached there is no Context, so the call returns an empty
        // result.
        if (context == null) return result;
        // Each call opens the named file in private mode; without extras the name and key fall
        // back to null and the value or default to 0 or false.
        SharedPreferences preferences = context.getSharedPreferences(extras == null ? null : extras.getString(prefsNameKey), Context.MODE_PRIVATE);
        if (method.equals(actionPutString)) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after this sees the new value.
            preferences.edit().putString(extras == null ? null : extras.getString(prefKey), extras == null ? null : extras.getString(valueKey)).apply();
        } else if (method.equals(actionGetString)) {
            result.putString(valueKey, preferences.getString(extras == null ? null : extras.getString(prefKey), extras == null ? null : extras.getString(defaultKey)));
        } else if (method.equals(actionPutInt)) {
            preferences.edit().putInt(extras == null ? null : extras.getString(prefKey), extras == null ? 0 : extras.getInt(valueKey)).apply();
        } else if (method.equals(actionGetInt)) {
            // Bundle.getInt returns 0 for a missing entry, so a read with no default gives 0 for
            // an absent key.
            result.putInt(valueKey, preferences.getInt(extras == null ? null : extras.getString(prefKey), extras == null ? 0 : extras.getInt(defaultKey)));
        } else if (method.equals(actionPutLong)) {
            preferences.edit().putLong(extras == null ? null : extras.getString(prefKey), extras == null ? 0 : extras.getLong(valueKey)).apply();
        } else if (method.equals(actionGetLong)) {
            result.putLong(valueKey, preferences.getLong(extras == null ? null : extras.getString(prefKey), extras == null ? 0 : extras.getLong(defaultKey)));
        } else if (method.equals(actionPutFloat)) {
            preferences.edit().putFloat(extras == null ? null : extras.getString(prefKey), extras == null ? 0 : extras.getFloat(valueKey)).apply();
        } else if (method.equals(actionGetFloat)) {
            result.putFloat(valueKey, preferences.getFloat(extras == null ? null : extras.getString(prefKey), extras == null ? 0 : extras.getFloat(defaultKey)));
        } else if (method.equals(actionPutBoolean)) {
            // A missing value entry stores false.
            preferences.edit().putBoolean(extras == null ? null : extras.getString(prefKey), extras != null && extras.getBoolean(valueKey)).apply();
        } else if (method.equals(actionGetBoolean)) {
            result.putBoolean(valueKey, preferences.getBoolean(extras == null ? null : extras.getString(prefKey), extras != null && extras.getBoolean(defaultKey)));
        } else if (method.equals(actionContains)) {
            // Lets a caller tell an absent key from one stored with the default value, which a get
            // alone cannot do.
            result.putBoolean(valueKey, preferences.contains(extras == null ? null : extras.getString(prefKey)));
        }
        // A method string that matches no action leaves the bundle empty.
        return result;
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here because each call opens its own preferences.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        // Queries are not served; every read goes through call.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return 0;
    }

    public static final class Companion {
        public Companion(Placeholder marker) {
        }

        public final Uri getContentUri(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            // The Uri embeds the package name of the given context, so it differs per app.
            Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
            Preconditions.checkParameterNotNull(uri, StringDecoder.decode(""));
            return uri;
        }
    }
}
