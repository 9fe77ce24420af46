/*
 * Click handler for a calculator key. It appends the text of buttons[26] to the activity's
 * expression, shows that expression with the caret at its end, and clears resultShown.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener4 implements View.OnClickListener {
    /**
     * Must hold at least 27 buttons, since onClick reads index 26.
     */
    public final Button[] buttons;
    public final CalculatorActivity activity;

    @Override
    public void onClick(View v) {
        activity.expression = activity.expression + this.buttons[26].getText();
        this.activity.display.setText(this.activity.expression);
        this.activity.display.setSelection(this.activity.expression.length());
        this.activity.resultShown = false;
    }

    public CalculatorButtonListener4(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }
}
