package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The database of blocked notifications behind BlockedNotificationProvider: one row a blocked notification. */
public final class BlockedQueryHelper extends SafeSQLiteOpenHelper {
    public static final String DATABASE = "blocked_notification.db";
    public static final String TABLE = "blocked_notification";
    public static final int VERSION = 1;
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_POST_TIME = "post_time";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_KEY = "notification_key";

    public static final BlockedQueryHelper INSTANCE = new BlockedQueryHelper(AppContext.context);
    public static final BlockedQueryHelper dbHelper = INSTANCE;

    public BlockedQueryHelper(Context context) {
        super(context, DATABASE, null, VERSION, null, 0);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PACKAGE_NAME + " TEXT, " + COLUMN_POST_TIME + " INTEGER, " + COLUMN_TITLE + " TEXT, "
                + COLUMN_TEXT + " TEXT, " + COLUMN_TYPE + " INTEGER, " + COLUMN_KEY + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return getReadableDatabase().query(TABLE, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public int delete(String selection, String[] selectionArgs) {
        return getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }
}
