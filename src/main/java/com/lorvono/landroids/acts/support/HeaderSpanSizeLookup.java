/*
 * Tells a GridLayoutManager how many columns each adapter position spans. It asks the owning
 * PhotoAdapter's list adapter whether a header sits at that position.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoAdapter owner;

    public HeaderSpanSizeLookup(PhotoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // The owner's listAdapter is read on each call, so later changes to that field are picked
        // up.
        AppListAdapter listAdapter = this.owner.listAdapter;
        if (listAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            // If throwError returns normally, throw null raises a NullPointerException, so this
            // branch never falls through.
            throw null;
        }
        // Rows that have a header span all three columns.
        return listAdapter.getHeaderAt(position) != null ? 3 : 1;
    }
}
