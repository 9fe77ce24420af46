/*
 * Serves a lifecycle, a saved-state registry and a model store to its owner. The lifecycle
 * registry and the saved-state saver are created lazily on first access.
 */
package com.lorvono.landroids.acts.support;

public class ComponentHelper implements SavedStateOwner, ModelProvider {
    public final CloseableStore lifecycle;
    public LifecycleRegistry registry = null;
    public SavedStateSaver controller = null;

    /**
     * Creates both objects together, guarded by registry being null, so every getter can call this
     * first and controller is set by the time it is used.
     */
    public void initialize() {
        if (this.registry == null) {
            this.registry = new LifecycleRegistry(this);
            this.controller = new SavedStateSaver(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        initialize();
        return registry;
    }

    @Override
    public CloseableStore getModel() {
        initialize();
        return this.lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        initialize();
        return this.controller.controller;
    }

    public ComponentHelper(AnimationHost animationHost, CloseableStore closeableStore) {
        this.lifecycle = closeableStore;
    }
}
