/*
 * Stand-in for the net.mm2d colour chooser (not served): a 0-255 slider for one colour component.
 */
package net.mm2d.color.chooser.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.lorvono.landroids.acts.support.Progress2Callback;

public class ColorSliderView extends SeekBar {

    public Progress2Callback<Integer, Boolean, ?> onValueChanged;

    public ColorSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onValueChanged != null) {
                    onValueChanged.invoke(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Called with (value, changed by the user) on every change. */
    public void setOnValueChanged(Progress2Callback<Integer, Boolean, ?> callback) {
        onValueChanged = callback;
    }

    public int getValue() {
        return getProgress();
    }

    public void setValue(int value) {
        setProgress(value);
    }
}
