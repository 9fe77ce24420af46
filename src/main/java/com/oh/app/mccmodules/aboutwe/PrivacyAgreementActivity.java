/*
 * Shows the privacy agreement in a web view under a toolbar. The status bar is made translucent,
 * and the root is padded down by its height so the content starts below it. The web view loads a
 * decoded address, and the toolbar's home button finishes the activity.
 */
package com.oh.app.mccmodules.aboutwe;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.view.OhWebView;

public final class PrivacyAgreementActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_agreement);
        StatusBarHelper companion = StatusBarHelper.INSTANCE;
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        StatusBarHelper companion2 = StatusBarHelper.INSTANCE;
        StatusBarHelper companion3 = StatusBarHelper.INSTANCE;
        ((ViewGroup) findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        // The toolbar is set up after the root padding is in place, so it appears just below the
        // status bar.
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ((OhWebView) findViewById(R.id.web_view)).loadUrl(StringDecoder.decode(""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) item closes this screen, and the superclass still handles every item.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
