package com.lorvono.landroids.acts.support;

/** Base of the main screen's tab pages. */
public abstract class BaseFragment extends AnimationHost {
}
