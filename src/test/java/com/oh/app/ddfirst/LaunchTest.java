package com.oh.app.ddfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The launch as a user meets it: the first-run privacy/terms dialog, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static EnterActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(EnterActivity.class, intent).setup().get();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agree on the first launch opens the main screen; the next launch asks no more. */
    @Test
    public void agreeOpensMainAndIsRemembered() {
        EnterActivity first = launch();
        assertNotNull(first.dialog);
        assertTrue(first.dialog.isShowing());
        first.dialog.findViewById(R.id.agree_button).performClick();
        idle();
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
        idle();
        assertTrue(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The main screen shows its three tabs, and the home board's first tile opens the space cleaner. */
    @Test
    public void mainTabsAndTileOpensFeature() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.main_tab_home_title), ((com.lorvono.landroids.acts.support.MainTabView)
                tabs.getTabAt(0).getCustomView()).titleLabel.getText().toString());

        ModulesView modules = main.findViewById(R.id.modules_view);
        modules.moduleViews.get(0).container.performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceCleanActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** One back press on the main screen only warns; the screen stays. */
    @Test
    public void firstBackOnlyWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_back_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
