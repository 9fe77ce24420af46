/*
 * Settings screen for a scrolling text display: the user types text, picks a size on a seek bar
 * and two colors through a color dialog, and a preview text view mirrors each change. The two
 * color fields start from resource defaults and are replaced in onColorSelected, which tells
 * foreground from background by the target id passed to the dialog. The play button copies the
 * current text, colors and seek bar progress into intent extras keyed by MarqueePlayActivity's
 * constants, then starts that activity.
 */
package com.oh.minitools.marquee;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.ColorDialogLauncher;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.minitools.R;

public class MarqueeActivity extends BaseActivity implements ColorDialogLauncher.IColorDialogAdapter {

    /**
     * Current colors as color ints; these fields, not the swatch views, are what the play button
     * sends.
     */
    public int foregroundColor;
    public int backgroundColor;

    public EditText contentEdit;
    public SeekBar sizeSeekBar;
    public View foregroundView;
    public View backgroundView;
    public TextView previewText;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        foregroundColor = ContextColors.getColor(this, R.color.default_foreground_color);
        backgroundColor = ContextColors.getColor(this, R.color.default_background_color);

        contentEdit = findViewById(R.id.et_content);
        sizeSeekBar = findViewById(R.id.sb_size);
        foregroundView = findViewById(R.id.foreground_color);
        backgroundView = findViewById(R.id.background_color);
        previewText = findViewById(R.id.tv_preview);
        playButton = findViewById(R.id.btn_play);

        foregroundView.setBackgroundColor(foregroundColor);
        backgroundView.setBackgroundColor(backgroundColor);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The preview copies the full text after every edit, including an empty one.
                previewText.setText(editable.toString());
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is used directly as the preview size in dp, e.g. progress 48 gives 48dp
                // text.
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Target 0 is the id onColorSelected maps to the foreground; the current foreground color
        // is passed along with it.
        foregroundView.setOnClickListener(view -> ColorDialogLauncher.INSTANCE.show(MarqueeActivity.this, 0, foregroundColor, true, 2));

        backgroundView.setOnClickListener(view -> ColorDialogLauncher.INSTANCE.show(MarqueeActivity.this, 1, backgroundColor, true, 2));

        playButton.setOnClickListener(view -> {
            String content = contentEdit.getEditableText().toString();
            // TextUtils.isEmpty rejects only zero-length text, so whitespace-only content still
            // starts playback.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(MarqueeActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(MarqueeActivity.this, MarqueePlayActivity.class);
            intent.putExtra(MarqueePlayActivity.EXTRA_FOREGROUND_COLOR, foregroundColor);
            intent.putExtra(MarqueePlayActivity.EXTRA_BACKGROUND_COLOR, backgroundColor);
            intent.putExtra(MarqueePlayActivity.EXTRA_TEXT, content);
            // The raw progress is sent as the size; the player falls back to 120 only when this
            // extra is missing, so progress 0 arrives as 0.
            intent.putExtra(MarqueePlayActivity.EXTRA_TEXT_SIZE, sizeSeekBar.getProgress());
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity but still defers to the superclass for the returned result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelected(int target, int previousColor, int color) {
        View selectedView;
        // Any target other than 0, including the 1 used by the background swatch, updates the
        // background.
        if (target == 0) {
            selectedView = foregroundView;
            foregroundColor = color;
        } else {
            selectedView = backgroundView;
            backgroundColor = color;
        }

        selectedView.setBackgroundColor(color);
        // Both preview colors are reapplied on each selection; until the first selection the
        // preview keeps its layout colors rather than the default fields.
        previewText.setTextColor(foregroundColor);
        previewText.setBackgroundColor(backgroundColor);
    }
}
