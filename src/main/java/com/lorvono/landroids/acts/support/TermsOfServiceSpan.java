package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.mccmodules.aboutwe.TermsOfServiceActivity;

/** The "terms of service" link of the first-launch dialog: opens the terms page. */
public final class TermsOfServiceSpan extends ClickableSpan {
    public final Activity activity;

    public TermsOfServiceSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Preconditions.checkNotNull(widget, StringDecoder.decode(""));
        activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
    }
}
