package com.lorvono.landroids.acts.support;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** A named set of attachments by slot, with the bones and constraints that only this skin needs. */
public class Skin {
    public final String name;
    public final Attachments attachments = new Attachments();
    public final SortedList<BoneData> bones = new SortedList<>();
    public final SortedList<ConstraintData> constraints = new SortedList<>();
    private final Entry lookup = new Entry(0, "", null);

    public Skin(String name) {
        this.name = name;
    }

    /** The attachment named {@code name} for the slot, or null. */
    public FontHandle getAttachment(int slotIndex, String name) {
        lookup.slotIndex = slotIndex;
        lookup.name = name;
        Entry entry = attachments.find(lookup);
        return entry == null ? null : entry.attachment;
    }

    @Override
    public String toString() {
        return name;
    }

    /** One attachment of a skin: its slot, its name in the slot and the attachment. */
    public static final class Entry {
        public int slotIndex;
        public String name;
        public FontHandle attachment;

        public Entry(int slotIndex, String name, FontHandle attachment) {
            this.slotIndex = slotIndex;
            this.name = name;
            this.attachment = attachment;
        }

        @Override
        public int hashCode() {
            return 31 * (31 + name.hashCode()) + slotIndex;
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof Entry)) return false;
            Entry other = (Entry) object;
            return slotIndex == other.slotIndex && name.equals(other.name);
        }

        @Override
        public String toString() {
            return slotIndex + ":" + name;
        }
    }

    /** The attachments of a skin in the order they were put. */
    public static final class Attachments {
        private final LinkedHashMap<Entry, Entry> entries = new LinkedHashMap<>();

        /** Puts the attachment under the entry's slot and name, replacing one there. */
        public void put(Entry entry, FontHandle attachment) {
            entry.attachment = attachment;
            entries.remove(entry);
            entries.put(entry, entry);
        }

        public Entry find(Entry key) {
            return entries.get(key);
        }

        public Iterator<Entry> entries() {
            return entries.keySet().iterator();
        }
    }
}
