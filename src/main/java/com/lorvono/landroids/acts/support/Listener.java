package com.lorvono.landroids.acts.support;

/** Something registered to be told of changes (kept in a {@link ListenerSet} or {@link ListenerHost}). */
public interface Listener {
}
