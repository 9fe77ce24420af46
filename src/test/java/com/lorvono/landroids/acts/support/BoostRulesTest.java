package com.lorvono.landroids.acts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.oh.memory.process.models.AndroidAppProcess;
import com.oh.memory.process.models.Statm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostRulesTest {

    private static void install(String packageName, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.flags = flags;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
    }

    @Test
    public void runningAppsLeaveOutSystemAndStoppedAppsAndThisApp() {
        AppContext.context = RuntimeEnvironment.getApplication();
        install("com.example.user", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        List<String> names = new ArrayList<>();
        for (PageRecord record : ProcessManager.getRunningProcesses()) {
            names.add(record.name);
        }
        assertTrue(names.contains("com.example.user"));
        assertFalse(names.contains("com.example.system"));
        assertFalse(names.contains("com.example.stopped"));
        assertFalse(names.contains(AppContext.context.getPackageName()));
    }

    @Test
    public void procFiguresAreReadAndNonAppProcessesRejected() throws Exception {
        Statm statm = new Statm("/proc/self/statm");
        assertEquals(7, statm.fields.length);
        assertTrue(Long.parseLong(statm.fields[1]) > 0);
        int pid = Integer.parseInt(new java.io.File("/proc/self").getCanonicalFile().getName());
        try {
            new AndroidAppProcess(pid); // this JVM runs as /usr/.../java, not a package name
            fail();
        } catch (AndroidAppProcess.NotAppProcessException expected) {
        }
    }

    @Test
    public void cpuPicksTellTheirCountAndRandomRangesMustNotBeEmpty() {
        int[] told = {-1};
        CpuState.selectedPackages.clear();
        CpuState.positiveListener = new Function1<Integer, NoResult>() {
            @Override
            public NoResult invoke(Integer count) {
                told[0] = count;
                return NoResult.INSTANCE;
            }
        };
        CpuState.setSelected("a", true);
        CpuState.setSelected("b", true);
        CpuState.setSelected("a", false);
        assertEquals(1, told[0]);

        int value = RandomGenerator.DEFAULT.nextInt(3, 6);
        assertTrue(value >= 3 && value < 6);
        try {
            RandomGenerator.DEFAULT.nextInt(5, 5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
