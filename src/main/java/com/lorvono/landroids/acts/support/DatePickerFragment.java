/*
 * A picker fragment that shows a Material date selector's text-input view and forwards each
 * selection change to every listener in the inherited changeListeners. onCreate reads the theme
 * resource, the selector and the calendar constraints from the saved state, or from the arguments
 * on first creation. onSaveInstanceState writes the same three back. onCreateView uses the
 * selector and theme read in onCreate, so the arguments must carry them.
 */
package com.lorvono.landroids.acts.support;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.Iterator;

public final class DatePickerFragment<S> extends PickerFragmentBase<S> {

    public static final String KEY_THEME_RES_ID = StringDecoder.of("");
    public static final String KEY_DATE_SELECTOR = StringDecoder.of("");
    public static final String KEY_CALENDAR_CONSTRAINTS = StringDecoder.of("");

    public int themeResId;
    public DateSelector<S> dateSelector;
    public CalendarConstraints calendarConstraints;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so a recreated fragment keeps the selector as it
        // was at save time. If both are null, bundle is null and getInt throws.
        final Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        themeResId = bundle.getInt(KEY_THEME_RES_ID);
        dateSelector = bundle.getParcelable(KEY_DATE_SELECTOR);
        calendarConstraints = bundle.getParcelable(KEY_CALENDAR_CONSTRAINTS);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater,
                             final ViewGroup viewGroup,
                             final Bundle bundle
    ) {
        // Wrapping the context in themeResId applies that theme to the inflated selector views
        // without changing the host's theme.
        final ContextThemeWrapper ctx = new ContextThemeWrapper(getContext(), themeResId);
        final LayoutInflater themedInflater = layoutInflater.cloneInContext(ctx);
        return dateSelector.onCreateTextInputView(themedInflater, viewGroup, bundle, calendarConstraints, new OnSelectionChangedListener<S>() {
            @Override
            public void onSelectionChanged(final S selection) {
                // Forwards the selection to the listeners registered at the moment it changes, in
                // the collection's iteration order.
                final Iterator<OnSelectionChangedListener<S>> iterator = changeListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onSelectionChanged(selection);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putInt(KEY_THEME_RES_ID, themeResId);
        outState.putParcelable(KEY_DATE_SELECTOR, dateSelector);
        outState.putParcelable(KEY_CALENDAR_CONSTRAINTS, calendarConstraints);
    }

}
