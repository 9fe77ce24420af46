package com.oh.app.mccmodules.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.lorvono.landroids.acts.support.AppContextHolder;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.CallAssistantNotifier;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.oh.app.mccmodules.callassistant.data.BlackListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BlockListStoreTest {

    @Before
    public void useAppStore() {
        KeyValueStore.context = org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Numbers added to the block list are kept by the app, newest first, and can be taken off again. */
    @Test
    public void blockListKeepsAddedNumbersUntilRemoved() {
        BlockedCallStore store = BlockedCallStore.INSTANCE;
        store.addBlackListItems(Arrays.asList(new BlackListData.Item("5551234", "Ann"), new BlackListData.Item("5559999", "Bob")));
        store.addBlackListItems(Collections.singletonList(new BlackListData.Item("5551234", "Ann again")));

        assertEquals(2, store.getBlackList().size());
        assertEquals("5559999", store.getBlackList().get(0).phoneNumber);

        store.removeNumbers(Collections.singletonList("5559999"));
        assertEquals(1, store.getBlackList().size());
        assertEquals("Ann", store.getBlackList().get(0).name);
    }

    /** A blocked call is recorded, and with the notification setting on (its default) the user is told of it. */
    @Test
    public void blockedCallIsRecordedAndNotified() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        CallAssistantNotifier.addBlockedCall("5550100");
        ShadowLooper.idleMainLooper();

        assertEquals("5550100", BlockedCallStore.INSTANCE.getBlockedItems().get(0).phoneNumber);
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void blockingIsOffUntilSwitchedOnAndPermissionsAreAskedFor() {
        BlockedCallStore store = BlockedCallStore.INSTANCE;
        assertFalse(store.isBlocked());
        store.setBlocked(true);
        assertTrue(store.isBlocked());
        assertTrue(store.getRequiredPermissions(org.robolectric.RuntimeEnvironment.getApplication())
                .contains(android.Manifest.permission.READ_PHONE_STATE));
    }
}
