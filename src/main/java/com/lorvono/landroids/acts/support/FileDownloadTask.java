/*
 * Downloads the URL held in the owner FileTask's id into its file on the calling thread, then
 * clears the owner's running flag and reports to the callback. Any throwable during connect, read
 * or write is caught and handed to onFinished. A null error means the copy completed or was
 * skipped.
 */
package com.lorvono.landroids.acts.support;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask implements Runnable {
    public final FileTask owner;
    public final FileTask.Callback callback;
    
    public FileDownloadTask(FileTask owner, FileTask.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        FileTask is = this.owner;
        FileTask.Callback l = this.callback;
        if (is == null) {
            throw null;
        }
        Throwable error = null;
        try {
            
            URL url = new URL(is.id);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream ins = conn.getInputStream();
            int fs = conn.getContentLength();
            // Only a content length of exactly zero skips writing; an unknown length of -1 still
            // copies.
            if (ins != null && fs != 0) {
                if (!is.file.getParentFile().exists()) {
                    is.file.getParentFile().mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(is.file);
                byte[] bb = new byte[1024];
                int len = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while ((len = ins.read(bb)) != -1) {
                    fos.write(bb, 0, len);
                }
                ins.close();
                fos.close();
            }
        } catch (Throwable t) {
            error = t;
            DebugChecker ins2 = DebugChecker.INSTANCE;
            StringBuilders.appendException("DR0KJEtFRQROHhg=", new StringBuilder(), t);
            if (ins2 == null) {
                throw null;
            }
        }
        // Cleared on success and failure alike, before the callback, so the callback sees the task
        // as no longer running.
        is.running.set(false);
        if (l != null) {
            l.onFinished(error);
        }
    }
}
