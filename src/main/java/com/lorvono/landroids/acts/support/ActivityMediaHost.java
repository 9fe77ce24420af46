/*
 * Wires an Android Activity into one host object that the engine reaches through the ActivityHost2
 * methods and the Gdx.Env static slots. The constructor builds its state in a fixed order: the run
 * queue and listener array, an RGBA 8-8-8-8 HostConfig, the AndroidEngine, then a
 * ViewContentLoader that reads engine.view, an asset-backed file source rooted at the app's files
 * directory, and finally the HostModule. It publishes itself, the file source and the engine into
 * Gdx.Env only after all of these exist, so code that reads those slots finds built objects. The
 * field getters return the instances made here, and getQueue and getMainQueue hand out the same
 * queue.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;

public final class ActivityMediaHost implements ActivityHost2 {

    public final SortedList<Runnable> mainQueue;

    /**
     * 监听器
     */
    public final SafeArray<HostListener> listeners;
    public final Activity activity;

    /**
     * 设置
     */
    public final ScreenBase settings;

    public AndroidEngine engine;


    public ContentLoader loader;


    public HostModule sounds;

    public AssetFileSource fileStore;

    /**
     * Resolved once, when the class loads.
     */
    public static final String LABEL = StringDecoder.decode("");

    static {
        // Any Throwable from loading the native library is caught, so a missing or broken library
        // does not stop the class from loading.
        try {
            System.loadLibrary(StringDecoder.decode(""));
        } catch (Throwable t) {
        }
    }


    public ActivityMediaHost(Activity activity, ScreenBase settings) {

        this.activity = activity;
        this.settings = settings;

        mainQueue = new SortedList<Runnable>();

        listeners = new SafeArray<HostListener>();

        Handler handler = new Handler();

        final HostConfig config = new HostConfig();

        // Eight bits for each of red, green, blue and alpha; the engine, the loader and the
        // HostModule all get this same config object.
        config.r = 8;
        config.g = 8;
        config.b = 8;
        config.a = 8;

        // Must come before the loader, because the loader is given engine.view.
        this.engine = new AndroidEngine(this, config, new ViewStrategy());
        this.loader = new ViewContentLoader(this, this.getAppContext(), this.engine.view, config);

        {
            final Context appContext = this.getAppContext();
            new ArrayList<>();
            // Audio setup runs only when config.disableAudio is false; playback is tagged as game
            // sonification and the pool is capped at config.maxSimultaneousSounds streams.
            if (!config.disableAudio) {
                final AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                new SoundPool.Builder().setAudioAttributes(attributes)
                        .setMaxStreams(config.maxSimultaneousSounds)
                        .build();
                final AudioManager audioManager = (AudioManager) appContext.getSystemService(StringDecoder.decode(""));
                if (appContext instanceof Activity) {
                    ((Activity) appContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                }
            }
        }

        {
            final AssetManager assets = this.getAppContext().getAssets();

            final File path = this.getAppContext().getFilesDir();

            final String name = path.getAbsolutePath();

            // The file source pairs the APK's AssetManager with the absolute path of the
            // app-private files directory.
            this.fileStore = new AssetFileSource(assets, name);
        }

        this.sounds = new HostModule(this, config);

        // Done last so the global slots point at objects that are fully built.
        Gdx.Env.app = this;
        Gdx.Env.files = this.fileStore;
        Gdx.Env.graphics = this.engine;
    }


    @Override
    public ScreenContract getSettings() {

        return this.settings;

    }


    @Override
    public Context getAppContext() {

        // Returns the application context rather than the Activity, so holders of it do not keep
        // the Activity alive; a new call is made on each request.
        final Context appContext = this.activity.getApplicationContext();

        return appContext;
    }

    @Override
    public Engine getEngine() {

        return this.engine;

    }

    @Override
    public WindowManager getWindowManager() {

        final WindowManager windowManager = this.activity.getWindowManager();

        return windowManager;

    }

    @Override
    public Platform.Kind getPolicy() {

        return Platform.Kind.ANDROID;

    }

    @Override
    public ContentLoader getLoader() {

        return this.loader;

    }

    @Override
    public SafeArray<HostListener> getListeners() {

        return this.listeners;

    }

    @Override
    public SortedList<Runnable> getMainQueue() {
        return this.mainQueue;
    }


    @Override
    public void logError(final String tag, final String message) {

        StringDecoder.decode("");
        StringDecoder.decode("");

    }


    @Override
    public void log(final String tag, final String message) {

        StringDecoder.decode("");
        StringDecoder.decode("");

    }

    @Override
    public SortedList<Runnable> getQueue() {
        // Same queue instance as getMainQueue.
        return mainQueue;
    }
}
