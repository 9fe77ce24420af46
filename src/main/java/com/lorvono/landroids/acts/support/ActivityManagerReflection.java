/*
 * Supplies a ListenerInvocationHandler with two reflective lookups: a declared field of
 * ActivityManager and a class loaded by name, both named through Strings.decode. If a lookup
 * throws, the error is logged through StringBuilders.logBuilder and, while AppFlags.INSTANCE is
 * set, null is returned, so callers must handle a null field or class.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import java.lang.reflect.Field;

@SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
public class ActivityManagerReflection extends ListenerInvocationHandler {
    public static final String TAG2 = Strings.decode("");

    @Override
    public Field getField() {
        try {
            Field field = ActivityManager.class.getDeclaredField(Strings.decode(""));
            // Lets callers read and write the field regardless of its access modifier.
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            AppFlags flags = AppFlags.INSTANCE;
            StringBuilders.logBuilder("", new StringBuilder(), e);
            if (flags == null) {
                throw null;
            }
            return null;
        }
    }

    @Override
    public Class<?> getTargetClass() {
        try {
            return Class.forName(Strings.decode(""));
        } catch (Throwable e) {
            AppFlags flags = AppFlags.INSTANCE;
            StringBuilders.logBuilder("", new StringBuilder(), e);
            if (null == flags) {
                throw null;
            }
            return null;
        }
    }

}
