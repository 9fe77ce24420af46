package com.efs.sdk.base.core.model;

import java.io.File;

/**
 * 待上传的一条日志（内存数据或缓存文件）
 */
public final class PendingLog {

    public Header header;
    public Options options = new Options();
    public byte[] data;
    public File file;
    public int state;
    public long size;

    public PendingLog(String logType, byte cacheType) {
        this.header = new Header(logType, cacheType);
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    /**
     * 更新日志大小：有文件时按文件，否则按数据
     */
    public final void updateSize() {
        if (file != null) {
            size = file.length();
        } else {
            size = data == null ? 0 : data.length;
        }
    }

    public final long getSize() {
        return size;
    }

    /**
     * 是否已打包为可上传的文件
     */
    public final boolean isPacked() {
        return header.packed;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public static final class Header {
        public String logType;
        public byte cacheType;
        public int compressType;
        public int encryptType;
        public String logTag = "";
        public int uploadMode;
        public boolean packed;
        public long createTime = System.currentTimeMillis();

        public Header(String logType, byte cacheType) {
            this.logType = logType;
            this.cacheType = cacheType;
        }
    }

    public static final class Options {
        public boolean priority;
    }
}
