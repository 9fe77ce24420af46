package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.DateGroupItem;
import com.lorvono.landroids.acts.support.ScanResultHolder;
import com.oh.app.mccmodules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SpaceDetailTest {

    /** Space clean detail: the documents found by the space scan are listed by date; checking all and deleting removes them, not while storage access is refused. */
    @Test
    public void spaceDetailDeletesCheckedDocuments() throws Exception {
        File dir = new File(AppContext.context.getExternalFilesDir(null), "docs");
        File doc = CleanEngineTest.write(dir, "old.pdf", 30);
        FileTypeInfo info = new FileTypeInfo();
        info.setTypeName(doc.getPath());
        info.totalSize = 30;
        info.fileCount = 4;
        info.dataSize = System.currentTimeMillis();
        ScanResultHolder.scannedItems.add(info);
        Intent intent = new Intent(AppContext.context, SpaceDetailActivity.class).putExtra(SpaceDetailActivity.EXTRA_DETAIL_TYPE, 4);
        SpaceDetailActivity activity = Robolectric.buildActivity(SpaceDetailActivity.class, intent).setup().get();
        assertEquals(1, activity.files.size());
        for (DateGroupItem group : activity.groups) {
            group.setChecked(true);
        }
        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(doc.exists());
        activity.deleteSelectedFiles();
        assertFalse(doc.exists());
        assertTrue(ScanResultHolder.scannedItems.isEmpty());
    }
}
