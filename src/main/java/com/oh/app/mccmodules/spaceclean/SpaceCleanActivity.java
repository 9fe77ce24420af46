/*
 * Shows a storage-cleaning screen that scans files into five categories (video, picture, audio,
 * document, infrequently used) and reports the total found size and how full the device storage
 * is. onCreate builds the category list and starts a scan once the storage permission is granted,
 * or asks for it and lets onRequestPermissionsResult start the scan. startScan resets the
 * categories and hands a scan runnable to a remote clean service, binding that service first if
 * needed. The listener sorts each found file into a category, adds to totalSize and posts label
 * refreshes to the activity handler. onStart removes files listed in ScanResultHolder.pendingItems
 * from the categories, and onDestroy stops the scan and clears that shared holder.
 */
package com.oh.app.mccmodules.spaceclean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CacheSizeStore;
import com.lorvono.landroids.acts.support.CancelFlag;
import com.lorvono.landroids.acts.support.CleanServiceConnection;
import com.lorvono.landroids.acts.support.CleanServiceHolder;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.FileCategoryItem;
import com.lorvono.landroids.acts.support.FileScanner;
import com.lorvono.landroids.acts.support.FileSizeFormatter;
import com.lorvono.landroids.acts.support.ICleanCallback;
import com.lorvono.landroids.acts.support.IRemoteService;
import com.lorvono.landroids.acts.support.ItemAnimator;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.MediaCategoryItem;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.SpaceScanCallback;
import com.lorvono.landroids.acts.support.ScanResultHolder;
import com.lorvono.landroids.acts.support.ScanResultProvider;
import com.lorvono.landroids.acts.support.ConfigureCacheAction;
import com.lorvono.landroids.acts.support.StartCleanRequest;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StopCleanRequest;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.lorvono.landroids.acts.support.StorageStats;
import com.oh.app.R;
import com.oh.app.mccmodules.recyclebin.RecycleBinActivity;
import com.oh.app.mccmodules.spaceclean.view.ProgressView;
import com.oh.clean.CleanService;
import com.oh.clean.data.FileTypeInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class SpaceCleanActivity extends BaseDialogActivity {
    /**
     * Shared with the remote clean service: its cancelled flag, currentCallback and handler are
     * checked in startScan and reset in onDestroy.
     */
    public final FileScanner fileScanner = new FileScanner(null, 1);
    public AppListAdapter<AbstractSectionItem<?>> adapter;
    public TextView sizeLabel;
    public TextView unitLabel;
    public ProgressView progressView;
    public TextView storageInfoDescLabel;
    /**
     * Running byte total of every file found in the current scan; lowered in onStart when files
     * are removed elsewhere.
     */
    public long totalSize;
    public final ArrayList<AbstractSectionItem<?>> categoryItems = new ArrayList<>();
    public MediaCategoryItem videoItem, pictureItem;
    public FileCategoryItem audioItem, documentItem, infrequentUsedItem;
    /**
     * Count of scans still running; startScan sets it to 1 and the completion callback lowers it,
     * so touches are blocked until it reaches 0.
     */
    public int pendingTasks;
    /**
     * Time of the last posted label refresh; it starts at 0, so the first found file always
     * triggers a refresh.
     */
    public long lastUpdateTime;
    /**
     * Created with the activity, so posted label updates run on the thread that built the activity
     * rather than on the scan thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An analytics event is sent only when this extra matches the expected entry; the origin
        // extra then picks which of the two events is sent, and any other origin sends nothing.
        String entry = getIntent().getStringExtra(StringDecoder.decode(""));
        if (Preconditions.equal(entry != null ? entry : "", StringDecoder.decode(""))) {
            String str = getIntent().getStringExtra(StringDecoder.decode(""));
            // A missing extra falls back to a default string so the event always carries a value.
            if (str == null) str = StringDecoder.decode("");
            String origin = getIntent().getStringExtra(StringDecoder.decode(""));
            if (origin == null) origin = "";
            if (Preconditions.equal(origin, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        Build.BRAND, StringDecoder.decode(""), str);
            } else if (Preconditions.equal(origin, StringDecoder.decode(""))) {
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        Build.BRAND, StringDecoder.decode(""), str);
            }
        }

        setContentView(R.layout.activity_space_clean);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        // Top padding equal to the status bar height keeps content out from under the translucent
        // status bar.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar(findViewById(R.id.toolbar));

        // The text link and the recycle-bin view below both open RecycleBinActivity; only the
        // second also sends an analytics event.
        findViewById(R.id.recycler_bin_text_view).setOnClickListener(v -> {
            startActivity(new Intent(SpaceCleanActivity.this, RecycleBinActivity.class));
        });

        sizeLabel = findViewById(R.id.size_label);
        unitLabel = findViewById(R.id.unit_label);
        progressView = findViewById(R.id.progress_view);
        storageInfoDescLabel = findViewById(R.id.storage_info_desc_label);

        // Block touches on the page while a scan is running
        findViewById(R.id.touch_view).setOnTouchListener((v, ev) -> pendingTasks > 0);

        findViewById(R.id.recycle_bin_view).setOnClickListener(v -> {
            startActivity(new Intent(SpaceCleanActivity.this, RecycleBinActivity.class));
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        });

        // All five categories start selected; startScan selects them again on every rescan.
        videoItem = new MediaCategoryItem(this, getString(R.string.space_clean_video),
                R.drawable.svg_space_home_video, getString(R.string.space_description_for_video));
        videoItem.selected = true;
        categoryItems.add(videoItem);

        pictureItem = new MediaCategoryItem(this, getString(R.string.space_clean_picture),
                R.drawable.svg_space_home_picture, getString(R.string.space_description_for_image));
        pictureItem.selected = true;
        categoryItems.add(pictureItem);

        audioItem = new FileCategoryItem(this, getString(R.string.space_clean_audio),
                R.drawable.svg_space_home_audio, getString(R.string.space_description_for_audio));
        audioItem.selected = true;
        categoryItems.add(audioItem);

        documentItem = new FileCategoryItem(this, getString(R.string.space_clean_document),
                R.drawable.svg_space_home_document, getString(R.string.space_description_for_document));
        documentItem.selected = true;
        categoryItems.add(documentItem);

        infrequentUsedItem = new FileCategoryItem(this, getString(R.string.space_clean_infrequent_used),
                R.drawable.svg_space_home_infrequent_used, getString(R.string.space_description_for_infrequent_used));
        infrequentUsedItem.selected = true;
        categoryItems.add(infrequentUsedItem);

        adapter = new AppListAdapter<>(categoryItems, null);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setItemAnimator(new ItemAnimator());
        recyclerView.setAdapter(adapter);

        // A progress of -1 is set before any scan result exists; the real value is set when a scan
        // completes.
        progressView.setProgress(-1, false, null);

        // On versions below M, runtime permissions do not apply, so the scan starts at once.
        if (ContextColors.checkSelfPermission(this, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startScan();
        } else {
            requestPermissions(new String[]{StringDecoder.decode("")}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scan starts only if the storage permission appears in the result and was granted; a
        // denial leaves the screen without a scan.
        int index = AnalyticsHub.CollectionUtils.indexOf(permissions, StringDecoder.decode(""));
        if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Spaces are removed from the formatted sizes, so a value like "12.3 GB" is shown as
        // "12.3GB" in the storage description.
        String free = StringUtils.replace(FileSizeFormatter.INSTANCE.format(StorageStats.getFreeBytes(), true), " ", "", false, 4);
        String total = StringUtils.replace(FileSizeFormatter.INSTANCE.format(StorageStats.getTotalBytes(), true), " ", "", false, 4);
        storageInfoDescLabel.setText(getString(R.string.space_clean_storage_info_desc, free, total));

        // Files removed elsewhere since the last visit are taken out of the categories
        ArrayList<FileTypeInfo> pending = new ArrayList<>(ScanResultHolder.pendingItems);
        ScanResultHolder.pendingItems.clear();
        if (!pending.isEmpty()) {
            long removedSize = 0;
            for (AbstractSectionItem<?> item : categoryItems) {
                if (item instanceof MediaCategoryItem) {
                    MediaCategoryItem media = (MediaCategoryItem) item;
                    for (FileTypeInfo f : pending) {
                        // Media items lower their own size total as well as the activity total,
                        // while file categories lower only the activity total here.
                        if (media.files.remove(f)) {
                            media.totalSize -= f.totalSize;
                            removedSize += f.totalSize;
                        }
                    }
                }
                if (item instanceof FileCategoryItem) {
                    FileCategoryItem fc = (FileCategoryItem) item;
                    for (FileTypeInfo f : pending) {
                        if (fc.files.remove(f)) {
                            removedSize += f.totalSize;
                        }
                    }
                }
            }
            // For example, with totalSize 500 MB and two pending files of 100 MB and 50 MB found
            // in categories, the label shows 350 MB.
            totalSize -= removedSize;
            updateSizeLabels();
            adapter.updateDataSet(categoryItems, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and removing all handler messages also drops the pending 60-second timeout
        // posted in startScan.
        fileScanner.cancelled = true;
        fileScanner.handler.removeCallbacksAndMessages(null);
        ICleanCallback.Stub callback = fileScanner.currentCallback;
        // The callback is taken and cleared in one step so the stop request is sent only once for
        // it.
        fileScanner.currentCallback = null;
        if (callback != null) {
            StopCleanRequest stopRequest = new StopCleanRequest(callback);
            IRemoteService service = CleanServiceHolder.service;
            if (service != null) {
                stopRequest.invoke(service);
            } else {
                // Service not bound yet: bind it and run the request once connected
                ConfigureCacheAction bindCallback = new ConfigureCacheAction(stopRequest);
                Intent intent = new Intent(AppContext.context, CleanService.class);
                AppContext.context.bindService(intent, new CleanServiceConnection(bindCallback), Context.BIND_AUTO_CREATE);
            }
        }

        // The shared result holders are cleared so no results carry over to a later instance of
        // this screen.
        ScanResultHolder.pendingItems.clear();
        ScanResultHolder.scannedItems.clear();
        for (AbstractSectionItem<?> item : adapter.getCurrentItems()) {
            // Flagging media items as destroyed lets them know their host activity is gone.
            if (item instanceof MediaCategoryItem) {
                ((MediaCategoryItem) item).destroyed = true;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void startScan() {
        // A scan already in progress is not restarted.
        if (pendingTasks > 0) return;

        totalSize = 0;
        ScanResultHolder.scannedItems.clear();
        pendingTasks = 1;

        // Media items clear their file list and size directly, while file categories reset through
        // clear().
        videoItem.files.clear();
        videoItem.totalSize = 0L;
        videoItem.selected = true;
        audioItem.clear();
        audioItem.selected = true;
        pictureItem.files.clear();
        pictureItem.totalSize = 0L;
        pictureItem.selected = true;
        documentItem.clear();
        documentItem.selected = true;
        infrequentUsedItem.clear();
        infrequentUsedItem.selected = true;
        // Pushing the emptied categories to the adapter shows zeroed items before the first result
        // arrives.
        adapter.updateDataSet(categoryItems, false);

        long startTime = System.currentTimeMillis();
        FileScanner.Listener listener = new FileScanner.Listener() {
            @Override
            public void onFileFound(FileTypeInfo item) {
                ScanResultHolder.scannedItems.add(item);
                // The fileCount value decides the category: 1 video, 2 picture, 3 audio, 4
                // document, 6 infrequently used; any other value is still counted in totalSize and
                // scannedItems but in no category.
                switch (item.fileCount) {
                    case 1:
                        videoItem.addFile(item);
                        break;
                    case 2:
                        pictureItem.addFile(item);
                        break;
                    case 3:
                        audioItem.addFile(item);
                        break;
                    case 4:
                        documentItem.addFile(item);
                        break;
                    case 6:
                        infrequentUsedItem.addFile(item);
                        break;
                }
                totalSize += item.totalSize;
                long now = System.currentTimeMillis();
                // Refresh the size labels at most every 200 ms
                if (now - lastUpdateTime > 200) {
                    lastUpdateTime = System.currentTimeMillis();
                    handler.post(() -> {
                        refreshSizeLabels(SpaceCleanActivity.this);
                    });
                }
            }

            @Override
            public void onScanComplete() {
                // The final total is saved under the cache-size key so other code can read the
                // last scan size.
                KeyValueStore.INSTANCE.open(CacheSizeStore.PREF_NAME).putLong(CacheSizeStore.KEY_CACHE_SIZE, totalSize);
                handler.post(() -> {
                    refreshSizeLabels(SpaceCleanActivity.this);

                    // The storage bar is set only when the last pending scan finishes; for example
                    // 16 GB free of 64 GB gives (1 - 0.25) * 100 = 75, cast down to an int.
                    if (--pendingTasks == 0) {
                        progressView.setProgress((int) ((1 - (float) StorageStats.getFreeBytes() / StorageStats.getTotalBytes()) * 100), true,
                                new ScanResultProvider(SpaceCleanActivity.this));
                    }
                });
                // Integer division truncates, so 1,900 ms counts as 1 second and falls in the
                // first bucket, while 10,999 ms counts as 10 and falls in the second.
                long costSecond = (System.currentTimeMillis() - startTime) / 1000;
                String param;
                if (costSecond <= 1) {
                    param = StringDecoder.decode("");
                } else if (costSecond <= 10) {
                    param = StringDecoder.decode("");
                } else if (costSecond <= 20) {
                    param = StringDecoder.decode("");
                } else if (costSecond <= 100) {
                    param = StringDecoder.decode("");
                } else {
                    param = StringDecoder.decode("");
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), param);
            }
        };
        // A new scan is started only if the scanner was not cancelled by onDestroy and no scan
        // callback is still registered with the service.
        if (!fileScanner.cancelled && fileScanner.currentCallback == null) {
            CancelFlag cancelFlag = new CancelFlag();
            Runnable runnable = () -> {
                FileScanner.scan(fileScanner, cancelFlag, listener);
            };
            // The callback holds the scanner, cancel flag, listener and runnable together so the
            // service can run the scan and report progress back to this listener.
            SpaceScanCallback scanCallback = new SpaceScanCallback(fileScanner, cancelFlag, listener, runnable);
            fileScanner.currentCallback = scanCallback;
            StartCleanRequest startRequest = new StartCleanRequest(runnable, scanCallback);
            IRemoteService service = CleanServiceHolder.service;
            if (service != null) {
                startRequest.invoke(service);
            } else {
                // Service not bound yet: bind it and run the request once connected
                ConfigureCacheAction bindCallback = new ConfigureCacheAction(startRequest);
                Intent intent = new Intent(AppContext.context, CleanService.class);
                AppContext.context.bindService(intent, new CleanServiceConnection(bindCallback), Context.BIND_AUTO_CREATE);
            }
            // After 60 seconds the scan runnable is timed out through FileScanner; onDestroy
            // removes this pending post.
            fileScanner.handler.postDelayed(() -> {
                FileScanner.timeout(runnable);
            }, 60000L);
        }
    }

    public final void updateSizeLabels() {
        // The formatted size is split on its space so the number and the unit go to separate
        // labels, for example "1.5 GB" becomes "1.5" and "GB"; the format must contain a space for
        // the second part to exist.
        List<String> str = StringUtils.split(FileSizeFormatter.INSTANCE.format(totalSize, true), new String[]{" "}, false, 0, 6);
        sizeLabel.setText(str.get(0));
        unitLabel.setText(str.get(1));
    }

    /**
     * Static bridge used by the posted lambdas in startScan to refresh the labels of the given
     * activity.
     */
    public static final void refreshSizeLabels(SpaceCleanActivity spaceCleanActivity) {
        spaceCleanActivity.updateSizeLabels();
    }

}
