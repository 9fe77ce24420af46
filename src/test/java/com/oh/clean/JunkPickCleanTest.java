package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.JunkCleanState;
import com.lorvono.landroids.acts.support.JunkScanner;
import com.lorvono.landroids.acts.support.ScanPoleRepeatListener;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.mccmodules.junkclean.view.ScanPoleView;
import com.oh.clean.data.AppJunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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

    /** Storage access refused in the system dialog: the one-tap clean deletes nothing. */
    @Test
    public void refusedStorageAccessCleansNothing() throws Exception {
        File junk = saveResidualJunk();
        JunkCleanAutoCleanActivity activity = Robolectric.buildActivity(JunkCleanAutoCleanActivity.class).setup().get();
        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        Thread.sleep(300);
        assertTrue(junk.exists());
        assertFalse(JunkCleanState.INSTANCE.isCleaned());
    }

    /** The scan animation ends only once the scan has stopped and every particle has faded out; none is revived after the stop, and it stops when the view leaves the screen. */
    @Test
    public void scanAnimationEndsWhenStoppedAndFaded() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScanPoleView pole = new ScanPoleView(host, null);
        host.setContentView(pole);
        pole.animator.cancel();
        int[] finished = {0};
        pole.finishListener = () -> finished[0]++;
        ScanPoleView.Particle particle = pole.particles.get(1);
        particle.alive = true;
        particle.life = 0.5F;

        ScanPoleView.updateParticles(pole, pole.animator);
        pole.stopped = true;
        new ScanPoleRepeatListener(pole).onAnimationRepeat(pole.animator);
        ScanPoleView.updateParticles(pole, pole.animator);
        ShadowLooper.idleMainLooper();
        assertEquals(0, finished[0]);

        particle.life = 0.01F;
        ScanPoleView.updateParticles(pole, pole.animator);
        ShadowLooper.idleMainLooper();
        assertEquals(1, finished[0]);

        // a view taken off the screen stops its endless animation
        pole.stopped = false;
        pole.animator.start();
        host.setContentView(new android.view.View(host));
        assertFalse(pole.animator.isStarted());
    }
}
