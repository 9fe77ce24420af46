/*
 * Lets callers show, dismiss and check a dialog, and reach its list view.
 */
package com.lorvono.landroids.acts.support;

import android.widget.ListView;

public interface AlertDialogHost {
    void dismiss();

    ListView getListView();

    void show();

    boolean isShowing();
}
