/*
 * A file-based cache in which each key maps to valueCount files named key.index. Writes go through
 * an Editor and reads through get. An edit writes key.index.tmp files. commit renames them into
 * place and then calls trim, which deletes the oldest files by modification time until both the
 * byte limit and the file limit hold. get touches each file's modification time, so reads count as
 * use in that ordering. The editing set allows at most one open Editor per key. Every method that
 * touches it locks the cache.
 */
package com.lorvono.landroids.acts.support;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DiskCache extends DiskCacheBase {
    /**
     * Until open sets them, these defaults give one file per entry and no effective size or count
     * limit.
     */
    public int valueCount = 1;
    public long maxSize = Long.MAX_VALUE;
    public int maxFileCount = Integer.MAX_VALUE;
    public final Set<String> editing = new HashSet<>();

    public DiskCache(final File cacheDir, final File shallowCacheDir, final DiskCacheConfig cacheConfig) {
        super(cacheDir, shallowCacheDir, cacheConfig);
    }

    /**
     * A cache in directory whose entries are valueCount files each, kept to maxSize bytes and maxFileCount files
     * by dropping the least recently used.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount) throws IOException {
        // Fails only when the path is not already a directory and mkdirs cannot create it.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
        DiskCache cache = new DiskCache(directory, null, null);
        cache.valueCount = valueCount;
        cache.maxSize = maxSize;
        cache.maxFileCount = maxFileCount;
        return cache;
    }

    public File file(String key, int index, boolean temp) {
        // For example, key "a" with index 2 gives a.2, or a.2.tmp while being edited.
        return new File(cacheDir, key + "." + index + (temp ? ".tmp" : ""));
    }

    /** An editor for the entry, or null while another edit of it is open. */
    public synchronized Editor edit(String key) {
        // Set.add returns false for a key already present, which is how a second edit of the same
        // key gets null.
        return editing.add(key) ? new Editor(key) : null;
    }

    /** The entry's files, or null when it is not (fully) cached; marks it as just used. */
    public synchronized Snapshot get(String key) throws IOException {
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = file(key, i, false);
            // One missing file makes the whole entry a miss, even though earlier files in the loop
            // were already touched.
            if (!files[i].isFile()) {
                return null;
            }
            files[i].setLastModified(now);
        }
        return new Snapshot(files);
    }

    public synchronized void trim() {
        // Temporary files of open edits are skipped, so trim neither counts nor deletes them.
        File[] files = cacheDir.listFiles((dir, name) -> !name.endsWith(".tmp"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Deletes oldest first until both limits hold. With maxSize 100 and files of 60, 30 and 30
        // bytes, oldest first, the total of 120 is over the limit. The 60-byte file is deleted and
        // the loop stops at 60. The limits count single files, so an entry can lose some of its
        // files and then miss in get.
        for (int i = 0, count = files.length; i < files.length && (size > maxSize || count > maxFileCount); i++, count--) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public final class Editor {
        public final String key;

        public Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(file(key, index, true));
        }

        public void commit() throws IOException {
            synchronized (DiskCache.this) {
                try {
                    for (int i = 0; i < valueCount; i++) {
                        File temp = file(key, i, true);
                        // An index whose temp file was never written is skipped, so any earlier
                        // committed file for that index stays.
                        if (temp.exists() && !temp.renameTo(file(key, i, false))) {
                            throw new IOException("Cannot write cache file " + temp);
                        }
                    }
                } finally {
                    // The key is released even when a rename throws, so a new edit of it can
                    // start.
                    editing.remove(key);
                }
                trim();
            }
        }

        public void abort() {
            synchronized (DiskCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    // Deletes only the temp files, so the entry's committed files stay as they
                    // were.
                    file(key, i, true).delete();
                }
                editing.remove(key);
            }
        }
    }

    /** An entry's files as cached. */
    public static final class Snapshot implements Closeable {
        public final File[] files;

        public Snapshot(File[] files) {
            this.files = files;
        }

        @Override
        public void close() {
        }
    }
}
