package com.lorvono.landroids.acts.support;

/** The clean service as the app's clients reach it (see CleanServiceHolder). */
public interface CleanService extends IRemoteService {
}
