package com.oh.app.mccmodules.aboutwe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorvono.landroids.acts.support.AppContext;
import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AboutWeActivityTest {

    @Test
    public void showsTheInstalledVersionAndOpensThePrivacyPolicy() {
        AboutWeActivity activity = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.version_name_textview);
        assertEquals("Version 1.0.0", version.getText().toString());

        activity.findViewById(R.id.privacy_linear).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
    }
}
