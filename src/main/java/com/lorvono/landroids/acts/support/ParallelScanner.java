package com.lorvono.landroids.acts.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ParallelScanner<Param, Result> {

    public final int threadCount;
    public final Object lock;
    public final LinkedBlockingQueue<Object> queue;
    public final AtomicInteger activeThreads;

    public ParallelScanner(int count) {
        this.lock = new Object();
        this.activeThreads = new AtomicInteger(0);
        if (count <= 0) {
            threadCount = 8;
        } else if (count > 50) {
            threadCount = 50;  // 限制最大线程数
        } else {
            threadCount = count;
        }
        queue = new LinkedBlockingQueue<>(1);
    }

    public abstract void process(boolean isEnd, Result Param);

    public static final void drainQueue(ParallelScanner param) {
        while(true) {
            Object object;
            try {
                object = param.queue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            if (object != param.lock) {
                param.process(false, object);
                continue;
            }
            param.process(true, null);
            param.activeThreads.decrementAndGet();
            return;
        }
    }

    public static final void enqueueInstalledPackages(ParallelScanner param) {
        List packageNameList = new ArrayList();
        PackageManager pm = ((StorageScanner.ScanTask) param).scanner.context.getPackageManager();
        Iterator iterator = pm.getInstalledApplications(0).iterator();
        while (iterator.hasNext()) {
            ApplicationInfo app = (ApplicationInfo)iterator.next();
            if (!((StorageScanner.ScanTask) param).scanner.appFilter.accept(app)) continue;
            packageNameList.add(app.packageName);
        }
        if (packageNameList.isEmpty()) {
            try {
                param.queue.put(param.lock);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            AtomicInteger atomicInteger1 = new AtomicInteger(0);
            AtomicInteger atomicInteger2 = new AtomicInteger(param.threadCount);
            for (int i = 0; i < param.threadCount; ++i) {
                param.activeThreads.incrementAndGet();

                new Thread(() -> scanPackages(atomicInteger1, packageNameList, atomicInteger2, param)).start();
            }
        }
        param.activeThreads.decrementAndGet();
    }

    public static final void scanPackages(AtomicInteger nextIndex, List packageNameList, AtomicInteger remainingWorkers, ParallelScanner parallelScanner) {
        while (true) {
            int index = nextIndex.getAndIncrement();
            if (index >= packageNameList.size()) {
                break;
            }
            try {
                String packageName = (String) packageNameList.get(index);
                StorageScanner.ScanTask scanTask = (StorageScanner.ScanTask) parallelScanner;
                String item = packageName;
                StorageScanner owner = scanTask.scanner;
                AppStorageInfo appStorageProcessedResult = owner.cancelled ? null : owner.storageReader.getStorageInfo(item);
                if (appStorageProcessedResult != null) {
                    parallelScanner.queue.put(appStorageProcessedResult);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (remainingWorkers.decrementAndGet() == 0) {
            try {
                parallelScanner.queue.put(parallelScanner.lock);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 线程结束，减少活跃线程计数
        parallelScanner.activeThreads.decrementAndGet();
    }

}
