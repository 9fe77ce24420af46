/*
 * Click handler that appends the text of the 26th button in the shared array to the calculator's
 * expression and shows the new expression in the display.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener3 implements View.OnClickListener {

    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorButtonListener3(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        // Index 25 requires the array to hold at least 26 buttons. Example: expression "7+" and
        // button text "2" give "7+2", and the selection is set to 3.
        activity.expression += buttons[25].getText();
        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        // resultShown is reset to false after every append.
        activity.resultShown = false;
    }
}
