package com.oh.app.mccmodules.gameboost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.PageRecord;
import com.lorvono.landroids.acts.support.ProcessManager;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

/** Game boost's launch: stops the other running apps to free memory, then opens the game. */
public final class GameBoostLunchActivity extends BaseActivity {
    public static final String EXTRA_PACKAGE_NAME = StringDecoder.decode("");

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_boost_lunch);
        String game = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(game)) {
            finish();
            return;
        }
        BackgroundExecutor.execute(() -> {
            for (PageRecord record : ProcessManager.getRunningProcesses()) {
                if (!game.equals(record.name)) {
                    ProcessManager.killProcesses(record);
                }
            }
            runOnUiThread(() -> launch(game));
        });
    }

    public final void launch(String game) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(game);
        if (intent == null) {
            Toast.makeText(this, R.string.game_boost_cannot_open, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
        finish();
    }
}
