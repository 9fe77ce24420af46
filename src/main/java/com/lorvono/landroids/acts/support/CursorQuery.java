/*
 * One-method callback that turns a content Uri into an Android Cursor.
 */
package com.lorvono.landroids.acts.support;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
  Cursor query(Uri uri);
}
