/*
 * Appends the label of one fixed key, the button at index 19, plus a decoded suffix to the
 * activity's shared expression, then redraws the display with it.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyClickListener implements View.OnClickListener {
    public final Button[] buttons;

    @Override
    public void onClick(View v) {
        activity.expression += buttons[19].getText() + StringDecoder.decode("SQ==");
        activity.display.setText(activity.expression);
        // Puts the cursor after the last character, so later input continues at the end.
        activity.display.setSelection(activity.expression.length());
        // Cleared on every key press, so the activity sees the display as holding an edited
        // expression.
        activity.resultShown = false;
    }

    public final CalculatorActivity activity;

    public CalculatorKeyClickListener(CalculatorActivity calculatorActivity, Button[] buttonArr) {
        this.activity = calculatorActivity;
        this.buttons = buttonArr;
    }
}
