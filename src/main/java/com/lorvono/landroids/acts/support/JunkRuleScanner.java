/*
 * Scans external storage for leftover app files described by an encrypted rule asset, one rule per
 * line. The constructor opens the asset and builds a PipelineTask: readLine pulls lines, transform
 * parses a line into AppJunkInfo entries for paths that exist, and consume hands each entry to the
 * Callback. Pattern paths are expanded by collectPaths, which walks directories and matches
 * segments as regular expressions. Result lists are recycled through a pool. A null line, from end
 * of stream or from cancellation, becomes a null result, and consume then closes the reader and
 * calls onError(null).
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JunkRuleScanner {

    /**
     * Both transform and collectPaths test for this prefix to tell a pattern path from a plain
     * path below the storage root.
     */
    public static final String PATTERN_MARKER = StringDecoder.decode("");
    /**
     * Separator between the fields of a rule line; transform compiles it again for every line it
     * parses.
     */
    public static final String LINE_REGEX = StringDecoder.decode("");
    public static final String DEFAULT_TAG = StringDecoder.decode("");

    public final Context context;
    public final String assetName;
    public final Callback callback;

    /**
     * Shared empty sentinel returned when a line yields nothing; consume recognises it by identity
     * and skips it, so it is never cleared or pooled.
     */
    public final List<AppJunkInfo> noJunk;
    /**
     * Per-thread scratch list that transform clears and refills on each call; its contents are
     * copied into a pooled list before returning, because the next call on the same thread clears
     * it.
     */
    public final ThreadLocal<List<AppJunkInfo>> threadResults;
    /**
     * Per-thread scratch list that collectPaths fills with matched paths for one pattern rule;
     * cleared before each use.
     */
    public final ThreadLocal<List<String>> threadPaths;

    /**
     * Values from the last line that had them, used to fill empty leading fields; they are shared
     * across calls, so inheritance follows the order in which transform sees lines.
     */
    public String lastPackage;
    public String lastLabel;
    public String lastCode;

    public final PipelineTask<String, List<AppJunkInfo>> ruleReader;

    public boolean initialized;
    /**
     * Checked by readLine before every read; setting it makes the next read return null, which
     * ends the scan exactly like end of stream.
     */
    public volatile boolean cancelled;

    /**
     * Any failure, including a checked IOException from opening the asset, is rethrown unwrapped
     * through sneakyThrow.
     */
    public JunkRuleScanner(String assetName, Callback callback) {
        try {
            Preconditions.checkNotNull(assetName, StringDecoder.decode(""));
            Preconditions.checkNotNull(callback, StringDecoder.decode(""));
            this.assetName = assetName;
            this.callback = callback;
            Context appContext = AppContext.context;
            Preconditions.checkParameterNotNull(appContext, StringDecoder.decode(""));
            context = appContext;
            noJunk = new ArrayList<>(0);
            threadResults = new ThreadLocal<>();
            threadPaths = new ThreadLocal<>();
            lastPackage = "";
            lastLabel = "";
            lastCode = "";
            ruleReader = new PipelineTask<String, List<AppJunkInfo>>(12) {

                // Opened eagerly when the task is built, as a line reader over the decrypted asset
                // stream; it is closed only in consume's null branch.
                public final BufferedReader reader = new BufferedReader(new InputStreamReader(
                        CipherStreams.decryptStream(StringDecoder.decode(""),
                                JunkRuleScanner.this.context.getAssets().open(JunkRuleScanner.this.assetName))));
                // Recycled result lists; transform takes from it and consume returns to it, each
                // under the pool's own lock.
                public final Queue<List<AppJunkInfo>> pool = new LinkedList<>();

                // Turns one rule line into the junk entries found on external storage;
                // empty leading fields inherit the values of the previous line.
                @Override
                public String readLine() throws java.io.IOException {
                    // Returning null here once cancelled stops further reads without closing the
                    // reader; the close happens later in consume.
                    return cancelled ? null : reader.readLine();
                }

                // The do-while(false) below is a breakable block: every break leaves entries null
                // or empty, which maps to noJunk at the end. Fields are 0 package, 1 label, 2
                // path, 3 name, 4 directory flag. For example, five fields pkg, empty, dir, empty
                // and 1 give a directory entry that takes its label and name from earlier lines.
                @Override
                public List<AppJunkInfo> transform(String line) {
                    if (line == null) {
                        return null;
                    } else {
                        Preconditions.concat(StringDecoder.decode(""), line);
                        List<AppJunkInfo> entries = null;
                        do {
                            if (TextUtils.isEmpty(line)) {
                                break;
                            }
                            Pattern separator = Pattern.compile(JunkRuleScanner.LINE_REGEX);
                            StringUtils.checkLimit(0);
                            Matcher matcher = separator.matcher(line);
                            List<String> parts;
                            // A line with no separator becomes a single field and is dropped by
                            // the size check below.
                            if (!matcher.find()) {
                                parts = java.util.Collections.singletonList(line.toString());
                            } else {
                                ArrayList<String> fields = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    fields.add(line.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                fields.add(line.subSequence(start, line.length()).toString());
                                parts = fields;
                            }
                            // Lines with fewer than five fields are skipped; fields beyond the
                            // fifth are ignored.
                            if (parts.size() < 5) {
                                break;
                            }
                            String path = StringUtils.trim((String) parts.get(2)).toString();
                            if (TextUtils.isEmpty(path)) {
                                break;
                            }
                            boolean isDir;
                            // A fifth field that is not an integer drops the line; only the value
                            // 1 counts as a directory.
                            try {
                                isDir = Integer.parseInt(StringUtils.trim((String) parts.get(4)).toString()) == 1;
                            } catch (Exception e) {
                                break;
                            }
                            AppJunkInfo entry = new AppJunkInfo();
                            entry.setPackageName(StringUtils.trim((String) parts.get(0)).toString());
                            entry.setAppLabel(StringUtils.trim((String) parts.get(1)).toString());
                            entry.setName(StringUtils.trim((String) parts.get(3)).toString());
                            entry.isDirectory = isDir;
                            // The last values are updated before the completeness check, so a line
                            // dropped for a missing label can still change lastPackage for later
                            // lines.
                            if (TextUtils.isEmpty(entry.packageName)) {
                                entry.setPackageName(lastPackage);
                            } else {
                                lastPackage = entry.packageName;
                            }
                            if (TextUtils.isEmpty(entry.appLabel)) {
                                entry.setAppLabel(lastLabel);
                            } else {
                                lastLabel = entry.appLabel;
                            }
                            if (TextUtils.isEmpty(entry.name)) {
                                entry.setName(lastCode);
                            } else {
                                lastCode = entry.name;
                            }
                            // A line is kept only when all three names are non-empty after
                            // inheritance, so a first line with empty fields is dropped.
                            if (TextUtils.isEmpty(entry.packageName)
                                    || TextUtils.isEmpty(entry.appLabel)
                                    || TextUtils.isEmpty(entry.name)) {
                                break;
                            }
                            entries = threadResults.get();
                            if (entries == null) {
                                threadResults.set(entries = new ArrayList<>());
                            } else {
                                entries.clear();
                            }
                            // Pattern rules can expand to many matches, each getting its own copy
                            // of the parsed entry; plain rules produce at most one entry.
                            if (StringUtils.startsWith(path, JunkRuleScanner.PATTERN_MARKER, false, 2)) {
                                StringDecoder.decode("");
                                List<String> files = threadPaths.get();
                                if (files == null) {
                                    threadPaths.set(files = new ArrayList<>());
                                } else {
                                    files.clear();
                                }
                                File root = Environment.getExternalStorageDirectory();
                                Preconditions.checkParameterNotNull(root, StringDecoder.decode(""));
                                // Fills files with matching paths under the external storage root;
                                // it may add nothing.
                                collectPaths(root, path, files);
                                if (!files.isEmpty()) {
                                    // The label from PathFormatter replaces the rule's label only
                                    // when it is non-empty.
                                    String label = PathFormatter.INSTANCE.format(entry.packageName);
                                    if (!TextUtils.isEmpty(label)) {
                                        entry.setAppLabel(label);
                                    }
                                    for (String filePath : files) {
                                        File file = new File(filePath);
                                        // The existence check is repeated because paths from
                                        // collectPaths may no longer exist by this point.
                                        if (file.exists()) {
                                            // Copied from the parsed entry so that each match
                                            // carries its own path and size.
                                            AppJunkInfo fileEntry = new AppJunkInfo(entry);
                                            String entryPath = file.getPath();
                                            Preconditions.checkParameterNotNull(entryPath, StringDecoder.decode(""));
                                            fileEntry.setFilePath(entryPath);
                                            long size;
                                            NativeUtils utils = NativeUtils.INSTANCE;
                                            String sizePath = file.getPath();
                                            TextJoiner.join("", sizePath, "", sizePath);
                                            // Any Throwable from the native size call, including a
                                            // link error, records the size as 0 instead of
                                            // dropping the entry.
                                            try {
                                                size = file.isDirectory()
                                                        ? utils.nativeGetDirSize(sizePath)
                                                        : utils.nativeGetFileSize(sizePath);
                                            } catch (Throwable throwable) {
                                                size = 0L;
                                            }
                                            fileEntry.fileSize = size;
                                            fileEntry.isHidden = file.isDirectory();
                                            String logPath = file.getPath();
                                            TextJoiner.join("", logPath, "", logPath);
                                            fileEntry.lastModified = file.lastModified();
                                            // The file count is always reset to 0 here, whatever
                                            // the entry held before.
                                            fileEntry.fileCount = 0L;
                                            entries.add(fileEntry);
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode("");
                                // Plain rule paths are resolved directly against the external
                                // storage root, with no pattern matching.
                                File file = new File(Environment.getExternalStorageDirectory(), path);
                                if (file.exists()) {
                                    String label = PathFormatter.INSTANCE.format(entry.packageName);
                                    if (!TextUtils.isEmpty(label)) {
                                        entry.setAppLabel(label);
                                    }
                                    String entryPath = file.getPath();
                                    Preconditions.checkParameterNotNull(entryPath, StringDecoder.decode(""));
                                    entry.setFilePath(entryPath);
                                    long size;
                                    NativeUtils utils = NativeUtils.INSTANCE;
                                    String sizePath = file.getPath();
                                    TextJoiner.join("", sizePath, "", sizePath);
                                    try {
                                        size = file.isDirectory()
                                                ? utils.nativeGetDirSize(sizePath)
                                                : utils.nativeGetFileSize(sizePath);
                                    } catch (Throwable throwable) {
                                        size = 0L;
                                    }
                                    entry.fileSize = size;
                                    entry.isHidden = file.isDirectory();
                                    String logPath = file.getPath();
                                    TextJoiner.join("", logPath, "", logPath);
                                    entry.lastModified = file.lastModified();
                                    entry.fileCount = 0L;
                                    entries.add(entry);
                                }
                            }
                        } while (false);
                        // Entries are copied out of the thread-local scratch list into a pooled or
                        // new list, so the returned list stays valid after the next transform call
                        // on this thread.
                        if (entries == null || entries.isEmpty()) {
                            entries = noJunk;
                        } else {
                            List<AppJunkInfo> pooled;
                            synchronized (pool) {
                                pooled = pool.poll();
                            }
                            if (pooled == null) {
                                pooled = new ArrayList<>(entries.size());
                            }
                            pooled.addAll(entries);
                            entries = pooled;
                        }
                        return entries;
                    }
                }

                // A null output marks the end of the scan; the noJunk sentinel is ignored, and any
                // other list is delivered entry by entry and then recycled.
                @Override
                public void consume(List<AppJunkInfo> output) {
                    if (output == null) {
                        try {
                            reader.close();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Shown code reports end of input only through onError with a null error,
                        // after the reader is closed.
                        callback.onError(null);
                    } else if (output != noJunk) {
                        for (AppJunkInfo entry : output) {
                            callback.onJunkFound(entry);
                        }
                        // Cleared before it is pooled, so transform's addAll starts from an empty
                        // list.
                        output.clear();
                        synchronized (pool) {
                            pool.offer(output);
                        }
                    }
                }
            };
            StringDecoder.decode("");
            StringDecoder.decode("");
            Preconditions.checkParameterNotNull(context.getPackageManager(), StringDecoder.decode(""));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the text after where prefix is found in source, or an empty string when it is not
     * found.
     */
    public final String stripPrefix(String source, String prefix) {
        int marker = StringUtils.indexOf(source, prefix, 0, false, 6);
        return (marker == -1) ? "" : source.substring(marker + prefix.length());
    }

    // Resolves a rule path below base; segments carrying the marker are matched as patterns.
    public final void collectPaths(File base, String path, List<String> paths) {
        // A path without the marker is only checked for existence and added once.
        if (!StringUtils.startsWith(path, PATTERN_MARKER, false, 2)) {
            File candidate = new File(base, path);
            if (candidate.exists()) {
                String candidatePath = candidate.getPath();
                Preconditions.checkParameterNotNull(candidatePath, StringDecoder.decode(""));
                paths.add(candidatePath);
            }
            return;
        }
        // Plain segments are appended to current until a segment carrying the marker is reached.
        File current = base;
        for (String part : (List<String>) StringUtils.split(path, new char[0], false, 0, 6)) {
            Preconditions.concat(StringDecoder.decode(""), part);
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // Only a segment ending with the marker yields a suffix; an empty suffix treats the
            // segment as a plain directory name.
            String suffix = StringUtils.endsWith(part, PATTERN_MARKER, false, 2)
                    ? stripPrefix(part, PATTERN_MARKER) : "";
            Preconditions.concat(StringDecoder.decode(""), suffix);
            if (TextUtils.isEmpty(suffix)) {
                current = new File(current, part);
                continue;
            }
            // A missing directory ends the walk without adding anything.
            if (!current.exists()) {
                break;
            }
            // This special suffix takes every regular file directly inside current, skips
            // subdirectories, and ends the walk.
            if (Preconditions.equal(suffix, StringDecoder.decode(""))) {
                File[] children = current.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isFile()) {
                            String childPath = child.getPath();
                            Preconditions.checkParameterNotNull(childPath, StringDecoder.decode(""));
                            paths.add(childPath);
                        }
                    }
                }
                return;
            }
            try {
                Preconditions.concat(StringDecoder.decode(""), suffix);
                // The suffix is used as a regular expression; an invalid one throws, which the
                // catch below turns into a stack trace and an early return.
                Pattern pattern = Pattern.compile(suffix);
                // Text left after the pattern segment; when non-empty, the walk recurses into each
                // matching child with it.
                String remaining = stripPrefix(stripPrefix(path, PATTERN_MARKER), StringDecoder.decode(""));
                Preconditions.concat(StringDecoder.decode(""), remaining);
                // list returns null when current is not a readable directory, in which case
                // nothing is added.
                String[] names = current.list();
                if (names != null) {
                    for (String name : names) {
                        // matches requires the whole name to fit the pattern. For example, if
                        // current holds three names and two match with nothing remaining, two
                        // paths are added, each being current's path, a slash and the name.
                        if (pattern.matcher(name).matches()) {
                            Preconditions.concat(StringDecoder.decode(""), name);
                            if (TextUtils.isEmpty(remaining)) {
                                paths.add(current.getPath() + '/' + name);
                            } else {
                                collectPaths(new File(current, name),
                                        Preconditions.concat(StringDecoder.decode(""), remaining), paths);
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }

    /**
     * Throws any Throwable without wrapping it; the cast is unchecked because of erasure, so
     * checked exceptions escape with no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives results from the task's consume step, one call per found entry, and one onError
     * call when the scan ends.
     */
    public static interface Callback {

        void onJunkFound(AppJunkInfo entry);

        void onError(CleanError error);
    }
}
