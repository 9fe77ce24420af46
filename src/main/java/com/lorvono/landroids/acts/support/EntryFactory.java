package com.lorvono.landroids.acts.support;

/** Makes entries; {@link Entry} marks what it makes. */
public class EntryFactory {

    public interface Entry {
    }
}
