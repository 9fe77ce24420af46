/*
 * Click handler that adds to the calculator's expression the text of the button at index 22
 * followed by a decoded suffix. It then shows the expression with the cursor placed at its end and
 * clears the result-shown flag.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener2 implements View.OnClickListener{
    public final CalculatorActivity activity;
    public final Button[] buttons;

    @Override
    public void onClick(View view) {
        // Needs at least 23 buttons; a shorter array throws ArrayIndexOutOfBoundsException.
        activity.expression += buttons[22].getText() + StringDecoder.decode("SQ==");

        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());

        activity.resultShown = false;
    }

    public CalculatorButtonListener2(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }
}
