package com.uc.crashsdk.util;

import com.uc.crashsdk.CrashCore;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * 崩溃 SDK 的文件、字符串与异常工具
 */
public final class CrashUtils {

    public static final String TAG = "crashsdk";

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void logException(Throwable e) {
        android.util.Log.w(TAG, e);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static long parseLongOrZero(String text, boolean logError) {
        if (isBlank(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            if (logError) {
                logException(e);
            }
            return 0;
        }
    }

    public static String digestHex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            logException(e);
            return null;
        }
    }

    public static String getDataDir() {
        return CrashCore.context.getApplicationInfo().dataDir;
    }

    public static String getApkPath() {
        return CrashCore.context.getApplicationInfo().sourceDir;
    }

    /** 文件是否已是 gzip 格式 */
    public static boolean isCompressed(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return in.read() == 0x1f && in.read() == 0x8b;
        } catch (Throwable e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readBytes(File file) {
        return UploadHelper.readFileBytes(file);
    }

    public static String readFileText(File file) {
        byte[] data = readBytes(file);
        return data == null ? null : new String(data);
    }

    public static String readFileOrDefault(String path, String defaultValue, boolean trim) {
        String text = readFileText(new File(path));
        if (isBlank(text)) {
            return defaultValue;
        }
        return trim ? text.trim() : text;
    }

    public static ArrayList<String> readLines(File file, int maxCount) {
        ArrayList<String> lines = new ArrayList<>();
        if (!file.isFile()) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while (lines.size() < maxCount && (line = reader.readLine()) != null) {
                if (!isBlank(line)) {
                    lines.add(line);
                }
            }
        } catch (Throwable e) {
            logException(e);
        } finally {
            closeQuietly(reader);
        }
        return lines;
    }

    public static boolean writeFile(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (Throwable e) {
            logException(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean writeString(File file, String text) {
        return writeFile(file, text == null ? new byte[0] : text.getBytes());
    }

    public static void truncateFile(File file) {
        RandomAccessFile raf = null;
        try {
            if (file.exists()) {
                raf = new RandomAccessFile(file, "rw");
                raf.setLength(0);
            }
        } catch (Throwable e) {
            logException(e);
        } finally {
            closeQuietly(raf);
        }
    }

    /** 原生库初始化完成后，补发一次统计 */
    public static void postNativeInit() {
        StatsStore.onStatInit();
    }
}
