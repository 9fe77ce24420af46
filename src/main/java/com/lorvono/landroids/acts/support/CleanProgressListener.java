package com.lorvono.landroids.acts.support;

/** Another name of {@link Function1}. */
public interface CleanProgressListener<P, R> extends Function1<P, R> {
}
