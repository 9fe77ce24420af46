/*
 * Shows the device's photos as a two-column grid of albums built from PhotoRepository: one album
 * holding every photo, a screenshot album when any screenshots exist, and one album per folder.
 * onCreate styles the status bar and toolbar, then calls loadAlbums, which builds the list and
 * sets a new adapter. onStart calls loadAlbums again, so the grid is rebuilt each time the screen
 * starts. The toolbar's home item closes the screen.
 */
package com.oh.app.mccmodules.photovideoclean;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.Album;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.MenuItemHelper;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PhotoRepository;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ScreenshotFolder;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.oh.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class AlbumActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        loadAlbums();
    }

    public final void loadAlbums() {
        ArrayList<Photo> photos = PhotoRepository.INSTANCE.getPhotos();
        // With no photos at all, no album is built and the RecyclerView keeps whatever adapter it
        // already had, which is none on the first load.
        if (photos.isEmpty()) {
            return;
        }

        List<Album> albums = new ArrayList<>();
        String allPhotoTitle = getString(R.string.album_item_all_photo);
        // The all-photos album always comes first, then the screenshot album, then the folder
        // albums in the map's iteration order.
        albums.add(new Album(allPhotoTitle, "", photos));

        ArrayList<Photo> screenshots = PhotoRepository.INSTANCE.getScreenshots();
        if (!screenshots.isEmpty()) {
            String albumName = getString(R.string.album_item_screenshot);
            albums.add(new Album(albumName, ScreenshotFolder.PATH, screenshots));
        }

        Map<String, ? extends Collection<Photo>> photosByFolder = PhotoRepository.INSTANCE.getPhotosByFolder();
        for (Map.Entry<String, ? extends Collection<Photo>> entry : photosByFolder.entrySet()) {
            // The screenshot folder already has its own entry above
            if (!Preconditions.equal(entry.getKey(), ScreenshotFolder.PATH)) {
                // Folder albums take their title from the last path segment, so a key of
                // /sdcard/DCIM/Camera gives the title Camera.
                String name = new File(entry.getKey()).getName();
                // The album keeps the full folder path as its key, and each folder's photos are
                // copied into a new ArrayList.
                albums.add(new Album(name, entry.getKey(), new ArrayList<>(entry.getValue())));
            }
        }

        AppListAdapter<Album> adapter = new AppListAdapter<>(albums, null);
        RecyclerView recyclerView = findViewById(R.id.album_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here: it finishes the activity, and the item is still
        // passed to the superclass either way.
        if (MenuItemHelper.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreate and again on every return to this screen, so the albums are
        // rebuilt from the repository's current contents each time.
        loadAlbums();
    }
}
