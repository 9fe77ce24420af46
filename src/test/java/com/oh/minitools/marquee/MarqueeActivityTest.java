package com.oh.minitools.marquee;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.ColorDialogLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MarqueeActivityTest {

    @Test
    public void pickedColourAndTextReachThePreview() {
        MarqueeActivity activity = Robolectric.buildActivity(MarqueeActivity.class).setup().get();
        activity.contentEdit.setText("Hello");
        assertEquals("Hello", activity.previewText.getText().toString());

        activity.backgroundView.performClick();
        ShadowLooper.idleMainLooper();
        ColorDialogLauncher.ColorDialogFragment fragment = (ColorDialogLauncher.ColorDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(ColorDialogLauncher.TAG);
        fragment.getDialogView().init(Color.BLUE, fragment);
        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Color.BLUE, activity.backgroundColor);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.previewText.getBackground()).getColor());
    }
}
