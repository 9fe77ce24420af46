package com.lorvono.landroids.acts.support;

/**
 * The lifecycle of an owner, moved on by the events it is handed; observers are kept and told
 * by an AndroidX {@link androidx.lifecycle.LifecycleRegistry} (main thread only).
 */
public class LifecycleRegistry extends Lifecycle {
    /** Whose lifecycle this is. */
    public final Object owner;
    /** The current state, as also given by {@link #getCurrentState()}. */
    public State mState = State.INITIALIZED;
    /** Held here: the AndroidX registry keeps its owner only weakly. */
    private final androidx.lifecycle.LifecycleOwner registryOwner = () -> this;
    private final androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(registryOwner);

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        this.registry.handleLifecycleEvent(event);
        this.mState = this.registry.getCurrentState();
    }

    public void setCurrentState(State state) {
        this.registry.setCurrentState(state);
        this.mState = this.registry.getCurrentState();
    }

    @Override
    public void addObserver(androidx.lifecycle.LifecycleObserver observer) {
        this.registry.addObserver(observer);
    }

    @Override
    public void removeObserver(androidx.lifecycle.LifecycleObserver observer) {
        this.registry.removeObserver(observer);
    }

    public int getObserverCount() {
        return this.registry.getObserverCount();
    }

    @Override
    public State getCurrentState() {
        return this.registry.getCurrentState();
    }
}
