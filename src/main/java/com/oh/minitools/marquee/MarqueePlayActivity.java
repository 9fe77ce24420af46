/*
 * Full-screen player that reads text, colors and size from the launching intent and applies them
 * to a background view and a text view. The public EXTRA_ keys are shared with the settings
 * activity that fills the intent. After styling, it uses reflection to set a float field to 50 on
 * an object held in a field of the text view, skipping that step if the object is null and
 * swallowing any exception.
 */
package com.oh.minitools.marquee;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.minitools.R;

import java.lang.reflect.Field;

public class MarqueePlayActivity extends BaseActivity {
    public static String EXTRA_FOREGROUND_COLOR = StringDecoder.decode("");
    public static String EXTRA_BACKGROUND_COLOR = StringDecoder.decode("");
    public static String EXTRA_TEXT = StringDecoder.decode("");
    public static String EXTRA_TEXT_SIZE = StringDecoder.decode("");

    public int backgroundColor;
    public int foregroundColor;
    public int textSize;
    public String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mqrquee_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Missing color extras default to 0, and a missing size to 120.
        foregroundColor = getIntent().getIntExtra(EXTRA_FOREGROUND_COLOR, 0);
        backgroundColor = getIntent().getIntExtra(EXTRA_BACKGROUND_COLOR, 0);
        text = getIntent().getStringExtra(EXTRA_TEXT);
        textSize = getIntent().getIntExtra(EXTRA_TEXT_SIZE, 120);

        View root = findViewById(R.id.bg);
        root.setBackgroundColor(backgroundColor);

        TextView textView = findViewById(R.id.content);
        textView.setText(text);
        textView.setTextColor(foregroundColor);
        // The one-argument setTextSize reads the value in sp.
        textView.setTextSize(textSize);

        try {
            Class<?> ownerClazz;
            // For AppCompatTextView instances the field is looked up one class above the runtime
            // class; getDeclaredField sees only fields declared on that exact class.
            if (textView instanceof AppCompatTextView) {
                ownerClazz =  textView.getClass().getSuperclass();
            } else {
                ownerClazz =  textView.getClass();
            }

            Field f = ownerClazz.getDeclaredField(StringDecoder.decode(""));
            if (f != null) {
                f.setAccessible(true);
                Object dr = f.get(textView);
                if (dr != null) {
                    StringDecoder.decode("");
                    Field speed = dr.getClass().getDeclaredField(StringDecoder.decode(""));
                    speed.setAccessible(true);
                    speed.setFloat(dr, 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
