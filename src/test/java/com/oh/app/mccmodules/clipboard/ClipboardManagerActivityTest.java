package com.oh.app.mccmodules.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ClipboardItem;
import com.lorvono.landroids.acts.support.ResultTracker;
import com.oh.app.mccmodules.clipboard.data.ClipboardItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerActivityTest {

    private static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** With the manager on, each new clip is recorded once, newest first; deleting the checked clips removes them. */
    @Test
    public void clipsAreRecordedListedAndDeleted() {
        ResultTracker.prefs.putBoolean(ResultTracker.enabledKey, true);
        ActivityController<ClipboardManagerActivity> controller = Robolectric.buildActivity(ClipboardManagerActivity.class).setup();
        ClipboardManagerActivity activity = controller.get();
        copy("first");
        activity.onWindowFocusChanged(true);
        activity.onWindowFocusChanged(true);
        copy("second");
        activity.onWindowFocusChanged(true);
        assertEquals(2, activity.clipboardItems.size());
        assertEquals("second", activity.clipboardItems.get(0).info.text);

        for (ClipboardItem item : activity.clipboardItems) {
            item.checked = true;
        }
        ClipboardManagerActivity.onFlashButtonClick(activity, null);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ResultTracker.INSTANCE.getData().items.isEmpty());
        assertEquals("", ResultTracker.INSTANCE.getClipboardText());
    }

    /** With the manager off, nothing copied is recorded. */
    @Test
    public void nothingIsRecordedWhileOff() {
        ResultTracker.prefs.putBoolean(ResultTracker.enabledKey, false);
        ClipboardManagerActivity activity = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        copy("secret");
        activity.onWindowFocusChanged(true);
        assertTrue(ResultTracker.INSTANCE.getData().items.isEmpty());
    }

    /** The clip screen deletes its clip from the record. */
    @Test
    public void contentScreenDeletesItsClip() {
        ClipboardItemInfo info = new ClipboardItemInfo(1000L, "note");
        ResultTracker.INSTANCE.addItem(info);
        ClipboardContentActivity activity = Robolectric.buildActivity(ClipboardContentActivity.class,
                new android.content.Intent().putExtra("", info)).setup().get();
        ClipboardContentActivity.onDeleteClicked(info, activity, null);
        assertTrue(ResultTracker.INSTANCE.getData().items.isEmpty());
    }
}
