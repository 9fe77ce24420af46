/*
 * Models the expandable header row of a RecyclerView section that shows how many devices are
 * connected. createViewHolder builds a DeviceHeaderHolder that finds the arrow image and the count
 * label. bindViewHolder fills the label from a localized format string and installs a click
 * listener on the whole row. A click goes through onArrowClick, which asks the holder to toggle
 * expansion and then picks the arrow icon from the item's expanded flag.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WifiDeviceHeaderItem extends AbstractSectionItem implements ExpandableGroup {

    /**
     * Fixed at construction and written into the label on every bind.
     */
    public final int deviceCount;

    /**
     * Starts true, so the group begins expanded; setExpanded changes it.
     */
    public boolean expanded;

    /**
     * Child rows returned by getChildItems; the constructor leaves the list empty.
     */
    public final List<WifiSecurityDeviceItem> devices;

    public static final class DeviceHeaderHolder extends SelectableClickListener {

        public final AppCompatImageView arrowImageView;
        public final TextView deviceNumLabel;

        public DeviceHeaderHolder(View view, AppListAdapter<?> adapter) {
            super(view, adapter);
            // Both views are looked up once, and each lookup result is passed to a null check
            // before it is cast.
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            View found = view.findViewById(R.id.arrow_image_view);
            Preconditions.checkParameterNotNull(found, StringDecoder.decode(""));
            this.arrowImageView = (AppCompatImageView) found;
            found = view.findViewById(R.id.device_num_label);
            Preconditions.checkParameterNotNull(found, StringDecoder.decode(""));
            this.deviceNumLabel = (TextView) found;
        }
    }

    public static final void onArrowClick(DeviceHeaderHolder holder, WifiDeviceHeaderItem item, View it) {
        Preconditions.checkNotNull(holder, StringDecoder.decode(""));
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        holder.toggleExpansion();
        // The icon is chosen after toggleExpansion returns: the expanded state shows the down
        // arrow and the collapsed state the up arrow.
        holder.arrowImageView.setImageResource(item.expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    }

    @Override
    public void bindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DeviceHeaderHolder holder = (DeviceHeaderHolder) viewHolder;
        Preconditions.checkNotNull(holder, StringDecoder.decode(""));
        Preconditions.checkNotNull(payloads, StringDecoder.decode(""));
        TextView label = holder.deviceNumLabel;
        Object[] args = new Object[]{deviceCount};
        // The count is the only format argument, and the array is copied before it is passed as
        // varargs.
        String text = String.format(CollectionUtils.getString(R.string.wifi_security_wifi_connect_device_num), Arrays.copyOf(args, args.length));
        Preconditions.checkParameterNotNull(text, StringDecoder.decode(""));

        label.setText(text);
        // The listener is replaced on each bind, so a recycled holder always toggles the item it
        // was bound to last.
        holder.itemView.setOnClickListener((v) -> {
            onArrowClick(holder, WifiDeviceHeaderItem.this, v);
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AppListAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        return new DeviceHeaderHolder(view, adapter);
    }


    public WifiDeviceHeaderItem(int deviceCount) {
        this.deviceCount = deviceCount;
        this.expanded = true;
        this.devices = new ArrayList<>();
    }

    /**
     * Identity equality: two headers with the same count are still different items.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;

    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public List<WifiSecurityDeviceItem> getChildItems() {
        return devices;
    }

    @Override
    public void setExpanded(boolean b) {
        this.expanded = b;
    }

    @Override
    public int getViewType() {
        // The header layout's resource id doubles as the view type.
        return R.layout.header_wifi_security_device;
    }

    @Override
    public int getChildCount() {
        return 0;
    }
}
