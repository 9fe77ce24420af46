package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/**
 * A row of the call assistant: a blocked number (name and number, with a listener for remove and click), or - without
 * a listener - a block mode (title, subtitle and whether it is on).
 */
public final class BlockItem extends AbstractSectionItem<BlockItem.Holder> {
    public final String name;
    public final String phoneNumber;
    public boolean checked;
    public Listener listener;

    public interface Listener {
        void onRemoveItem(BlockItem item);

        void onItemClick(BlockItem item);
    }

    public BlockItem(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int getViewType() {
        return listener == null ? R.layout.call_assistant_block_mode_item : R.layout.call_assistant_block_list_item;
    }

    @Override
    public Holder createViewHolder(View view, AppListAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public void bindViewHolder(AppListAdapter adapter, Holder holder, int position, List payloads) {
        holder.titleLabel.setText(name);
        holder.subtitleLabel.setText(phoneNumber);
        if (holder.checkBox != null) {
            holder.checkBox.setChecked(checked);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(this));
            holder.itemView.findViewById(R.id.remove_button).setOnClickListener(v -> listener.onRemoveItem(this));
        }
    }

    public static final class Holder extends BaseClickHolder {
        public final TextView titleLabel;
        public final TextView subtitleLabel;
        public final CheckBox checkBox;

        public Holder(View view, AppListAdapter adapter) {
            super(view, adapter);
            titleLabel = view.findViewById(R.id.title_label);
            subtitleLabel = view.findViewById(R.id.subtitle_label);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
