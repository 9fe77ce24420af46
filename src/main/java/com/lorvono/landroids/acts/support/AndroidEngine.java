package com.lorvono.landroids.acts.support;

import android.opengl.GLSurfaceView;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the host's screen on a GL surface: creates the screen when the surface is made, resizes it with the surface,
 * and renders it each frame after running the work queued for the frame.
 */
public final class AndroidEngine implements Engine, GLSurfaceView.Renderer {
    public final ActivityMediaHost host;
    public final GLSurfaceView view;
    /** The view that shows the animation (the GL surface). */
    public final View renderView;
    public int width;
    public int height;
    public float deltaTime;
    public long lastFrameTime = System.nanoTime();
    public boolean created;

    public AndroidEngine(ActivityMediaHost host, HostConfig config, ViewStrategy strategy) {
        this.host = host;
        GLSurfaceView surface = new GLSurfaceView(host.activity) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int[] size = strategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(size[0], size[1]);
            }
        };
        surface.setEGLContextClientVersion(2);
        surface.setEGLConfigChooser(config.r, config.g, config.b, config.a, 16, 0);
        surface.setRenderer(this);
        this.view = surface;
        this.renderView = surface;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        lastFrameTime = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        if (!created) {
            created = true;
            host.settings.create();
        }
        host.settings.resize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = System.nanoTime();
        deltaTime = (now - lastFrameTime) / 1000000000.0f;
        lastFrameTime = now;
        SortedList<Runnable> queue = host.mainQueue;
        synchronized (queue) {
            for (int i = 0; i < queue.size; i++) {
                queue.get(i).run();
            }
            queue.clear();
        }
        host.settings.render();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }
}
