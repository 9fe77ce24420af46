package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.JunkCleanState;
import com.lorvono.landroids.acts.support.JunkScanner;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.clean.data.AppJunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JunkPickCleanTest {

    /** Saves a scan result holding one junk file of an app that is no longer installed. */
    static File saveResidualJunk() throws Exception {
        JunkScanner.storageInfos.clear();
        JunkScanner.cacheJunkInfos.clear();
        JunkScanner.junkInfos.clear();
        JunkScanner.residualInfos.clear();
        File junk = CleanEngineTest.write(new File(AppContext.context.getExternalFilesDir(null), "gone"), "log.txt", 40);
        AppJunkInfo info = new AppJunkInfo();
        info.setPackageName("com.gone.app");
        info.setAppLabel("Gone");
        info.name = "Logs";
        info.filePath = junk.getPath();
        info.fileSize = 40;
        JunkScanner.junkInfos.add(info);
        JunkScanner.INSTANCE.saveResults();
        return junk;
    }

    /** Junk clean pick screen: a saved scan is shown by kind without scanning again; cleaning deletes the picked junk. */
    @Test
    public void pickScreenShowsSavedScanAndCleans() throws Exception {
        File junk = saveResidualJunk();
        JunkCleanAutoRemoveActivity activity = Robolectric.buildActivity(JunkCleanAutoRemoveActivity.class).setup().get();
        assertFalse(activity.scanning);
        assertEquals(40, activity.totalSize);
        assertEquals(1, activity.uninstallJunkGroup.children.size());

        activity.deleteJunk();
        for (int i = 0; i < 50 && junk.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(junk.exists());
        assertTrue(JunkCleanState.INSTANCE.isCleaned());
    }

    /** Junk the user unchecked stays, and with nothing picked the clean does nothing. */
    @Test
    public void uncheckedJunkIsKept() throws Exception {
        File junk = saveResidualJunk();
        JunkCleanAutoRemoveActivity activity = Robolectric.buildActivity(JunkCleanAutoRemoveActivity.class).setup().get();
        activity.uninstallJunkGroup.children.get(0).setCheckState(1);
        activity.uninstallJunkGroup.onCheckChanged();

        activity.deleteJunk();
        Thread.sleep(300);
        assertTrue(junk.exists());
        assertFalse(JunkCleanState.INSTANCE.isCleaned());
    }
}
