package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The CPU cooler's state: the apps the last scan found and the ones picked for cooling. */
public final class CpuState {
    public static final CpuState INSTANCE = new CpuState();

    public static final ArrayList<ScanItem> scanItems = new ArrayList<>();
    public static final ArrayList<ScanItem> cpuList = scanItems;
    public static final LinkedHashSet<String> selectedPackages = new LinkedHashSet<>();

    /** Told the number of picked apps whenever it changes. */
    public static Function1<Integer, NoResult> positiveListener;

    /** Whether no scan result is kept. */
    public static boolean isEmpty() {
        return scanItems.isEmpty();
    }

    public static void setSelected(String packageName, boolean selected) {
        if (selected) {
            selectedPackages.add(packageName);
        } else {
            selectedPackages.remove(packageName);
        }
        Function1<Integer, NoResult> listener = positiveListener;
        if (listener != null) {
            listener.invoke(selectedPackages.size());
        }
    }
}
