package com.oh.app.ddfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oh.app.R;
import com.oh.app.eemain.MainActivity;
import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.mccmodules.spaceclean.SpaceCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launch as a user meets it: the first-run privacy/terms dialog, then on to the main screen; a home tile. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static EnterActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(EnterActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the activity finishes; the splash stays up 800 ms of wall-clock time. */
    private static void idleUntilFinishing(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Agree on the first launch opens the main screen; the next launch asks no more. */
    @Test
    public void agreeOpensMainAndIsRemembered() throws InterruptedException {
        EnterActivity first = launch();
        assertNotNull(first.dialog);
        assertTrue(first.dialog.isShowing());
        first.dialog.findViewById(R.id.agree_button).performClick();
        idleUntilFinishing(first);
        Intent next = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        EnterActivity second = launch();
        assertNull(second.dialog);
    }

    /** Decline asks again; a second decline closes the app without opening the main screen. */
    @Test
    public void declineTwiceCloses() {
        EnterActivity activity = launch();
        android.app.Dialog firstDialog = activity.dialog;
        firstDialog.findViewById(R.id.disagree_button).performClick();
        assertNotSame(firstDialog, activity.dialog);
        assertTrue(activity.dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dialog.findViewById(R.id.disagree_button).performClick();
        assertTrue(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The home board's first tile opens the space cleaner (the board as HomeFragment holds it). */
    @Test
    public void homeTileOpensFeature() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ModulesView modules = new ModulesView(host, null);
        modules.setActivity(host);
        modules.moduleViews.get(0).container.performClick();
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SpaceCleanActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A tab page hosted the way MainActivity's pager hosts it. */
    public static class TabHost extends com.lorvono.landroids.acts.support.BaseDialogActivity {
    }

    /** The profile tab's recycle-bin row opens the recycle bin. */
    @Test
    public void profileRowOpensRecycleBin() {
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        com.lorvono.landroids.acts.support.ProfileFragment profile = new com.lorvono.landroids.acts.support.ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        profile.holder.recycleBinGroup.performClick();
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(com.oh.app.mccmodules.recyclebin.RecycleBinActivity.class.getName(), opened.getComponent().getClassName());
    }
}
