/*
 * Shows one switch per notification type and keeps each switch in step with a boolean in
 * SetPreferences.prefs. onCreate reads each key with a default of true, sets the switch, and then
 * attaches a static handler. Each handler stores the new state under its own key and sends an
 * analytics event only when the switch is turned off.
 */
package com.oh.app.mccmodules.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.SetPreferences;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class NotifySettingActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notify);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        SwitchCompat boostSwitch = (SwitchCompat) findViewById(R.id.boost_notify_switch);
        // A default of true means a key that was never stored shows as on, so this notification
        // type counts as enabled until the user turns it off.
        boostSwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_BOOST_NOTIFY, true));
        // setChecked runs before the listener is attached, so loading the stored value neither
        // writes it back nor sends an event. The other switches below follow the same order.
        boostSwitch.setOnCheckedChangeListener(NotifySettingActivity::onBoostNotifyToggled);

        SwitchCompat cleanSwitch = (SwitchCompat) findViewById(R.id.clean_notify_switch);
        cleanSwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_CLEAN_NOTIFY, true));
        cleanSwitch.setOnCheckedChangeListener(NotifySettingActivity::onCleanNotifyToggled);

        SwitchCompat cpuCoolerSwitch = (SwitchCompat) findViewById(R.id.cpu_cooler_notify_switch);
        cpuCoolerSwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_CPU_COOLER_NOTIFY, true));
        cpuCoolerSwitch.setOnCheckedChangeListener(NotifySettingActivity::onCpuCoolerNotifyToggled);

        SwitchCompat batterySwitch = (SwitchCompat) findViewById(R.id.battery_state_notify_switch);
        batterySwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_BATTERY_STATE_NOTIFY, true));
        batterySwitch.setOnCheckedChangeListener(NotifySettingActivity::onBatteryNotifyToggled);

        SwitchCompat securitySwitch = (SwitchCompat) findViewById(R.id.security_notify_switch);
        securitySwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_SECURITY_NOTIFY, true));
        securitySwitch.setOnCheckedChangeListener(NotifySettingActivity::onSecurityNotifyToggled);

        SwitchCompat webPageSwitch = (SwitchCompat) findViewById(R.id.web_page_notify_switch);
        webPageSwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_WEB_PAGE_NOTIFY, true));
        webPageSwitch.setOnCheckedChangeListener(NotifySettingActivity::onWebPageNotifyToggled);

        SwitchCompat clipboardSwitch = (SwitchCompat) findViewById(R.id.clipboard_notify_switch);
        clipboardSwitch.setChecked(SetPreferences.prefs.getBoolean(SetPreferences.KEY_CLIPBOARD_NOTIFY, true));
        clipboardSwitch.setOnCheckedChangeListener(NotifySettingActivity::onClipboardNotifyToggled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The boost switch handler writes the state immediately. Turning the switch off stores false
     * and then sends one event, while turning it on only stores true.
     */
    public static final void onBoostNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_BOOST_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Same pattern for the clean switch: store under KEY_CLEAN_NOTIFY, then send an event only
     * when the new state is off.
     */
    public static final void onCleanNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_CLEAN_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Same pattern for the CPU cooler switch, using KEY_CPU_COOLER_NOTIFY.
     */
    public static final void onCpuCoolerNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_CPU_COOLER_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Same pattern for the battery state switch, using KEY_BATTERY_STATE_NOTIFY.
     */
    public static final void onBatteryNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_BATTERY_STATE_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Same pattern for the security switch, using KEY_SECURITY_NOTIFY.
     */
    public static final void onSecurityNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_SECURITY_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Same pattern for the web page switch, using KEY_WEB_PAGE_NOTIFY.
     */
    public static final void onWebPageNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_WEB_PAGE_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Same pattern for the clipboard switch, using KEY_CLIPBOARD_NOTIFY. The value is stored
     * before the event, so it is saved even when the switch turns on and no event is sent.
     */
    public static final void onClipboardNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        SetPreferences.prefs.putBoolean(SetPreferences.KEY_CLIPBOARD_NOTIFY, isChecked);
        if (!isChecked) {
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }
}
