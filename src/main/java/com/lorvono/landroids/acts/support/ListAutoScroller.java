package com.lorvono.landroids.acts.support;

import android.widget.ListView;

/** {@link AutoScroller} for a {@link ListView}: scrolls the list while a touch stays near its edges. */
public class ListAutoScroller extends AutoScroller {
    public final ListView listView;

    public ListAutoScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
