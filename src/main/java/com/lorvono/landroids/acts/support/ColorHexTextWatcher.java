/*
 * Text watcher that acts only while controlView.㶂 is set. It parses the typed text as a color,
 * stores it in controlView.Ḯ, pushes it to the 㬲 child views and passes its RGB form to the
 * listener from ControlView.ṋ(controlView). Empty or unparseable text instead hands 㬲.䅔 and ṋ to
 * ViewAnimationHelper.animateColor.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import net.mm2d.color.chooser.ControlView;

public final class ColorHexTextWatcher implements TextWatcher {

    public final ControlView controlView;

    public ColorHexTextWatcher(final ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // NO OP
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (!controlView.㶂) {
            return;
        }
        if (s == null || s.length() == 0) {
            ViewAnimationHelper.animateColor(controlView.㬲.䅔, controlView.ṋ);
            return;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on text it cannot read. The catch
            // below turns that into the same call used for empty text.
            controlView.Ḯ = Color.parseColor(Preconditions.concat(StringDecoder.decode("Qg=="), s));
            ViewAnimationHelper.animateColor(controlView.㬲.䅔, controlView.䅔);
            controlView.㬲.Ђ.setColor(controlView.getColor());
            // Shifting the ARGB int right by 24 and masking keeps only the alpha byte: 0x80FF0000
            // gives 0x80, which is 128.
            controlView.㬲.ṋ.setValue((controlView.getColor() >> 24) & 0xff);
            final IntListener colorChangeListener = ControlView.ṋ(controlView);
            if (colorChangeListener != null) {
                colorChangeListener.onChanged(ColorHelper.Converter.toRgb(controlView.getColor()));
            }
        } catch (final IllegalArgumentException ignore) {
            ViewAnimationHelper.animateColor(controlView.㬲.䅔, controlView.ṋ);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // NO OP
    }
}
