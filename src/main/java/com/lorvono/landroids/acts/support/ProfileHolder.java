/*
 * Binds the profile screen. The constructor looks up the views under the parent, fills in the
 * total cleaned size and the number of days since first launch, and gives each menu row a click
 * handler. Each handler starts an activity or an update check and then sends an analytics event.
 * All work happens in the constructor and touches views, so it has to run on the UI thread after
 * the parent layout has been inflated. The share and setting rows get handlers but are then
 * hidden.
 */
package com.lorvono.landroids.acts.support;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.mccmodules.aboutwe.AboutWeActivity;
import com.oh.app.mccmodules.feedback.FeedbackActivity;
import com.oh.app.mccmodules.recyclebin.RecycleBinActivity;
import com.oh.app.mccmodules.setting.SettingActivity;

public final class ProfileHolder {

    public final BaseDialogActivity activity;

    public final View iconView;
    public TextView totalCleanSizeView;
    public TextView totalCountOfDayView;
    public ViewGroup shareGroup;
    public ViewGroup feedbackGroup;
    public ViewGroup checkUpdateGroup;
    public ViewGroup recycleBinGroup;
    public ViewGroup settingGroup;
    public ViewGroup aboutGroup;

    public ProfileHolder(BaseDialogActivity activity, View parent) {
        this.activity = activity;

        iconView = parent.findViewById(R.id.icon_image_view);
        totalCleanSizeView = parent.findViewById(R.id.profile_total_clean_size_text_view);
        totalCountOfDayView = parent.findViewById(R.id.profile_total_count_of_day_text_view);
        shareGroup = parent.findViewById(R.id.profile_share_group);
        feedbackGroup = parent.findViewById(R.id.profile_feedback_group);
        checkUpdateGroup = parent.findViewById(R.id.profile_check_update_group);
        recycleBinGroup = parent.findViewById(R.id.profile_recycle_bin_group);
        settingGroup = parent.findViewById(R.id.profile_setting_group);
        aboutGroup = parent.findViewById(R.id.profile_about_group);

        // The cleaned total comes from the junk-clean key-value store and is 0 when the key has
        // never been written, which shows as a zero size.
        totalCleanSizeView.setText(FileSizeFormatter.INSTANCE.format(
                KeyValueStore.Companion.open(JunkCleanState.STORE_NAME)
                        .getLong(JunkCleanState.KEY_TOTAL_CLEAN_SIZE, 0L), true));
        long now = System.currentTimeMillis();
        AppInit.ensureInitialized();
        Number firstLaunchTime = AppInit.firstLaunchTime;
        // Whole days come from integer division by 86,400,000 ms, so partial days are dropped; for
        // example, 36 hours since first launch gives 1.
        long totalDays = (now - firstLaunchTime.longValue()) / (1000 * 60 * 60 * 24);
        // Adding 1 makes the first day count as day 1, so 36 hours after first launch shows 2 and
        // a fresh install shows 1.
        totalCountOfDayView.setText(String.format(AnalyticsHub.CollectionUtils.getString(R.string.day), totalDays + 1));

        shareGroup.setOnClickListener((View v) -> {
            Intent intent = new Intent(StringDecoder.decode(""));
            String appName = activity.getString(R.string.app_name);
            String formattedText = AdGate.lookup("", StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            String shareText = activity.getString(R.string.share_text, appName, formattedText);

            intent.setType(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), "");
            intent.putExtra(StringDecoder.decode(""), shareText);

            // Wrapping the intent in a chooser shows the system app picker every time instead of
            // going to a remembered default app.
            activity.startActivity(Intent.createChooser(intent, ""));
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });
        // The handler stays attached, but GONE removes the row from the layout, so users cannot
        // tap it.
        shareGroup.setVisibility(View.GONE);

        feedbackGroup.setOnClickListener((View v) -> {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);

            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });

        checkUpdateGroup.setOnClickListener((View v) -> {
            // The update check is handed to ApkUpdater with this activity, and the analytics event
            // is sent as soon as that call returns.
            ApkUpdater.INSTANCE.checkForUpdate(activity);
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });

        recycleBinGroup.setOnClickListener((View v) -> {
            activity.startActivity(new Intent(activity, RecycleBinActivity.class));

            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });
        settingGroup.setOnClickListener((View v) -> {
            activity.startActivity(new Intent(activity, SettingActivity.class));

            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });
        // The setting row is hidden the same way as the share row, and its listener also remains
        // set.
        settingGroup.setVisibility(View.GONE);

        aboutGroup.setOnClickListener((View v) -> {
            activity.startActivity(new Intent(activity, AboutWeActivity.class));

            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });

        // Setting even an empty listener makes the icon clickable, so taps on it are consumed
        // instead of passing to the views beneath it.
        iconView.setOnClickListener((View v) -> {
            // The icon has no click action.
        });
    }

}
