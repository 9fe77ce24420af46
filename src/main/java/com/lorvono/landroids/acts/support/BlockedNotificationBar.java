/*
 * Maintains one ongoing notification, with id 17061, that summarizes recently blocked
 * notifications: a count, a red-dot badge, up to six app icons, and sometimes an expanded view
 * naming the app blocked most recently. When the class initializes, the shared instance registers
 * two content observers on the blocked provider's URIs, and their callbacks go through
 * refreshNotification. That method either cancels the notification when the organizer is not
 * allowed or passes the work to showBlockedPush on the background executor. showBlockedPush,
 * refreshNotificationBar and refreshThenRun each query NotificationBlockRepository, build views
 * with buildRemoteViews, wrap them with buildNotification and post them under the same id, which
 * sets the shared notificationShown flag. Follow-up refreshes are posted with a delay on the
 * main-thread handler.
 */
package com.lorvono.landroids.acts.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.oh.app.R;
import com.oh.app.eemain.MainActivity;
import com.oh.app.mccmodules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class BlockedNotificationBar {
    
    /**
     * Extra key put on both MainActivity intents that buildNotification creates.
     */
    public static final  String    blockedExtraKey     = StringDecoder.decode("");
    /**
     * Used as the channel id and also as its visible name when the channel is created on Android O
     * and later, and as the channel of every builder.
     */
    public static final  String    channelId           = StringDecoder.decode("");
    /**
     * Main-thread handler used by the content observers and the delayed refreshes.
     */
    public static final  Handler   handler             = new Handler(Looper.getMainLooper());
    // Whether the blocked-notification bar is considered shown.
    public static        boolean   notificationShown   = false;
    /**
     * Icon slots of the collapsed layout, filled in this order by buildRemoteViews; the array
     * length of six caps how many app icons appear.
     */
    public static final  int[]     notificationIconIds = new int[]{R.id.recentest_notification_icon_0, R.id
                                                                      .recentest_notification_icon_1,
                                                                  R.id.recentest_notification_icon_2, R.id
                                                                      .recentest_notification_icon_3,
                                                                  R.id.recentest_notification_icon_4, R.id
                                                                      .recentest_notification_icon_5};
    /**
     * Static initializers run in textual order, so this instance and the handler above already
     * exist when the static block below registers observers and calls refreshNotification.
     */
    public static final BlockedNotificationBar
                                   instance            = new BlockedNotificationBar();
    /**
     * Set once during class initialization; while true, showBlockedPush never builds the expanded
     * view.
     */
    public static        boolean   shellOutputPresent  = false;
    
    
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Run a shell command and note whether it printed anything.
        BufferedReader bufferedReader = null;
        String shellOutput = null;
        try {
            // Only the first line of the process's standard output is read; if exec or the read
            // throws, shellOutput stays null.
            Process process = Runtime.getRuntime()
                                     .exec(StringDecoder.decode(""));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            shellOutput = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Exception e) {
            DebugLogger.e(StringDecoder.decode(""), e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null or empty first line both leave the flag false.
        shellOutputPresent = !TextUtils.isEmpty(shellOutput);
        //
        AppContext.context.getContentResolver()
                             .registerContentObserver(BlockedNotificationProvider.COMPANION.getBlockedUri
                                                          (AppContext.context), true, new ContentObserver(handler) {

                // Fires for changes under the blocked URI and its descendants. When blocking is
                // disabled, every row under the base URI is deleted on the background executor,
                // and the refresh runs in the same task so it comes after the delete.
                @Override
                public void onChange(boolean selfChange) {
                    StringDecoder.decode("");
                    DebugLogger.e(StringDecoder.decode(""), selfChange);

                    if (!NotificationBlockRepository.isEnabled()) {
                        BackgroundExecutor.executor.execute(() -> {
                            int delete = AppContext.context.getContentResolver()
                                                              .delete(BlockedNotificationProvider.COMPANION
                                                                          .getBaseUri(AppContext.context),
                                                                      null, null);

                            StringDecoder.decode("");
                            DebugLogger.e(StringDecoder.decode(""), delete);

                            instance.refreshNotification(false);
                        });
                    } else {
                        instance.refreshNotification(false);
                    }
                }
            });
        //
        AppContext.context.getContentResolver()
                             .registerContentObserver(BlockedNotificationProvider.COMPANION.getBaseUri
                                                          (AppContext.context), true, new ContentObserver(handler) {

                // Fires for changes under the base URI. When blocking is enabled, this is the only
                // call in the file that passes true, which is the one path where showBlockedPush
                // can build the expanded view.
                @Override
                public void onChange(boolean selfChange) {
                    StringDecoder.decode("");
                    DebugLogger.e(StringDecoder.decode(""), selfChange);

                    if (NotificationBlockRepository.isEnabled()) {
                        instance.refreshNotification(true);
                    } else if (notificationShown) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        NotificationManager notificationManager
                                = (NotificationManager) AppContext
                                                                .context
                                                                .getSystemService
                                                                        (StringDecoder.decode(""));
                        if (notificationManager == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }
                        // Same id that every notify call in this class uses, so this removes the
                        // bar.
                        notificationManager.cancel(17061);
                        notificationShown = false;
                    }
                }
            });

        // First refresh when the class loads; false means no expanded view.
        instance.refreshNotification(false);
    }
    
    
    /**
     * Wraps the collapsed views in an ongoing notification that opens MainActivity. When bigViews
     * is non-null, it also becomes the expanded view, and a second MainActivity intent is built
     * with the same request code. Extras do not count toward PendingIntent equality, so
     * FLAG_UPDATE_CURRENT hands back the same PendingIntent with its extras replaced.
     */
    public Notification buildNotification(RemoteViews notificationViews, RemoteViews bigViews) {
        StringDecoder.decode("");

        Intent intent = new Intent(AppContext.context, MainActivity.class);
        intent.putExtra(blockedExtraKey, StringDecoder.decode(""));
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TOP with
        // SINGLE_TOP reuses a running MainActivity instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intentContent = PendingIntent.getActivity(AppContext.context,
                                                                17061, intent,
                                                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Context context = AppContext.context;
        String defTitle = StringDecoder.decode("");
        // Channels exist only from O on. The channel is created once with low importance, later
        // calls find it, and its importance cannot be raised by the app afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            if (mManager == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            NotificationChannel mChannel = mManager.getNotificationChannel(channelId);
            if (mChannel == null) {
                mChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
                mManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Priority only matters below O, where the channel importance does not apply.
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setContentText(defTitle);
        builder.setContentIntent(intentContent);
        // Ongoing notifications cannot be swiped away by the user.
        builder.setOngoing(true);
        // Default notification view.
        builder.setSmallIcon(R.drawable.notification_organizer_small_icon);
        builder.setContent(notificationViews);
        // A fixed when value of 0 keeps the timestamp from changing between reposts.
        builder.setWhen(0);

        if (bigViews != null) {
            Intent bigIntent = new Intent(AppContext.context, MainActivity.class);
            bigIntent.putExtra(blockedExtraKey, StringDecoder.decode(""));
            bigIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                       | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.setContentIntent(PendingIntent.getActivity(AppContext.context,
                                                              17061, bigIntent,
                                                              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            builder.setCustomBigContentView(bigViews);
        }
        try {
            // Replaces the low priority set above, so on devices below O the posted notification
            // has maximum priority.
            builder.setPriority(Notification.PRIORITY_MAX);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.e(StringDecoder.decode(""), e);
        }
        StringDecoder.decode("");

        return builder.build();
    }
    
    
    /**
     * Fills the collapsed layout from a blocked count and package list. listSize > 0 chooses
     * between the non-empty layout with badge and icons and the empty-list text. isFirstTime shows
     * the action button, and every caller in this file passes true. pkgList must be non-null
     * whenever listSize > 0.
     */
    public RemoteViews buildRemoteViews(int listSize, ArrayList<String> pkgList, boolean isFirstTime) {
        RemoteViews collapsedView = new RemoteViews(AppContext.context.getPackageName(), R.layout
                .layout_notification_bar);
        Bitmap bitmap = BitmapUtil.loadBitmap(AppContext.context, R.drawable
                .svg_notification_bar_block_icon_blue);
        collapsedView.setImageViewBitmap(R.id.protect_image, bitmap);

        // Title show/hide.
        collapsedView.setViewVisibility(R.id.block_notifications_not_empty_layout, listSize > 0 ? View.VISIBLE : View
                .GONE);
        collapsedView.setTextViewText(R.id.block_notifications_empty_textview, AppContext.context
                .getString(R.string.block_notification_list_empty));
        collapsedView.setViewVisibility(R.id.block_notifications_empty_textview, listSize > 0 ? View.GONE : View
                        .VISIBLE);
        collapsedView.setViewVisibility(R.id.notification_button, isFirstTime ? View.VISIBLE : View.GONE);
        collapsedView.setViewVisibility(R.id.notification_icon_red_dot, listSize > 0 ? View.VISIBLE : View.GONE);
        // Button text.
        if (isFirstTime) {
            // The button reads as a clean action when something is blocked and as an enter action
            // otherwise.
            String clearNow = AppContext.context.getString(listSize > 0 ? R.string.clean_immediately : R.string
                    .notification_bar_enter);
            collapsedView.setTextViewText(R.id.notification_button, clearNow);
        }
        // Red dot.
        if (listSize > 0) {
            // Counts below 100 are formatted with the decoded pattern, and 100 or more use one
            // fixed string; for example 42 is formatted and 150 is not.
            collapsedView.setTextViewText(R.id.notification_icon_red_dot, (listSize < 100) ? (String.format
                    (Locale.ENGLISH, StringDecoder.decode(""), listSize)) : StringDecoder.decode(""));
            SpannableString spannableString = new SpannableString(AppContext.context
                                                                          .getResources().getString(R.string
                                                                                                            .block_notification_text, listSize));
            // Styles the first N characters, where N is the digit count of listSize; for 42 that
            // is range 0 to 2.
            CollectionUtils.applyStyle(spannableString, 0, String.valueOf(listSize).length());

            collapsedView.setTextViewText(R.id.block_title_text, spannableString);

            // Hide all icons first.
            for (int id : notificationIconIds) {
                collapsedView.setViewVisibility(id, View.GONE);
            }
            ArrayList<Drawable> iconRecent = new ArrayList<>();

            int leastIndex = 0;
            // Collect icons for at most as many packages as there are icon slots.
            for (leastIndex = 0; leastIndex < pkgList.size()
                    && leastIndex < notificationIconIds.length; leastIndex++) {
                String pkgName = pkgList.get(leastIndex);
                Drawable drawable;
                // The guide item?
                if (Objects.equals(pkgName, StringDecoder.decode(""))) {
                    drawable = AppContext.context.getResources().getDrawable(R.drawable
                                                                                    .svg_guide_notification_icon);
                } else {
                    drawable = InstalledPackages.INSTANCE.getAppIcon(pkgName);
                }
                if (drawable != null) {
                    iconRecent.add(drawable);
                }
            }
            int avaibleIcons = iconRecent.size();
            for (int i = 0; i < avaibleIcons; i++) {
                collapsedView.setViewVisibility(notificationIconIds[i], View.VISIBLE);
                collapsedView.setImageViewBitmap(notificationIconIds[i], BitmapUtil.toBitmap(iconRecent.get(i),
                                                                                             Bitmap.Config.ARGB_8888));
            }
            // Show a "more" icon in the last slot when there are more packages than slots.
            if (pkgList.size() > notificationIconIds.length && iconRecent.size() == notificationIconIds
                    .length) {
                collapsedView.setImageViewBitmap(notificationIconIds[notificationIconIds.length - 1],
                                                 BitmapUtil.loadBitmap(AppContext.context, R.drawable
                                                         .svg_more_horiz_black));
            }
            // Release.
            iconRecent.clear();

            // After the loop, leastIndex equals min(pkgList.size(), 6), so the separate more view
            // also appears with exactly six packages.
            if (leastIndex >= notificationIconIds.length) {
                collapsedView.setViewVisibility(R.id.recentest_notification_icon_more, View.VISIBLE);
            }
        }
        return collapsedView;
    }
    
    
    /**
     * Refresh the notification bar on a background thread.
     */
    public static void refreshAsync() {
        // Runs refreshNotificationBar on the executor. Unlike refreshNotification, that path does
        // not check whether the organizer is allowed.
        BackgroundExecutor.executor.execute(BlockedNotificationBar::refreshNotificationBar);
    }
    
    
    /**
     * Refresh notification bar with current blocked notification info.
     */
    public static void refreshNotificationBar() {
        // Total count.
        int listSize = NotificationBlockRepository.countRecentBlocked(false);
        // Recent packages.
        ArrayList<String> pkgList = NotificationBlockRepository.getRecentPackages(false);

        // Build the notification view.
        RemoteViews collapsedView = instance.buildRemoteViews(listSize, pkgList, true);
        // Calls the setter named by the decoded string on the background view, passing the white
        // selector drawable.
        collapsedView.setInt(R.id.notification_bar_background, StringDecoder.decode(""), R.drawable
                .selector_notification_bar_white);

        try {
            NotificationManager nm = (NotificationManager) AppContext.context.getSystemService(StringDecoder
                                                                                                          .decode(""));
            // This throw is caught just below, so a missing manager is only logged.
            if (nm == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            Notification accessNotification = instance.buildNotification(collapsedView, null);
            if (accessNotification != null) {
                nm.notify(17061, accessNotification);
                notificationShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.e(StringDecoder.decode(""), e);
        }

        // Refresh again in 60 seconds when nothing is blocked.
        if (listSize <= 0) {
            // When nothing is blocked, posts a single refreshNow after 1 * 60 * 1000 = 60000 ms.
            // That call goes through refreshNotification, so the organizer check applies at that
            // point.
            handler.postDelayed(BlockedNotificationBar::refreshNow, 1 * 60 * 1000);
        }
    }
    
    
    /**
     * Execute runnable background after refresh red dot view.
     */
    public static void runOnBackground(Runnable runnable) {
        // The refresh and the delayed post both happen inside the executor task; the runnable
        // itself later runs on the main handler.
        BackgroundExecutor.executor.execute(() -> refreshThenRun(runnable));
    }
    
    
    /**
     * refreshNow and refreshLater both call refreshNotification(false), so neither can produce the
     * expanded view; both are used as method references for delayed posts.
     */
    public static void refreshNow() {
        instance.refreshNotification(false);
    }
    
    
    public static void refreshLater() {
        instance.refreshNotification(false);
    }
    
    
    /**
     * Refresh red dot view in background and then run runnable.
     */
    public static void refreshThenRun(Runnable runnable) {
        // Total count.
        int listSize = NotificationBlockRepository.countRecentBlocked(false);
        // Recent packages.
        ArrayList<String> pkgList = NotificationBlockRepository.getRecentPackages(false);

        // Build the highlighted notification view.
        RemoteViews collapsedView = instance.buildRemoteViews(listSize, pkgList, true);
        // Same decoded setter as refreshNotificationBar, but it passes the highlight color
        // resource instead of the white selector.
        collapsedView.setInt(R.id.notification_bar_background, StringDecoder.decode(""), R.color
                .block_notification_highlight_bg);

        try {
            //Build
            NotificationManager nm = (NotificationManager) AppContext.context.getSystemService(StringDecoder
                                                                                                          .decode(""));
            Notification accessNotification = instance.buildNotification(collapsedView, null);
            // Unlike the other posting paths, a null manager here skips the post instead of
            // throwing.
            if (accessNotification != null && nm != null) {
                nm.notify(17061, accessNotification);
                notificationShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.e(StringDecoder.decode(""), e);
        }

        // Posted 500 ms later on the main thread whether or not the notify succeeded.
        handler.postDelayed(runnable, 500);
    }
    
    
    /**
     * When blocked provider notify data changes, then refresh notification/push.
     */
    public void refreshNotification(boolean isFirstTime) {
        // Cancelling happens synchronously on the caller's thread. Building and posting are moved
        // to the executor because they query the repository and decode icons.
        DebugLogger.e(StringDecoder.decode(""), isFirstTime);
        if (!OrganizerLauncher.isOrganizerAllowed()) {
            NotificationManager notificationManager
                    = (NotificationManager) AppContext
                                                    .context
                                                    .getSystemService
                                                            (StringDecoder.decode(""));

            if (notificationManager == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            StringDecoder.decode("");
            notificationManager.cancel(17061);
            notificationShown = false;

            StringDecoder.decode("");
            return;
        }

        //Check block list.
        BackgroundExecutor.executor.execute(() -> showBlockedPush(isFirstTime));
    }
    
    
    /**
     * Rebuilds the notification bar and, on the first and every fourth block of the same app, a heads-up view.
     */
    public static void showBlockedPush(boolean isFirstTime) {
        // Count of recently blocked notifications; it drives both the expanded-view decision and
        // the collapsed layout.
        final int listSize = NotificationBlockRepository.countRecentBlocked(false);
        DebugLogger.e(StringDecoder.decode(""), listSize);

        RemoteViews headsView = null;
        // The expanded view needs all of these: no shell output at class init, isFirstTime true, a
        // positive count, and the reminder preference, which defaults to true.
        if (!shellOutputPresent && isFirstTime && listSize > 0
                && NotificationBlockRepository.PREFS.getBoolean(NotificationBlockRepository.REMINDER_KEY, true)) {
            // Get building params.
            String pkgName = "";
            int sameCount = 0;
            ArrayList<BlockedRecord> blockedRecords = NotificationBlockRepository.getRecentRecords(false);
            if (!blockedRecords.isEmpty()) {
                // Count the records of the most recent package.
                pkgName = blockedRecords.get(0).packageName;
                for (BlockedRecord r : blockedRecords) {
                    if (TextUtils.equals(pkgName, r.packageName)) {
                        sameCount++;
                    }
                }
            }
            // Matches counts 1, 4, 8, 12 and so on. With an empty record list, sameCount stays 0,
            // and 0 % 4 == 0 also takes this branch with an empty package name.
            if (sameCount == 1 || sameCount % 4 == 0) {
                // Show the heads-up view on the 1st, 4th, 8th... block.
                headsView = new RemoteViews(AppContext.context.getPackageName(), R.layout
                        .layout_notification_blocked_push);

                // Get icon of that app to display
                Drawable defaultDrawable = InstalledPackages.INSTANCE.getAppIcon(pkgName);

                // A package without an icon gets a null bitmap.
                headsView.setImageViewBitmap(R.id.protect_image, defaultDrawable != null ?
                        BitmapUtil.toBitmap(defaultDrawable, Bitmap.Config.ARGB_8888) : null);
                String sameTime = String.format(Locale.ENGLISH, StringDecoder.decode(""),
                                                sameCount);
                String appName = InstalledPackages.INSTANCE.getAppLabel(pkgName);
                // The plural form is chosen by sameCount and filled with the formatted count and
                // the app label.
                String blockedContent = AppContext.context.getResources().getQuantityString(
                        R.plurals.notification_one_app_blocked, sameCount, sameTime, appName);
                SpannableString spannableString = new SpannableString(blockedContent);
                // The span start is found by searching the unformatted plural pattern for the
                // decoded marker. Its length is sameCount formatted with the decoded pattern.
                String timeStr = AppContext.context.getResources().getQuantityString(R
                                                                                                .plurals
                                                                                                .notification_one_app_blocked, sameCount);
                int spanStart = timeStr.indexOf(StringDecoder.decode(""));
                int spanEnd = spanStart + String.format(Locale.ENGLISH, StringDecoder.decode(""),
                                                        sameCount).length();
                // The span is applied only if the marker was found, the range is non-empty and it
                // ends inside the content; otherwise the text stays unstyled.
                if (spanStart >= 0 && spanStart < spanEnd && spanEnd < blockedContent.length()) {
                    // Opaque ARGB color applied to the count.
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfff44336);
                    spannableString.setSpan(redSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                headsView.setTextViewText(R.id.block_notifications_empty_textview, spannableString);
            }
        }
        // Queried separately from listSize, so the icons and the count come from two different
        // reads.
        ArrayList<String> pkgList = NotificationBlockRepository.getRecentPackages(false);
        // Build up view.
        RemoteViews collapsedView = instance.buildRemoteViews(listSize, pkgList, true);

        try {
            // Build...
            Notification accessNotification = instance.buildNotification(collapsedView, headsView);
            NotificationManager notificationManager = (NotificationManager) AppContext.context
                    .getSystemService(StringDecoder.decode(""));

            if (notificationManager == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            if (accessNotification != null) {
                StringDecoder.decode("");
                notificationManager.notify(17061, accessNotification);
                notificationShown = true;
            }
        } catch (Exception e) {
            DebugLogger.e(StringDecoder.decode(""), e);
            e.printStackTrace();
        }

        // Restore the plain view after the heads-up view has been shown.
        if (headsView != null) {
            // After 3 * 1000 = 3000 ms, refreshLater reposts with false, which rebuilds the
            // notification without the expanded view.
            handler.postDelayed(BlockedNotificationBar::refreshLater, 3 * 1000);
        }
    }
}
