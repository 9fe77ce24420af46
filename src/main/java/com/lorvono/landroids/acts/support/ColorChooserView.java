/*
 * A red, green and blue slider panel for choosing a color. The constructor inflates the slider
 * layout, binds the three sliders and their labels, and attaches a change callback to each one.
 * dispatchColor packs the three slider values into one color and forwards it to a listener created
 * lazily by ColorMediatorInitializer. setColor works the other way: it splits a color into its
 * channels and moves the sliders.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.minitools.R;
import net.mm2d.color.chooser.element.ColorSliderView;

public final class ColorChooserView extends ConstraintLayout implements ColorTarget {
    /**
     * Holds the three sliders and three text labels from the inflated layout. It is assigned only
     * when all six views are found.
     */
    public final ColorChooserBinding binding;
    /**
     * Built on first access rather than in the constructor, so the mediator is created only when a
     * color is first dispatched.
     */
    public final Lazy colorChangeMediator;

    // The mask marks which arguments fall back to their defaults.
    public ColorChooserView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defaultsMask) {
        // Bit 4 of the mask selects a default style attribute of 0 in place of defStyleAttr.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        colorChangeMediator = AnalyticsHub.CollectionUtils.lazy(new ColorMediatorInitializer(this));
        LayoutInflater.from(context).inflate(R.layout.mm2d_cc_view_slider, this);
        // Each lookup stores its id before searching. When a view is missing, id still names that
        // absent view when control falls through to the error below.
        int id = R.id.seek_blue;
        ColorSliderView seekBlue = (ColorSliderView) findViewById(id);
        if (seekBlue != null) {
            id = R.id.seek_green;
            ColorSliderView seekGreen = (ColorSliderView) findViewById(id);
            if (seekGreen != null) {
                id = R.id.seek_red;
                ColorSliderView seekRed = (ColorSliderView) findViewById(id);
                if (seekRed != null) {
                    id = R.id.text_blue;
                    TextView textBlue = (TextView) findViewById(id);
                    if (textBlue != null) {
                        id = R.id.text_green;
                        TextView textGreen = (TextView) findViewById(id);
                        if (textGreen != null) {
                            id = R.id.text_red;
                            TextView textRed = (TextView) findViewById(id);
                            if (textRed != null) {
                                ColorChooserBinding binding = new ColorChooserBinding(
                                        this, seekBlue, seekGreen, seekRed, textBlue, textGreen,
                                        textRed);
                                Preconditions.checkParameterNotNull(binding, StringDecoder.decode(""));
                                this.binding = binding;
                                this.binding.red.setOnValueChanged(new ProgressCallback(this));
                                this.binding.green.setOnValueChanged(new CountBoolUpdater(this));
                                this.binding.blue.setOnValueChanged(new BlueSliderCallback(this));
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the six views was not found, and the message carries that
        // view's resource name.
        String missingId = this.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    /**
     * Nothing is sent when shouldDispatch is false. For example, red 255, green 128 and blue 0
     * make Color.rgb return 0xFFFF8000, which is passed to the mediator.
     */
    public static final void dispatchColor(ColorChooserView $this, boolean shouldDispatch) {
        if (shouldDispatch) {
            int color = Color.rgb($this.binding.red.getValue(), $this.binding.green.getValue(), $this
                    .binding.blue.getValue());
            IntListener mediator = $this.getColorChangeMediator();
            // If the lazily created mediator is null, the color is dropped.
            if (mediator != null) {
                mediator.onChanged(color);
            }
        }
    }

    @Override
    public void setColor(Object color) {
        // A value that is not an Integer throws ClassCastException, and null leaves the sliders
        // unchanged.
        Integer value = (Integer) color;
        if (value != null) {
            int c = value;
            // Each slider receives one 0 to 255 channel, and alpha is ignored. For example,
            // 0xFF3366CC sets red to 51, green to 102 and blue to 204.
            this.binding.red.setValue(Color.red(c));
            this.binding.green.setValue(Color.green(c));
            this.binding.blue.setValue(Color.blue(c));
        }
    }

    private IntListener getColorChangeMediator() {
        return (IntListener) this.colorChangeMediator.getValue();
    }

}
