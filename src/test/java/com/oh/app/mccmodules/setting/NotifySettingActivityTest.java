package com.oh.app.mccmodules.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.SetPreferences;
import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NotifySettingActivityTest {

    @Test
    public void aSwitchTurnedOffStaysOffOnTheNextVisit() {
        NotifySettingActivity first = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        SwitchCompat boost = first.findViewById(R.id.boost_notify_switch);
        assertTrue(boost.isChecked());
        boost.setChecked(false);
        assertFalse(SetPreferences.prefs.getBoolean(SetPreferences.KEY_BOOST_NOTIFY, true));

        NotifySettingActivity again = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.boost_notify_switch)).isChecked());
    }
}
