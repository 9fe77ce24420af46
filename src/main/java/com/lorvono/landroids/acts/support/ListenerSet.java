package com.lorvono.landroids.acts.support;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerSet {

  public final Set<Listener> listeners = new LinkedHashSet<>();

  public final synchronized void removeListener(Listener listener) {
    Preconditions.checkArgumentNotNull(listener,
StringDecoder.decode(""));
    this.listeners.remove(listener);
  }
}
