/*
 * Keeps a list of package names whose notifications are blocked, plus on/off flags, in the shared
 * KeyValueStore PREFS, and reads the history of recent blocked notifications through
 * BlockedNotificationProvider. getBlockedPackages fills the stored list on its first read from
 * installed packages found in DEFAULT_PACKAGES plus the app's own package. The add and remove
 * methods rewrite the joined string and then call notifyChange on provider URIs so registered
 * observers re-query. Each history query pairs buildSelection with one bound argument, the cutoff
 * from endOfDayDaysAgo(7). loadSummary runs two queries, then posts saveSummary to the main
 * looper, which stores the results and runs the caller's callback.
 */
package com.lorvono.landroids.acts.support;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oh.app.mccmodules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static, so callers use the class directly; several methods read
 * AppContextHolder.context, which must already be set when they run.
 */
public final class NotificationBlockRepository {

    public static final String LOG_TAG = StringDecoder.decode("");
    public static final String TAG = StringDecoder.decode("");
    /**
     * Stores the blocked list as a single string joined with SEPARATOR; a missing or empty value
     * makes getBlockedPackages fill the list again.
     */
    public static final String BLOCKED_LIST_KEY = StringDecoder.decode("");
    public static final String ENABLED_KEY = StringDecoder.decode("");
    public static final String AUTO_BLOCK_KEY = StringDecoder.decode("");
    public static final String PACKAGE_COLUMN = StringDecoder.decode("");
    /**
     * Written by saveSummary into the store opened with TAG, not into PREFS.
     */
    public static final String COUNT_KEY = StringDecoder.decode("");
    public static final String SUMMARY_KEY = StringDecoder.decode("");
    /**
     * Set to true only by setEnabled, when enabling while OrganizerLauncher reports listener
     * access; nothing in this class clears it.
     */
    public static final String REMINDER_KEY = StringDecoder.decode("");
    /**
     * Used both to join and to split the stored list, so a package name containing this separator
     * would come back as two entries.
     */
    public static final String SEPARATOR = StringDecoder.decode("");
    /**
     * Candidate packages for the first list; after the stored list exists, changing this list has
     * no effect on it.
     */
    public static final ArrayList<String> DEFAULT_PACKAGES = new ArrayList<>();
    /**
     * Opened once when the class initializes and shared by every method except saveSummary.
     */
    public static final KeyValueStore PREFS = KeyValueStore.Companion.open(StringDecoder.decode(""));

    static {
        // The order of these additions does not set the order of the first list, because
        // getBlockedPackages walks the installed packages and only checks membership here.
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
        DEFAULT_PACKAGES.add(StringDecoder.decode(""));
    }

    /**
     * Returns false until setEnabled has stored a value.
     */
    public static boolean isEnabled() {
        return PREFS.getBoolean(ENABLED_KEY, false);
    }

    /**
     * Stores the flag, tells observers of the blocked URI to re-query, and on enabling may also
     * set the reminder flag; disabling leaves REMINDER_KEY as it was.
     */
    public static void setEnabled(boolean enabled) {
        PREFS.putBoolean(ENABLED_KEY, enabled);
        Context appContext = AppContextHolder.context;
        // Sent on every call, even when the stored value is unchanged.
        appContext.getContentResolver().notifyChange(BlockedNotificationProvider.COMPANION.getBlockedUri(appContext), null);
        if (enabled) {
            Context appContext2 = AppContextHolder.context;
            if (OrganizerLauncher.hasListenerAccess(appContext2)) {
                PREFS.putBoolean(REMINDER_KEY, true);
            }
        }
    }

    /**
     * Only stores the flag; unlike setEnabled it sends no change notification.
     */
    public static void setAutoBlock(boolean autoBlock) {
        PREFS.putBoolean(AUTO_BLOCK_KEY, autoBlock);
    }

