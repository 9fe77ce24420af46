/*
 * Stand-in for the net.mm2d colour chooser (not served): this stand-in picks colours with the RGB and alpha
 * sliders only, so its HueView page is an empty view.
 */
package net.mm2d.color.chooser.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HueView extends View {

    public HueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
