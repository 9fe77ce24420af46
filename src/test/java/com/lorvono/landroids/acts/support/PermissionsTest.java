package com.lorvono.landroids.acts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /** Overlay permission: denied -> settings screen opened -> granted there -> listener told on return. */
    @Test
    public void overlayRequestOpensSettingsAndReportsOnReturn() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(Permissions.Kind.DENIED, Permissions.checkPermission(Permissions.INSTANCE, activity,
                Permissions.Permission.SYSTEM_ALERT_WINDOW, null, 4));

        List<Permissions.Permission> results = new ArrayList<>();
        Permissions.INSTANCE.request(activity, Permissions.Permission.SYSTEM_ALERT_WINDOW, results::add);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals(0, results.size());

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals(1, results.size());
        assertEquals(Permissions.Permission.SYSTEM_ALERT_WINDOW, results.get(0));
        assertEquals(Permissions.Kind.GRANTED, Permissions.checkPermission(Permissions.INSTANCE, activity,
                Permissions.Permission.SYSTEM_ALERT_WINDOW, null, 4));
    }

    /** A permission already held is reported at once, without opening settings. */
    @Test
    public void grantedPermissionIsReportedWithoutSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        List<Permissions.Permission> results = new ArrayList<>();
        Permissions.INSTANCE.request(activity, Permissions.Permission.SYSTEM_ALERT_WINDOW, results::add);
        assertEquals(1, results.size());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** Sizes read "number unit" (screens split them on the space). */
    @Test
    public void fileSizesFormatWithUnit() {
        assertEquals("1.5 KB", FileSizeFormatter.INSTANCE.format(1536L, true));
        assertEquals("2 KB", FileSizeFormatter.INSTANCE.format(1536L, false));
        assertEquals("512 B", SizeFormatter.INSTANCE.format(512L, true));
        assertEquals("3.0 GB", FileSizeFormatter.INSTANCE.format(3L << 30, true));
    }
}
