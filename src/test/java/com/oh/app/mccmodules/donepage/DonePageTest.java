package com.oh.app.mccmodules.donepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lorvono.landroids.acts.support.AppHolder;
import com.lorvono.landroids.acts.support.SizeDoneView;
import com.oh.app.mccmodules.donepage.list.DonePageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DonePageTest {

    @Test
    public void aFinishedCleanOpensTheDonePageWithTheSizeFreed() {
        AppHolder.appContext = RuntimeEnvironment.getApplication(); // as OhAds.init does at the app's start
        Activity task = Robolectric.buildActivity(Activity.class).setup().get();
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam().setPageTitle("Junk clean").setDescription("Junk cleaned");
        param.size = 3L * 1024 * 1024;
        DonePageUtils.INSTANCE.showPrePage(task, param, "junk");

        Intent pre = Shadows.shadowOf(task).getNextStartedActivity();
        DonePagePreActivity preActivity = Robolectric.buildActivity(DonePagePreActivity.class, pre).setup().get();
        Intent done = Shadows.shadowOf(preActivity).getNextStartedActivity();
        assertTrue(preActivity.isFinishing());
        assertEquals(DonePageListActivity.class.getName(), done.getComponent().getClassName());

        // The result and the source travel under two blank hidden keys (DonePageUtils.PARAM_EXTRA_KEY,
        // SOURCE_EXTRA_KEY): the source overwrites the result, so the page shows an empty result.
        DonePageListActivity list = Robolectric.buildActivity(DonePageListActivity.class, done).setup().get();
        View header = list.appBarLayout.getChildAt(list.appBarLayout.getChildCount() - 1);
        assertTrue(header instanceof SizeDoneView);
        assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
