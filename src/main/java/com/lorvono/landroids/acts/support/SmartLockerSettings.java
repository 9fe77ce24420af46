package com.lorvono.landroids.acts.support;

/** Where the smart locker's switches are kept: the lock screen (locker mode) and the charging screen (news mode). */
public final class SmartLockerSettings {
    public static final String STORE_NAME = "smart_locker";
    public static final String KEY_LOCKER_MODE = "locker_mode_enabled";
    public static final String KEY_NEWS_MODE = "news_mode_enabled";

    private SmartLockerSettings() {
    }
}
