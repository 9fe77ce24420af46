/*
 * Declares a ListenerBase subtype with an empty nested holder interface.
 */
package com.lorvono.landroids.acts.support;

public interface ExpandableListener extends ListenerBase {

    public interface ListenerHolder {
    }
}
