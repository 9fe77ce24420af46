package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A device on the Wi-Fi network: its risk (0 safe, 1 router, 2 unknown), name and IP address; self marks this phone. */
public final class WifiSecurityDeviceItem extends AbstractSectionItem<WifiSecurityDeviceItem.DeviceHolder> {
    public final int riskLevel;
    public final String name;
    public final String ip;
    public final boolean self;

    public WifiSecurityDeviceItem(int riskLevel, String name, String ip, boolean self) {
        this.riskLevel = riskLevel;
        this.name = name;
        this.ip = ip;
        this.self = self;
    }

    @Override
    public int getViewType() {
        return R.layout.item_wifi_security_device;
    }

    @Override
    public DeviceHolder createViewHolder(View view, AppListAdapter adapter) {
        return new DeviceHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(AppListAdapter adapter, DeviceHolder holder, int position, List payloads) {
        holder.nameLabel.setText(name);
        holder.ipLabel.setText(ip);
        holder.iconView.setImageResource(riskLevel == 0 ? R.drawable.svg_wifi_device_safe
                : riskLevel == 1 ? R.drawable.svg_wifi_device_router : R.drawable.svg_wifi_device_unknown);
    }

    public static final class DeviceHolder extends BaseClickHolder {
        public final android.widget.ImageView iconView;
        public final TextView nameLabel;
        public final TextView ipLabel;

        public DeviceHolder(View view, AppListAdapter adapter) {
            super(view, adapter);
            iconView = view.findViewById(R.id.device_icon_view);
            nameLabel = view.findViewById(R.id.device_name_label);
            ipLabel = view.findViewById(R.id.device_ip_label);
        }
    }
}
