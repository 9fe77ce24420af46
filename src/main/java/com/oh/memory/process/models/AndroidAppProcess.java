package com.oh.memory.process.models;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A running app process read from /proc/[pid]: its name (cmdline) and start time (stat field 22, clock ticks). */
public class AndroidAppProcess {
    public final int pid;
    public final String name;
    public final long startTime;

    public AndroidAppProcess(int pid) throws IOException, NotAppProcessException {
        this.pid = pid;
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline")), StandardCharsets.UTF_8);
        int end = cmdline.indexOf('\0');
        this.name = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        // App processes are named after their package ("com.example.app" or "com.example.app:remote").
        if (this.name.isEmpty() || this.name.startsWith("/") || !this.name.contains(".")) {
            throw new NotAppProcessException(pid);
        }
        String stat = new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/stat")), StandardCharsets.UTF_8);
        // Fields after the ")" that closes the command name start at field 3 (state); start time is field 22.
        String[] rest = stat.substring(stat.lastIndexOf(')') + 2).trim().split("\\s+");
        this.startTime = Long.parseLong(rest[19]);
    }

    public static final class NotAppProcessException extends Exception {
        public NotAppProcessException(int pid) {
            super("not an app process: " + pid);
        }
    }
}
