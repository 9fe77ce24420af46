package com.oh.app.mccmodules.notificationorganizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.NotificationBlockRepository;
import com.oh.app.R;
import com.oh.app.mccmodules.notificationorganizer.activity.OrganizerBlockedActivity;
import com.oh.app.mccmodules.notificationorganizer.activity.OrganizerGuideActivity;
import com.oh.app.mccmodules.notificationorganizer.activity.OrganizerSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NotificationOrganizerTest {

    private static void grantAccess(Application app) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationOrganizerService.class.getName());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
    }

    private static void install(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** The guide's button first sends the user to the notification access settings. */
    @Test
    public void guideAsksForNotificationAccess() {
        OrganizerGuideActivity guide = Robolectric.buildActivity(OrganizerGuideActivity.class).setup().get();
        guide.findViewById(R.id.flash_button).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next.getAction());
        assertFalse(NotificationBlockRepository.isEnabled());
    }

    /** With both accesses granted the button turns the organizer on and opens the blocked list. */
    @Test
    public void guideWithAccessTurnsOnAndOpensBlockedList() {
        Application app = RuntimeEnvironment.getApplication();
        grantAccess(app);
        OrganizerGuideActivity guide = Robolectric.buildActivity(OrganizerGuideActivity.class).create().get();
        guide.findViewById(R.id.flash_button).performClick();

        assertTrue(NotificationBlockRepository.isEnabled());
        assertEquals(OrganizerBlockedActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The settings list the installed apps (not this one) by name, each with its block state. */
    @Test
    public void settingsListInstalledAppsByName() {
        Application app = RuntimeEnvironment.getApplication();
        grantAccess(app);
        NotificationBlockRepository.setEnabled(true);
        install(app, "com.example.zeta", "Zeta Mail");
        install(app, "com.example.alpha", "Alpha Chat");

        OrganizerSettingActivity settings = Robolectric.buildActivity(OrganizerSettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.notification_setting_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Alpha Chat", ((TextView) list.getChildAt(1).findViewById(R.id.app_name_text)).getText().toString());
        assertEquals("Zeta Mail", ((TextView) list.getChildAt(2).findViewById(R.id.app_name_text)).getText().toString());
    }

    /** Without notification access the settings (and the blocked list) go back to the guide. */
    @Test
    public void settingsWithoutAccessGoBackToGuide() {
        OrganizerSettingActivity settings = Robolectric.buildActivity(OrganizerSettingActivity.class).setup().get();
        assertEquals(OrganizerGuideActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        OrganizerBlockedActivity blocked = Robolectric.buildActivity(OrganizerBlockedActivity.class).setup().get();
        assertTrue(blocked.isFinishing());
    }
}
