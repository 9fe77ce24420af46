package com.oh.app.mccmodules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.CompleteShowStore;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PhotoRepository;
import com.lorvono.landroids.acts.support.PhotoScanner;
import com.lorvono.landroids.acts.support.PreviewHeaderGroup;
import com.lorvono.landroids.acts.support.RecycleBinStore;
import com.lorvono.landroids.acts.support.ScreenshotFolder;
import com.lorvono.landroids.acts.support.SelectablePhoto;
import com.lorvono.landroids.acts.support.TransferManager;
import com.oh.ad.core.OhAds;
import com.oh.app.R;
import com.oh.app.view.CheckBoxLargeView;
import com.oh.app.mccmodules.recyclebin.data.RecycleBinInfo;
import com.oh.app.mccmodules.photomanager.PhotoManagerActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCleanTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private File first, second, other, shot;

    @Before
    public void setUp() {
        OhAds.INSTANCE.init(RuntimeEnvironment.getApplication(), new OhAds.InitOptions("store"));
        RecycleBinStore.prefs.putParcelable(RecycleBinStore.KEY, new RecycleBinInfo(new ArrayList<>()));
    }

    /** Two shots of one scene and an unlike picture in the camera folder, one screenshot; scanned by the home screen. */
    private PhotoVideoCleanHomeActivity scanned() throws Exception {
        return scanned(Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class));
    }

    private PhotoVideoCleanHomeActivity scanned(ActivityController<PhotoVideoCleanHomeActivity> controller) throws Exception {
        File camera = new File(AppContext.context.getExternalFilesDir(null), "DCIM/Camera");
        first = PhotoManagerActivityTest.picture(camera, "a.png", 0, 0);
        second = PhotoManagerActivityTest.picture(camera, "b.png", 6, 0);
        other = PhotoManagerActivityTest.picture(camera, "c.png", 0, 42);
        shot = PhotoManagerActivityTest.picture(new File(ScreenshotFolder.PATH), "s.png", 0, 7);
        PhotoManagerActivityTest.provide(Arrays.asList(first, second, other, shot));
        PhotoVideoCleanHomeActivity home = controller.setup().get();
        waitFor(() -> home.scanFinished);
        return home;
    }

    /** The home screen counts the photos and finds the similar pair; the duplicate screen deletes the smaller into the bin. */
    @Test
    public void similarPhotoIsFoundAndDeletedIntoTheBin() throws Exception {
        PhotoVideoCleanHomeActivity home = scanned();
        assertEquals("4", ((TextView) home.findViewById(R.id.photo_amount_text_view)).getText().toString());
        assertEquals(1, TransferManager.cards.size());
        assertEquals(2, TransferManager.cards.get(0).items.size());
        File smaller = first.length() < second.length() ? first : second;
        assertEquals(1, TransferManager.queue.size());
        assertEquals(smaller.getPath(), TransferManager.queue.get(0).path);

        DuplicatePhotosActivity duplicates = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        duplicates.findViewById(R.id.flash_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        waitFor(() -> !smaller.exists() && TransferManager.cards.isEmpty());
        assertFalse(smaller.exists());
        assertEquals(smaller.getPath(), RecycleBinStore.INSTANCE.getItems().get(RecycleBinStore.INSTANCE.getItems().size() - 1).path);
        assertEquals(3, PhotoRepository.photos.size());
    }

    /** Back on the home screen after duplicates were deleted, the preview shows only those left, without the "more" overlay. */
    @Test
    public void duplicatePreviewShrinksWithTheQueue() throws Exception {
        ActivityController<PhotoVideoCleanHomeActivity> controller = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class);
        PhotoVideoCleanHomeActivity home = scanned(controller);
        for (int i = 0; i < 4; i++) {
            TransferManager.queue.add(TransferManager.queue.get(0));
        }
        controller.pause().stop().restart().start().resume();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.duplicate_preview_more_text_view).getVisibility());

        TransferManager.queue.subList(1, 5).clear();
        controller.pause().stop().restart().start().resume();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.duplicate_preview_image_1).getVisibility());
        assertEquals(android.view.View.INVISIBLE, home.findViewById(R.id.duplicate_preview_image_2).getVisibility());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.duplicate_preview_more_text_view).getVisibility());
    }

    /** The screenshot list shows the screenshot; ticking and deleting it moves it to the bin. */
    @Test
    public void screenshotIsDeletedFromThePreview() throws Exception {
        PhotoVideoCleanHomeActivity home = scanned();
        home.findViewById(R.id.screenshot_area).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        int shown = 0;
        for (PreviewHeaderGroup<SelectablePhoto<Photo>> group : preview.photoAdapter.groups) {
            for (SelectablePhoto<Photo> item : group.children) {
                assertEquals(shot.getPath(), item.photo.path);
                item.selected = true;
                shown++;
            }
        }
        assertEquals(1, shown);
        ImagePreviewActivity.deleteSelectedPhotos(preview, null);
        waitFor(() -> !shot.exists() && PhotoRepository.screenshots.isEmpty());
        assertFalse(shot.exists());
        assertTrue(PhotoRepository.screenshots.isEmpty());
        assertTrue(preview.photoList.isEmpty());
    }

    /** A screen opened while an earlier screen's scan is still running gets that scan's result. */
    @Test
    public void runningScanReportsToTheNewScreen() throws Exception {
        PhotoManagerActivityTest.provide(Arrays.asList(PhotoManagerActivityTest.picture(new File(ScreenshotFolder.PATH), "r.png", 0, 7)));
        PhotoRepository.scanning.set(true);
        PhotoScanner earlier = new PhotoScanner(new PhotoRepository.ScanCallback() {
            @Override
            public void onProgress() {
            }

            @Override
            public void onFinished() {
            }
        });
        PhotoVideoCleanHomeActivity home = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup().get();
        earlier.start();
        waitFor(() -> home.scanFinished);
        assertTrue(home.scanFinished);
        assertEquals(android.view.View.GONE, home.findViewById(R.id.progress_bar).getVisibility());
    }

    /** A large check box with no listener of its own ticks and unticks on each tap. */
    @Test
    public void largeCheckBoxTogglesOnTap() {
        CheckBoxLargeView box = new CheckBoxLargeView(RuntimeEnvironment.getApplication(), null);
        box.measure(0, 0);
        box.performClick();
        assertTrue(box.checked);
        box.performClick();
        assertFalse(box.checked);
    }

    /** The album screen lists all photos, the screenshots and the camera folder. */
    @Test
    public void albumsAreListed() throws Exception {
        scanned();
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = albums.findViewById(R.id.album_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The viewer deletes the photo it shows and moves on to the next one. */
    @Test
    public void viewerDeletesTheShownPhoto() throws Exception {
        scanned();
        CompleteShowStore.photos = PhotoRepository.INSTANCE.getPhotos();
        CompleteShowStore.currentPosition = 0;
        CompleteShowActivity viewer = Robolectric.buildActivity(CompleteShowActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int position = CompleteShowStore.currentPosition;
        Photo shown = CompleteShowStore.photos.get(position);
        CompleteShowActivity.onDeleteConfirmed(viewer, null);
        waitFor(() -> CompleteShowStore.getPhotoCount() == 3);
        assertFalse(new File(shown.path).exists());
        assertEquals((Math.min(position, 2) + 1) + "/3", viewer.toolbar.getTitle().toString());
    }
}
