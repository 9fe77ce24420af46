/*
 * Takes the application context from AppContextHolder at construction and looks up, on the
 * PackageManager's runtime class, a public method taking a long and a PackageDataObserver, keeping
 * it in mGetPackageSizeInfoMethod. A failed lookup is logged and leaves that field null.
 * getTotalStorageSize reports the capacity of the file system holding the data directory.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Method;

public final class StorageInfo {
    public static final String LOG_TAG = Strings.decode("");
    public final Context context;
    public Method mGetPackageSizeInfoMethod;

    public StorageInfo() {
        Context context = AppContextHolder.context;
        this.context = context;

        try {
            PackageManager pm = this.context.getPackageManager();
            // getMethod finds only public methods, inherited ones included, and throws
            // NoSuchMethodException when none matches, which the catch below logs.
            Method method = pm.getClass().getMethod(Strings.decode(""), long.class, PackageDataObserver.class);
            mGetPackageSizeInfoMethod = method;

            if (null != method) {
                method.setAccessible(true);
            }

        } catch (Exception ex) {
            Strings.decode("");
            android.util.Log.e(LOG_TAG, Strings.decode(""), ex);
        }
    }


    public final long getTotalStorageSize() {
        File file = Environment.getDataDirectory();
        if (file == null) {
            return 0L;
        } else {
            StatFs statfs = new StatFs(file.getPath());
            long blockCount = statfs.getBlockCountLong();
            long blockSize = statfs.getBlockSizeLong();
            // Capacity in bytes is block count times block size, both long, so 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000 without int overflow.
            return blockCount * blockSize;
        }
    }

}
