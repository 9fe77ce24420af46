package com.oh.minitools.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.CalculatorButtonListener;
import com.lorvono.landroids.acts.support.CalculatorButtonListener2;
import com.lorvono.landroids.acts.support.CalculatorButtonListener3;
import com.lorvono.landroids.acts.support.CalculatorButtonListener4;
import com.lorvono.landroids.acts.support.CalculatorButtonListener5;
import com.lorvono.landroids.acts.support.CalculatorDigitListener;
import com.lorvono.landroids.acts.support.CalculatorKeyClickListener;
import com.lorvono.landroids.acts.support.CalculatorKeyListener;
import com.lorvono.landroids.acts.support.CalculatorKeyListener2;
import com.lorvono.landroids.acts.support.CalculatorKeyListener3;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.minitools.R;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Calculator: keys append to {@link #expression}; "=" evaluates it.
 * Keys 0-9 digits, 10 clear, 11 delete, 12 pi, 13-18 functions, 19-22 operators,
 * 23 point, 24/25 brackets, 26 percent, 27 double zero, 28 equals, 29 power.
 */
public class CalculatorActivity extends BaseActivity {

    public static final int[] KEY_IDS = {
            R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
            R.id.btn_8, R.id.btn_9, R.id.btn_clear, R.id.btn_delete, R.id.btn_pi, R.id.btn_sin, R.id.btn_cos,
            R.id.btn_tan, R.id.btn_sqrt, R.id.btn_ln, R.id.btn_log, R.id.btn_add, R.id.btn_subtract,
            R.id.btn_multiply, R.id.btn_divide, R.id.btn_point, R.id.btn_left_bracket, R.id.btn_right_bracket,
            R.id.btn_percent, R.id.btn_double_zero, R.id.btn_equal, R.id.btn_power};

    public String expression = "";
    public EditText display;
    public boolean resultShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        display = findViewById(R.id.et_input);
        display.setShowSoftInputOnFocus(false);
        final Button[] buttons = new Button[KEY_IDS.length];
        for (int i = 0; i < KEY_IDS.length; i++) {
            buttons[i] = findViewById(KEY_IDS[i]);
        }
        for (int i = 0; i <= 18; i++) {
            final Button button = buttons[i];
            if (i == 10) {
                button.setOnClickListener(v -> showExpression(""));
            } else if (i == 11) {
                button.setOnClickListener(v -> showExpression(
                        expression.isEmpty() ? expression : expression.substring(0, expression.length() - 1)));
            } else {
                button.setOnClickListener(v -> showExpression((resultShown ? "" : expression) + button.getText()));
            }
        }
        buttons[19].setOnClickListener(new CalculatorKeyClickListener(this, buttons));
        buttons[20].setOnClickListener(new CalculatorKeyListener(this, buttons));
        buttons[21].setOnClickListener(new CalculatorButtonListener(this, buttons));
        buttons[22].setOnClickListener(new CalculatorButtonListener2(this, buttons));
        buttons[23].setOnClickListener(new CalculatorDigitListener(this, buttons));
        buttons[24].setOnClickListener(new CalculatorKeyListener2(this, buttons));
        buttons[25].setOnClickListener(new CalculatorButtonListener3(this, buttons));
        buttons[26].setOnClickListener(new CalculatorButtonListener4(this, buttons));
        buttons[27].setOnClickListener(new CalculatorKeyListener3(this, buttons));
        buttons[28].setOnClickListener(v -> {
            String result;
            try {
                result = format(evaluate(expression));
            } catch (RuntimeException e) {
                result = getString(R.string.calculator_error);
            }
            showExpression(result);
            resultShown = true;
        });
        buttons[29].setOnClickListener(new CalculatorButtonListener5(this, buttons));
    }

    public final void showExpression(String text) {
        expression = text;
        display.setText(expression);
        display.setSelection(expression.length());
        resultShown = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new ArithmeticException();
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return BigDecimal.valueOf(value).round(MathContext.DECIMAL64).stripTrailingZeros().toString();
    }

    /** Evaluates the expression the keys built (the operator keys add a separator, taken out here). */
    public static double evaluate(String expression) {
        Parser parser = new Parser(expression.replace(StringDecoder.decode("SQ=="), ""));
        double value = parser.sum();
        if (parser.pos != parser.text.length()) {
            throw new IllegalArgumentException(expression);
        }
        return value;
    }

    /** Recursive descent over + - × ÷ ^ %, brackets, pi and the function keys. */
    public static final class Parser {
        public final String text;
        public int pos;

        public Parser(String text) {
            this.text = text.replace(" ", "");
        }

        public final boolean eat(String token) {
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        public final double sum() {
            double value = product();
            while (true) {
                if (eat("+")) {
                    value += product();
                } else if (eat("-") || eat("−")) {
                    value -= product();
                } else {
                    return value;
                }
            }
        }

        public final double product() {
            double value = power();
            while (true) {
                if (eat("×") || eat("*")) {
                    value *= power();
                } else if (eat("÷") || eat("/")) {
                    double divisor = power();
                    if (divisor == 0) {
                        throw new ArithmeticException();
                    }
                    value /= divisor;
                } else {
                    return value;
                }
            }
        }

        public final double power() {
            double value = unary();
            return eat("^") ? Math.pow(value, power()) : value;
        }

        public final double unary() {
            if (eat("-") || eat("−")) {
                return -unary();
            }
            double value = atom();
            while (eat("%")) {
                value /= 100;
            }
            return value;
        }

        public final double atom() {
            if (eat("(")) {
                double value = sum();
                eat(")");
                return value;
            }
            if (eat("π")) {
                return Math.PI;
            }
            if (eat("sin(")) {
                return Math.sin(Math.toRadians(bracketed()));
            }
            if (eat("cos(")) {
                return Math.cos(Math.toRadians(bracketed()));
            }
            if (eat("tan(")) {
                return Math.tan(Math.toRadians(bracketed()));
            }
            if (eat("√(")) {
                return Math.sqrt(bracketed());
            }
            if (eat("ln(")) {
                return Math.log(bracketed());
            }
            if (eat("log(")) {
                return Math.log10(bracketed());
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException(text);
            }
            return Double.parseDouble(text.substring(start, pos));
        }

        public final double bracketed() {
            double value = sum();
            eat(")");
            return value;
        }
    }
}
