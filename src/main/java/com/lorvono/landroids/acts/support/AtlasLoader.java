package com.lorvono.landroids.acts.support;

/** The mix (crossfade) durations between pairs of animations of a skeleton. */
public class AtlasLoader {
    public final ConfigRegistry atlas;
    public final ObjectFloatMap<Key> mixTimes = new ObjectFloatMap<>();
    public final Key tempKey = new Key();

    public AtlasLoader(ConfigRegistry atlas) {
        this.atlas = atlas;
    }

    /** A pair of animations: mixing from {@link #first} to {@link #second}. */
    public static class Key {
        public TextureAtlas first, second;

        @Override
        public int hashCode() {
            return 31 * (31 + first.hashCode()) + second.hashCode();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Key)) return false;
            Key other = (Key) object;
            return first == other.first && second == other.second;
        }
    }
}
