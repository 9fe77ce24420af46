/*
 * Stand-in for the net.mm2d colour chooser (not served): shows the chosen colour.
 */
package net.mm2d.color.chooser.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PreviewView extends View {

    public int color;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }
}
