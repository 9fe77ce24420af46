/*
 * Exposes the blocked-notification table through a content provider whose URIs are matched by a
 * UriMatcher built in onCreate: code 3 for the collection path and code 4 for the item path.
 * Queries send either code to BlockedQueryHelper.dbHelper, while insert, delete and update act
 * only on code 3. After a successful insert, or a delete that removed rows,
 * NotificationBlockRepository.loadSummaryAsync is called with a static callback that posts a
 * change on the Companion's base URI. Every entry point depends on onCreate having run first,
 * since each one throws when the matcher field is still null.
 */
package com.oh.app.mccmodules.notificationorganizer.blocked;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.BlockedQueryHelper;
import com.lorvono.landroids.acts.support.ChannelProvider;
import com.lorvono.landroids.acts.support.NotificationBlockRepository;
import com.lorvono.landroids.acts.support.Placeholder;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.SafeSQLiteOpenHelper;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.Arrays;

/**
 * 描述:已拦截通知的内容提供者
 */
public final class BlockedNotificationProvider extends ContentProvider {

    public static final String DEFAULT_SEGMENT = StringDecoder.decode("");
    /**
     * Joined with the package name through Preconditions.concat in onCreate to form the authority
     * that both matcher entries register under.
     */
    public static final String AUTHORITY = StringDecoder.decode("");
    public static final String BLOCKED_PATH;
    public static final String BLOCKED_ITEM_PATH;
    public static final Companion COMPANION;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        BLOCKED_PATH = StringDecoder.decode("");
        BLOCKED_ITEM_PATH = StringDecoder.decode("");
        COMPANION = new Companion(null);
    }

    /**
     * Builds the provider's URIs at runtime by placing the caller's package name between decoded
     * prefix and suffix strings, so each URI follows the package the code runs in. Every builder
     * rejects a null context and checks the parsed Uri before returning it.
     */
    public static final class Companion {
        public Companion(Placeholder marker) {
        }

        /**
         * The URI that notifyBlockedInserted and notifyBlockedDeleted pass to notifyChange, so
         * observers registered on it hear about inserts and deletes.
         */
        public final Uri getBaseUri(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
            Preconditions.checkParameterNotNull(parse, StringDecoder.decode(""));
            return parse;
        }

        public final Uri getContentUri(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
            Preconditions.checkParameterNotNull(parse, StringDecoder.decode(""));
            return parse;
        }

        public final Uri getBlockedUri(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
            Preconditions.checkParameterNotNull(parse, StringDecoder.decode(""));
            return parse;
        }

        public final Uri getItemUri(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
            Preconditions.checkParameterNotNull(parse, StringDecoder.decode(""));
            return parse;
        }

        public final Uri getAuthorityUri(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
            Preconditions.checkParameterNotNull(parse, StringDecoder.decode(""));
            return parse;
        }
    }

    /**
     * Null until onCreate assigns it; each method reads it into a local and throws if it is still
     * null, so no other call may come before onCreate.
     */
    public UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        // -1 is what match returns for any URI not added below, and it falls outside every branch:
        // query gives null, insert null, delete -1 and update 0.
        this.uriMatcher = new UriMatcher(-1);
        UriMatcher uriMatcher = this.uriMatcher;
        if (uriMatcher == null) {
            Preconditions.throwArgumentNullException(StringDecoder.decode(""));
            throw null;
        }
        // Code 3 marks the collection path and is the only code that insert, delete and update
        // accept.
        uriMatcher.addURI(Preconditions.concat(AppContext.context.getPackageName(), AUTHORITY), BLOCKED_PATH, 3);
        uriMatcher = this.uriMatcher;
        if (uriMatcher == null) {
            Preconditions.throwArgumentNullException(StringDecoder.decode(""));
            throw null;
        }
        // Code 4 marks the item path; only query handles it.
        uriMatcher.addURI(Preconditions.concat(AppContext.context.getPackageName(), AUTHORITY), BLOCKED_ITEM_PATH, 4);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI, matched or not.
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        Cursor cursor = null;
        UriMatcher uriMatcher = this.uriMatcher;
        if (uriMatcher == null) {
            Preconditions.throwArgumentNullException(StringDecoder.decode(""));
            throw null;
        }
        // Both codes reach the same helper query and differ only in the fourth argument, a decoded
        // string for code 4 and an empty one for code 3; an unmatched URI leaves cursor null.
        switch (uriMatcher.match(uri)) {
            case 3:
                cursor = BlockedQueryHelper.dbHelper.query(projection, selection, selectionArgs, "", "", sortOrder, "");
                break;
            case 4:
                cursor = BlockedQueryHelper.dbHelper.query(projection, selection, selectionArgs, StringDecoder.decode(""), "", sortOrder, "");
                break;
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        // Null values return null before the matcher is consulted, so nothing is written.
        if (values == null) {
            return null;
        }
        UriMatcher uriMatcher = this.uriMatcher;
        if (uriMatcher == null) {
            Preconditions.throwArgumentNullException(StringDecoder.decode(""));
            throw null;
        }
        // Item URIs (code 4) and unmatched ones are refused with null; rows are inserted only
        // through the collection URI.
        if (uriMatcher.match(uri) != 3) {
            return null;
        }
        try {
            SafeSQLiteOpenHelper helper = BlockedQueryHelper.dbHelper;
            if (helper == null) {
                throw null;
            }
            Preconditions.checkNotNull(values, StringDecoder.decode(""));
            // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
            // written.
            long insert = helper.getWritableDatabase().insert(BlockedQueryHelper.TABLE, null, values);
            Preconditions.concat(StringDecoder.decode(""), insert);
            // On the release channel a failed insert throws SQLiteException, which the catch below
            // turns into a null result; on other channels the -1 id flows on to the notification
            // and the returned URI.
            boolean release = ChannelProvider.isReleaseChannel();
            if (release && insert < 0) {
                throw new SQLiteException(StringDecoder.decode("") + values + StringDecoder.decode("") + uri);
            }
            // notifyBlockedInserted is handed to loadSummaryAsync as its callback, and it is what
            // posts the change on the base URI.
            NotificationBlockRepository.loadSummaryAsync(BlockedNotificationProvider::notifyBlockedInserted);
            // Appends the row id as the last path segment, so row 12 yields the given URI followed
            // by /12.
            return ContentUris.withAppendedId(uri, insert);
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.concat(StringDecoder.decode(""), e);
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode("")).append(uri)
                .append(StringDecoder.decode("")).append((Object) selection).append(StringDecoder.decode(""));
        String args;
        if (selectionArgs == null) {
            args = null;
        } else {
            args = Arrays.toString(selectionArgs);
            Preconditions.checkParameterNotNull(args, StringDecoder.decode(""));
        }
        builder.append((Object) args).toString();
        int i = 0;
        UriMatcher uriMatcher = this.uriMatcher;
        if (uriMatcher == null) {
            Preconditions.throwArgumentNullException(StringDecoder.decode(""));
            throw null;
        }
        // Non-collection URIs return -1 without touching the database, whereas update returns 0 in
        // the same case.
        if (uriMatcher.match(uri) != 3) {
            return -1;
        }
        try {
            StringDecoder.decode("");
            // The helper returns the number of rows removed; if it throws, i keeps its initial 0.
            i = BlockedQueryHelper.dbHelper.delete(selection, selectionArgs);
            Preconditions.concat(StringDecoder.decode(""), i);
            // Observers are notified only when at least one row was removed, so a delete that
            // matches nothing posts no change.
            if (i > 0) {
                NotificationBlockRepository.loadSummaryAsync(BlockedNotificationProvider::notifyBlockedDeleted);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.concat(StringDecoder.decode(""), e);
        }
        return i;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, StringDecoder.decode(""));
        // Null values skip all work and fall through to the final return of 0.
        if (values != null) {
            UriMatcher uriMatcher = this.uriMatcher;
            if (uriMatcher == null) {
                Preconditions.throwArgumentNullException(StringDecoder.decode(""));
                throw null;
            }
            // Only collection URIs are updated; unlike insert and delete, a successful update
            // makes no loadSummaryAsync call, so no change is posted.
            if (uriMatcher.match(uri) != 3) {
                return 0;
            }
            try {
                SafeSQLiteOpenHelper helper = BlockedQueryHelper.dbHelper;
                if (helper == null) {
                    throw null;
                }
                Preconditions.checkNotNull(values, StringDecoder.decode(""));
                // Returns the affected row count from SQLiteDatabase.update; if this throws, the
                // exception is printed and the method returns 0.
                return helper.getWritableDatabase().update(BlockedQueryHelper.TABLE, values, selection, selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Posts a change on the base URI with a null observer, so every observer registered on that
     * URI is notified.
     */
    public static final void notifyBlockedInserted() {
        ContentResolver contentResolver = AppContext.context.getContentResolver();
        Companion companion = COMPANION;
        Context context = AppContext.context;
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
        contentResolver.notifyChange(companion.getBaseUri(context), null);
    }

    /**
     * Does the same as notifyBlockedInserted and is the callback passed from delete.
     */
    public static final void notifyBlockedDeleted() {
        ContentResolver contentResolver = AppContext.context.getContentResolver();
        Companion companion = COMPANION;
        Context context = AppContext.context;
        Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
        contentResolver.notifyChange(companion.getBaseUri(context), null);
    }
}
