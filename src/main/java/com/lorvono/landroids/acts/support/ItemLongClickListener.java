package com.lorvono.landroids.acts.support;

import android.view.View;

/** A long click on an installed app of the app manager shows its details. */
public final class ItemLongClickListener implements AppListAdapter.OnItemLongClickListener {
    public final AppManagerFragment host;

    public ItemLongClickListener(AppManagerFragment host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return AppManagerFragment.onItemLongClicked(host, view, position);
    }
}
