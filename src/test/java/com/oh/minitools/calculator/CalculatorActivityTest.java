package com.oh.minitools.calculator;

import static org.junit.Assert.assertEquals;

import com.lorvono.landroids.acts.support.AppContext;
import com.oh.minitools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    static String press(CalculatorActivity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        return activity.display.getText().toString();
    }

    @Test
    public void keysBuildAndEvaluateTheExpression() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // 12 + 3 × 4 = 24: × before +
        assertEquals("24", press(activity, R.id.btn_1, R.id.btn_2, R.id.btn_add, R.id.btn_3, R.id.btn_multiply,
                R.id.btn_4, R.id.btn_equal));
        // a digit after a result starts a new expression; percent and brackets
        assertEquals("4.5", press(activity, R.id.btn_1, R.id.btn_5, R.id.btn_0, R.id.btn_percent,
                R.id.btn_multiply, R.id.btn_left_bracket, R.id.btn_1, R.id.btn_add, R.id.btn_2,
                R.id.btn_right_bracket, R.id.btn_equal));
        // a fraction keeps double precision
        assertEquals("0.3333333333333333", press(activity, R.id.btn_1, R.id.btn_divide, R.id.btn_3, R.id.btn_equal));
    }

    @Test
    public void divisionByZeroAndBadInputShowError() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        String error = activity.getString(R.string.calculator_error);
        assertEquals(error, press(activity, R.id.btn_5, R.id.btn_divide, R.id.btn_0, R.id.btn_equal));
        assertEquals(error, press(activity, R.id.btn_clear, R.id.btn_multiply, R.id.btn_equal));
        assertEquals("2", press(activity, R.id.btn_clear, R.id.btn_2, R.id.btn_3, R.id.btn_delete));
    }

    @Test
    public void functionsAndPower() {
        assertEquals(8.0, CalculatorActivity.evaluate("2^3"), 1e-9);
        assertEquals(512.0, CalculatorActivity.evaluate("2^3^2"), 1e-9);
        assertEquals(1.0, CalculatorActivity.evaluate("sin(90)"), 1e-9);
        assertEquals(3.0, CalculatorActivity.evaluate("√(9)"), 1e-9);
        assertEquals(-1.0, CalculatorActivity.evaluate("2-3"), 1e-9);
    }
}
