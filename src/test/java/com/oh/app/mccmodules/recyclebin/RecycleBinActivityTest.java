package com.oh.app.mccmodules.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.PreviewHeaderGroup;
import com.lorvono.landroids.acts.support.RecycleBinItem;
import com.lorvono.landroids.acts.support.RecycleBinStore;
import com.oh.app.R;
import com.oh.app.mccmodules.recyclebin.data.RecycleBinItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RecycleBinActivityTest {

    private static File write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static RecycleBinItem find(RecycleBinActivity activity, String originalPath) {
        for (PreviewHeaderGroup<RecycleBinItem> group : activity.itemGroups) {
            for (RecycleBinItem item : group.children) {
                if (item.key.item.path.equals(originalPath)) {
                    return item;
                }
            }
        }
        throw new AssertionError(originalPath);
    }

    /** Photos the space clean moved to the bin are listed; one is recovered to its place, the other deleted for good. */
    @Test
    public void binnedPhotosAreRecoveredOrDeleted() throws Exception {
        File dir = new File(AppContext.context.getExternalFilesDir(null), "DCIM");
        File keep = write(dir, "a.jpg", 10);
        File drop = write(dir, "b.jpg", 20);
        RecycleBinStore.INSTANCE.add(Arrays.asList(keep.getPath(), drop.getPath()));
        assertFalse(keep.exists());
        assertFalse(drop.exists());

        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        assertEquals(1, activity.itemGroups.size());
        assertEquals(30, activity.itemGroups.get(0).totalSize);

        RecycleBinItem recovered = find(activity, keep.getPath());
        recovered.selected = true;
        activity.findViewById(R.id.recover_button).performClick();
        assertTrue(keep.exists());
        assertEquals(1, RecycleBinStore.INSTANCE.getItems().size());

        RecycleBinItem deleted = find(activity, drop.getPath());
        File inBin = new File(deleted.key.item.name);
        assertTrue(inBin.exists());
        deleted.selected = true;
        activity.findViewById(R.id.delete_button).performClick();
        assertFalse(inBin.exists());
        assertFalse(drop.exists());
        assertTrue(RecycleBinStore.INSTANCE.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    /** A file whose folder is gone by the time it is recovered goes back to a re-made folder. */
    @Test
    public void recoveryRemakesTheMissingFolder() throws Exception {
        File dir = new File(AppContext.context.getExternalFilesDir(null), "Gone");
        File photo = write(dir, "c.jpg", 5);
        RecycleBinStore.INSTANCE.add(Arrays.asList(photo.getPath()));
        dir.delete();
        assertFalse(dir.exists());

        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        find(activity, photo.getPath()).selected = true;
        activity.findViewById(R.id.recover_button).performClick();
        assertTrue(photo.exists());
        RecycleBinItemInfo left = RecycleBinStore.INSTANCE.getItems().isEmpty() ? null : RecycleBinStore.INSTANCE.getItems().get(0);
        assertEquals(null, left);
    }
}
