/*
 * Runtime retention lets the Lifecycle.Event attached to a method be read through reflection.
 */
package com.lorvono.landroids.acts.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Method annotation carrying a lifecycle event.
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RemoteMethod {
    Lifecycle.Event value();
}
