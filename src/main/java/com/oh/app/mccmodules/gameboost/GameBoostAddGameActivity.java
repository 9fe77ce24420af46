package com.oh.app.mccmodules.gameboost;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.ProcessScanner;
import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** Game boost's "add game": the launchable apps not yet in the game list; picking one adds it. */
public final class GameBoostAddGameActivity extends BaseActivity {
    public final List<String> packages = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_boost_add_game);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        PackageManager pm = getPackageManager();
        List<String> games = ProcessScanner.instance.getEntries();
        List<CharSequence> labels = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!games.contains(info.packageName) && !info.packageName.equals(getPackageName())
                    && pm.getLaunchIntentForPackage(info.packageName) != null) {
                packages.add(info.packageName);
                labels.add(info.loadLabel(pm));
            }
        }
        ListView listView = findViewById(R.id.app_list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> addGame(packages.get(position)));
    }

    public final void addGame(String packageName) {
        String added = ProcessScanner.preferences.getString(ProcessScanner.KEY_ADDED_GAMES, "");
        ProcessScanner.preferences.putString(ProcessScanner.KEY_ADDED_GAMES,
                TextUtils.isEmpty(added) ? packageName : added + "," + packageName);
        setResult(RESULT_OK, new Intent().setPackage(packageName));
        finish();
    }
}
