/*
 * A home screen that scans the device's photos and videos, then shows counts, sizes and a
 * duplicate-photo preview, and opens a detail screen for each category. onCreate starts the scan
 * once storage permission is granted, or asks for it and lets onRequestPermissionsResult start it.
 * startScan registers a callback with PhotoScanner and, when no scan is running, clears the static
 * results held in PhotoRepository and TransferManager before launching a new scan. Scanner
 * callbacks are posted through the activity's handler: progress refreshes the size labels, and
 * completion hides the progress bar, wires the category click listeners and fills the duplicate
 * preview. onStart re-reads the same static state once a scan has finished.
 */
package com.oh.app.mccmodules.photovideoclean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ContextHelper;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.PermissionRequester;
import com.lorvono.landroids.acts.support.Photo;
import com.lorvono.landroids.acts.support.PhotoRepository;
import com.lorvono.landroids.acts.support.PhotoScanner;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.TransferManager;
import com.bumptech.glide.Glide;
import com.oh.app.R;
import com.oh.app.mccmodules.recyclebin.RecycleBinActivity;

import java.util.ArrayList;

/**
 * All figures shown here are read from static fields of PhotoRepository and TransferManager rather
 * than stored in the activity, so any screen that changes them affects what this one displays.
 */
public final class PhotoVideoCleanHomeActivity extends BaseDialogActivity {

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, which is the main thread, so runnables posted from scan callbacks run where views
     * may be touched.
     */
    public final Handler handler = new Handler();
    /**
     * Set only in showScanResult; until then onStart skips refreshing and the category areas have
     * no click listeners.
     */
    public boolean scanFinished = false;
    public final String tag = StringDecoder.decode("");

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_video_clean_home);

		StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
		statusBarHelper.setTranslucent();
		statusBarHelper.apply();
		ViewGroup rootView = findViewById(R.id.root_view);
		// With a translucent status bar the content is drawn beneath it, so the root view is
		// pushed down by the bar's height.
		rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        ViewGroup recyclerBinArea = findViewById(R.id.recycler_bin_view);
        // The recycle bin entry works at once, while the category areas become clickable only
        // after the scan completes.
        recyclerBinArea.setOnClickListener(v -> onRecycleBinClick(this, v));

		// If permission is already granted, the scan starts at once; otherwise a request is made
		// with request code 0 and the scan starts from the result callback.
		if (ContextHelper.checkPermission(this, StringDecoder.decode(""))
				== PackageManager.PERMISSION_GRANTED) {
		    startScan();

		} else {
			PermissionRequester.requestPermissions(
					this,
					new String[]{StringDecoder.decode("")},
					0
			);
		}

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes this screen, and the item is still passed on to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The result's position is looked up by name instead of being assumed to be 0; a request
		// that was interrupted can return empty arrays, and then nothing happens.
		int index = AnalyticsHub.CollectionUtils.indexOf(permissions, StringDecoder.decode(""));
		if (index < 0) {
			return;
		}

		// On denial no scan starts, so the progress bar never appears and the figures stay
		// unfilled.
		if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
			startScan();
		}
	}

	@Override
    public void onStart() {
        super.onStart();

        // Values changed while this screen was stopped are picked up on return; before the first
        // scan finishes the views would only show partial figures.
        if (scanFinished) {
            refreshSizeViews();
            updateDuplicatePreview();
        }
    }

    public final void startScan() {
        StringDecoder.decode("");
        // The bar stays visible until showScanResult hides this same instance, which the
        // completion callback captures.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        progressBar.setVisibility(View.VISIBLE);

        // These callbacks may run off the main thread; each one posts its view work through
        // handler instead of touching views directly.
        PhotoRepository.ScanCallback callback = new PhotoRepository.ScanCallback() {
            @SuppressLint("")
            @Override
            public void onProgress() {
                // Each progress report redraws every size label, so the totals grow on screen
                // while the scan runs.
                handler.post(() -> updateSizeViews(PhotoVideoCleanHomeActivity.this));
            }

            @Override
            public void onFinished() {
                handler.post(() -> showScanResult(PhotoVideoCleanHomeActivity.this, progressBar));
            }
        };

        // Only starts when no scan is running (a running one reports to this screen from now on);
        // results of the previous scan are reset first.
        PhotoScanner.callback = callback;
        if (!PhotoRepository.scanning.get()) {
            PhotoRepository.scanning.set(true);
            PhotoRepository.photos.clear();
            PhotoRepository.videos.clear();
            PhotoRepository.tooLargePhotos.clear();
            PhotoRepository.screenshots.clear();
            PhotoRepository.totalSize = 0L;
            PhotoRepository.tooLargeSize = 0L;
            PhotoRepository.screenshotSize = 0L;
            // The duplicate data in TransferManager, read by updateDuplicatePreview, is cleared
            // together with the photo lists so that both describe the same scan.
            TransferManager.cards.clear();
            TransferManager.queue.clear();
            TransferManager.totalBytes = 0L;
            TransferManager.tasks.clear();
            new PhotoScanner(callback).start();
        }
    }

    /**
     * A static entry point for the posted progress runnable; it forwards to the instance method.
     */
    public static final void updateSizeViews(PhotoVideoCleanHomeActivity activity) {
        activity.refreshSizeViews();
    }

    /**
     * The views are looked up again on every call, so it can run repeatedly from progress posts
     * and from onStart.
     */
    public final void refreshSizeViews() {
        long totalSize = PhotoRepository.totalSize;

        TextView photoAmountView = findViewById(R.id.photo_amount_text_view);
        TextView videoAmountView = findViewById(R.id.video_amount_text_view);
        TextView totalOccupySizeView = findViewById(R.id.total_occupy_size_text_view);

        photoAmountView.setText(String.valueOf(PhotoRepository.INSTANCE.getPhotos().size()));
        videoAmountView.setText(String.valueOf(new ArrayList<>(PhotoRepository.videos).size()));
        totalOccupySizeView.setText(StringDecoder.decode("") + FileSizeFormatter.INSTANCE.format(totalSize, true));

        TextView tooLargePhotoSizeView = findViewById(R.id.too_large_photo_size_text_view);
        long tooLargeSize = PhotoRepository.tooLargeSize;

        // A zero size is shown in grey and any other value in red; for example, tooLargeSize 0
        // gives grey and 2048 gives red.
        tooLargePhotoSizeView.setTextColor(tooLargeSize == 0 ? getResources().getColor(R.color.size_grey) : getResources().getColor(R.color.size_red));
        tooLargePhotoSizeView.setText(FileSizeFormatter.INSTANCE.format(tooLargeSize, true));

        TextView screenshotSizeView = findViewById(R.id.screenshot_size_text_view);
        long screenshotSize = PhotoRepository.screenshotSize;

        screenshotSizeView.setTextColor(screenshotSize == 0 ? getResources().getColor(R.color.size_grey) : getResources().getColor(R.color.size_red));
        screenshotSizeView.setText(FileSizeFormatter.INSTANCE.format(screenshotSize, true));

        TextView albumSizeView = findViewById(R.id.album_size_text_view);
        // The album label uses the same PhotoRepository.totalSize as the total-occupied label, so
        // both show the same formatted amount.
        long totalAlbumSize = PhotoRepository.totalSize;
        Resources resources = getResources();

        albumSizeView.setTextColor(totalAlbumSize == 0 ? resources.getColor(R.color.size_grey) : resources.getColor(R.color.size_red));
        albumSizeView.setText(FileSizeFormatter.INSTANCE.format(PhotoRepository.totalSize, true));
    }

    /**
     * Run on the main thread after the scan ends. The flag is set first so that a later onStart
     * refreshes, and the category listeners are attached only now so that a tap cannot open a
     * category before its data exists.
     */
    public static final void showScanResult(PhotoVideoCleanHomeActivity host, ProgressBar progressBar) {
        host.scanFinished = true;

        progressBar.setVisibility(View.GONE);

        ViewGroup duplicatePhotoArea = host.findViewById(R.id.duplicate_photo_area);
        duplicatePhotoArea.setOnClickListener(v -> onDuplicateClick(host, v));

        ViewGroup tooLargePhotoArea = host.findViewById(R.id.too_large_photo_area);
        tooLargePhotoArea.setOnClickListener(v -> onTooLargePhotoClick(host, v));

        ViewGroup screenshotArea = host.findViewById(R.id.screenshot_area);
        screenshotArea.setOnClickListener(v -> onScreenshotClick(host, v));

        ViewGroup albumArea = host.findViewById(R.id.album_area);
        albumArea.setOnClickListener(v -> onAlbumClick(host, v));

        host.updateDuplicatePreview();
	}

	@SuppressLint("")
	public final void updateDuplicatePreview() {
	    TextView duplicatePhotoSizeView = findViewById(R.id.duplicate_photo_size_text_view);

	    long totalSize = TransferManager.totalBytes;

	    duplicatePhotoSizeView.setTextColor(getResources().getColor(totalSize == 0 ? R.color.size_grey : R.color.size_red));
	    duplicatePhotoSizeView.setText(FileSizeFormatter.INSTANCE.format(totalSize, true));

	    ArrayList<Photo> duplicates = new ArrayList<>(TransferManager.queue);
        String duplicateCountText = StringDecoder.decode("") + duplicates.size();

        ViewGroup duplicatePreviewContainer = findViewById(R.id.duplicate_preview_area);
        AppCompatImageView duplicatePreview1 = findViewById(R.id.duplicate_preview_image_1);
        AppCompatImageView duplicatePreview2 = findViewById(R.id.duplicate_preview_image_2);
        AppCompatImageView duplicatePreview3 = findViewById(R.id.duplicate_preview_image_3);
        AppCompatImageView duplicatePreview4 = findViewById(R.id.duplicate_preview_image_4);
        // Slots 2 to 4 and the overlay are reset on every call because the method runs again from
        // onStart; without the reset, a shorter list would leave earlier thumbnails showing.
        duplicatePreview2.setVisibility(View.INVISIBLE);
        duplicatePreview3.setVisibility(View.INVISIBLE);
        duplicatePreview4.setVisibility(View.INVISIBLE);
        findViewById(R.id.duplicate_preview_more_foreground).setVisibility(View.GONE);
        findViewById(R.id.duplicate_preview_more_text_view).setVisibility(View.GONE);

        // Slot 1 is not hidden above; loadPreviewImage makes each slot it fills visible, and with
        // zero entries the whole container is hidden instead.
        switch (duplicates.size()) {
            case 0:
                duplicatePreviewContainer.setVisibility(View.GONE);
                break;

            case 1:
                duplicatePreviewContainer.setVisibility(View.VISIBLE);

                loadPreviewImage(this, duplicatePreview1, duplicates.get(0));
                break;

            case 2:
                duplicatePreviewContainer.setVisibility(View.VISIBLE);

                loadPreviewImage(this, duplicatePreview1, duplicates.get(0));
                loadPreviewImage(this, duplicatePreview2, duplicates.get(1));
                break;

            case 3:
                duplicatePreviewContainer.setVisibility(View.VISIBLE);

                loadPreviewImage(this, duplicatePreview1, duplicates.get(0));
                loadPreviewImage(this, duplicatePreview2, duplicates.get(1));
                loadPreviewImage(this, duplicatePreview3, duplicates.get(2));
                break;

            case 4:
                duplicatePreviewContainer.setVisibility(View.VISIBLE);

                loadPreviewImage(this, duplicatePreview1, duplicates.get(0));
                loadPreviewImage(this, duplicatePreview2, duplicates.get(1));
                loadPreviewImage(this, duplicatePreview3, duplicates.get(2));
                loadPreviewImage(this, duplicatePreview4, duplicates.get(3));
                break;

            // For five or more entries all four slots are filled and the overlay label gets the
            // size minus 3; for example, 7 duplicates produce 4 after the label's prefix.
            default:
                duplicatePreviewContainer.setVisibility(View.VISIBLE);

                loadPreviewImage(this, duplicatePreview1, duplicates.get(0));
                loadPreviewImage(this, duplicatePreview2, duplicates.get(1));
                loadPreviewImage(this, duplicatePreview3, duplicates.get(2));
                loadPreviewImage(this, duplicatePreview4, duplicates.get(3));

                View duplicatePreviewForeground = findViewById(R.id.duplicate_preview_more_foreground);
                duplicatePreviewForeground.setVisibility(View.VISIBLE);

                TextView duplicatePreviewMoreTextView = findViewById(R.id.duplicate_preview_more_text_view);
                duplicatePreviewMoreTextView.setVisibility(View.VISIBLE);
                duplicatePreviewMoreTextView.setText(StringDecoder.decode("") + (duplicates.size() - 3));
                break;
        }
    }

	/**
	 * Returns without loading when the activity is finishing, so Glide is never started against a
	 * closing activity and the slot stays hidden. Otherwise the slot is made visible and Glide
	 * loads the photo's path into it.
	 */
	public static final void loadPreviewImage(PhotoVideoCleanHomeActivity activity, AppCompatImageView imageView, Photo item) {
        if (activity.isFinishing()) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        Glide.with(activity)
                .load(item.path)
                .into(imageView);
    }

	public static final void onRecycleBinClick(PhotoVideoCleanHomeActivity activity, View v) {
		Intent intent = new Intent(activity, RecycleBinActivity.class);
		// If a recycle bin screen is already in the task, the activities above it are cleared and
		// that instance is reused instead of a new one being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	/**
	 * The duplicates screen is opened first, and an analytics event is sent afterwards.
	 */
	public static final void onDuplicateClick(PhotoVideoCleanHomeActivity activity, View v) {
		Intent intent = new Intent(activity, DuplicatePhotosActivity.class);
		activity.startActivity(intent);

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
	}

	/**
	 * The too-large and screenshot categories open the same ImagePreviewActivity; they differ only
	 * in the title string placed in the intent extra.
	 */
	public static final void onTooLargePhotoClick(PhotoVideoCleanHomeActivity activity, View v) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		intent.putExtra(StringDecoder.decode(""),
                activity.getString(R.string.image_preview_activity_title_too_large_photo));
		activity.startActivity(intent);

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
	}

	/**
	 * The same as the too-large handler, but it passes the screenshot title string.
	 */
	public static final void onScreenshotClick(PhotoVideoCleanHomeActivity activity, View v) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		intent.putExtra(StringDecoder.decode(""),
                activity.getString(R.string.image_preview_activity_title_screenshot));
		activity.startActivity(intent);

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
	}

	/**
	 * Opens the album screen and then sends its analytics event, like the other category handlers.
	 */
	public static final void onAlbumClick(PhotoVideoCleanHomeActivity activity, View v) {
		Intent intent = new Intent(activity, AlbumActivity.class);
		activity.startActivity(intent);

        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
	}
}
