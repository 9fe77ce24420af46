/*
 * Click handler that appends the label of buttons[21], plus a fixed suffix, to the activity's
 * expression and shows the result in its display.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorButtonListener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        // Index 21 is used whatever view was clicked, so the array must hold at least 22 buttons
        // or this throws ArrayIndexOutOfBoundsException.
        this.activity.expression += buttons[21].getText() + Strings.decode("SQ==");
        this.activity.display.setText(this.activity.expression);
        // Moves the cursor to the end of the new text. resultShown is set back to false after
        // every append.
        this.activity.display.setSelection(this.activity.expression.length());
        this.activity.resultShown = false;
    }
}
