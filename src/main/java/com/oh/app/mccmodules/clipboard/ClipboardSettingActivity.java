/*
 * Settings page with a single switch that turns clipboard tracking on or off. onCreate sets up the
 * translucent status bar and toolbar, shows the switch at the tracker's current enabled state, and
 * writes each change to the tracker's preferences under the same key onFlashButtonClick uses.
 * ClipboardManagerActivity.onStart checks the tracker's isEnabled when the user returns.
 */
package com.oh.app.mccmodules.clipboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ResultTracker;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.oh.app.R;

public final class ClipboardSettingActivity extends BaseDialogActivity {

    /**
     * Called from the switch listener; there is no separate save step, so each toggle takes effect
     * at once.
     */
    public static final void onClipboardSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ResultTracker.prefs.putBoolean(ResultTracker.enabledKey, isChecked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_setting);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ViewGroup rootLayout = findViewById(R.id.root_view);
        rootLayout.setPadding(0, StatusBarHelper.statusBarHeight,  0, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SwitchCompat sw = findViewById(R.id.clipboard_switch);
        sw.setChecked(ResultTracker.INSTANCE.isEnabled());
        sw.setOnCheckedChangeListener((compoundButton, bool) -> onClipboardSwitchChanged(compoundButton, bool));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the page; super still runs for every item.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
