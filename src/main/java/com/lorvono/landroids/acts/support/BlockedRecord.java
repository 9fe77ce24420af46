package com.lorvono.landroids.acts.support;

/** One blocked notification as stored by the notification organizer. */
public final class BlockedRecord {
    public String packageName = "";
    public long timestamp;
    public String title = "";
    public String text = "";
    public int type;
    public String key = "";
}
