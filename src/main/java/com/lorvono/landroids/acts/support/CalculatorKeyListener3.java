/*
 * Click handler for one calculator key that appends a button label to the activity's expression,
 * shows the updated expression, moves the cursor to its end and clears the result-shown flag.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyListener3 implements View.OnClickListener {

    public final CalculatorActivity activity;

    public final Button[] digitButtons;

    public CalculatorKeyListener3(CalculatorActivity activity, Button[] digitButtons) {
        this.activity = activity;
        this.digitButtons = digitButtons;
    }

    @Override
    public void onClick(View v) {
        CalculatorActivity activity = this.activity;
        // Index 27 fixes which button's text is appended, whichever view was clicked; the array
        // must hold at least 28 buttons.
        CharSequence text = this.digitButtons[27].getText();
        activity.expression += text;
        CalculatorActivity activity2 = this.activity;
        activity2.display.setText(activity2.expression);
        CalculatorActivity activity3 = this.activity;
        // The selection is set after setText so that the cursor lands at the end of the new text.
        activity3.display.setSelection(activity3.expression.length());
        this.activity.resultShown = false;
    }

}
