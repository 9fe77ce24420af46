/*
 * Adapts a ResultProvider to Android's click listener, so each click on the view calls the
 * provider's invoke and ignores its result.
 */
package com.oh.minitools.tools;

import android.view.View;

import com.lorvono.landroids.acts.support.ResultProvider;

public final class ClickForwarder implements View.OnClickListener {

    public final ResultProvider listener;

    public ClickForwarder(ResultProvider clickListener) {
        listener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        listener.invoke();
    }
}
