/*
 * Shows a grid of photos taken from PhotoRepository, picking the source list by the toolbar title
 * passed in the intent, and lets the user select photos and delete them. onCreate sorts the photos
 * by age into four collapsible groups inside a three-column list view, then wires the bottom
 * delete button. Two shared callbacks tie the parts together: one refreshes the button with the
 * selected byte total whenever the selection changes, and one opens a full-screen viewer on click.
 * The delete button opens a confirm dialog whose OK button removes the selected photos from the
 * groups and from photoList, then deletes the files on a background executor. An express ad is
 * shown only for the screenshot and too-large-photo screens.
 */
package com.oh.app.mccmodules.photovideoclean;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvono.landroids.acts.support.AdViewListener;
import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.HeaderSpanSizeLookup;
import com.lorvono.landroids.acts.support.ItemAnimator;
import com.lorvono.landroids.acts.support.ItemInfo;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.MenuItemHelper;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PhotoAdapter;
import com.lorvono.landroids.acts.support.PhotoDeleter;
import com.lorvono.landroids.acts.support.PhotoRepository;
import com.lorvono.landroids.acts.support.PhotoViewerLauncher;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PreviewHeaderGroup;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.SelectablePhoto;
import com.lorvono.landroids.acts.support.SizedItem;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImagePreviewActivity extends BaseDialogActivity {
    /**
     * The list view itself, added to the coordinator layout in onCreate; it owns the age groups
     * and their list adapter, and both the selection callback and deleteSelectedPhotos read them
     * through this field.
     */
    public PhotoAdapter<Photo> photoAdapter;
    public BottomButtonLayout bottomButtonLayout;

    /**
     * Created only on the screenshot and too-large-photo screens and null otherwise, which is why
     * onDestroy checks it before destroying it.
     */
    public OhExpressAdView expressAdView;
    public ViewGroup adContainer;
    public ViewGroup adAreaBgView;

    /**
     * Photos shown on this screen, chosen by title in onCreate; the click callback finds viewer
     * positions in it and deletion removes the deleted photos from it.
     */
    public ArrayList<Photo> photoList;

    /**
     * Called by the dialog's OK button. The dialog is dismissed first in every case. When the
     * permission is missing (checked only on API 23 and up, where 0 means granted), the method
     * only requests it and deletes nothing, so the user has to press delete again.
     */
    public static final void deleteSelectedPhotos(final ImagePreviewActivity imagePreviewActivity, View view) {
        Preconditions.checkNotNull(imagePreviewActivity, StringDecoder.decode(""));
        imagePreviewActivity.dismissDialog();
        if (ContextColors.checkPermission(imagePreviewActivity, StringDecoder.decode("")) == 0 || Build.VERSION.SDK_INT < 23) {
            PhotoAdapter<Photo> photoAdapter3 = imagePreviewActivity.photoAdapter;
            if (photoAdapter3 == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // Gathers the deleted photos from all groups for the photoList update and the
            // background delete.
            final ArrayList arrayList = new ArrayList();
            Iterator it = photoAdapter3.groups.iterator();
            while (it.hasNext()) {
                PreviewHeaderGroup next = (PreviewHeaderGroup) it.next();
                ArrayList arrayList2 = new ArrayList();
                for (Object next2 : next.children) {
                    if (((SelectablePhoto) next2).selected) {
                        arrayList2.add(next2);
                    }
                }
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    arrayList.add(((SelectablePhoto) it3.next()).photo);
                }
                Preconditions.checkNotNull(arrayList2, StringDecoder.decode(""));
                Iterator it4 = arrayList2.iterator();
                // The selected children's sizes are subtracted from the group total before they
                // are removed. For example, a 10 MB group with selected photos of 2 MB and 3 MB
                // ends at 5 MB.
                long j = 0;
                while (it4.hasNext()) {
                    j += ((SizedItem) it4.next()).size;
                }
                next.totalSize -= j;
                // The removal comes after the sum because both use the same list of selected
                // children.
                next.children.removeAll(arrayList2);
            }
            // Groups left without photos are collapsed
            ArrayList emptyGroups = new ArrayList();
            for (Object group : photoAdapter3.groups) {
                if (((PreviewHeaderGroup) group).children.isEmpty()) {
                    emptyGroups.add(group);
                }
            }
            // Empty groups are only collapsed, never removed, so all four headers stay in the
            // list.
            Iterator it5 = emptyGroups.iterator();
            while (it5.hasNext()) {
                ((PreviewHeaderGroup) it5.next()).expanded = false;
            }
            AppListAdapter lfVar = photoAdapter3.listAdapter;
            if (lfVar == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // Pushes the changed groups to the list adapter so the removed tiles and the new
            // totals show.
            lfVar.updateDataSet(photoAdapter3.groups, false);
            Preconditions.checkNotNull(arrayList, StringDecoder.decode(""));
            // Keeps photoList in step with the groups so later clicks index into the remaining
            // photos.
            imagePreviewActivity.photoList.removeAll(arrayList);
            // The file deletion runs off the main thread after the list is already updated, so the
            // screen does not wait for it.
            BackgroundExecutor.executor.execute(() -> PhotoDeleter.delete(arrayList, null));
            // Nothing is selected after the removal, so the button is reset to zero bytes.
            imagePreviewActivity.updateDeleteButton(0);
            return;
        }
        // Only asks for the permission with request code 0; this method does not retry the delete
        // itself.
        imagePreviewActivity.requestPermissions(new String[]{StringDecoder.decode("")}, 0);
    }

    /**
     * Builds the screen in a fixed order: it picks the photo list from the title, sets up the
     * status bar and the list view, fills the groups, wires the bottom button, and adds the ad on
     * two screens. Each nested null check ends in throwError followed by throw null, so a missing
     * field aborts creation.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ArrayList<Photo> arrayList;
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_preview);
        View findViewById = findViewById(R.id.ad_area_bg_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        this.adAreaBgView = (ViewGroup) findViewById;
        View findViewById2 = findViewById(R.id.toolbar);
        ((Toolbar) findViewById2).setTitle(getIntent().getStringExtra(StringDecoder.decode("")));
        setSupportActionBar((Toolbar) findViewById2);
        CharSequence title = ((Toolbar) findViewById2).getTitle();
        // Marks the screens that show an ad. It stays true only for the screenshot and
        // too-large-photo titles and is cleared in every other branch.
        boolean z = true;
        // The source is chosen by comparing the intent's title with localized string resources, so
        // the caller must pass exactly one of those strings to get a fixed list.
        if (Preconditions.equal(title, getString(R.string.image_preview_activity_title_screenshot))) {
            arrayList = PhotoRepository.INSTANCE.getScreenshots();
        } else if (Preconditions.equal(title, getString(R.string.image_preview_activity_title_too_large_photo))) {
            arrayList = new ArrayList<>(PhotoRepository.tooLargePhotos);
        } else {
            if (Preconditions.equal(title, getString(R.string.album_item_all_photo))) {
                arrayList = PhotoRepository.INSTANCE.getPhotos();
            } else if (Preconditions.equal(title, getString(R.string.album_item_screenshot))) {
                arrayList = PhotoRepository.INSTANCE.getScreenshots();
            } else {
                // Any other title is treated as an album key. An unknown album gives an empty list
                // rather than null.
                Map<String, List<Photo>> albums = PhotoRepository.INSTANCE.getAlbums();
                List<Photo> list = albums.get(getIntent().getStringExtra(StringDecoder.decode("")));
                if (list == null) {
                    list = new ArrayList<>();
                }
                arrayList = new ArrayList<>(list);
            }
            z = false;
        }
        this.photoList = arrayList;
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        View findViewById3 = findViewById(R.id.root_view);
        // The top padding equals the status bar height, which keeps the content below the
        // translucent status bar.
        findViewById3.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        // The adapter is a view: it is added to the coordinator layout and also holds the groups.
        PhotoAdapter<Photo> photoAdapter2 = new PhotoAdapter<>(this, null, 0, 6);
        ((ViewGroup) findViewById(R.id.coordinator_layout)).addView(photoAdapter2);
        this.photoAdapter = photoAdapter2;

        // Fired when the selection changes. It reads the selected byte total from the adapter and
        // refreshes the button. It relies on bottomButtonLayout having been assigned later in
        // onCreate before any selection can happen.
        final class SelectionChangedCallback extends LambdaBase implements ResultProvider<NoResult> {
            SelectionChangedCallback() {
                super(0);
            }

            @Override
            public NoResult invoke() {
                ImagePreviewActivity activity = ImagePreviewActivity.this;
                PhotoAdapter<Photo> adapter = activity.photoAdapter;
                if (adapter == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                activity.updateDeleteButton(adapter.getSelectedSize());
                return NoResult.INSTANCE;
            }
        }

        // Opens the viewer on the whole photoList at the clicked item's index, so the viewer pages
        // across all photos regardless of grouping.
        final class PhotoClickCallback extends LambdaBase implements Function1<ItemInfo, NoResult> {
            PhotoClickCallback() {
                super(1);
            }

            @Override
            public NoResult invoke(ItemInfo item) {
                Preconditions.checkNotNull(item, StringDecoder.decode(""));
                ImagePreviewActivity activity = ImagePreviewActivity.this;
                ArrayList<Photo> photos = activity.photoList;
                if (photos == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                Preconditions.checkNotNull(photos, StringDecoder.decode(""));
                PhotoViewerLauncher.launch(activity, photos, photos.indexOf(item));
                return NoResult.INSTANCE;
            }
        }

        SelectionChangedCallback c0920c = new SelectionChangedCallback();
        PhotoClickCallback c0922e = new PhotoClickCallback();
        PhotoAdapter<Photo> photoAdapter3 = this.photoAdapter;
        if (photoAdapter3 != null) {
            ArrayList<Photo> photos = this.photoList;
            if (photos == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // With an empty list no groups, layout manager or adapter are installed, and the list
            // stays blank.
            if (!photos.isEmpty()) {
                String weekTitle = photoAdapter3.getContext().getString(R.string.within_a_week);
                PreviewHeaderGroup<SelectablePhoto<Photo>> weekGroup = new PreviewHeaderGroup<>(weekTitle, c0920c);
                String monthTitle = photoAdapter3.getContext().getString(R.string.within_a_month);
                PreviewHeaderGroup<SelectablePhoto<Photo>> monthGroup = new PreviewHeaderGroup<>(monthTitle, c0920c);
                String halfYearTitle = photoAdapter3.getContext().getString(R.string.within_half_a_year);
                PreviewHeaderGroup<SelectablePhoto<Photo>> halfYearGroup = new PreviewHeaderGroup<>(halfYearTitle, c0920c);
                String olderTitle = photoAdapter3.getContext().getString(R.string.half_a_year_ago);
                PreviewHeaderGroup<SelectablePhoto<Photo>> olderGroup = new PreviewHeaderGroup<>(olderTitle, c0920c);
                // The insertion order fixes the display order, from the newest group to the
                // oldest.
                photoAdapter3.groups.add(weekGroup);
                photoAdapter3.groups.add(monthGroup);
                photoAdapter3.groups.add(halfYearGroup);
                photoAdapter3.groups.add(olderGroup);
                photoAdapter3.listAdapter = new AppListAdapter<>(photoAdapter3.groups, null);
                Context context = photoAdapter3.getContext();
                // Three columns, with a span lookup built from the adapter.
                GridLayoutManager manager = new SmoothScrollGridLayoutManager(context, 3);
                manager.setSpanSizeLookup(new HeaderSpanSizeLookup(photoAdapter3));
                // Sort photos by age in seconds: a week, a month, half a year, older
                for (Photo photo : photos) {
                    // The age is in seconds, so timestamps are treated as epoch seconds. The
                    // thresholds are 7, 30 and 182 days. A photo 10 days old has an age of 864000,
                    // which is above 604800 and at most 2592000, so it goes to the month group. A
                    // future timestamp gives a negative age and lands in the week group.
                    long age = System.currentTimeMillis() / 1000 - photo.getTimestamp();
                    if (age <= 604800L) {
                        weekGroup.addChild(new SelectablePhoto<>(photo, c0920c, c0922e));
                    } else if (age <= 2592000L) {
                        monthGroup.addChild(new SelectablePhoto<>(photo, c0920c, c0922e));
                    } else {
                        SelectablePhoto<Photo> selectablePhoto = new SelectablePhoto<>(photo, c0920c, c0922e);
                        if (age <= 15724800L) {
                            halfYearGroup.addChild(selectablePhoto);
                        } else {
                            olderGroup.addChild(selectablePhoto);
                        }
                    }
                }
                // Expand the oldest group that has photos
                if (!olderGroup.children.isEmpty()) {
                    // The list is non-empty here and every photo lands in exactly one group, so
                    // exactly one of these branches runs.
                    olderGroup.expanded = true;
                } else if (!halfYearGroup.children.isEmpty()) {
                    halfYearGroup.expanded = true;
                } else if (!monthGroup.children.isEmpty()) {
                    monthGroup.expanded = true;
                } else if (!weekGroup.children.isEmpty()) {
                    weekGroup.expanded = true;
                }
                photoAdapter3.setLayoutManager(manager);
                photoAdapter3.setItemAnimator(new ItemAnimator());
                AppListAdapter<PreviewHeaderGroup<SelectablePhoto<Photo>>> listAdapter = photoAdapter3.listAdapter;
                if (listAdapter == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                photoAdapter3.setAdapter(listAdapter);
                // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll glow.
                photoAdapter3.setOverScrollMode(2);
                AppListAdapter<PreviewHeaderGroup<SelectablePhoto<Photo>>> listAdapter2 = photoAdapter3.listAdapter;
                if (listAdapter2 == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                // First push of the filled groups; the expanded flags set above decide which
                // group's children are visible.
                listAdapter2.updateDataSet(photoAdapter3.groups, false);
            }
            PhotoAdapter<Photo> photoAdapter4 = this.photoAdapter;
            if (photoAdapter4 != null) {
                ViewGroup.LayoutParams layoutParams = photoAdapter4.getLayoutParams();
                if (layoutParams != null) {
                    ((CoordinatorLayout.LayoutParams) layoutParams).setBehavior(new AppBarLayout.ScrollingViewBehavior());
                    PhotoAdapter<Photo> photoAdapter5 = this.photoAdapter;
                    if (photoAdapter5 != null) {
                        // -1 is MATCH_PARENT, so the list fills the height left by the app bar.
                        photoAdapter5.getLayoutParams().height = -1;
                        View findViewById4 = findViewById(R.id.bottom_button_layout);
                        Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
                        this.bottomButtonLayout = (BottomButtonLayout) findViewById4;
                        BottomButtonLayout bottomButtonLayout2 = this.bottomButtonLayout;
                        if (bottomButtonLayout2 != null) {
                            // The button only opens the confirm dialog; deletion happens from the
                            // dialog's OK button.
                            bottomButtonLayout2.getFlashButton().setOnClickListener(v -> showDeleteDialog(this, v));
                            if (z) {
                                // The show is reported before the ad view is built.
                                AdAnalytics adAnalytics = new AdAnalytics(StringDecoder.decode(""), StringDecoder.decode(""));
                                adAnalytics.reportShow();
                                View findViewById5 = findViewById(R.id.ad_container);
                                Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
                                ViewGroup viewGroup = (ViewGroup) findViewById5;
                                this.adContainer = viewGroup;
                                viewGroup.setVisibility(0);
                                ViewGroup viewGroup2 = this.adContainer;
                                if (viewGroup2 != null) {
                                    Context context = viewGroup2.getContext();
                                    Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
                                    // The new ad view replaces whatever the container held, and
                                    // its listener receives the analytics object and this
                                    // activity.
                                    OhExpressAdView ohExpressAdView = new OhExpressAdView(context, StringDecoder.decode(""), false, 4, null);
                                    ohExpressAdView.setExtraPlacement(StringDecoder.decode(""));
                                    ohExpressAdView.setExpressAdViewListener(new AdViewListener(adAnalytics, this));
                                    this.expressAdView = ohExpressAdView;
                                    ViewGroup viewGroup3 = this.adContainer;
                                    if (viewGroup3 != null) {
                                        viewGroup3.removeAllViews();
                                        viewGroup3 = this.adContainer;
                                        if (viewGroup3 != null) {
                                            viewGroup3.addView(this.expressAdView);
                                            // Returning here skips the throws below. Screens
                                            // without an ad return after the button is wired.
                                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                                            return;
                                        }
                                    }
                                    Preconditions.throwError(StringDecoder.decode(""));
                                    throw null;
                                }
                                Preconditions.throwError(StringDecoder.decode(""));
                                throw null;
                            }
                            return;
                        }
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                throw new NullPointerException(StringDecoder.decode(""));
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Shows the selected total j, in bytes, on the bottom button and marks it positive only when j
     * > 0. It throws if called before onCreate has assigned bottomButtonLayout.
     */
    public final void updateDeleteButton(long j) {
        BottomButtonLayout bottomButtonLayout = this.bottomButtonLayout;
        if (bottomButtonLayout != null) {
            bottomButtonLayout.setPositive(j > 0);
            BottomButtonLayout bottomButtonLayout2 = this.bottomButtonLayout;
            if (bottomButtonLayout2 != null) {
                // The formatted size is inserted into the delete button's string resource.
                bottomButtonLayout2.getFlashButton().setText(getString(R.string.wx_clean_detail_delete_size_button_title, FileSizeFormatter.INSTANCE.format(j, true)));
                return;
            }
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    /**
     * Builds the confirm dialog from its layout: Cancel only dismisses it and OK runs
     * deleteSelectedPhotos. It is shown through showDialog, so the dismissDialog calls in both
     * handlers close this dialog.
     */
    public static final void showDeleteDialog(final ImagePreviewActivity imagePreviewActivity, View view) {
        Preconditions.checkNotNull(imagePreviewActivity, StringDecoder.decode(""));
        View inflate = LayoutInflater.from(imagePreviewActivity).inflate(R.layout.dialog_delete_photos, null);
        inflate.findViewById(R.id.cancel_button).setOnClickListener(v -> cancelDelete(imagePreviewActivity, v));
        inflate.findViewById(R.id.ok_button).setOnClickListener(v -> deleteSelectedPhotos(imagePreviewActivity, v));
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(imagePreviewActivity, R.style.custom_dialog);
        builder.setView(inflate);
        builder.setCancelable(true);
        Dialog create = builder.create();
        Preconditions.checkParameterNotNull(create, StringDecoder.decode(""));
        imagePreviewActivity.showDialog(create);
        // The dialog is sized after it is shown: its width is the screen width minus 48 dp and its
        // height is a fixed 216 dp. Sizing is skipped when there is no window.
        Window window = create.getWindow();
        if (window != null) {
            window.setLayout(ScreenUtils.getScreenWidth() - AnalyticsHub.CollectionUtils.dpToPx(48), AnalyticsHub.CollectionUtils.dpToPx(216));
        }
    }

    /**
     * Dismisses the confirm dialog and leaves the selection unchanged.
     */
    public static final void cancelDelete(ImagePreviewActivity imagePreviewActivity, View view) {
        Preconditions.checkNotNull(imagePreviewActivity, StringDecoder.decode(""));
        imagePreviewActivity.dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view exists only on the two ad screens, hence the null check.
        OhExpressAdView ohExpressAdView = this.expressAdView;
        if (ohExpressAdView != null) {
            ohExpressAdView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button closes the screen, and super still runs for every item.
        if (MenuItemHelper.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
