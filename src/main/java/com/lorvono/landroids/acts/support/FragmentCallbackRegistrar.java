/*
 * Callback with a single method that takes a FragmentManager and a FragmentState.
 */
package com.lorvono.landroids.acts.support;

import androidx.fragment.app.FragmentManager;

public interface FragmentCallbackRegistrar {
    void onFragmentAttached(FragmentManager manager, FragmentState state);
}
