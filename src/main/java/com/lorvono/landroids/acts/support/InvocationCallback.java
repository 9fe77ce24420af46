/*
 * Declares a hook that receives a reflected method and its call arguments.
 */
package com.lorvono.landroids.acts.support;

import java.lang.reflect.Method;

public interface InvocationCallback {
    void invoke(Method method, Object[] args);
}
