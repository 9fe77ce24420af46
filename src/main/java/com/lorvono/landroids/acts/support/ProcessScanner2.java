/*
 * Lists app processes by scanning a directory for subdirectories whose names parse as integers,
 * treating each as a pid. For each pid it builds an AndroidAppProcess, skipping entries that are
 * not app processes or cannot be read.
 */
package com.lorvono.landroids.acts.support;

import com.oh.memory.process.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessScanner2 {
    public static final String TAG = StringCodec.decode("");

    public static void log(String message, Object... args) {
    }

    public static List<AndroidAppProcess> listAppProcesses() {
        final List<AndroidAppProcess> result = new ArrayList<AndroidAppProcess>();
        final File file = new File(StringCodec.decode(""));
        // listFiles returns null when the path cannot be listed, and the loop would then throw
        // NullPointerException.
        final File[] files = file.listFiles();
        for (File f : files) {
            if (!f.isDirectory()) {
                continue;
            }
            int pid;
            try {
                // Non-numeric names, such as non-process entries, are skipped here.
                pid = Integer.parseInt(f.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                // The constructor may reject the pid; NotAppProcessException and IOException drop
                // only that entry, while other exceptions propagate.
                final AndroidAppProcess ap = new AndroidAppProcess(pid);
                result.add(ap);
            } catch (AndroidAppProcess.NotAppProcessException ignored) {
            } catch (IOException e) {
                StringCodec.decode("");
            }
        }
        return result;
    }
}
