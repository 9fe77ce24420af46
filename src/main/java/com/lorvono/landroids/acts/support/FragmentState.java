package com.lorvono.landroids.acts.support;

import androidx.fragment.app.Fragment;

/** A page or part of a screen: the AndroidX {@link Fragment}. */
public class FragmentState extends Fragment {
}
