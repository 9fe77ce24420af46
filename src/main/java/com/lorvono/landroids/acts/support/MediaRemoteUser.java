package com.lorvono.landroids.acts.support;

import android.media.session.MediaSessionManager;

/** A media session's remote user, as the platform describes it (API 28+). */
public class MediaRemoteUser implements UserIdentity {
    public final MediaSessionManager.RemoteUserInfo info;

    public MediaRemoteUser(MediaSessionManager.RemoteUserInfo info) {
        this.info = info;
    }

    public MediaRemoteUser(String packageName, int pid, int uid) {
        this.info = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public boolean equals(Object that) {
        return this == that || that instanceof MediaRemoteUser && info.equals(((MediaRemoteUser) that).info);
    }
}
