package com.efs.sdk.base.core.util;

import com.efs.sdk.base.core.model.PendingLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件与流工具
 */
public final class IoUtils {

    public static final String SEPARATOR = "_";

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            Log.w("efs.util", e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 删除文件或目录（含目录下全部内容）
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File child : listFiles(file)) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 文件或目录的总字节数
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : listFiles(file)) {
            size += getSize(child);
        }
        return size;
    }

    public static List<File> listFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> list = new ArrayList<>(files.length);
        Collections.addAll(list, files);
        return list;
    }

    public static boolean writeFile(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (Throwable e) {
            Log.e("efs.util", "write file error", e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 缓存文件名：日志类型_缓存类型_压缩_加密_上传方式_已打包_创建时间
     */
    public static String buildFileName(PendingLog log) {
        PendingLog.Header h = log.header;
        return h.logType + SEPARATOR + h.cacheType + SEPARATOR + h.compressType + SEPARATOR + h.encryptType
                + SEPARATOR + h.uploadMode + SEPARATOR + (h.packed ? 1 : 0) + SEPARATOR + h.createTime;
    }

    /**
     * 由缓存文件名还原日志描述，文件名不合格式时返回 null
     */
    public static PendingLog parsePendingLog(String fileName) {
        try {
            String[] parts = fileName.split(SEPARATOR);
            int n = parts.length;
            if (n < 7) {
                return null;
            }
            StringBuilder type = new StringBuilder(parts[0]);
            for (int i = 1; i < n - 6; i++) {
                type.append(SEPARATOR).append(parts[i]);
            }
            PendingLog log = new PendingLog(type.toString(), Byte.parseByte(parts[n - 6]));
            log.header.compressType = Integer.parseInt(parts[n - 5]);
            log.header.encryptType = Integer.parseInt(parts[n - 4]);
            log.header.uploadMode = Integer.parseInt(parts[n - 3]);
            log.header.packed = "1".equals(parts[n - 2]);
            log.header.createTime = Long.parseLong(parts[n - 1]);
            return log;
        } catch (Throwable e) {
            Log.w("efs.util", "bad cache file name " + fileName);
            return null;
        }
    }
}
