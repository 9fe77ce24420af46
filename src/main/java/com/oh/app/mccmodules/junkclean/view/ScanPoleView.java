/*
 * Draws particles shaped like a rounded hexagon, each placed at a distance set by its remaining
 * life and fading as that life runs down. The constructor renders the hexagon once into a 160x160
 * bitmap, fills a pool of 40 particles that start dead, and starts an endless 95 ms animator. Its
 * update callback ages each particle by 0.04 per tick. Once stopped is true, the callback cancels
 * the animator when no particle is alive and posts notifyFinished. No code in this class sets
 * alive to true or assigns life, angle or maxAlpha.
 */
package com.oh.app.mccmodules.junkclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ScanPoleRepeatListener;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanPoleView extends View {

    public final Paint polePaint;
    /**
     * Fixed pool kept for the view's lifetime; particles are flagged dead instead of being
     * removed.
     */
    public final ArrayList<ScanPoleView.Particle> particles;
    public float offsetX;
    public float offsetY;
    public float radius;
    public final ValueAnimator animator;
    public final CubicBezierInterpolator interpolator;
    public boolean stopped;
    public ScanPoleView.FinishListener finishListener;
    public Bitmap poleBitmap;

    public ScanPoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.polePaint = new Paint();
        this.particles = new ArrayList<ScanPoleView.Particle>();
        // Its 0-to-1 values are never read; the animator only acts as a repeating tick.
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.interpolator = new CubicBezierInterpolator(0.2F, 1.0F, 0.4F, 0.0F);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Paint paint = this.polePaint;
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        // Rounded hexagon outline, scaled down and rendered once into the particle bitmap
        Path pole = new Path();
        pole.moveTo(213.097F, 1.862F);
        pole.lineTo(405.584F, 112.994F);
        pole.cubicTo(409.666F, 115.351F, 412.181F, 119.707F, 412.181F, 124.421F);
        pole.lineTo(412.181F, 346.685F);
        pole.cubicTo(412.181F, 351.399F, 409.666F, 355.755F, 405.584F, 358.112F);
        pole.lineTo(213.097F, 469.244F);
        pole.cubicTo(209.015F, 471.601F, 203.985F, 471.601F, 199.903F, 469.244F);
        pole.lineTo(7.416F, 358.112F);
        pole.cubicTo(3.334F, 355.755F, 0.819F, 351.399F, 0.819F, 346.685F);
        pole.lineTo(0.819F, 124.421F);
        pole.cubicTo(0.819F, 119.707F, 3.334F, 115.351F, 7.416F, 112.994F);
        pole.lineTo(199.903F, 1.862F);
        pole.cubicTo(203.985F, -0.495F, 209.015F, -0.495F, 213.097F, 1.862F);
        pole.close();
        Matrix scaleMatrix = new Matrix();
        // Shrinks the path's roughly 412x471 extent to about 140x160, matching the bitmap's
        // height.
        scaleMatrix.setScale(0.33970276F, 0.33970276F);
        pole.transform(scaleMatrix);
        // ARGB_8888 keeps the area outside the hexagon transparent when the bitmap is drawn.
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        Preconditions.checkParameterNotNull(bitmap, StringDecoder.decode(""));
        this.poleBitmap = bitmap;
        Bitmap target = this.poleBitmap;
        if (target == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        Canvas poleCanvas = new Canvas(target);
        poleCanvas.drawPath(pole, this.polePaint);

        // Runs for i from 1 to 40, giving 40 particles.
        for (int i = 1; i < 41; ++i) {
            ScanPoleView.Particle particle = new ScanPoleView.Particle();
            particle.alive = false;
            this.particles.add(particle);
        }

        // -1 is ValueAnimator.INFINITE, so at 95 ms per cycle ticks continue until cancel is
        // called.
        this.animator.setRepeatCount(-1);
        this.animator.setDuration(95L);
        this.animator.addUpdateListener(animation -> updateParticles(this, animation));
        this.animator.addListener(new ScanPoleRepeatListener(this));
        this.animator.start();
    }

    /**
     * Every tick subtracts 0.04 from each particle's life, dead or alive, so a particle starting
     * at life 1 dies after about 25 ticks. Dead particles keep going negative, but onDraw skips
     * them.
     */
    public static final void updateParticles(ScanPoleView view, ValueAnimator it) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        Iterator iterator = view.particles.iterator();

        while (iterator.hasNext()) {
            ScanPoleView.Particle particle = (ScanPoleView.Particle) iterator.next();
            particle.life -= 0.04F;
            if (particle.life <= 0.0F) {
                particle.alive = false;
            }
        }

        if (view.stopped) {
            Iterator particleItr = view.particles.iterator();
            boolean anyAlive = false;

            // Once stopped, ends when every particle has faded out
            while (particleItr.hasNext() && !anyAlive) {
                anyAlive = ((ScanPoleView.Particle) particleItr.next()).alive;
            }
            if (!anyAlive) {
                view.animator.cancel();
                // Posting runs the listener later on the view's message queue, outside this update
                // callback.
                view.post(() -> notifyFinished(view));
            }
        }

        // Redraws on every tick, including the final one after cancel, so faded particles vanish.
        view.postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.animator.cancel();
    }

    /**
     * With no listener set, completion passes silently.
     */
    public static final void notifyFinished(ScanPoleView view) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        ScanPoleView.FinishListener listener = view.finishListener;
        if (listener != null) {
            listener.onFinished();
        }

    }

    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        Iterator particleIterator = this.particles.iterator();

        while (particleIterator.hasNext()) {
            ScanPoleView.Particle p = (ScanPoleView.Particle) particleIterator.next();
            if (!p.alive) {
                continue;
            }

            // Distance r is radius times the interpolated life, measured from (offsetX, offsetY)
            // along angle in radians. Sine feeds x and cosine feeds y, so angle 0 points straight
            // down on screen.
            float maxRadius = this.radius;
            float r = maxRadius * this.interpolator.getInterpolation(p.life);
            float x = r * (float) Math.sin(p.angle) + this.offsetX;
            float y = r * (float) Math.cos(p.angle) + this.offsetY;
            // Alpha fades linearly with life; for example, life 0.5 with maxAlpha 200 gives 100.
            this.polePaint.setAlpha((int) (p.life * p.maxAlpha));
            float s = p.scale * p.life;
            // Each particle scales the canvas about the view centre by scale times life, which
            // also pulls its position toward the centre. save and restore keep that scale from
            // leaking into the next particle.
            canvas.save();
            canvas.scale(s, s, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
            Bitmap bitmap = this.poleBitmap;
            if (bitmap == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            canvas.drawBitmap(bitmap, x, y, this.polePaint);
            canvas.restore();
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Subtracting 80, half the bitmap size, centres the bitmap when r is 0. For example,
        // 1080x1920 gives 460 and 880.
        this.offsetX = (float) w / 2.0F - (float) 80;
        this.offsetY = (float) h / 2.0F - (float) 80;
        // Half the view diagonal: 300x400 gives 250, so a full-distance particle reaches the
        // corners.
        this.radius = (float) (Math.sqrt((double) (h * h + w * w)) / 2.0F);
    }

    public static final class Particle {

        /**
         * Other fields start at 0 or false, so a fresh particle is dead and invisible.
         */
        public float scale = 1.0F;
        public float life;
        public float angle;
        public int maxAlpha;
        public boolean alive;
    }

    /**
     * Called through view.post after stopped is set and every particle has faded.
     */
    public interface FinishListener {

        void onFinished();
    }
}
