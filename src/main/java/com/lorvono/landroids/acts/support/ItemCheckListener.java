package com.lorvono.landroids.acts.support;

/** Told when the check state of a file row changed. */
public interface ItemCheckListener {
    void onItemCheckChanged();
}
