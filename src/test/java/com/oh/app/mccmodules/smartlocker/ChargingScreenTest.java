package com.oh.app.mccmodules.smartlocker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.lorvono.landroids.acts.support.BaseLockerActivity;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.SmartLockerSettings;
import com.oh.app.R;
import com.oh.app.mccmodules.smartlocker.screen.Zodiac3Activity;
import com.oh.app.mccmodules.smartlocker.view.SlideUnlockLayout;
import com.oh.app.zzzodiac.Dog3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {

    @Test
    public void turningTheLockerOffFromItsMenuIsRememberedAndLeavesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dog3Activity.class)
                .putExtra(BaseLockerActivity.EXTRA_MODE, 1);
        Zodiac3Activity screen = Robolectric.buildActivity(Dog3Activity.class, intent).setup().get();
        assertTrue(screen.flashView.animating);

        screen.findViewById(R.id.news_screen_menu).performClick();
        screen.menuPopup.getContentView().findViewById(R.id.close_screen_lock_view).performClick();
        assertFalse(KeyValueStore.open(SmartLockerSettings.STORE_NAME).getBoolean(SmartLockerSettings.KEY_LOCKER_MODE, true));
        assertTrue(screen.isFinishing());
    }

    /** A quick flick to the right unlocks the screen before the finger is lifted. */
    @Test
    public void quickFlickRightUnlocks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dog3Activity.class)
                .putExtra(BaseLockerActivity.EXTRA_MODE, 1);
        Zodiac3Activity screen = Robolectric.buildActivity(Dog3Activity.class, intent).setup().get();
        SlideUnlockLayout layout = screen.findViewById(R.id.root_view);
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(0, i * 10L, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100 + i * 60, 600, 0);
            layout.onTouch(layout, event);
            event.recycle();
        }
        assertTrue(layout.unlocked);
    }
}
