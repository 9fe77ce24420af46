package com.lorvono.landroids.acts.support;

import android.widget.TextView;

/** Shows a speed in bytes per second as a number and a unit ("1.5" "MB/s"). */
public final class SpeedGauge {
    public final TextView numLabel;
    public final TextView unitLabel;

    public SpeedGauge(TextView numLabel, TextView unitLabel) {
        this.numLabel = numLabel;
        this.unitLabel = unitLabel;
    }

    /** Shows the value; force is passed by callers that set it back (e.g. to 0), the value is shown either way. */
    public void setSpeed(long bytesPerSecond, boolean force) {
        String text = FileSizeFormatter.INSTANCE.format(bytesPerSecond, true);
        int space = text.lastIndexOf(' ');
        numLabel.setText(space > 0 ? text.substring(0, space) : text);
        unitLabel.setText((space > 0 ? text.substring(space + 1) : "") + "/s");
    }
}
