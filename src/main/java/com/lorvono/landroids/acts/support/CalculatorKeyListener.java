/*
 * Click handler for a calculator key: it appends the text of button 20 and a fixed suffix to the
 * activity's expression, then shows the result in the display.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorKeyListener(CalculatorActivity calculatorActivity, Button[] buttonArr) {
        this.activity = calculatorActivity;
        this.buttons = buttonArr;
    }

    @Override
    public void onClick(View view) {
        // The index is fixed at 20, so the array passed in must hold at least 21 buttons.
        this.activity.expression = this.activity.expression + this.buttons[20].getText() + StringDecoder.decode("SQ==");
        CalculatorActivity calculatorActivity = this.activity;
        calculatorActivity.display.setText(calculatorActivity.expression);
        CalculatorActivity calculatorActivity2 = this.activity;
        // Moves the cursor to the end of the new text so further input follows it.
        calculatorActivity2.display.setSelection(calculatorActivity2.expression.length());
        // Clears the activity's resultShown flag after each append.
        this.activity.resultShown = false;
    }
}
