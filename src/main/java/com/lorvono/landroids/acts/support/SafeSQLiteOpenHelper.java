/*
 * Base SQLiteOpenHelper that refuses database access on the main thread while ChannelProvider
 * reports strict mode. It also checks that the database returned by the framework is non-null.
 * Subclasses still provide onCreate and onUpgrade.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

public abstract class SafeSQLiteOpenHelper extends SQLiteOpenHelper {

    public SafeSQLiteOpenHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory factory, final int version, final DatabaseErrorHandler errorHandler, final int openFlags) {
        super(context, name, null, version, null);

        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(name, StringDecoder.decode(""));
        int maskedFlag = openFlags & 0x10;

    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Compares the calling thread's looper with the main looper; threads without a looper do
        // not match, so they pass this check.
        if (ChannelProvider.isStrictMode() && Preconditions.equal(Looper.myLooper(), Looper.getMainLooper())) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        // The first call opens or creates the file and may run onCreate or onUpgrade on this
        // thread.
        SQLiteDatabase db = super.getReadableDatabase();
        Preconditions.checkParameterNotNull(db, StringDecoder.decode(""));
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (ChannelProvider.isStrictMode() && Preconditions.equal(Looper.myLooper(), Looper.getMainLooper())) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        // In strict mode, writes are guarded the same way as reads.
        SQLiteDatabase db = super.getWritableDatabase();
        Preconditions.checkParameterNotNull(db, StringDecoder.decode(""));
        return db;
    }
}
