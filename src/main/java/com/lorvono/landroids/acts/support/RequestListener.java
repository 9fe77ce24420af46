package com.lorvono.landroids.acts.support;

/** Listens to a request's result of type R. */
public interface RequestListener<R> {
}
