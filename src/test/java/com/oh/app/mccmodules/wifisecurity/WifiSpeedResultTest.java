package com.oh.app.mccmodules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.SpeedTestResultTask;
import com.oh.app.mccmodules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedResultTest {

    /** A finished speed test opens the done page and closes the test screen. */
    @Test
    public void finishedSpeedTestOpensDonePage() {
        WifiSecurityTestSpeedActivity activity = Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).get();
        activity.stabilityValue = 35L;
        activity.currentSpeed = 3_000_000L;
        activity.lastSpeed = 800_000L;

        SpeedTestResultTask.showDonePage(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
