package com.lorvono.landroids.acts.support;

/** An event an animation can fire, with its setup values. */
public class Event {
    public final String name;
    public int intValue;
    public float floatValue;
    public String stringValue, audioPath;
    public float volume, balance;

    public Event(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
