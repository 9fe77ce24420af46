package com.oh.permission.acquire;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvono.landroids.acts.support.PermissionRequester;
import com.lorvono.landroids.acts.support.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {

    /** The host binds the permission service and asks it whether the special permission is held. */
    @Test
    public void bindAnswersWhetherSpecialPermissionIsHeld() {
        PermissionService service = Robolectric.buildService(PermissionService.class).create().get();
        PermissionRequester binder = (PermissionRequester) service.onBind(new Intent());
        PermissionService.PermissionChecker checker =
                (PermissionService.PermissionChecker) binder.permissionStates.get(StringDecoder.decrypt(""));

        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(checker.isGranted());
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(checker.isGranted());
    }
}
