package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;

@SuppressLint("PrivateApi")
public class ReflectionFieldLookup extends ListenerInvocationHandler {
    @Override
    public Class<?> getTargetClass() {
        try {
            return Class.forName(Strings.decode(""));
        } catch (Throwable t) {
            DebugChecker checker = DebugChecker.INSTANCE;
            StringBuilders.appendException("", new StringBuilder(), t);
            if (checker == null) {
                throw null;
            }
            return null;
        }
    }

    @Override
    public Field getField() {
        try {
            Field declaredField = Class.forName(Strings.decode(""))
                    .getDeclaredField(Strings.decode(""));
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Throwable t) {
            DebugChecker checker = DebugChecker.INSTANCE;
            StringBuilders.appendException("", new StringBuilder(), t);
            if (checker == null) {
                throw null;
            }
            return null;
        }
    }

    public static final String KEY = Strings.decode("");
}
