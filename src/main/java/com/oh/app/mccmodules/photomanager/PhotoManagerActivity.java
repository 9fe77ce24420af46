/*
 * Reads the device's images from MediaStore on a background loader and computes red, green and
 * blue hashes from a 64x64 thumbnail of each. It then groups matching photos into sections shown
 * in a three-column grid. ThumbnailLoader.loadAll builds the photo list and process fills in a
 * photo's hashes. onLoaded posts each result to the handler, where addPhotoToGroup does one of
 * three things: adds the photo to a matching group, starts a new group with ungrouped photos it
 * matches, or parks it in ungroupedPhotos. groups is also the adapter's data set, and the adapter
 * is refreshed after every group change. Loading starts from onCreate when the permission check
 * returns 0, or from onRequestPermissionsResult when the request is granted.
 */
package com.oh.app.mccmodules.photomanager;

import android.app.ActionBar;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BackgroundLoader;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ChannelExtractor;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.ImageFileChecker;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PermissionRequester;
import com.lorvono.landroids.acts.support.PhotoHeadItem;
import com.lorvono.landroids.acts.support.PhotoItem;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.SimilarImageMatcher;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoManagerActivity extends BaseDialogActivity {

    /**
     * Hashed photos that have not yet matched any other photo; takeSimilarPhotos removes matches
     * from here, so each photo ends up in at most one place.
     */
    public final ArrayList<Photo> ungroupedPhotos = new ArrayList<>();
    /**
     * Sections of matching photos, in creation order; the same list is passed to the adapter and
     * re-submitted after each change.
     */
    public final ArrayList<PhotoHeadItem> groups = new ArrayList<>();
    public AppListAdapter<AbstractSectionItem<?>> adapter;
    /**
     * Created while the activity is constructed, so posted work runs on that thread's looper, the
     * main thread.
     */
    public final Handler handler = new Handler();

    public static final String logTag = StringDecoder.decode("");

    public final ThumbnailLoader thumbnailLoader = new ThumbnailLoader();

    final class ThumbnailLoader extends BackgroundLoader {

        private ThumbnailLoader() {
            super(10);
        }

        @Override
        public List<Photo> loadAll() {
            List<Photo> photos;
            Context context = PhotoManagerActivity.this;
            ImageFileChecker imageFileChecker = ImageFileChecker.INSTANCE;
            if (imageFileChecker == null) {
                throw null;
            }
            Preconditions.checkNotNull(context, StringDecoder.decode(""));
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageFileChecker.PROJECTION, null, null, StringDecoder.decode(""));
            if (cursor != null) {
                ArrayList<Photo> arrayList = new ArrayList<>();
                int i = 0;
                while (cursor.moveToNext()) {
                    try {
                        Photo imageInfo = new Photo();
                        int nextIndex = i + 1;
                        imageInfo.index = i;
                        // The index advances once the item exists, even if reading its columns fails
                        i = nextIndex;
                        imageInfo.id = cursor.getLong(cursor.getColumnIndexOrThrow(ImageFileChecker.ID_COLUMN));
                        imageInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow(ImageFileChecker.SIZE_COLUMN));
                        String string = cursor.getString(cursor.getColumnIndexOrThrow(ImageFileChecker.DATA_COLUMN));
                        // A null path throws inside the try, so that row is dropped.
                        Preconditions.checkParameterNotNull(string, StringDecoder.decode(""));
                        Preconditions.checkNotNull(string, StringDecoder.decode(""));
                        imageInfo.path = string;
                        arrayList.add(imageInfo);
                    } catch (Throwable e) {
                        StringDecoder.decode("");
                        Preconditions.concat(StringDecoder.decode(""), e);
                    }
                }
                cursor.close();
                photos = arrayList;
            } else {
                photos = new ArrayList<>();
            }
            return photos;
        }

        @Override
        public Object process(int index, Object o) {
            Photo item = (Photo) o;
            Preconditions.checkNotNull(item, StringDecoder.decode(""));
            SimilarImageMatcher similarImageMatcher = SimilarImageMatcher.INSTANCE;
            PhotoManagerActivity activity = PhotoManagerActivity.this;
            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
            Preconditions.checkNotNull(item, StringDecoder.decode(""));
            ImageFileChecker imageFileChecker = ImageFileChecker.INSTANCE;
            String file = item.path;
            Bitmap bitmap = null;
            if (imageFileChecker == null) {
                throw null;
            }
            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
            Preconditions.checkNotNull(file, StringDecoder.decode(""));

            try {
                RequestBuilder<Drawable> request = Glide.with(activity).load(file);
                if (request == null) {
                    throw null;
                }

                // Glide loads the file at 256x256; get() blocks until the load finishes, so this
                // must run off the main thread.
                FutureTarget<Drawable> target = request.submit(256, 256);

                Drawable drawable = (Drawable) target.get();
                Preconditions.checkParameterNotNull(drawable, StringDecoder.decode(""));

                Bitmap loaded = AnalyticsHub.CollectionUtils.toBitmap(drawable, 0, 0, null, 7);
                try {
                    // Scaled to 64x64 without filtering before hashing; a failure here leaves
                    // bitmap null without reaching the fallback.
                    bitmap = Bitmap.createScaledBitmap(loaded, 64, 64, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception unused) {
                // Fall back to decoding the file directly, subsampled relative to 256px
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeFile(file, options);
                int[] bounds = {options.outWidth, options.outHeight};
                int width = bounds[0], height = bounds[1];
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // Example: a 4000x3000 image gives min(15, 11) = 11, which BitmapFactory rounds
                // down to a power of two, 8; an image smaller than 256 on either side gives 0,
                // which the decoder treats as 1.
                options2.inSampleSize = Math.min(width / 256, height / 256);

                Bitmap bitmap1 = BitmapFactory.decodeFile(file, options2);
                if (bitmap1 != null) {
                    try {
                        bitmap = Bitmap.createScaledBitmap(bitmap1, 64, 64, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // One hash is taken per channel index 0, 1 and 2, then the 64x64 bitmap is recycled
            // because only the hashes are kept.
            if (bitmap != null) {
                item.redHash = ChannelExtractor.INSTANCE.extract(bitmap, 0);
                item.greenHash = ChannelExtractor.INSTANCE.extract(bitmap, 1);
                item.blueHash = ChannelExtractor.INSTANCE.extract(bitmap, 2);
                bitmap.recycle();
            }
            return item;
        }

        @Override
        public void onLoaded(boolean finished, Object o) {
            Photo imageInfo = (Photo) o;
            if (imageInfo != null) {
                handler.post(() -> addPhotoOnUiThread(PhotoManagerActivity.this, imageInfo));
            }
        }

        private void addPhotoOnUiThread(PhotoManagerActivity activity, Photo imageInfo) {
            PhotoManagerActivity photoManagerActivity = activity;
            Photo imageInfo2 = imageInfo;
            Preconditions.checkNotNull(photoManagerActivity, StringDecoder.decode(""));
            addPhotoToGroup(photoManagerActivity, imageInfo2);
        }
    }

    /**
     * Returns null rather than an empty list when nothing matches. Example: with ungrouped [A, B,
     * C], where B and C match the target, it returns [B, C] and leaves [A].
     */
    public final List<Photo> takeSimilarPhotos(Photo target) {
        ArrayList<Photo> arrayList = null;
        for (Photo photo : ungroupedPhotos) {
            SimilarImageMatcher similarImageMatcher = SimilarImageMatcher.INSTANCE;
            Preconditions.checkParameterNotNull(photo, StringDecoder.decode(""));
            if (similarImageMatcher.isSimilar(target, photo)) {
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                arrayList.add(photo);
            }
        }


        if (arrayList != null) {
            ungroupedPhotos.removeAll(arrayList);
        }
        return arrayList;
    }

    /**
     * Groups are scanned in order, and the first group with any item matching the target receives
     * the target plus its ungrouped matches. If no group matches and no ungrouped photo matches
     * either, the target is parked in ungroupedPhotos; otherwise a new group is made from the
     * target and its matches. Either group path throws if the adapter has not been set yet.
     */
    public static final void addPhotoToGroup(PhotoManagerActivity activity, Photo target) {
        Preconditions.concat(StringDecoder.decode(""), target.index);

        Iterator<PhotoHeadItem> groupIterator = activity.groups.iterator();
        while (true) {
            if (groupIterator.hasNext()) {
                PhotoHeadItem group = groupIterator.next();
                Iterator<PhotoItem> itemIterator = group.items.iterator();
                while (true) {
                    if (itemIterator.hasNext()) {
                        PhotoItem item = itemIterator.next();
                        SimilarImageMatcher similarImageMatcher = SimilarImageMatcher.INSTANCE;
                        if (similarImageMatcher.isSimilar(target, item.imageInfo)) {
                            StringDecoder.decode("");

                            group.addItem(new PhotoItem(activity, target));

                            List<Photo> similarPhotos = activity.takeSimilarPhotos(target);
                            if (similarPhotos != null) {
                                for (Photo similar : similarPhotos) {
                                    group.addItem(new PhotoItem(activity, similar));
                                    Preconditions.concat(StringDecoder.decode(""), similar.index);
                                }
                            }

                            AppListAdapter<AbstractSectionItem<?>> adapter = activity.adapter;
                            if (adapter != null) {
                                // Returning here stops the scan, so a photo is never added to two
                                // groups.
                                adapter.updateDataSet(activity.groups, false);
                                return;
                            } else {
                                Preconditions.throwError(StringDecoder.decode(""));
                                throw null;
                            }
                        }
                    } else {
                        break;
                    }
                }
            } else {
                List<Photo> similarPhotos = activity.takeSimilarPhotos(target);
                if (similarPhotos == null) {
                    Preconditions.concat(StringDecoder.decode(""), target.index);
                    activity.ungroupedPhotos.add(target);
                    return;
                }

                // The label is built from the group count before this group is added, so the first
                // group is built with 0.
                PhotoHeadItem headItem = new PhotoHeadItem(activity, Preconditions.concat(StringDecoder.decode(""), activity.groups.size()));
                Preconditions.concat(StringDecoder.decode(""), activity.groups.size());

                headItem.addItem(new PhotoItem(activity, target));
                for (Photo similar : similarPhotos) {
                    headItem.addItem(new PhotoItem(activity, similar));
                    Preconditions.concat(StringDecoder.decode(""), similar.index);
                }
                // The group is added only after it is filled, so the adapter refresh below sees it
                // complete.
                activity.groups.add(headItem);

                AppListAdapter<AbstractSectionItem<?>> adapter = activity.adapter;
                if (adapter != null) {
                    adapter.updateDataSet(activity.groups, false);
                    return;
                } else {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before the loader starts, because addPhotoToGroup throws when
        // adapter is null.
        setContentView(R.layout.activity_photo_manager);

        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;

        StatusBarHelper barHelper = StatusBarHelper.from(this);

        barHelper.setTranslucent();
        barHelper.apply();

        statusBarHelper = StatusBarHelper.INSTANCE;
        // Tops the root view with the status bar's height so content is not drawn under the now
        // translucent bar.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(this.adapter = new AppListAdapter<>(this.groups, null));
        // Three columns: section headers span all 3, and photo items take 1 each.
        SmoothScrollGridLayoutManager smoothScrollGridLayoutManager = new SmoothScrollGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(smoothScrollGridLayoutManager);
        smoothScrollGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                AppListAdapter<AbstractSectionItem<?>> adapter = PhotoManagerActivity.this.adapter;
                if (adapter == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else if (adapter.getItem(position) instanceof PhotoHeadItem) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        // 0 is PackageManager.PERMISSION_GRANTED, so loading starts only when the permission is
        // already held.
        if (ContextColors.checkPermission(this, StringDecoder.decode("")) == 0) {
            this.thumbnailLoader.start();
        } else {
            // The request code is 0; the result handler ignores it and looks the permission up by
            // name instead.
            PermissionRequester.requestPermissions(this, new String[]{StringDecoder.decode("")}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestPermissions, int[] grantResults) {
        Preconditions.checkNotNull(requestPermissions, StringDecoder.decode(""));

        Preconditions.checkNotNull(grantResults, StringDecoder.decode(""));

        super.onRequestPermissionsResult(requestCode, requestPermissions, grantResults);

        int index = AnalyticsHub.CollectionUtils.indexOf(requestPermissions, StringDecoder.decode(""));
        // indexOf gives -1 when the permission is not in the results; if the user denies it,
        // nothing is loaded.
        if (index != -1 && grantResults[index] == 0) {
            this.thumbnailLoader.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen; the item is still passed on to super.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
