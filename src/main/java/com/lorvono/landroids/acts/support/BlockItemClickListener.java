/*
 * Handles taps on the block-mode list. It flips the tapped item's checked flag, refreshes that one
 * row in the fragment's adapter, and saves the new value under the BlockedCallStore key for that
 * position. The positions must match the order in which CallAssistantBlockFragment builds the
 * list.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import java.util.ArrayList;

public final class BlockItemClickListener implements AppListAdapter.OnItemClickListener {

    public final ArrayList<BlockItem> items;
    public final CallAssistantBlockFragment fragment;

    public BlockItemClickListener(ArrayList<BlockItem> items, CallAssistantBlockFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(View view, final int position) {
        // The stored value is the inverse of the current one. For example, a checked row at
        // position 2 becomes unchecked, and false is saved under the non-contact key.
        boolean value = !items.get(position).checked;
        items.get(position).checked = value;
        AppListAdapter<BlockItem> adapter = fragment.adapter;
        if (adapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }

        // Only the tapped row is rebound. The adapter must already exist, which holds once the
        // fragment has created its view.
        adapter.notifyItemRangeChanged(position, 1, null);
        // A position above 3 still toggles the item in memory, but nothing is persisted for it.
        switch (position) {
            case 0:
                KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                        .putBoolean(BlockedCallStore.KEY_BLOCK_MODE_ENABLED, value);
                break;
            case 1:
                KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                        .putBoolean(BlockedCallStore.KEY_BLOCK_UNKNOWN, value);
                break;
            case 2:
                KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                        .putBoolean(BlockedCallStore.KEY_BLOCK_NON_CONTACT, value);
                break;
            case 3:
                KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                        .putBoolean(BlockedCallStore.KEY_BLOCK_ALL, value);
        }

        return true;
    }
}
