package com.lorvono.landroids.acts.support;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

/** A fragment picking a selection of type S, telling its listeners of each change. */
public abstract class PickerFragmentBase<S> extends FragmentState {

    public final LinkedHashSet<OnSelectionChangedListener<S>> changeListeners = new LinkedHashSet<>();
}
