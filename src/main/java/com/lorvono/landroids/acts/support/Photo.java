package com.lorvono.landroids.acts.support;

/**
 * A photo on the device: its MediaStore row (id, size, path), its place in a scan (index), when it was taken
 * (timestamp, seconds) and the perceptual hashes of its red, green and blue channels ({@link ChannelExtractor}).
 */
public final class Photo extends ItemInfo {
    public int index;
    public long id;
    public long size;
    public String path = "";
    public long timestamp;
    public long redHash;
    public long greenHash;
    public long blueHash;

    /** True while no hash could be computed (the picture could not be read). */
    public final boolean isInvalid() {
        return redHash == 0L && greenHash == 0L && blueHash == 0L;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getLength() {
        return size;
    }

    @Override
    public long getLastModified() {
        return timestamp * 1000L;
    }

    @Override
    public String getName() {
        return path;
    }
}
