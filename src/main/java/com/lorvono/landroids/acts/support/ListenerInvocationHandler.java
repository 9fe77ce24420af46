/*
 * Base for reflective listener interception. Subclasses supply a Field and a target Class, and
 * each intercepted call is shown to every registered InvocationCallback before it is forwarded to
 * the client listener.
 */
package com.lorvono.landroids.acts.support;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerInvocationHandler {
    /**
     * Copy-on-write, so callbacks can be added or removed while invokeWithListeners is iterating.
     */
    public final List<InvocationCallback> listeners = new CopyOnWriteArrayList<>();
    public static final String TAG;

    static {
        TAG = StringDecoder.decode("");
    }

    public abstract Field getField();

    public abstract Class<?> getTargetClass();

    public Object invokeWithListeners(Object clientListener, Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        for (InvocationCallback callback : this.listeners) {
            callback.invoke(method, args);
        }

        // Returns the client's own result, and exceptions thrown by the client arrive wrapped in
        // InvocationTargetException.
        return method.invoke(clientListener, args);
    }
}
