/*
 * Click handler that appends the label of the button at index 23 of the given array to the
 * calculator's expression. It then shows the expression with the cursor at its end and clears
 * resultShown.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorDigitListener implements View.OnClickListener {
    public final Button[] digitButtons;
    public final CalculatorActivity activity;

    public CalculatorDigitListener(CalculatorActivity activity, Button[] digitButtons) {
        this.activity = activity;
        this.digitButtons = digitButtons;
    }

    @Override
    public void onClick(View view) {
        activity.expression = activity.expression + digitButtons[23].getText();
        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        activity.resultShown = false;
    }
}
