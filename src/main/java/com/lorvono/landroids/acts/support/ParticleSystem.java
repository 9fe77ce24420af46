package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.Pool;

/**
 * Plays animations on tracks ({@link #emitters}) and mixes between them: an {@link Emitter} is one animation on a
 * track, its {@code next} the one it mixes from and its {@code parent} the one queued after it.
 */
public class ParticleSystem {
    public final AtlasLoader atlasLoader;
    public final SortedList<Emitter> emitters = new SortedList<>();
    public final SortedList<FiredEvent> series = new SortedList<>();
    public final IntSet slots = new IntSet();
    public final Anchor pool0 = new Anchor();
    public final Pool<Emitter> pool = new Pool<Emitter>() {
        @Override
        protected Emitter newObject() {
            return new Emitter();
        }
    };
    public float scale = 1;
    public boolean dirty;

    public ParticleSystem(AtlasLoader atlasLoader) {
        this.atlasLoader = atlasLoader;
    }

    /** The track's current entry, or null (making the track exist). */
    public Emitter getEmitter(int index) {
        if (index < emitters.size) return emitters.get(index);
        emitters.ensureCapacity(index - emitters.size + 1);
        emitters.size = index + 1;
        return null;
    }

    /** Makes {@code current} the track's entry, mixing from the entry it replaces. */
    public void attach(int index, Emitter current, boolean interrupt) {
        Emitter from = getEmitter(index);
        emitters.set(index, current);
        if (from != null) {
            if (interrupt) pool0.add(Link.HEAD, from);
            current.next = from;
            from.prev = current;
            current.time = 0;
            // Keep how far an interrupted mix had come.
            if (from.next != null && from.weight > 0) current.interruptAlpha *= Math.min(1, from.time / from.weight);
            from.floats.clear();
        }
        pool0.add(Link.START, current);
    }

    /** Drops the entries queued after {@code entry}. */
    public void release(Emitter entry) {
        for (Emitter next = entry.parent; next != null; next = next.parent) pool0.add(Link.DISPOSE, next);
        entry.parent = null;
    }

    /** Moves the entries {@code to} mixes from on by {@code delta}; true when they have all finished mixing out. */
    public boolean isActive(Emitter to, float delta) {
        Emitter from = to.next;
        if (from == null) return true;
        boolean finished = isActive(from, delta);
        from.prevOffset = from.offset;
        from.prevPos = from.pos;
        if (to.time > 0 && to.time >= to.weight) {
            if (from.totalAlpha == 0 || to.weight == 0) {
                to.next = from.next;
                if (from.next != null) from.next.prev = to;
                to.interruptAlpha = from.interruptAlpha;
                pool0.free(from);
            }
            return finished;
        }
        from.position += delta * from.speed;
        to.time += delta;
        return false;
    }

    /** Whether the animation of {@code entry} keys the property {@code id}. */
    public boolean isSlotUsed(Emitter entry, int id) {
        return entry.data.hasTimeline(id);
    }

