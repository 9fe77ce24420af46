/*
 * Dialog-style screen where the user types a number to add to the blocked list. A text watcher
 * enables and recolors the OK button only while the field holds text. Pressing OK passes the text
 * as both constructor arguments of a new BlackListData.Item, hands it to BlockedCallStore and
 * closes the screen, and the toolbar's up arrow also closes it.
 */
package com.oh.app.mccmodules.callassistant.blacklist;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.CollectionUtils;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.data.BlackListData;

public final class InputNumbersActivity extends BaseDialogActivity {
  public EditText editText;
  public Button okButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_assistant_input_numbers);

    StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
    statusBarHelper.setTranslucent();
    statusBarHelper.setColor(ContextColors.getColor(this, R.color.primary_green));
    statusBarHelper.apply();
    // Keep the content below the status bar.
    View rootView = findViewById(R.id.root_view);
    rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setupToolbar(toolbar);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    editText = findViewById(R.id.edit_text);
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
      }

      // The button changes only when the text moves between empty and non-empty, as judged against
      // its current enabled state, so the styling is not reapplied on every keystroke; okButton is
      // read at change time, after onCreate has looked it up.
      @Override public void afterTextChanged(Editable s) {
        boolean enabled = editText.getText().length() > 0;
        if (enabled && !okButton.isEnabled()) {
          okButton.setEnabled(true);
          okButton.setBackgroundResource(R.drawable.primary_button_green);
          okButton.setTextColor(
              ContextColors.getColor(InputNumbersActivity.this, R.color.white_color));
        } else if (!enabled && okButton.isEnabled()) {
          okButton.setEnabled(false);
          okButton.setBackgroundResource(R.drawable.primary_button_gray);
          okButton.setTextColor(
              ContextColors.getColor(InputNumbersActivity.this, R.color.black_36_transparent));
        }
      }
    });
    okButton = findViewById(R.id.ok_button);
    okButton.setOnClickListener(v -> {
      String string = editText.getText().toString();
      // Empty text adds nothing, yet the click still finishes the activity; text made only of
      // spaces is not empty and is stored unchanged.
      if (!TextUtils.isEmpty(string)) {
        BlackListData.Item item = new BlackListData.Item(string, string);
        // The store takes a list, so the single item is wrapped in a one-element list.
        BlockedCallStore.INSTANCE.addBlackListItems(
            CollectionUtils.listOf(new BlackListData.Item[]{item}));
      }
      finish();
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Finishes when the selected id equals the home (up) id; the super call still runs afterward
    // and its result is returned.
    if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
