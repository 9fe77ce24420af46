package com.oh.app.mccmodules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.SetPreferences;
import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BoostIgnoreListTest {

    private static void installLauncherApp(String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = app;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    @Test
    public void anAppTickedOnTheAddScreenIsIgnoredUntilRemovedFromTheList() {
        installLauncherApp("com.example.game", "Game");
        SetPreferences.cachedSet.clear();

        BoostAddToIgnoreListActivity add = Robolectric.buildActivity(BoostAddToIgnoreListActivity.class).setup().get();
        RecyclerView candidates = add.findViewById(R.id.recycler_view);
        candidates.measure(0, 0);
        candidates.layout(0, 0, 720, 1280);
        View row = candidates.getChildAt(0);
        assertEquals("Game", ((TextView) row.findViewById(R.id.title_label)).getText().toString());
        row.performClick();
        add.findViewById(R.id.add_button).performClick();
        assertTrue(SetPreferences.cachedSet.contains("com.example.game"));
        assertTrue(add.isFinishing());

        BoostIgnoreListActivity list = Robolectric.buildActivity(BoostIgnoreListActivity.class).setup().get();
        RecyclerView ignored = list.findViewById(R.id.recycler_view);
        ignored.measure(0, 0);
        ignored.layout(0, 0, 720, 1280);
        ignored.getChildAt(0).findViewById(R.id.remove_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SetPreferences.cachedSet.contains("com.example.game"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ignore_empty_desc_text_view).getVisibility());
    }
}
