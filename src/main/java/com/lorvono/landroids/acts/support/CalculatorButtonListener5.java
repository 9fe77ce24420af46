/*
 * Click handler that appends the label of button index 29 to the calculator activity's expression,
 * then shows the updated expression.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener5 implements View.OnClickListener {

    public final CalculatorActivity mActivity;
    public final Button[] mButtons;

    public CalculatorButtonListener5(final CalculatorActivity calculatorActivity, final Button[] buttons) {
        mActivity = calculatorActivity;
        mButtons = buttons;
    }

    @Override
    public void onClick(final View view) {
        // The shared array must hold at least 30 buttons, or this throws
        // ArrayIndexOutOfBoundsException.
        mActivity.expression += mButtons[29].getText();
        mActivity.display.setText(mActivity.expression);
        // Moves the cursor to the end, so it follows the appended text.
        mActivity.display.setSelection(mActivity.expression.length());
        // Marks the display as holding an expression being edited, not a shown result.
        mActivity.resultShown = false;
    }
}
