package com.lorvono.landroids.acts.support;

import android.media.session.MediaSessionManager;
import android.os.Build;

public final class SessionToken {
    public UserIdentity impl;
    static {
        StringCodec.decode("");
    }
    public SessionToken(MediaSessionManager.RemoteUserInfo user) {
        this.impl = new MediaRemoteUser(user);
    }
    public SessionToken(String pkg, int pid, int uid) {
        this.impl = (UserIdentity)(Build.VERSION.SDK_INT >= 28 ? new MediaRemoteUser(pkg, pid, uid) : new CompositeKey(pkg, pid, uid));
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SessionToken)) {
            return false;
        } else {
            UserIdentity other = ((SessionToken)obj).impl;
            return this.impl.equals(other);
        }
    }
    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }
}
