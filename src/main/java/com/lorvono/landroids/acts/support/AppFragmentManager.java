/*
 * A FragmentManager subclass that adds no members of its own.
 */
package com.lorvono.landroids.acts.support;

import androidx.fragment.app.FragmentManager;

public class AppFragmentManager extends FragmentManager {
}
