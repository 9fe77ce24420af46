/*
 * Screen hosting a ruler view, where a tap on either the unit text or its label switches the ruler
 * between its two unit types and updates the unit text.
 */
package com.oh.minitools.ruler;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.minitools.R;

public class RulerActivity extends BaseActivity {

    public TextView changeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        changeText = findViewById(R.id.tv_change);
        TextView changeLabelText = findViewById(R.id.tv_change_label);
        changeText.setOnClickListener(v -> toggleUnit());
        changeLabelText.setOnClickListener(v -> toggleUnit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The current unit is read back from the view on each tap, so the view holds the only state; 0
     * switches to 1 and any other value switches to 0.
     */
    public final void toggleUnit() {
        final RulerView rulerView = findViewById(R.id.ruler_view);
        if (rulerView.getUnitType() == 0) {
            rulerView.setUnitType(1);
            changeText.setText(StringDecoder.decode("hPzzp9Lf"));
        } else {
            rulerView.setUnitType(0);
            changeText.setText(StringDecoder.decode("ifnapczU"));
        }
    }
}
