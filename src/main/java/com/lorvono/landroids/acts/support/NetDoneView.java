package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

/** Done-page header of the speed test: latency, download and upload speed. */
public class NetDoneView extends RelativeLayout {
    public final TextView delayLabel;
    public final TextView downloadLabel;
    public final TextView uploadLabel;

    public NetDoneView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        delayLabel = SizeDoneView.label(context, 16f);
        downloadLabel = SizeDoneView.label(context, 16f);
        uploadLabel = SizeDoneView.label(context, 16f);
        LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(delayLabel, cell);
        row.addView(downloadLabel, new LinearLayout.LayoutParams(cell));
        row.addView(uploadLabel, new LinearLayout.LayoutParams(cell));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(row, params);
        setPadding(0, 48, 0, 48);
    }

    /** @param time milliseconds */
    public final void setNetDelayTime(long time) {
        delayLabel.setText(getContext().getString(R.string.done_page_net_delay, time));
    }

    /** @param speed bytes a second */
    public final void setNetDownloadSpeed(long speed) {
        downloadLabel.setText(getContext().getString(R.string.done_page_net_download, FileSizeFormatter.INSTANCE.format(speed, true)));
    }

    /** @param speed bytes a second */
    public final void setNetUploadSpeed(long speed) {
        uploadLabel.setText(getContext().getString(R.string.done_page_net_upload, FileSizeFormatter.INSTANCE.format(speed, true)));
    }
}
