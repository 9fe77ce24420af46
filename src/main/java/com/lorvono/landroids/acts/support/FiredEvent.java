package com.lorvono.landroids.acts.support;

/** An event fired by an animation at a time of the animation. */
public class FiredEvent {
    public final Event data;
    public final float time;

    public FiredEvent(float time, Event data) {
        this.time = time;
        this.data = data;
    }

    @Override
    public String toString() {
        return data.name;
    }
}
