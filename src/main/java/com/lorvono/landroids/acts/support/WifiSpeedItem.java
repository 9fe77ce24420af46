/*
 * A list section item showing the network speed row for one SSID. createViewHolder builds a
 * SpeedViewHolder that finds the label and button. bindViewHolder fills the label with a formatted
 * string and attaches a click listener. A click starts WifiSecurityTestSpeedActivity from the
 * button's context and sends an analytics event.
 */
package com.lorvono.landroids.acts.support;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.wifisecurity.WifiSecurityTestSpeedActivity;

import java.util.Arrays;
import java.util.List;

public final class WifiSpeedItem extends AbstractSectionItem {
    public final String ssid;

    public WifiSpeedItem(String ssid) {
        Preconditions.checkNotNull(ssid, StringDecoder.decode(""));
        this.ssid = ssid;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items for the same SSID are not equal.
        return this == obj;
    }

    @Override
    public int getViewType() {
        // The layout id serves as the view type, so this item reuses holders built from this
        // layout.
        return R.layout.item_wifi_security_network_speed;
    }

    @Override
    public void bindViewHolder(final AppListAdapter adapter, RecyclerView.ViewHolder holder, int index, List payloads) {
        final SpeedViewHolder speedViewHolder = (SpeedViewHolder) holder;

        Preconditions.checkNotNull(speedViewHolder, StringDecoder.decode(""));

        TextView textView = speedViewHolder.speedLabel;
        String string = AppConfig.ConfigReader.getString(R.string.wifi_security_wifi_network_speed);
        Object[] objArr = new Object[1];
        objArr[0] = this.ssid;
        // Arrays.copyOf returns an array of the same length, so the format string gets the SSID as
        // its only argument.
        string = String.format(string, Arrays.copyOf(objArr, 1));

        Preconditions.checkParameterNotNull(string, StringDecoder.decode(""));
        textView.setText(string);
        // Each bind sets a new listener that replaces the previous one, so rebinding a recycled
        // holder does not stack handlers.
        speedViewHolder.testButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onTestSpeedClick(speedViewHolder, view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AppListAdapter appListAdapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Preconditions.checkNotNull(appListAdapter, StringDecoder.decode(""));
        return new SpeedViewHolder(view, appListAdapter);
    }

    public static final void onTestSpeedClick(SpeedViewHolder viewHolder, View view) {
        Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
        // The activity is started from the button's context, which needs no extra intent flags
        // when that context is an Activity.
        viewHolder.testButton.getContext().startActivity(new Intent(viewHolder.testButton.getContext(), WifiSecurityTestSpeedActivity.class));
        String str = StringDecoder.decode("");
        AnalyticsEventSender.sendEvent(str, null);
    }

    public static final class SpeedViewHolder extends BaseClickHolder {
        public final TextView speedLabel;
        public final Button testButton;

        public SpeedViewHolder(View view, AppListAdapter<?> appListAdapter) {
            super(view, appListAdapter, true);
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            Preconditions.checkNotNull(appListAdapter, StringDecoder.decode(""));
            // The layout must contain both ids; each view is checked for null before its cast.
            View findViewById = view.findViewById(R.id.network_speed_label);
            Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
            this.speedLabel = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.test_speed_button);
            Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
            this.testButton = (Button) findViewById2;
        }
    }
}
