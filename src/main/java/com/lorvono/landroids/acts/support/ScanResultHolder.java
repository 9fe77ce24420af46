package com.lorvono.landroids.acts.support;

import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;

/** Files of the last space scan, shared by the space clean screens; pendingItems: deleted since, to take out of the totals. */
public final class ScanResultHolder {
    public static final ScanResultHolder INSTANCE = new ScanResultHolder();
    public static final ArrayList<FileTypeInfo> scannedItems = new ArrayList<>();
    public static final ArrayList<FileTypeInfo> pendingItems = new ArrayList<>();
}
