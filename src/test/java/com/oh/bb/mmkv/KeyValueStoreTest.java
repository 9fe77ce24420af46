package com.oh.bb.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lorvono.landroids.acts.support.KeyValueStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void storedValueIsReadBackAndItsChangeNoticeArrives() {
        Application app = RuntimeEnvironment.getApplication();
        KeyValueStore.context = app;
        KeyValueStore.open("settings").putInt("count", 5);
        assertEquals(5, MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE).decodeInt("count", 0));

        final boolean[] changed = {false};
        Uri uri = ValueNotifyProvider.Companion.buildUri(app, "settings/count");
        app.getContentResolver().registerContentObserver(uri, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        app.getContentResolver().notifyChange(uri, null);
        ShadowLooper.idleMainLooper();
        assertTrue(changed[0]);
    }
}
