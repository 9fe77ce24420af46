package com.lorvono.landroids.acts.support;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Game boost's data: the games to list (installed apps of the game category and the ones the user added), its
 * settings, and the network delay it shows (time to open a connection to the delay server of the settings).
 */
public final class ProcessScanner {
    public static final ProcessScanner instance = new ProcessScanner();
    public static final KeyValueStore preferences = KeyValueStore.open("game_boost");
    public static final String shortcutPromptKey = "shortcut_prompted";
    public static final String KEY_ADDED_GAMES = "added_games";
    public static final String KEY_DELAY_HOST = "delay_host";
    public static final String KEY_DELAY_PORT = "delay_port";

    /** The games the user added; they sort before the detected ones. */
    public static final Set<String> whitelist = new LinkedHashSet<>();

    public List<String> getEntries() {
        whitelist.clear();
        String added = preferences.getString(KEY_ADDED_GAMES, "");
        if (!TextUtils.isEmpty(added)) {
            whitelist.addAll(Arrays.asList(added.split(",")));
        }
        Set<String> entries = new LinkedHashSet<>(whitelist);
        for (ApplicationInfo info : AppContext.context.getPackageManager().getInstalledApplications(0)) {
            if (isGame(info)) {
                entries.add(info.packageName);
            }
        }
        return new ArrayList<>(entries);
    }

    @SuppressWarnings("deprecation")
    static boolean isGame(ApplicationInfo info) {
        if (Build.VERSION.SDK_INT >= 26 && info.category == ApplicationInfo.CATEGORY_GAME) {
            return true;
        }
        return (info.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
    }

    /** Measures the network delay in ms (-1 when the delay server can't be reached) and hands it to callback. */
    public static void collectPids(Function1<Integer, NoResult> callback) {
        String host = preferences.getString(KEY_DELAY_HOST, "localhost");
        int port = preferences.getInt(KEY_DELAY_PORT, 0);
        int delay = -1;
        if (port > 0) {
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 3000);
                delay = (int) (System.currentTimeMillis() - start);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        callback.invoke(delay);
    }
}
