/*
 * Holds an Android Context and reads one string from a content provider whose base URI is the KEY
 * constant. The path under that URI is built from a numeric kind and an optional package name.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContextHolder {
    public static final String KEY = StringDecoder.decode("");
    public static final String TAG;

    static {
        StringDecoder.decode("");
        TAG = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /** The id provider's value of the given kind (for the given package, if any), or null when it has none. */
    public String query(int type, String packageName) {
        // Builds the path segment from the kind alone or from the kind and package joined by an
        // underscore. For example, kind 3 with package "a.b" gives "3_a.b", and kind 3 with a null
        // package gives "3".
        String path = packageName == null ? String.valueOf(type) : type + "_" + packageName;
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(Uri.parse(KEY), path), null, null, null, null);
        // A null cursor gives null, the same result as an empty one.
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first column of the first row is read, and any further rows are ignored.
            return cursor.moveToNext() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed on every path, including when getString throws.
            cursor.close();
        }
    }
}
