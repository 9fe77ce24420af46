/*
 * Deletes a file or a whole directory tree. delete recurses into each child before removing the
 * directory itself, because a directory can only be removed once it is empty. A path that does not
 * exist is left alone, and exceptions thrown while deleting are caught rather than passed on.
 */
package com.lorvono.landroids.acts.support;

import java.io.File;

public final class FileDeleter {

    public static final String TAG = StringDecoder.decode("");
    public static final FileDeleter INSTANCE = new FileDeleter();

    public final void delete(File rootFile) {
        Preconditions.checkNotNull(rootFile, StringDecoder.decode(""));
        if (rootFile.exists()) {
            if (rootFile.isFile()) {
                try {
                    rootFile.delete();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rootFile.getPath();
                } catch (Exception ex) {
                    String message = StringDecoder.decode("") + ex + StringDecoder.decode("") + rootFile.getPath();
                }
            } else {
                // listFiles returns null when the directory cannot be read. In that case neither
                // its children nor the directory itself are removed.
                File[] files = rootFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        Preconditions.checkParameterNotNull(file, StringDecoder.decode(""));
                        delete(file);
                    }
                    try {
                        rootFile.delete();
                    } catch (Exception ex2) {
                        Preconditions.concat(StringDecoder.decode(""), ex2);
                    }
                }
            }
        } else {
            Preconditions.concat(StringDecoder.decode(""), rootFile.getPath());
        }
    }
}
