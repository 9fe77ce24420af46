/*
 * Builds a settings screen whose switches read their first state from stored values and write each
 * change back, with buttons that open the notification settings, virus ignore list and boost
 * ignore list screens. The call assistant switch is backed by BlockedCallStore rather than a
 * key-value store. Turning it on needs every required permission, so its listener either turns
 * blocking on at once or asks for the missing permissions, and onRequestPermissionsResult makes
 * the final choice. onResume reads the blocked state again so the switch matches it when the user
 * comes back, for example from the app details settings.
 */
package com.oh.app.mccmodules.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.ConfigHolder2;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.Lifecycle;
import com.lorvono.landroids.acts.support.PermissionUtils;
import com.lorvono.landroids.acts.support.SmartLockerSettings;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

import java.util.Collection;

public final class SettingActivity extends BaseDialogActivity {

    /**
     * Kept as a field because onRequestPermissionsResult and onResume set its checked state after
     * onCreate has assigned it.
     */
    public SwitchCompat callAssistantSwitch;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Init status bar.
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        // The status bar is made translucent so the layout draws under it, which is why the root
        // view is padded by the bar height below.
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();

        ((ViewGroup) findViewById(R.id.root_view))
                .setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar(findViewById(R.id.toolbar));

        // Notify settings
        findViewById(R.id.notify_setting_button).setOnClickListener((v) -> {
            startActivity(new Intent(this, NotifySettingActivity.class));
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });
        findViewById(R.id.virus_ignore_list_button).setOnClickListener((v) -> {
            startActivity(new Intent(this, VirusIgnoreListActivity.class));
        });
        findViewById(R.id.phone_boost_ignore_button).setOnClickListener((v) -> {
            startActivity(new Intent(this, BoostIgnoreListActivity.class));
        });

        SwitchCompat notifySettingSwitch = findViewById(R.id.notify_setting_switch);
        // Defaults to true when nothing has been stored yet, so on first use the switch shows as
        // on.
        notifySettingSwitch.setChecked(KeyValueStore.Companion.open(ConfigHolder2.PREFS_NAME)
                .getBoolean(ConfigHolder2.KEY_NOTIFY_SETTING, true));
        notifySettingSwitch.setOnCheckedChangeListener((button, checked) -> {
            KeyValueStore.Companion.open(ConfigHolder2.PREFS_NAME)
                    .putBoolean(ConfigHolder2.KEY_NOTIFY_SETTING, checked);
            AnalyticsEventSender.sendEvent(StringDecoder.decode(!checked ? "" : ""), null);
        });

        callAssistantSwitch = (SwitchCompat) findViewById(R.id.call_assistant_switch);
        callAssistantSwitch.setChecked(BlockedCallStore.INSTANCE.isBlocked());
        callAssistantSwitch.setOnCheckedChangeListener((view, checked) -> {
            // The listener acts only while the lifecycle reports RESUMED; a setChecked call made
            // in any other state moves the switch without writing the store or asking for
            // permissions.
            if (getLifecycle().getCurrentState() != Lifecycle.StateLevel.RESUMED) {
                return;
            }
            if (checked) {
                // An empty collection means every permission the store needs is already granted.
                Collection<String> blockedPermissions = BlockedCallStore.INSTANCE.getRequiredPermissions(SettingActivity.this);
                if (blockedPermissions.isEmpty()) {
                    BlockedCallStore.INSTANCE.setBlocked(true);
                } else {
                    // The switch stays checked while the system prompt is up;
                    // onRequestPermissionsResult then either confirms it or unchecks it. Request
                    // code 0 is not checked there.
                    requestPermissions(blockedPermissions.toArray(new String[0]), 0);
                }
            } else {
                BlockedCallStore.INSTANCE.setBlocked(false);
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
            }
        });

        SwitchCompat screenLockerSwitch = findViewById(R.id.screen_locker_switch);
        // Both locker switches share one store and default to true when no value has been saved.
        screenLockerSwitch.setChecked(KeyValueStore.Companion.open(SmartLockerSettings.STORE_NAME)
                .getBoolean(SmartLockerSettings.KEY_LOCKER_MODE, true));
        screenLockerSwitch.setOnCheckedChangeListener((button, checked) -> {
            KeyValueStore.Companion.open(SmartLockerSettings.STORE_NAME)
                    .putBoolean(SmartLockerSettings.KEY_LOCKER_MODE, checked);
            // Only turning the locker off is reported.
            if (!checked) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
            }
        });

        SwitchCompat chargingMonitorSwitch = findViewById(R.id.smart_charging_switch);
        chargingMonitorSwitch.setChecked(KeyValueStore.Companion.open(SmartLockerSettings.STORE_NAME)
                .getBoolean(SmartLockerSettings.KEY_NEWS_MODE, true));
        chargingMonitorSwitch.setOnCheckedChangeListener((button, checked) -> {
            KeyValueStore.Companion.open(SmartLockerSettings.STORE_NAME)
                    .putBoolean(SmartLockerSettings.KEY_NEWS_MODE, checked);
            if (!checked) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
            }
        });
        // Sent once each time the screen is created.
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled, by closing the screen; every item is still
        // passed to the superclass.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The store is queried again instead of reading grantResults, so permissions granted
        // earlier count too. If any is still missing, the switch is unchecked, the app details
        // settings are opened so the user can grant it there, and blocking is turned off.
        Collection<String> blockedPermissions = BlockedCallStore.INSTANCE.getRequiredPermissions(this);
        if (blockedPermissions.isEmpty()) {
            BlockedCallStore.INSTANCE.setBlocked(true);
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            callAssistantSwitch.setChecked(false);
            PermissionUtils.openAppDetailsSettings(this);
            BlockedCallStore.INSTANCE.setBlocked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up any change made while the screen was away, such as a permission granted in the
        // system settings.
        callAssistantSwitch.setChecked(BlockedCallStore.INSTANCE.isBlocked());
    }

}
