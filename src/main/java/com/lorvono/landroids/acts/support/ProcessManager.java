/*
 * Lists other apps as PageRecord entries and stops them. On API 24 and later, getRunningProcesses
 * returns each installed package other than this one that is neither system nor stopped, adding no
 * pids or memory. Below that it scans running app processes, groups them by package name, and sums
 * each group's resident memory. killProcesses asks ActivityManager to kill the package's
 * background processes, calls one further ActivityManager method by reflection with the name, then
 * kills each positive pid in the record.
 */
package com.lorvono.landroids.acts.support;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.oh.memory.process.models.AndroidAppProcess;
import com.oh.memory.process.models.Statm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ProcessManager {
    
    public static final String TAG = StringDecoder.decode("");
    
    public static void killProcesses(PageRecord p) {
        // Returns when the service is unavailable, so no pid is killed either.
        ActivityManager am = (ActivityManager) AppContext.context.getSystemService(StringDecoder.decode(""));
        if (am == null) {
            return;
        }
        // Each kill step has its own try, so a failing step does not stop the next one.
        try {
            am.killBackgroundProcesses(p.name);
        } catch (Exception e) {
            e.printStackTrace();
            String message = StringDecoder.decode("") + p.name
                    + StringDecoder.decode("") + e;
        }
        try {
            // Looks up a String-taking method declared on the ActivityManager class; failures from
            // lookup or invoke are printed and skipped.
            Method method = am.getClass().getDeclaredMethod(StringDecoder.decode(""), String.class);
            method.setAccessible(true);
            method.invoke(am, p.name);
        } catch (Exception e) {
            e.printStackTrace();
            String message = StringDecoder.decode("") + p.name
                    + StringDecoder.decode("") + e;
        }
        Iterator<Integer> pidIterator = p.pageIds.iterator();
        
        while (pidIterator.hasNext()) {
            Integer pid = pidIterator.next();
            // Pids of zero or below are skipped; the API 24 path adds no pids itself, so for those
            // records only the two ActivityManager calls run.
            if (pid.intValue() > 0) {
                try {
                    android.os.Process.killProcess(pid.intValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static List<PageRecord> getRunningProcesses() {
        if (Build.VERSION.SDK_INT >= 24) {
            List<PageRecord> pageRecords = new ArrayList<>();
            for (ApplicationInfo pi: AppContext.context.getPackageManager().getInstalledApplications(128)) {
                // Skips this app, nameless entries and system or stopped packages.
                if (!TextUtils.equals(pi.packageName, AppContext.context.getPackageName()) && !TextUtils.isEmpty(pi.packageName) && (pi.flags & 2097153) == 0) {
                    pageRecords.add(new PageRecord(pi.packageName, 0));
                }
            }
            return pageRecords;
        }
        List<PageRecord> pageRecords2 = new ArrayList<>();
        for (AndroidAppProcess pp: ProcessScanner2.listAppProcesses()) {
            try {
                // Splits the process name and keeps the first piece as the package name used for
                // lookup and grouping.
                String rawProcessName = pp.name.split(StringDecoder.decode(""))[0];
                if (!TextUtils.equals(rawProcessName, AppContext.context.getPackageName())) {
                    boolean isSystemApp = false;
                    PackageManager pm = AppContext.context.getPackageManager();
                    try {
                        ApplicationInfo info = pm.getApplicationInfo(rawProcessName, PackageManager.GET_META_DATA);
                        isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (!isSystemApp) {
                        PageRecord pageRecord = null;
                        // A linear search keeps one record per package name, and the first process
                        // seen sets that record's start time.
                        for (PageRecord record: pageRecords2) {
                            if (TextUtils.equals(rawProcessName, record.name)) {
                                pageRecord = record;
                                break;
                            }
                        }
                        if (pageRecord == null) {
                            pageRecord = new PageRecord(rawProcessName, pp.startTime);
                            pageRecords2.add(pageRecord);
                        }
                        pageRecord.pageIds.add(pp.pid);
                        Statm statm = new Statm(String.format(Locale.ENGLISH, StringDecoder.decode(""), pp.pid));
                        // The second statm field is in pages of 1 KiB here.
                        pageRecord.memorySize += 1024 * Long.parseLong(statm.fields[1]);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        Formatter.formatFileSize(AppContext.context, 1024 * Long.parseLong(statm.fields[1]));
                    }
                }
            } catch (Exception e) {
                // A failure, such as a missing statm field or a parse error, drops the rest of
                // that process's steps and moves on; a pid already added stays in the record
                // without its memory.
                e.printStackTrace();
                StringBuilders.appendException("", new StringBuilder(), e);
            }
        }
        return pageRecords2;
    }
}
