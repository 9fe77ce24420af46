/*
 * Takes per-type progress reports from native scan code. Each report's total size is added to a
 * shared one-element accumulator, and the figures are passed on to the scanner's callback as a
 * FileTypeInfo.
 */
package com.lorvono.landroids.acts.support;

import android.text.format.Formatter;

import com.oh.clean.data.FileTypeInfo;
import com.oh.clean.module.common.INativeCallback;

public final class FileScanCallback implements INativeCallback {
    /**
     * A one-element array, so whoever created it can read the running total after the callbacks
     * have added to it.
     */
    public final long[] totalSize;
    public final SpaceScanner host;

    public FileScanCallback(long[] totalSize, SpaceScanner host) {
        this.totalSize = totalSize;
        this.host = host;
    }

    @Override
    public void onProgress(String typeName, int fileCount, long totalSize, long cacheSize, long dataSize) {
        // A report with no type name is dropped and is not counted in the total.
        if (typeName == null) {
            return;
        }

        // For example, reports of 100 and 250 bytes raise totalSize[0] by 350 in all.
        this.totalSize[0] += totalSize;
        // Results of these calls are unused.
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        Formatter.formatFileSize(this.host.context, totalSize);
        StringDecoder.decode("");
        FileTypeInfo info = new FileTypeInfo();
        info.setTypeName(typeName);
        info.totalSize = totalSize;
        info.fileCount = fileCount;
        info.cacheSize = cacheSize;
        info.dataSize = dataSize;
        this.host.callback.onFileTypeInfo(info);
    }
}
