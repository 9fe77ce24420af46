package com.oh.app.mccmodules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.SmartLockerSettings;
import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void turningTheScreenLockerOffIsStoredWhereTheChargingScreenLooksAndEntriesOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat locker = activity.findViewById(R.id.screen_locker_switch);
        assertTrue(locker.isChecked());
        locker.performClick();
        assertFalse(KeyValueStore.open(SmartLockerSettings.STORE_NAME).getBoolean(SmartLockerSettings.KEY_LOCKER_MODE, true));

        activity.findViewById(R.id.phone_boost_ignore_button).performClick();
        assertEquals(BoostIgnoreListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
