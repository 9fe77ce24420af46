package com.lorvono.landroids.acts.support;

/** Passed along with a request that opens another screen (an ad's); the callers need no callback methods. */
public interface ActivityCallback {
}
