package com.lorvono.landroids.acts.support;

/** Settings of an image request. */
public interface RequestSettings {

    /** Makes the settings of new requests. */
    interface Factory {
    }
}
