package com.oh.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): starts the app under Robolectric the way Android would and shows what it displays.
 * <pre>
 * mvn -B -q test -Dtest=StartApp                      launcher intent (EnterActivity) and the screens it opens
 * mvn -B -q test -Dtest=StartApp -Dcomponent=CLASS    an activity, receiver, provider or service of the app
 *     -Dextras=k=v,k=v   string extras      -Daction=A   intent action (a receiver's broadcast)
 *     -Dmethod=M -Darg=X a provider call    -Dhops=N     screens to follow (default 3)
 *     -Dtap=ID           taps the view with that id in a showing dialog (launcher default: agree_button)
 * </pre>
 * Prints the texts on each screen and writes it to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String component = System.getProperty("component", "");
        Intent intent = new Intent(System.getProperty("action", component.isEmpty() ? Intent.ACTION_MAIN : ""));
        if (component.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            ActivityInfo info = found.get(0).activityInfo;
            component = info.name;
        }
        intent.setComponent(new ComponentName(app, component));
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        if (component.contains(".wifisecurity.")) {
            new com.oh.app.standin.SpeedTestServer().start(); // the speed test's server: stand-in on a loopback port
        }
        Class<?> cls = Class.forName(component);
        System.out.println("== start " + component + " " + intent);
        if (Activity.class.isAssignableFrom(cls)) {
            runActivities(intent, Integer.parseInt(System.getProperty("hops", "3")));
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
            receiver.onReceive(app, intent);
            idle();
            System.out.println("== receiver done; next activity: " + Shadows.shadowOf(app).peekNextStartedActivity());
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) runActivities(next, 1);
        } else if (ContentProvider.class.isAssignableFrom(cls)) {
            String authority = app.getPackageManager().getProviderInfo(new ComponentName(app, component), 0).authority;
            ContentProvider provider = Robolectric.setupContentProvider(cls.asSubclass(ContentProvider.class), authority);
            Bundle out = provider.call(System.getProperty("method", ""), System.getProperty("arg"), intent.getExtras());
            System.out.println("== provider " + authority + " call -> " + out);
            android.database.Cursor c = app.getContentResolver().query(Uri.parse("content://" + authority), null, null, null, null);
            System.out.println("== provider query -> " + (c == null ? "null" : c.getCount() + " rows"));
        } else if (android.app.Service.class.isAssignableFrom(cls)) {
            android.app.Service service = Robolectric.buildService(cls.asSubclass(android.app.Service.class), intent).create().startCommand(0, 1).get();
            idle();
            System.out.println("== service started: " + service);
        }
    }

    private static void runActivities(Intent intent, int hops) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < hops && intent != null; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
            } catch (RuntimeException e) {
                System.out.println("== " + cls.getName() + " stopped while starting: " + e);
                for (StackTraceElement frame : e.getStackTrace()) {
                    if (frame.getClassName().startsWith("com.")) System.out.println("     at " + frame);
                }
                return;
            }
            idle();
            Activity activity = controller.get();
            show(activity);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                StringBuilder texts = new StringBuilder();
                collect(dialog.getWindow().getDecorView(), texts);
                System.out.println("== dialog\n" + texts);
                picture(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                String tap = System.getProperty("tap", i == 0 && System.getProperty("component", "").isEmpty() ? "agree_button" : "");
                int id = tap.isEmpty() ? 0 : app.getResources().getIdentifier(tap, "id", app.getPackageName());
                if (id != 0 && dialog.findViewById(id) != null) {
                    System.out.println("== tap " + tap);
                    dialog.findViewById(id).performClick();
                    for (int w = 0; w < 30 && !activity.isFinishing(); w++) { // the splash stays up 800 ms of wall-clock time
                        Thread.sleep(100);
                        idle();
                    }
                }
            }
            intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent == null) intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== leaves the app: " + intent);
                intent = null;
            }
        }
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Prints the visible texts of the activity's window and writes its picture. */
    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + "\n" + texts);
        picture(root, activity.getClass().getSimpleName());
    }

    private static void picture(View root, String name) throws Exception {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("user.dir"), "target/screens");
            dir.mkdirs();
            File out = new File(dir, name + ".png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("== picture " + out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
