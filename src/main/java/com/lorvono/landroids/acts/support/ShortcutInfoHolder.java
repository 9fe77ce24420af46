package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.graphics.drawable.IconCompat;

/** A launcher shortcut: id, labels, icon and the intents it opens. */
public final class ShortcutInfoHolder {
    public Context context;
    public String id;
    public CharSequence shortLabel;
    public CharSequence longLabel;
    public IconCompat icon;
    public Intent[] intents;

    public ShortcutInfo toShortcutInfo() {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIntents(intents);
        if (icon != null) {
            builder.setIcon(icon.toIcon(context));
        }
        if (longLabel != null && longLabel.length() > 0) {
            builder.setLongLabel(longLabel);
        }
        return builder.build();
    }

    /** Puts the shortcut into an install-shortcut broadcast (the pre-Android 8 form). */
    @SuppressWarnings("deprecation")
    public Intent applyTo(Intent intent) {
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intents[intents.length - 1])
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel.toString());
        if (icon != null) {
            icon.addToShortcutIntent(intent, null, context);
        }
        return intent;
    }
}
