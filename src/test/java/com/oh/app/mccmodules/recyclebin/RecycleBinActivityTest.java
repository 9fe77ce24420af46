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
import com.oh.app.mccmodules.recyclebin.data.RecycleBinInfo;
import com.oh.app.mccmodules.recyclebin.data.RecycleBinItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {

    private static File write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Before
    public void emptyBin() {
        RecycleBinStore.prefs.putParcelable(RecycleBinStore.KEY, new RecycleBinInfo(new ArrayList<>()));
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

    /** Photos the space clean moved to the bin are listed under their day; deleting them empties the bin. */
    @Test
    public void binnedPhotosAreListedAndDeleted() throws Exception {
        File dir = new File(AppContext.context.getExternalFilesDir(null), "DCIM");
        File first = write(dir, "a.jpg", 10);
        File second = write(dir, "b.jpg", 20);
        RecycleBinStore.INSTANCE.add(Arrays.asList(first.getPath(), second.getPath()));
        assertFalse(first.exists());
        assertFalse(second.exists());

        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        assertEquals(1, activity.itemGroups.size());
        assertEquals(30, activity.itemGroups.get(0).totalSize);

        RecycleBinItem item = find(activity, second.getPath());
        File inBin = new File(item.key.item.name);
        assertTrue(inBin.exists());
        for (RecycleBinItem each : activity.itemGroups.get(0).children) {
            each.selected = true;
        }
        activity.findViewById(R.id.delete_button).performClick();
        assertFalse(inBin.exists());
        assertTrue(RecycleBinStore.INSTANCE.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
    }

    /** An entry whose file vanished from the bin is still listed and can be cleared. */
    @Test
    public void entryWithoutItsFileCanBeCleared() throws Exception {
        File photo = write(new File(AppContext.context.getExternalFilesDir(null), "Pictures"), "c.jpg", 5);
        RecycleBinStore.INSTANCE.add(Arrays.asList(photo.getPath()));
        RecycleBinItemInfo info = RecycleBinStore.INSTANCE.getItems().get(0);
        assertTrue(new File(info.name).delete());

        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        find(activity, photo.getPath()).selected = true;
        activity.findViewById(R.id.delete_button).performClick();
        assertTrue(RecycleBinStore.INSTANCE.getItems().isEmpty());
    }
}
