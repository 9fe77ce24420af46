package com.oh.app.mccmodules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.ApkManagerFragment;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.AppInfoItem;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.oh.app.view.BottomButtonLayout;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.oh.ad.core.OhAds;
import com.oh.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        KeyValueStore.context = app;
        OhAds.INSTANCE.init(app, new OhAds.InitOptions("store"));
    }

    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String titleAt(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.title_label)).getText().toString();
    }

    /** The apps tab lists the installed user apps (not system apps, not this app); the name header sorts them by name;
     *  the screen survives a pause (Home pressed) and comes back with the same list. */
    @Test
    public void appsTabListsUserAppsByName() {
        install("com.example.zeta", "Zeta Mail", 0);
        install("com.example.alpha", "Alpha Chat", 0);
        install("com.example.system", "System Part", ApplicationInfo.FLAG_SYSTEM);

        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        activity.findViewById(R.id.header_name_label).performClick();
        controller.pause().stop().restart().start().resume();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);

        assertEquals("2 apps installed", ((TextView) activity.findViewById(R.id.header_title_label)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alpha Chat", titleAt(list, 0));
        assertEquals("Zeta Mail", titleAt(list, 1));
    }

    /** With two apps ticked, the flash button opens the first app's details; the second opens only on return. */
    @Test
    public void flashOpensEachTickedAppOnReturn() {
        install("com.example.zeta", "Zeta Mail", 0);
        install("com.example.alpha", "Alpha Chat", 0);
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        list.getChildAt(0).findViewById(R.id.checkbox_container).performClick();
        list.getChildAt(1).findViewById(R.id.checkbox_container).performClick();
        ((BottomButtonLayout) activity.findViewById(R.id.bottom_button_layout)).getFlashButton().performClick();
        String first = shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart();

        controller.pause().stop();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.restart().start().resume();
        String second = shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart();

        assertEquals(new HashSet<>(Arrays.asList("com.example.alpha", "com.example.zeta")), new HashSet<>(Arrays.asList(first, second)));
    }

    /** Without usage access the size header asks for it instead of sorting. */
    @Test
    public void sizeSortWithoutUsageAccessAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        activity.findViewById(R.id.header_size_label).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ok_button));
    }

    /** Storage access refused after the APK tab's clean button: nothing is cleaned and no done page follows. */
    @Test
    public void refusedStorageAccessCleansNoApks() {
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApkManagerFragment) {
                fragment.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
            }
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** A long click on an app shows its details: name, version, package. */
    @Test
    public void longClickShowsAppDetails() {
        install("com.example.alpha", "Alpha Chat", 0);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        list.getChildAt(0).performLongClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Alpha Chat", ((TextView) dialog.findViewById(R.id.title_label)).getText().toString());
        String body = ((TextView) dialog.findViewById(R.id.body_label)).getText().toString();
        assertTrue(body, body.contains("Version: 1.0") && body.contains("Package: com.example.alpha"));
    }

    /** A row reused for another app while the first app's icon loads keeps showing the other app. */
    @Test
    public void reusedRowKeepsItsNewApp() throws Exception {
        install("com.example.zeta", "Zeta Mail", 0);
        install("com.example.alpha", "Alpha Chat", 0);
        install("com.example.mid", "Mid Notes", 0);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        AppListAdapter<?> adapter = (AppListAdapter<?>) list.getAdapter();
        AppInfoItem first = (AppInfoItem) adapter.getItem(0);
        for (int i = 0; i < 100 && first.icon == null; i++) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();

        // one row shown at a time; the first row's holder is reused two rows on while its icon still loads
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        int height = row.itemView.getHeight();
        list.setItemViewCacheSize(0);
        list.layout(0, 0, 720, height);
        first.icon = null;
        adapter.bindViewHolder(row, 0);
        list.scrollBy(0, height);
        list.scrollBy(0, height);
        assertEquals(row, list.findViewHolderForAdapterPosition(2));
        String shown = ((TextView) row.itemView.findViewById(R.id.title_label)).getText().toString();
        for (int i = 0; i < 100 && first.icon == null; i++) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(((AppInfoItem) adapter.getItem(2)).title, shown);
        assertEquals(shown, ((TextView) row.itemView.findViewById(R.id.title_label)).getText().toString());
    }
}
