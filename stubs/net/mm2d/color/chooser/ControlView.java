/*
 * Stand-in for the net.mm2d colour chooser (not served): the dialog's lower part, with the preview of the
 * colour, its alpha slider and its hex code.
 */
package net.mm2d.color.chooser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.oh.minitools.R;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.ColorChooserViews;
import com.lorvono.landroids.acts.support.ControlViewAlphaUpdater;

import net.mm2d.color.chooser.element.ColorSliderView;
import net.mm2d.color.chooser.element.PreviewView;

public class ControlView extends LinearLayout {

    public final ColorChooserViews binding;
    public int color = Color.BLACK;

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mm2d_cc_view_control, this);
        binding = new ColorChooserViews(this, (PreviewView) findViewById(R.id.color_preview),
                (EditText) findViewById(R.id.edit_hex), (ColorSliderView) findViewById(R.id.seek_alpha),
                (TextView) findViewById(R.id.text_alpha));
        binding.sliderView.setOnValueChanged(new ControlViewAlphaUpdater(this));
    }

    public int getColor() {
        return color;
    }

    /** Sets the colour shown, from the dialog's other controls. */
    public void setColor(int color) {
        this.color = color;
        binding.previewView.setColor(color);
        binding.sliderView.setValue(Color.alpha(color));
        binding.inputView.setText(String.format("%08X", color));
    }

    /** Alpha changed on this view's slider. */
    public void setAlpha(int alpha) {
        setColor((alpha << 24) | (color & 0xFFFFFF));
    }

    public void setWithAlpha(boolean withAlpha) {
        int visibility = withAlpha ? View.VISIBLE : View.GONE;
        binding.sliderView.setVisibility(visibility);
        binding.titleView.setVisibility(visibility);
        if (!withAlpha) {
            setAlpha(0xFF);
        }
    }
}