    /** Applies the entries {@code to} mixes from, fading out; returns how far the mix has come (0..1). */
    public float strength(Emitter to, RigState scene, TextureAtlas.Blend blend) {
        Emitter from = to.next;
        if (from.next != null) strength(from, scene, blend);
        float mix;
        if (to.weight == 0) {
            mix = 1;
            if (blend == TextureAtlas.Blend.NONE) blend = TextureAtlas.Blend.ADD;
        } else {
            mix = Math.min(1, to.time / to.weight);
            if (blend != TextureAtlas.Blend.NONE) blend = from.type;
        }
        SortedList<FiredEvent> events = mix < from.eventThreshold ? series : null;
        boolean attachments = mix < from.attachmentThreshold, drawOrder = mix < from.drawOrderThreshold;
        float last = from.prevOffset, time = from.currentOffset();
        int count = from.data.drawables.size;
        Object[] timelines = from.data.drawables.items;
        float alphaHold = from.scale * to.interruptAlpha, alphaMix = alphaHold * (1 - mix);
        if (blend == TextureAtlas.Blend.HIDDEN) {
            for (int i = 0; i < count; i++)
                ((TextureAtlas.Drawable) timelines[i]).draw(scene, last, time, events, alphaMix, blend, TextureAtlas.Direction.OUT);
        } else {
            int[] modes = from.vertexInfo.values;
            Object[] holdMix = from.extra.items;
            boolean firstFrame = from.floats.size != count << 1;
            if (firstFrame) from.floats.setSize(count << 1);
            float[] rotations = from.floats.items;
            from.totalAlpha = 0;
            for (int i = 0; i < count; i++) {
                TextureAtlas.Drawable timeline = (TextureAtlas.Drawable) timelines[i];
                TextureAtlas.Direction direction = TextureAtlas.Direction.OUT;
                TextureAtlas.Blend timelineBlend = TextureAtlas.Blend.ADD;
                float alpha;
                switch (modes[i] & 3) {
                    case 0:
                        if (!attachments && timeline instanceof TextureAtlas.Sprite) continue;
                        if (!drawOrder && timeline instanceof TextureAtlas.Flag) continue;
                        timelineBlend = blend;
                        alpha = alphaMix;
                        break;
                    case 1:
                        alpha = alphaMix;
                        break;
                    case 2:
                        alpha = alphaHold;
                        break;
                    default:
                        Emitter hold = (Emitter) holdMix[i];
                        alpha = alphaHold * Math.max(0, 1 - hold.time / hold.weight);
                        break;
                }
                from.totalAlpha += alpha;
                if (timeline instanceof TextureAtlas.Mesh) {
                    drawMesh((TextureAtlas.Mesh) timeline, scene, time, alpha, timelineBlend, rotations, i << 1, firstFrame);
                } else {
                    if (timelineBlend == TextureAtlas.Blend.ADD) {
                        if (timeline instanceof TextureAtlas.Sprite) {
                            if (attachments) direction = TextureAtlas.Direction.DEFAULT;
                        } else if (timeline instanceof TextureAtlas.Flag) {
                            if (drawOrder) direction = TextureAtlas.Direction.DEFAULT;
                        }
                    }
                    timeline.draw(scene, last, time, events, alpha, timelineBlend, direction);
                }
            }
        }
        if (to.weight > 0) finish(from, time);
        series.clear();
        from.offset = time;
        from.pos = from.position;
        return mix;
    }

    /** Applies a rotation timeline mixed by {@code alpha}, turning the shortest way and keeping that way across frames. */
    public void drawMesh(TextureAtlas.Mesh timeline, RigState scene, float time, float alpha, TextureAtlas.Blend blend,
                         float[] rotations, int i, boolean firstFrame) {
        if (firstFrame) rotations[i] = 0;
        if (alpha == 1) {
            timeline.draw(scene, 0, time, null, 1, blend, TextureAtlas.Direction.DEFAULT);
            return;
        }
        Bone bone = scene.bones.get(timeline.boneIndex);
        if (!bone.active) return;
        float r1, r2;
        if (time < timeline.frames[0]) {
            if (blend == TextureAtlas.Blend.ADD) bone.rotation = bone.data.rotation;
            if (blend != TextureAtlas.Blend.NONE) return;
            r1 = bone.rotation;
            r2 = bone.data.rotation;
        } else {
            r1 = blend == TextureAtlas.Blend.ADD ? bone.data.rotation : bone.rotation;
            r2 = TextureAtlas.wrap(bone.data.rotation + timeline.rotationAt(time));
        }
        float total, diff = TextureAtlas.wrap(r2 - r1);
        if (diff == 0) {
            total = rotations[i];
        } else {
            float lastTotal = firstFrame ? 0 : rotations[i], lastDiff = firstFrame ? diff : rotations[i + 1];
            boolean current = diff > 0, dir = lastTotal >= 0;
            // A change of sign near 0 (not 180) is a crossing; after a full turn it is a loop.
            if (Math.signum(lastDiff) != Math.signum(diff) && Math.abs(lastDiff) <= 90) {
                if (Math.abs(lastTotal) > 180) lastTotal += 360 * Math.signum(lastTotal);
                dir = current;
            }
            total = diff + lastTotal - lastTotal % 360;
            if (dir != current) total += 360 * Math.signum(lastTotal);
            rotations[i] = total;
        }
        rotations[i + 1] = diff;
        bone.rotation = TextureAtlas.wrap(r1 + total * alpha);
    }

