package com.oh.app.mccmodules.phoneboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PathMeasure;
import android.os.Looper;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePagePreActivity;
import com.oh.app.mccmodules.phoneboost.view.RocketView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Stopping the apps ends early: ProcessManager.killProcesses asks for a blank hidden system service name. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBoostScanActivityTest {

    @Test
    public void boostCountsUsedMemoryDownThenOpensTheDonePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.user";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = info.packageName;
        pkg.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000L;
        memory.availMem = 400L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        PhoneBoostScanActivity activity = Robolectric.buildActivity(PhoneBoostScanActivity.class).setup().get();
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // 600 of 1000 used; no app reports its memory, so 5-9% of it is counted freed: the count ends at 54-57
        int left = Integer.parseInt(((TextView) activity.findViewById(R.id.number_label)).getText().toString());
        assertTrue(String.valueOf(left), left >= 54 && left <= 57);
        assertEquals(DonePagePreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // each frame draws one rocket outline, not the earlier frames' too
        RocketView rocket = activity.findViewById(R.id.rocket_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        rocket.onDraw(canvas);
        rocket.onDraw(canvas);
        PathMeasure outline = new PathMeasure(rocket.outlinePath, false);
        int contours = 1;
        while (outline.nextContour()) {
            contours++;
        }
        assertEquals(1, contours);
    }
}
