package com.lorvono.landroids.acts.support;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ProcessNameReader {
    public static String processName;

    public static String getProcessName() {
        if (processName != null) {
            return processName;
        }

        String result = "";

        if (Build.VERSION.SDK_INT >= 28) {
            result = Application.getProcessName();
        } else {
            FileInputStream is = null;
            try {
                is = new FileInputStream(StringDecoder.decode(""));
                byte[] buffer = new byte[256];
                int len = 0;
                int b;
                while ((b = is.read()) > 0 && len < buffer.length) {
                    buffer[len++] = (byte) b;
                }
                if (len > 0) {
                    result = new String(buffer, 0, len, StandardCharsets.UTF_8);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        processName = result;

        return processName;
    }
}