    /**
     * Returns a new list on each call, filling and saving the stored list first when it is empty
     * or absent.
     */
    public static ArrayList<String> getBlockedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        String value = PREFS.getString(BLOCKED_LIST_KEY, "");
        // Both null and "" take this path, so removing the last package stores "" and the next
        // read fills the list again from the installed defaults.
        if (TextUtils.isEmpty(value != null ? value : "")) {
            for (String pkg : InstalledPackages.INSTANCE.getInstalledPackages()) {
                if (DEFAULT_PACKAGES.contains(pkg)) {
                    packages.add(pkg);
                }
            }
            // The app's own package is always added to a new list, so the list written here always
            // has at least one entry.
            if (!packages.contains(AppContextHolder.context.getPackageName())) {
                packages.add(AppContextHolder.context.getPackageName());
            }
            KeyValueStore prefs = PREFS;
            String str = BLOCKED_LIST_KEY;
            String join = TextUtils.join(SEPARATOR, packages);
            // Saving the new list sends later reads down the split path below, so the
            // installed-package scan happens only while the stored value is empty.
            prefs.putString(str, join);
            return packages;
        }
        // Splits the stored string on SEPARATOR; for example "a" + SEPARATOR + "b" yields the
        // entries a and b in stored order.
        List<String> split = StringUtils.split(value, new String[]{SEPARATOR}, false, 0, 6);
        // Copied into a new ArrayList so callers such as addBlockedPackage can add to it and
        // remove from it before writing it back.
        ArrayList<String> result = new ArrayList<>();
        result.addAll(split);
        return result;
    }

    /**
     * Like getBlockedPackages, this can fill and save the stored list when it is empty.
     */
    public static ArrayList<String> copyBlockedPackages() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(getBlockedPackages());
        return list;
    }

    /**
     * Adds the package only when it is absent; a duplicate causes no write and no notification.
     */
    public static void addBlockedPackage(String packageName) {
        ArrayList<String> blocked = getBlockedPackages();
        if (!blocked.contains(packageName)) {
            blocked.add(packageName);
            KeyValueStore prefs = PREFS;
            String str = BLOCKED_LIST_KEY;
            String join = TextUtils.join(SEPARATOR, blocked);
            // The list is saved before the notifications below are sent, so an observer that
            // re-queries when notified reads the new list.
            prefs.putString(str, join);
            Context context = AppContextHolder.context;
            ContentResolver resolver = context.getContentResolver();
            Context context2 = AppContextHolder.context;
            resolver.notifyChange(BlockedNotificationProvider.COMPANION.getContentUri(context2), null);
            Context context3 = AppContextHolder.context;
            ContentResolver resolver2 = context3.getContentResolver();
            Context context4 = AppContextHolder.context;
            // Both the content URI and the item URI are notified, so observers registered on
            // either one refresh.
            resolver2.notifyChange(BlockedNotificationProvider.COMPANION.getItemUri(context4), null);
        }
    }

    /**
     * Does nothing when the package is absent, because remove returns false; removing the last
     * entry stores "", which makes the next getBlockedPackages call fill the list again.
     */
    public static void removeBlockedPackage(String packageName) {
        ArrayList<String> blocked = getBlockedPackages();
        if (blocked.remove(packageName)) {
            KeyValueStore prefs = PREFS;
            String str = BLOCKED_LIST_KEY;
            String join = TextUtils.join(SEPARATOR, blocked);
            prefs.putString(str, join);
            Context context = AppContextHolder.context;
            ContentResolver resolver = context.getContentResolver();
            Context context2 = AppContextHolder.context;
            resolver.notifyChange(BlockedNotificationProvider.COMPANION.getContentUri(context2), null);
            Context context3 = AppContextHolder.context;
            ContentResolver resolver2 = context3.getContentResolver();
            Context context4 = AppContextHolder.context;
            resolver2.notifyChange(BlockedNotificationProvider.COMPANION.getItemUri(context4), null);
        }
    }

    /**
     * Returns the single value in the first row of a query limited by buildSelection and a cutoff
     * at the end of the day seven days ago; it returns 0 when the query throws, yields no cursor
     * or has no rows.
     */
    public static int countRecentBlocked(boolean autoBlocked) {
        int count = 0;
        Cursor cursor = null;
        try {
            Context context = AppContextHolder.context;
            cursor = context.getContentResolver().query(
                    BlockedNotificationProvider.COMPANION.getBaseUri(AppContextHolder.context),
                    new String[]{StringDecoder.decode("")},
                    buildSelection(autoBlocked),
                    new String[]{String.valueOf(endOfDayDaysAgo(7))},
                    null
            );
        } catch (Exception throwable) {
            // A failed query is logged and treated like a missing cursor, so callers get 0 rather
            // than an exception.
            throwable.printStackTrace();
        }
        if (cursor == null) {
            return 0;
        }
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
            }
            return count;
        } finally {
            // Closed in finally so the cursor is released even if reading the column throws.
            cursor.close();
        }
    }

    /**
     * Collects one string per row from the authority URI, in the order given by the sort argument,
     * under the same selection and cutoff as countRecentBlocked; it returns an empty list on
     * failure.
     */
    public static ArrayList<String> getRecentPackages(boolean autoBlocked) {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            Context context = AppContextHolder.context;
            cursor = context.getContentResolver().query(
                    BlockedNotificationProvider.COMPANION.getAuthorityUri(AppContextHolder.context),
                    new String[]{StringDecoder.decode("")},
                    buildSelection(autoBlocked),
                    new String[]{String.valueOf(endOfDayDaysAgo(7))},
                    StringDecoder.decode("")
            );
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                // Rows are appended as returned, so any duplicates or null values from the
                // provider pass through unchanged.
                result.add(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Builds the WHERE clause shared by the history queries; callers bind exactly one argument to
     * it, the cutoff time. The auto-blocked case returns a fixed clause and never reads the
     * blocked list.
     */
    public static String buildSelection(boolean autoBlocked) {
        if (autoBlocked) {
            return StringDecoder.decode("");
        }
        // Reading the list here can fill and save it, as in getBlockedPackages.
        List<String> blocked = getBlockedPackages();
        String selection = StringDecoder.decode("");
        // Package names are embedded as quoted SQL literals, so inner quotes are doubled.
        if (!blocked.isEmpty()) {
            // An empty list adds no literal here; String.valueOf turns a null entry into the text
            // null instead of throwing.
            selection += "'" + String.valueOf(blocked.get(0)).replace("'", "''") + "'";
        }
        Iterator<String> iterator = blocked.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // Each entry follows the same quoting as the first, so a name such as a'b is written
            // as 'a''b'.
            selection += StringDecoder.decode("") + String.valueOf(next).replace("'", "''") + '\'';
        }
        // Closes the clause that the fixed prefix opened.
        selection += StringDecoder.decode("");
        return selection;
    }

    // End of the day (23:59:59) lying the given number of days before now.
    private static long endOfDayDaysAgo(int days) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Subtracting from DAY_OF_YEAR crosses year boundaries; run on January 3 it lands on
        // December 27 of the previous year.
        instance.add(Calendar.DAY_OF_YEAR, -days);
        Date time = instance.getTime();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTime(time);
        // set() leaves the MILLISECOND field of end unchanged, so the result falls within the
        // 23:59:59 second in local time; for example, a call on March 10 gives March 3 23:59:59
        // plus the current milliseconds.
        end.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return end.getTime().getTime();
    }

    /**
     * Maps every column of each matching row into a BlockedRecord, replacing null strings with "",
     * and returns an empty list when the query fails.
     */
    public static ArrayList<BlockedRecord> getRecentRecords(boolean autoBlocked) {
        ArrayList<BlockedRecord> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            Context context = AppContextHolder.context;
            cursor = context.getContentResolver().query(
                    BlockedNotificationProvider.COMPANION.getBaseUri(AppContextHolder.context),
                    null,
                    buildSelection(autoBlocked),
                    new String[]{String.valueOf(endOfDayDaysAgo(7))},
                    StringDecoder.decode("")
            );
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                BlockedRecord record = new BlockedRecord();
                String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                record.packageName = packageName != null ? packageName : "";
                record.timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                String title = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                record.title = title != null ? title : "";
                String text = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                record.text = text != null ? text : "";
                record.type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                String key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                record.key = key != null ? key : "";
                result.add(record);
            }
        } catch (Exception throwable) {
            // An error during iteration keeps the records read so far, so the caller may get a
            // partial list instead of an exception.
            throwable.printStackTrace();
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Runs loadSummary on the shared executor so its blocking queries stay off the calling thread;
     * the callback still runs later on the main thread.
     */
    public static void loadSummaryAsync(Runnable callback) {
        ExecutorHub.EXECUTOR.execute(
                () -> loadSummary(callback)
        );
    }

    /**
     * Queries a count and a package list through BlockedQueryHelper, then hands both to
     * saveSummary on the main thread; it blocks while querying, so loadSummaryAsync is the
     * non-blocking entry point.
     */
    public static void loadSummary(Runnable callback) {
        Cursor countCursor = null;
        int count = 0;

        // Built once and reused for both queries, so they filter on the same snapshot of the
        // blocked list.
        String selection = buildSelection(false);
        try {
            countCursor = BlockedQueryHelper.INSTANCE.query(
                    new String[]{StringDecoder.decode("")},
                    selection,
                    new String[]{String.valueOf(endOfDayDaysAgo(7))},
                    "", "", "",
                    StringDecoder.decode("")
            );
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        // A failed count query leaves count at 0, and the summary is still saved and the callback
        // still runs.
        if (countCursor != null) {
            try {
                if (countCursor.moveToFirst()) {
                    count = countCursor.getInt(countCursor.getColumnIndex(StringDecoder.decode("")));
                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
            } finally {
                countCursor.close();
            }
        }

        ArrayList<String> packages = new ArrayList<>();
        Cursor packageCursor = null;
        try {
            packageCursor = BlockedQueryHelper.INSTANCE.query(
                    new String[]{StringDecoder.decode("")},
                    selection,
                    new String[]{String.valueOf(endOfDayDaysAgo(7))},
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        if (packageCursor != null) {
            try {
                while (packageCursor.moveToNext()) {
                    // Each row adds one package name in the order the query returns them.
                    packages.add(packageCursor.getString(packageCursor.getColumnIndex(StringDecoder.decode(""))));
                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
            } finally {
                packageCursor.close();
            }
        }

        String joinedPackages = TextUtils.join(SEPARATOR, packages);
        // Copied into a final local because the lambda below can capture only effectively final
        // values.
        int finalCount = count;
        // Posting to the main looper means saveSummary and the callback run on the main thread,
        // even when loadSummary itself is called on the main thread, where they run later.
        new Handler(Looper.getMainLooper()).post(() -> saveSummary(finalCount, joinedPackages, callback));
    }

    /**
     * Writes into the store opened with TAG rather than PREFS, then runs the callback, so code in
     * the callback sees the new count and summary.
     */
    public static void saveSummary(int count, String summary, Runnable callback) {
        KeyValueStore prefs = KeyValueStore.Companion.open(TAG);
        prefs.putInt(COUNT_KEY, count);
        prefs.putString(SUMMARY_KEY, summary);
        callback.run();
    }
}
