/*
 * Shows one saved clipboard entry, read from the launching intent, as a dialog-style screen with
 * its formatted time and text, and lets the user delete it. Deleting removes the entry through
 * ResultTracker, opens a done page titled with the clipboard manager string, then closes this
 * screen.
 */
package com.oh.app.mccmodules.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ResultTracker;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.clipboard.data.ClipboardItemInfo;
import com.oh.app.mccmodules.donepage.DonePageUtils;

import java.util.Objects;

public final class ClipboardContentActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_content);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ViewGroup rootView = findViewById(R.id.root_view);
        // The status bar was made translucent above, so the root is pushed down by the status
        // bar's height to keep the toolbar from sitting under it.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        Intent intent = getIntent();
        // The intent must carry a ClipboardItemInfo under this key, because the lines below read
        // its fields with no null check.
        ClipboardItemInfo info = intent.getParcelableExtra(StringDecoder.decode(""));
        TextView timeLabel = findViewById(R.id.time_label);
        timeLabel.setText(ResultTracker.INSTANCE.formatTime(info.timestamp));
        TextView contentLabel = findViewById(R.id.content_label);
        contentLabel.setText(info.text);
        View deleteButton = findViewById(R.id.delete_button);
        // The listener passes this same entry and activity to the static handler.
        deleteButton.setOnClickListener((v) -> onDeleteClicked(info, this, v));
    }

    /**
     * Works only through the activity passed in. The entry is removed before the clipboard
     * comparison, and the done page is opened before the activity finishes.
     */
    public static final void onDeleteClicked(ClipboardItemInfo info, ClipboardContentActivity activity, View it) {
        ResultTracker.INSTANCE.remove(info);
        // The deleted entry is also the current clipboard content, so clear that as well
        if (Objects.equals(info.text, ResultTracker.INSTANCE.getClipboardText())) {
            ResultTracker.INSTANCE.clear();
        }
        DonePageUtils.DoneParam donePageParam = new DonePageUtils.DoneParam();
        String clipboardManagerTitle = activity.getString(R.string.clipboard_manager);
        donePageParam.setPageTitle(clipboardManagerTitle);
        String deletedText = activity.getString(R.string.deleted);
        donePageParam.setDescription(deletedText);
        DonePageUtils.INSTANCE.showPrePage(activity, donePageParam, StringDecoder.decode(""));
        // Finishing here keeps the deleted entry's detail screen off the back stack.
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button closes the screen. The event still reaches the superclass, and its
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
