package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.mccmodules.aboutwe.PrivacyAgreementActivity;

/** The "privacy policy" link of the first-launch dialog: opens the privacy policy page. */
public final class PrivacyPolicySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Preconditions.checkNotNull(widget, StringDecoder.decode(""));
        activity.startActivity(new Intent(activity, PrivacyAgreementActivity.class));
    }
}
