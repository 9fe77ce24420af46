/*
 * Runs an activity that registers itself as AppBootstrap.currentActivity, lays out behind a
 * transparent status bar and then sends its task to the background at once. A count extra on a new
 * intent lets it stay in front for that many resumes before it moves back again.
 */
package com.oh.ad.core.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvono.landroids.acts.support.AppBootstrap;
import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StatusBarInset;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.ad.core.R;

public final class OhAdServiceActivity extends BaseActivity {
    public final static String extraTag = StringDecoder.decode("");
    public final static String extraCount = StringDecoder.decode("");
    public ViewGroup contentView;
    public int pendingCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oh_ad_process);
        contentView = findViewById(android.R.id.content);

        Preconditions.checkNotNull(this, StringDecoder.decode(""));
        // Lay out behind a transparent status bar
        Window window = new StatusBarInset(this, null).activity.getWindow();
        // 1280 combines SYSTEM_UI_FLAG_LAYOUT_STABLE and SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so
        // content extends under the status bar.
        window.getDecorView().setSystemUiVisibility(1280);
        window.setStatusBarColor(0);
        StringDecoder.decode("");
        AppBootstrap.currentActivity = this;
        moveToBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StringDecoder.decode("");
        // With a count of 2, the next resume drops it to 1, the one after to 0, and the third
        // resume sends the task back.
        pendingCount = intent == null ? 0 : intent.getIntExtra(extraCount, 0);
        if (pendingCount <= 0) moveToBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");
        if (pendingCount <= 0) moveToBackground();
        else pendingCount--;
    }

    public final void moveToBackground() {
        pendingCount = 0;
        // Resets the count and clears the views first, so content added while in front is gone
        // when the activity returns.
        if (contentView != null) contentView.removeAllViews();
        try {
            moveTaskToBack(true);
        } catch (Throwable ignored) {}
    }
}
