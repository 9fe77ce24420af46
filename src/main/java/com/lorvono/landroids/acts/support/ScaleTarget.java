package com.lorvono.landroids.acts.support;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/** A text field's end icon that scales in and out: the icon's view and the field showing it. */
public class ScaleTarget {
    public TextInputLayout layout;
    public View view;
}
