package com.oh.app.mccmodules.smartlocker;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.eemain.MainActivity;
import com.oh.app.mccmodules.smartlocker.report.ChargingReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChargingReportTest {

    /** The report shows the battery level once it has the window, and its boost button opens the main screen. */
    @Test
    public void reportShowsLevelAndOpensMain() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityController<ChargingReportActivity> controller =
                Robolectric.buildActivity(ChargingReportActivity.class).setup().windowFocusChanged(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("57%", ((TextView) dialog.findViewById(R.id.level_label)).getText().toString());

        dialog.findViewById(R.id.boost_action_button).performClick();
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
