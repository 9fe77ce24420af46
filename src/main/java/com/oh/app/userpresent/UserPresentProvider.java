/*
 * A content provider that holds no data. onCreate reports success, and query, getType, insert,
 * delete and update each reject a null Uri and then return null or zero. call rejects a null
 * method name and otherwise returns an empty Bundle.
 */
package com.oh.app.userpresent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

public final class UserPresentProvider extends ContentProvider {
    public UserPresentProvider() {
    }

    static {
        // Runs once when the class is loaded.
        StringDecoder.decode("");
    }


    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded; there is no state to set up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        // A null Cursor gives callers no rows.
        return null;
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
        // Reports zero rows affected. update does the same.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return 0;
    }

    @Override
    public Bundle call(String method, String arg,
                       Bundle extras) {
        Preconditions.checkNotNull(method, StringDecoder.decode(""));
        // Any non-null method name gets a new, empty Bundle; arg and extras are not read.
        return new Bundle();
    }

}
