package com.oh.app.mccmodules.batterysaver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lorvono.landroids.acts.support.AppContext;
import com.oh.app.R;
import com.oh.app.mccmodules.batterysaver.view.FormatTimeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverOptimizeActivityTest {

    @Test
    public void eachOptimizedAppAddsSavedMinutesAndTheScreenClosesAfterTheLast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        AppContext.context = app;
        AppContext.application = app;
        for (String name : Arrays.asList("com.example.a", "com.example.b")) {
            ApplicationInfo info = new ApplicationInfo();
            info.packageName = name;
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = name;
            pkg.applicationInfo = info;
            shadowOf(app.getPackageManager()).installPackage(pkg);
        }
        Intent intent = new Intent(app, BatterySaverOptimizeActivity.class)
                .putStringArrayListExtra(BatterySaverOptimizeActivity.EXTRA_PACKAGE_NAMES,
                        new ArrayList<>(Arrays.asList("com.example.a", "com.example.b")));
        BatterySaverOptimizeActivity activity = Robolectric.buildActivity(BatterySaverOptimizeActivity.class, intent).setup().get();
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        int minutes = ((FormatTimeView) activity.findViewById(R.id.battery_saver_optimize_time_view)).getMinute();
        assertTrue(String.valueOf(minutes), minutes >= 6 && minutes <= 10);
        assertTrue(activity.isFinishing());
    }
}
