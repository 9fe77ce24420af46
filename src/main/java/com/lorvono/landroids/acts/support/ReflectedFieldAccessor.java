package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;

@SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
public class ReflectedFieldAccessor extends ListenerInvocationHandler {
    public static final String TARGET_NAME = StringDecoder.decode("");

    @Override
    public Field getField() {
        try {
            String e = StringDecoder.decode("");
            Class clazz = Class.forName(e);
            e = StringDecoder.decode("");
            Field field = clazz.getDeclaredField(e);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            DebugChecker checker = DebugChecker.INSTANCE;
            StringBuilders.appendException("", new StringBuilder(), e);
            if (checker == null) {
                throw new NullPointerException();
            }
            return null;
        }
    }

    @Override
    public Class<?> getTargetClass() {
        Class<?> clazz = null;
        try {
            String name = StringDecoder.decode("");
            clazz = Class.forName(name);
        } catch (Throwable e) {
            DebugChecker checker = DebugChecker.INSTANCE;
            StringBuilders.appendException("", new StringBuilder(), e);
            if (checker == null) {
                throw new NullPointerException();
            }
            return null;
        }
        return clazz;
    }
}
