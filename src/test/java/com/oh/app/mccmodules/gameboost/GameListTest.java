package com.oh.app.mccmodules.gameboost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.CollectionsKt;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.lorvono.landroids.acts.support.ProcessScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** GameBoostActivity itself stops in onCreate on a blank hidden system service name; its game list rules: */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    private static void install(String packageName, int category) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.category = category;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
    }

    @Test
    public void gamesAreTheInstalledGamesWithTheAddedOnesFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        KeyValueStore.context = app;
        install("com.example.game", ApplicationInfo.CATEGORY_GAME);
        install("com.example.notes", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        install("com.example.chess", ApplicationInfo.CATEGORY_UNDEFINED);
        ProcessScanner.preferences.putString(ProcessScanner.KEY_ADDED_GAMES, "com.example.chess");

        List<String> games = CollectionsKt.sortedWith(ProcessScanner.instance.getEntries(), new PriorityComparator<>());
        assertEquals(Arrays.asList("com.example.chess", "com.example.game"), games);
    }
}
