package com.lorvono.landroids.acts.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a downloaded file for its {@link TempFileCommitter}: the body is written to a temporary file beside the
 * target, which then replaces the target; the committer is told the outcome (null, or what went wrong).
 */
public final class DownloadCallback implements HttpCall.Callback {
    public final TempFileCommitter loader;

    public DownloadCallback(TempFileCommitter loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        loader.complete(e);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse2 response) throws IOException {
        try {
            if (response.code != 200) {
                throw new IOException("HTTP " + response.code);
            }
            File target = loader.targetFile;
            File temp = new File(target.getPath() + ".tmp");
            try (InputStream in = response.body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                throw new IOException("cannot replace " + target);
            }
        } catch (IOException e) {
            loader.complete(e);
            return;
        } finally {
            response.close();
        }
        loader.complete(null);
    }
}
