/*
 * Represents one selectable RecyclerView row with a title, a subtitle and a ThreeStateView
 * selection mark. createViewHolder resolves the three child views once, and bindViewHolder copies
 * the item's current fields into them each time the row is bound. Equality is identity-based, with
 * a hash that is the same for every instance.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

public final class ImportNumberItem extends AbstractSectionItem {
    /**
     * Mutable flag, read only when the row is bound, so changing it has no visible effect until
     * the row is rebound.
     */
    public boolean selected;
    public final String subtitle;
    public final String title;

    public ImportNumberItem(String str, String str2) {
        // Both strings are checked for null before either is stored.
        StringBuilders.checkNotNullParams("", str, "", str2);
        this.title = str;
        this.subtitle = str2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two items are equal only if they are the same instance, even when title, subtitle and
        // selection match.
        return this == obj;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Every instance returns the same hash, which stays consistent with identity equality;
        // hashed collections then rely on equals to tell instances apart.
        return ImportNumberItem.class.hashCode();
    }

    @Override
    public int getViewType() {
        // The layout resource id serves as the view type, so rows of this class share one view
        // type.
        return R.layout.call_assistant_import_numbers_item;
    }

    @Override
    public void bindViewHolder(AppListAdapter appListAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast assumes the holder came from this class's createViewHolder; any other holder
        // type throws ClassCastException.
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Preconditions.checkNotNull(viewHolder2, StringDecoder.decode(""));
        viewHolder2.titleView.setText(this.title);
        viewHolder2.subtitleView.setText(this.subtitle);
        // Selected maps to state 0 and unselected to state 1; for example, selected = true gives
        // setState(0).
        viewHolder2.stateView.setState(!this.selected ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AppListAdapter appListAdapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        return new ViewHolder(view, appListAdapter);
    }

    /**
     * Looks up the title, subtitle and state views once and checks each for null before casting,
     * so a layout missing one of these ids fails at creation rather than at bind time.
     */
    public static final class ViewHolder extends BaseClickHolder {
        public final TextView subtitleView;
        public final ThreeStateView stateView;
        public final TextView titleView;

        public ViewHolder(View view, AppListAdapter<?> appListAdapter) {
            super(view, appListAdapter, false);
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            View findViewById = view.findViewById(R.id.title_label);
            Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.subtitle_label);
            Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
            this.subtitleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.three_state_view);
            Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
            this.stateView = (ThreeStateView) findViewById3;
        }
    }
}
