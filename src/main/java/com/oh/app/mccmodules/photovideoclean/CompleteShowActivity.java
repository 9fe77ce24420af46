/*
 * Full-screen viewer for the photos held in CompleteShowStore, with a swipeable ViewPager, a
 * DiscreteScrollView strip of thumbnails, and a button that deletes the photo on screen. Both
 * views read the shared static list CompleteShowStore.photos, and
 * CompleteShowStore.currentPosition is the single shared index. A pager swipe or a strip that
 * settles on an item ends in updatePosition, which stores the index and refreshes the toolbar
 * counter and the size label; the other view is then moved to match. Delete first asks for
 * confirmation in a dialog, then hands the current photo to PhotoDeleter on BackgroundExecutor.
 */
package com.oh.app.mccmodules.photovideoclean;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvono.landroids.acts.support.ActivityDeleteCallback;
import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.MenuItemHelper;
import com.lorvono.landroids.acts.support.CompleteShowStore;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PhotoDeleter;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.ZoomImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oh.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;

public final class CompleteShowActivity extends BaseDialogActivity {

    public final Handler handler = new Handler();

    public PhotoPagerAdapter photoPagerAdapter;
    public NavigationAdapter navigationAdapter;
    /**
     * toolbar and sizeTitleView are assigned in onCreate and must be set before updatePosition
     * runs, since it writes to both.
     */
    public TextView sizeTitleView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_show);

        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        DiscreteScrollView scrollView = findViewById(R.id.discrete_scroll_view);

        photoPagerAdapter = new PhotoPagerAdapter();
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(photoPagerAdapter);
        // Keeps up to three pages built on each side of the current one, so nearby photos are
        // already loaded when the user swipes to them.
        viewPager.setOffscreenPageLimit(3);
        // Opens on the photo whose index is already stored in CompleteShowStore.currentPosition.
        viewPager.setCurrentItem(CompleteShowStore.currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe stores the new index first, so the strip below scrolls to the value just
                // written.
                updatePosition(position);
                RecyclerView.LayoutManager layoutManager = scrollView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(CompleteShowStore.currentPosition);
                }
            }
        });

        // Thumbnail taps go through PositionSyncCallback, which moves both the strip and the pager
        // to the tapped index.
        navigationAdapter = new NavigationAdapter(new PositionSyncCallback(scrollView, viewPager));
        // The strip animates between items in 150 ms and keeps sliding on a fling.
        scrollView.setItemTransitionTimeMillis(150);
        scrollView.setSlideOnFling(true);
        scrollView.setAdapter(navigationAdapter);
        RecyclerView.LayoutManager layoutManager = scrollView.getLayoutManager();
        if (layoutManager != null) {
            // Aligns the strip with the pager's starting photo.
            layoutManager.scrollToPosition(CompleteShowStore.currentPosition);
        }

        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> itemChangedListener =
                (viewHolder, position) -> onScrollPositionChanged(this, viewPager, viewHolder, position);
        scrollView.addOnItemChangedListener(itemChangedListener);

        sizeTitleView = findViewById(R.id.photo_size_title_view);
        // The bottom button opens the delete confirmation for the photo currently shown.
        findViewById(R.id.bottom_button).setOnClickListener(view -> showDeleteDialog(this, view));
    }

    /**
     * Precondition: p must be a valid index into CompleteShowStore.photos, because the photo at
     * that index is read right away. For p = 2 with 10 photos, the title reads 3/10 and the label
     * shows that photo's formatted size.
     */
    public final void updatePosition(int p) {
        CompleteShowStore.currentPosition = p;
        toolbar.setTitle((CompleteShowStore.currentPosition + 1) + "/" + CompleteShowStore.getPhotoCount());
        Photo photo = (Photo) CompleteShowStore.photos.get(CompleteShowStore.currentPosition);
        sizeTitleView.setText(FileSizeFormatter.INSTANCE.format(photo.size, true));
    }

    public final class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions outside the store's current count get an empty FrameLayout, so the pager
            // still receives a view it can add and later remove.
            if (position < 0 || position >= CompleteShowStore.getPhotoCount()) {
                FrameLayout layout = new FrameLayout(container.getContext());
                container.addView(layout);
                return layout;
            }

            Photo photo = (Photo) new ArrayList<>(CompleteShowStore.photos).get(position);
            String imagePath = photo.path;
            // A photo with no path also gets an empty page instead of an image view.
            if (TextUtils.isEmpty(imagePath)) {
                FrameLayout layout = new FrameLayout(container.getContext());
                container.addView(layout);
                return layout;
            }

            ZoomImageView photoView = new ZoomImageView(container.getContext());
            // Images are requested as a square as wide as the screen, for example 1080 x 1080
            // pixels on a screen 1080 pixels wide.
            int size = ScreenUtils.getScreenWidth() / 1;
            Glide.with(container.getContext())
                    .load(imagePath)
                    .override(size, size)
                    .apply(new RequestOptions())
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned by instantiateItem is the page view itself, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page key and page view are the same object, so a plain equality check identifies the
            // page.
            return Preconditions.equal(view, object);
        }

        @Override
        public int getCount() {
            return CompleteShowStore.getPhotoCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE: after a data change every page is treated as gone
            // and is recreated from the store's current list.
            return -2;
        }
    }

    public final class NavigationAdapter extends RecyclerView.Adapter {

        /**
         * Called with the adapter position of a tapped thumbnail.
         */
        public final Function1<Integer, NoResult> pageListener;

        public NavigationAdapter(Function1<? super Integer, NoResult> position) {
            // The wildcard parameter is narrowed to the field's type by an unchecked cast.
            pageListener = (Function1<Integer, NoResult>) position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complete_show_navigation, parent, false);
            return new NavigationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            NavigationViewHolder holder = (NavigationViewHolder) viewHolder;
            // Thumbnails are loaded at a quarter of the screen width, for example 270 x 270 pixels
            // on a screen 1080 pixels wide.
            int size = ScreenUtils.getScreenWidth() / 4;
            Glide.with(AppContext.context)
                    .load(((Photo) new ArrayList<>(CompleteShowStore.photos).get(position)).path)
                    .override(size, size)
                    .apply(new RequestOptions())
                    .into(holder.imageView);
            // The listener captures the position from this bind, and rebinding the holder to
            // another position replaces it with a new listener.
            holder.imageView.setOnClickListener(view -> pageListener.invoke(position));
        }

        @Override
        public int getItemCount() {
            // Strip and pager report the same count, so an index taken from one is valid in the
            // other.
            return CompleteShowStore.getPhotoCount();
        }

        public final class NavigationViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public NavigationViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.navigation_image_view);
            }
        }
    }

    public static final void showDeleteDialog(CompleteShowActivity activity, View it) {
        // Inflated without a parent because the dialog builder attaches the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_photos, null);
        view.findViewById(R.id.cancel_button)
                .setOnClickListener(v -> onCancelClicked(activity, v));
        view.findViewById(R.id.ok_button)
                .setOnClickListener(v -> onDeleteConfirmed(activity, v));

        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(activity, R.style.custom_dialog);
        builder.setView(view);
        // Cancelable, so the back key closes the dialog without deleting anything.
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        // The dialog is shown through the base activity, and both buttons close it through that
        // activity's dismissDialog.
        activity.showDialog(dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            // After showDialog, the window is sized to the screen width minus 48 dp and 216 dp
            // tall; at a density of 3 on a 1080-pixel screen, that is 936 x 648 pixels.
            window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(48), AnalyticsHub.CollectionUtils.dpToPx(216));
        }
    }

    public static final void onScrollPositionChanged(CompleteShowActivity activity, ViewPager viewPager, RecyclerView.ViewHolder viewHolder, int position) {
        activity.updatePosition(position);
        // The pager is moved to the index just stored, which keeps it aligned with the strip.
        viewPager.setCurrentItem(CompleteShowStore.currentPosition);
    }

    public static final void onDeleteConfirmed(CompleteShowActivity activity, View it) {
        // The dialog is closed before the deletion is queued.
        activity.dismissDialog();

        // Only the photo currently on screen is deleted, passed as a one-element list.
        ArrayList<Photo> willDelete = AnalyticsHub.CollectionUtils.asList(
                new Photo[]{(Photo) CompleteShowStore.photos.get(CompleteShowStore.currentPosition)});
        // Results go to an ActivityDeleteCallback built around this activity. The deletion runs
        // through BackgroundExecutor.EXECUTOR rather than inside the click handler.
        PhotoDeleter.Callback callback = new ActivityDeleteCallback(activity);
        BackgroundExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PhotoDeleter.delete(willDelete, callback);
            }
        });
    }

    public static final void onCancelClicked(CompleteShowActivity activity, View it) {
        // Cancel only closes the dialog, and nothing is deleted.
        activity.dismissDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the viewer, and the item is passed on to the superclass either way.
        if (MenuItemHelper.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
