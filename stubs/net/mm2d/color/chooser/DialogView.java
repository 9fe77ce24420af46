/*
 * Stand-in for the net.mm2d colour chooser (not served): the dialog's content, red/green/blue sliders over
 * the ControlView (preview, alpha, hex code). It keeps its state itself rather than in a view model.
 */
package net.mm2d.color.chooser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oh.minitools.R;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.mm2d.color.chooser.element.ColorSliderView;

public class DialogView extends LinearLayout {

    public ColorSliderView[] sliders;
    public TextView[] sliderTexts;
    public ControlView controlView;
    public int currentItem;
    public boolean withAlpha = true;

    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sliders = new ColorSliderView[]{findViewById(R.id.seek_red), findViewById(R.id.seek_green),
                findViewById(R.id.seek_blue)};
        sliderTexts = new TextView[]{findViewById(R.id.text_red), findViewById(R.id.text_green),
                findViewById(R.id.text_blue)};
        controlView = findViewById(R.id.control_view);
        for (int i = 0; i < 3; i++) {
            final TextView text = sliderTexts[i];
            sliders[i].setOnValueChanged((value, fromUser) -> {
                text.setText(String.valueOf(value));
                if (fromUser) {
                    int alpha = Color.alpha(controlView.getColor());
                    controlView.setColor(Color.argb(alpha, sliders[0].getValue(), sliders[1].getValue(),
                            sliders[2].getValue()));
                }
                return null;
            });
        }
    }

    /** Starts the dialog on a colour; the owner is the dialog's fragment. */
    public void init(int color, Fragment owner) {
        sliders[0].setValue(Color.red(color));
        sliders[1].setValue(Color.green(color));
        sliders[2].setValue(Color.blue(color));
        controlView.setColor(color);
    }

    public int getColor() {
        return withAlpha ? controlView.getColor() : controlView.getColor() | 0xFF000000;
    }

    public void setWithAlpha(boolean withAlpha) {
        this.withAlpha = withAlpha;
        controlView.setWithAlpha(withAlpha);
    }

    /** The page shown; this stand-in has the slider page only and keeps the number for the caller. */
    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
    }
}
