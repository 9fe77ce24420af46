package com.lorvono.landroids.acts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.oh.bb.mmkv.ValueNotifyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreNoticeTest {

    // Screens (e.g. the call assistant's block list) watch a store key through ValueNotifyProvider.
    @Test
    public void putAnnouncesTheChangedKeyAndAnotherHandleReadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        KeyValueStore.context = app;
        final boolean[] changed = {false};
        Uri uri = ValueNotifyProvider.Companion.buildUri(app, "block_list/version");
        app.getContentResolver().registerContentObserver(uri, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });

        KeyValueStore.Companion.open("block_list").putLong("version", 7L);
        ShadowLooper.idleMainLooper();

        assertTrue(changed[0]);
        assertEquals(7L, new KeyValueStore("block_list").getLong("version", 0L));
    }
}
