package com.lorvono.landroids.acts.support;

import androidx.fragment.app.Fragment;

/** Base of the main screen's tab pages. */
public abstract class BaseFragment extends Fragment {
}
