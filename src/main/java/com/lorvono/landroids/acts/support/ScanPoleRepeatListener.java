/*
 * Responds to each repeat of the scan pole animation by reviving at most one idle particle of the
 * ScanPoleView. Once the view is marked stopped, it does nothing, so the particles die out without
 * being replaced.
 */
package com.lorvono.landroids.acts.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.mccmodules.junkclean.view.ScanPoleView;

public final class ScanPoleRepeatListener extends AnimatorListenerAdapter {
    public final ScanPoleView view;

    public ScanPoleRepeatListener(ScanPoleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (view.stopped) {
            return;
        }
        for (ScanPoleView.Particle particle : view.particles) {
            if (!particle.alive) {
                // Revive the first idle particle with a random direction, speed and alpha.
                particle.alive = true;
                // The particle starts at full life.
                particle.life = 1.0F;
                // Picks a random whole degree from 0 to 359 and converts it to radians using 3.14
                // for pi. For example, 90 gives 90 / 360 * 6.28 = 1.57.
                particle.angle = java.util.concurrent.ThreadLocalRandom.current().nextInt(360) / 360.0F * 3.14F * 2.0F;
                // The scale falls in [1.0, 1.2).
                particle.scale = java.util.concurrent.ThreadLocalRandom.current().nextFloat() * 0.2F + 1.0F;
                // The truncated value falls from 77 to 152, so the peak alpha stays within a
                // middle band of 0 to 255.
                particle.maxAlpha = (int) (java.util.concurrent.ThreadLocalRandom.current().nextFloat() * 76 + 77);
                // Stopping after the first revival spreads new particles out to one per repeat.
                break;
            }
        }
    }
}
