/*
 * Runs an About screen that shows the app version and has rows for review, privacy and terms.
 * onCreate binds the views and makes the status bar translucent. It then pads the root view down
 * by the status bar height, fills in the version text and gives each row a click handler. Every
 * bound view is checked on a nested null branch that ends in throwError. The privacy and terms
 * rows open the two web-view activities, and the home button closes the screen.
 */
package com.oh.app.mccmodules.aboutwe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AppInit;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

import java.util.Arrays;

public final class AboutWeActivity extends BaseDialogActivity {

    public android.view.ViewGroup privacyLinear;
    public android.view.ViewGroup reviewLinear;
    public android.view.ViewGroup rootView;
    public android.view.ViewGroup termsLinear;
    public android.widget.TextView versionNameTextView;

    /**
     * Builds an intent from a decoded action, with a data URI made from a decoded prefix followed
     * by this app's package name. It shows the intent through a chooser with an empty title, so
     * the user picks which app handles it.
     */
    public static final void onReviewClick(AboutWeActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(Preconditions.concat(StringDecoder.decode(""), activity.getPackageName())));
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Opens the terms screen within this app. onPrivacyClick below does the same for the privacy
     * screen.
     */
    public static final void onTermsClick(AboutWeActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
    }

    public static final void onPrivacyClick(AboutWeActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        activity.startActivity(new Intent(activity, PrivacyAgreementActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_we);
        View findViewById = findViewById(R.id.root_view);
        // Each row is looked up by its ID and checked before the cast. A layout without one of
        // these IDs therefore fails here instead of at a later use.
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        this.rootView = (ViewGroup) findViewById;
        View findViewById2 = findViewById(R.id.version_name_textview);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        this.versionNameTextView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.review_linear);
        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
        this.reviewLinear = (ViewGroup) findViewById3;
        View findViewById4 = findViewById(R.id.privacy_linear);
        Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
        this.privacyLinear = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(R.id.terms_of_service_linear);
        Preconditions.checkParameterNotNull(findViewById5, StringDecoder.decode(""));
        this.termsLinear = (ViewGroup) findViewById5;
        StatusBarHelper companion = StatusBarHelper.INSTANCE;
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        StatusBarHelper companion2 = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = this.rootView;
        if (viewGroup != null) {
            // The status bar is translucent, so the root is padded by the status bar height to
            // keep the toolbar and content from sitting underneath it.
            viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
            setupToolbar((Toolbar) findViewById(R.id.toolbar));
            TextView textView = this.versionNameTextView;
            if (textView != null) {
                String string = getString(R.string.about_we_app_version);
                Object[] objArr = new Object[1];
                // AppInit is initialised before versionName is read, so that the field is set when
                // the text is formatted.
                AppInit.ensureInitialized();
                Object obj = AppInit.versionName;
                objArr[0] = obj;
                // The string resource holds one format placeholder, which is filled with the
                // version name.
                String format = String.format(string, Arrays.copyOf(objArr, 1));
                Preconditions.checkParameterNotNull(format, StringDecoder.decode(""));
                textView.setText(format);
                ViewGroup viewGroup2 = this.reviewLinear;
                if (viewGroup2 != null) {
                    viewGroup2.setOnClickListener(view -> onReviewClick(this, view));
                    ViewGroup viewGroup3 = this.reviewLinear;
                    if (viewGroup3 != null) {
                        // The value 8 is View.GONE. The review row keeps its click handler but is
                        // hidden and takes up no space.
                        viewGroup3.setVisibility(8);
                        ViewGroup viewGroup4 = this.privacyLinear;
                        if (viewGroup4 != null) {
                            viewGroup4.setOnClickListener(view -> onPrivacyClick(this, view));
                            ViewGroup viewGroup5 = this.termsLinear;
                            if (viewGroup5 != null) {
                                viewGroup5.setOnClickListener(view -> onTermsClick(this, view));
                                return;
                            }
                            // Each null branch reports through throwError. The nesting checks the
                            // views in the order they are used, so the innermost branch stands for
                            // the terms row.
                            Preconditions.throwError(StringDecoder.decode(""));
                            throw null;
                        }
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Preconditions.throwError(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home (up) item finishes the activity. Every item, home included,
        // still goes on to the superclass handler.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