    /** Queues the events fired up to {@code animationTime} and the entry's completion. */
    public void finish(Emitter entry, float animationTime) {
        float start = entry.animationStart, end = entry.animationEnd, duration = end - start;
        float lastWrapped = entry.prevPos % duration;
        int n = series.size, i = 0;
        for (; i < n; i++) {
            FiredEvent event = series.get(i);
            if (event.time < lastWrapped) break;
            if (event.time > end) continue;
            pool0.add(Link.EVENT, entry);
            pool0.head.add(event);
        }
        boolean complete = entry.visible ? duration == 0 || lastWrapped > entry.position % duration
                : animationTime >= end && entry.prevOffset < end;
        if (complete) pool0.add(Link.COMPLETE, entry);
        for (; i < n; i++) {
            FiredEvent event = series.get(i);
            if (event.time < start) continue;
            pool0.add(Link.EVENT, entry);
            pool0.head.add(event);
        }
    }

    /** What happened to an entry. */
    public enum Link {
        START, HEAD, END, DISPOSE, COMPLETE, EVENT
    }

    /** The things that happened to entries since the last {@link #flush()}: pairs of a {@link Link} and an entry. */
    public final class Anchor {
        public final SortedList<Object> head = new SortedList<>();

        public void add(Link link, Emitter entry) {
            head.add(link);
            head.add(entry);
        }

        /** The entry has ended: it goes back to the pool at the next flush. */
        public void free(Emitter entry) {
            add(Link.END, entry);
            dirty = true;
        }

        /** Handles what was queued: entries that ended or were dropped go back to the pool. */
        public void flush() {
            Object[] objects = head.items;
            for (int i = 0; i + 1 < head.size; i += 2) {
                Link link = (Link) objects[i];
                if (link == Link.END || link == Link.DISPOSE) pool.free((Emitter) objects[i + 1]);
                if (link == Link.EVENT) i++;
            }
            head.clear();
        }
    }

    /** One animation on a track and how it plays and mixes. */
    public static class Emitter implements Pool.Poolable {
        public TextureAtlas data;
        public int index;
        /** Loops when true. */
        public boolean visible;
        /** Holds the previous entry's values while mixing in when true. */
        public boolean animated;
        public Emitter next, prev, parent;
        public TextureAtlas.Blend type = TextureAtlas.Blend.REPLACE;
        public float eventThreshold, attachmentThreshold, drawOrderThreshold;
        public float animationStart, animationEnd;
        /** Animation time last applied (prevOffset) and to be used as last next time (offset). */
        public float prevOffset, offset;
        /** Track time last applied (prevPos) and next (pos). */
        public float prevPos, pos;
        public float delay, position, maxValue, speed, scale, interruptAlpha, totalAlpha;
        /** Mix time (time) and mix duration (weight). */
        public float time, weight;
        public final ScratchInts vertexInfo = new ScratchInts();
        public final SortedList<Object> extra = new SortedList<>();
        public final FloatArray floats = new FloatArray();

        /** The time in the animation for the track time: wrapped when looping, else held at the end. */
        public float currentOffset() {
            if (visible) {
                float duration = animationEnd - animationStart;
                if (duration == 0) return animationStart;
                return position % duration + animationStart;
            }
            return Math.min(position + animationStart, animationEnd);
        }

        @Override
        public void reset() {
            next = null;
            prev = null;
            parent = null;
            data = null;
            vertexInfo.size = 0;
            extra.clear();
            floats.clear();
        }
    }
}
