package com.lorvono.landroids.acts.support;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.oh.clean.data.AppStorageInfo;

import java.util.List;
import java.util.UUID;

public final class AppStorageQuery implements StorageInfoSource {
    public static final String TAG = StringDecoder.decode("");
    public boolean available;
    public StorageStatsManager storageStatsManager;
    public UUID storageUuid;

    public AppStorageQuery(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkParameterNotNull(packageManager, StringDecoder.decode(""));
        StorageManager storageManager = (StorageManager)
                context.getSystemService(StringDecoder.decode(""));
        if (storageManager != null) {
            this.storageStatsManager = (StorageStatsManager)
                    context.getSystemService(StringDecoder.decode(""));
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            Preconditions.checkParameterNotNull(storageVolumes, StringDecoder.decode(""));
            if (!storageVolumes.isEmpty()) {
                StorageVolume primaryStorage = storageVolumes.get(0);
                if (primaryStorage != null) {
                    String str = primaryStorage.getUuid();
                    this.storageUuid = TextUtils.isEmpty(str) ? StorageManager.UUID_DEFAULT
                            : UUID.fromString(str);
                    this.available = true;
                }
            }
        }
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
        if (!this.available) {
            return null;
        }
        if (this.storageUuid == null) {
            return null;
        }
        if (this.storageStatsManager == null) {
            return null;
        }
        try {
            StorageStatsManager statsManager = this.storageStatsManager;
            Preconditions.checkNotNull(statsManager);
            UUID uuid = this.storageUuid;
            Preconditions.checkNotNull(uuid);
            StorageStats storageStat = statsManager.queryStatsForPackage(uuid, packageName,
                    android.os.Process.myUserHandle());
            Preconditions.checkParameterNotNull(storageStat, StringDecoder.decode(""));
            AppStorageInfo appStorageInfo = new AppStorageInfo();
            Preconditions.checkNotNull(packageName, StringDecoder.decode(""));
            appStorageInfo.label = packageName;
            PathFormatter pathFormatter = PathFormatter.INSTANCE;
            String path = PathFormatter.format(packageName);
            appStorageInfo.setPath(path);
            appStorageInfo.cacheSize = storageStat.getCacheBytes();
            appStorageInfo.dataSize = storageStat.getAppBytes();
            appStorageInfo.totalSize = storageStat.getDataBytes();
            return appStorageInfo;
        } catch (Throwable e) {
            e.printStackTrace();
            String str = StringDecoder.decode("");
            Preconditions.concat(str, e);
            return null;
        }
    }

    @Override
    public boolean isMovable(String str) {
        Preconditions.checkNotNull(str, StringDecoder.decode(""));
        return false;
    }
}
