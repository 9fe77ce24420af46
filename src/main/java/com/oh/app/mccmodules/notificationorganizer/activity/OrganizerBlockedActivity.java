package com.oh.app.mccmodules.notificationorganizer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockedRecord;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.NotificationBlockRepository;
import com.lorvono.landroids.acts.support.OrganizerLauncher;
import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** The notifications the organizer has blocked in the last days, newest first; the settings button picks the apps to block. */
public final class OrganizerBlockedActivity extends BaseDialogActivity {

    public ArrayAdapter<String> adapter;
    public TextView emptyLabel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_organizer_blocked);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = (ListView) findViewById(R.id.blocked_list_view);
        listView.setAdapter(adapter);
        emptyLabel = (TextView) findViewById(R.id.empty_label);
        findViewById(R.id.setting_button).setOnClickListener(this::openSettings);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!OrganizerLauncher.isOrganizerAllowed()) {
            Intent intent = new Intent(this, OrganizerGuideActivity.class);
            intent.addFlags(603979776);
            startActivity(intent);
            finish();
            return;
        }
        // the blocked list is a database query: read it off the main thread
        BackgroundExecutor.execute(() -> {
            List<BlockedRecord> records = NotificationBlockRepository.getRecentRecords(false);
            new Handler(Looper.getMainLooper()).post(() -> showRecords(records));
        });
    }

    public final void showRecords(List<BlockedRecord> records) {
        adapter.clear();
        for (BlockedRecord record : records) {
            String appName = InstalledPackages.INSTANCE.getAppLabel(record.packageName);
            adapter.add(getString(R.string.organizer_blocked_item, appName != null ? appName : record.packageName, record.title, record.text));
        }
        emptyLabel.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void openSettings(View view) {
        startActivity(new Intent(this, OrganizerSettingActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
