package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.utils.IntSet;

import java.util.Arrays;

/** An animation of a skeleton: its timelines ({@link #drawables}) over {@link #duration} seconds. */
public class TextureAtlas {
    /** How a timeline's value is mixed with the current pose: NONE is the first track's replace-from-setup, ADD the
     * setup pose, REPLACE the current pose, HIDDEN added on top. */
    public enum Blend {
        ADD, NONE, REPLACE, HIDDEN
    }

    /** Whether the animation is mixing in (DEFAULT) or out. */
    public enum Direction {
        DEFAULT, OUT
    }

    public final String name;
    public final SortedList<Drawable> drawables;
    public final float duration;
    private final IntSet ids = new IntSet();

    public TextureAtlas(String name, SortedList<Drawable> drawables, float duration) {
        this.name = name;
        this.drawables = drawables;
        this.duration = duration;
        for (Drawable drawable : drawables) ids.add(drawable.id());
    }

    /** Whether a timeline of the animation sets the property {@code id}. */
    public boolean hasTimeline(int id) {
        return ids.contains(id);
    }

    @Override
    public String toString() {
        return name;
    }

    /** Wraps degrees into -180..180. */
    static float wrap(float degrees) {
        return degrees - (16384 - (int) (16384.499999999996 - degrees / 360)) * 360;
    }

    /** The index of the first entry (of {@code step} values) after the frame at or before {@code time}. */
    static int search(float[] frames, float time, int step) {
        int low = 0, high = frames.length / step - 2;
        if (high == 0) return step;
        int current = high >>> 1;
        while (true) {
            if (frames[(current + 1) * step] <= time) low = current + 1;
            else high = current;
            if (low == high) return (low + 1) * step;
            current = (low + high) >>> 1;
        }
    }

    /** The frame (of single times) at or before {@code time}, {@code time} being at or after the first frame. */
    static int frameAt(float[] frames, float time) {
        return time >= frames[frames.length - 1] ? frames.length - 1 : search(frames, time, 1) - 1;
    }

    /** A timeline: keys of one property over time, applied to a pose. */
    public abstract static class Drawable {
        public final float[] frames;

        protected Drawable(int frameCount, int entries) {
            frames = new float[frameCount * entries];
        }

        /** The property the timeline sets (its kind and the bone or slot index). */
        public abstract int id();

        /** Sets the property for {@code time} (events fired since {@code lastTime} go to {@code events}). */
        public abstract void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> events, float alpha,
                                  Blend blend, Direction direction);
    }

    /** A timeline whose keys are eased toward the next key: linear, stepped or a bezier curve. */
    public abstract static class Curve extends Drawable {
        private static final float LINEAR = 0, STEPPED = 1, BEZIER = 2;
        private static final int BEZIER_SIZE = 10 * 2 - 1;
        private final float[] curves;
        private final int entries;

        protected Curve(int frameCount, int entries) {
            super(frameCount, entries);
            this.entries = entries;
            curves = new float[Math.max(0, frameCount - 1) * BEZIER_SIZE];
        }

        public void setStepped(int frame) {
            curves[frame * BEZIER_SIZE] = STEPPED;
        }

        /** Makes the easing after key {@code frame} the bezier curve through 0,0, cx1,cy1, cx2,cy2, 1,1. */
        public void setCurve(int frame, float cx1, float cy1, float cx2, float cy2) {
            float tmpx = (-cx1 * 2 + cx2) * 0.03F, tmpy = (-cy1 * 2 + cy2) * 0.03F;
            float dddfx = ((cx1 - cx2) * 3 + 1) * 0.006F, dddfy = ((cy1 - cy2) * 3 + 1) * 0.006F;
            float ddfx = tmpx * 2 + dddfx, ddfy = tmpy * 2 + dddfy;
            float dfx = cx1 * 0.3F + tmpx + dddfx * 0.16666667F, dfy = cy1 * 0.3F + tmpy + dddfy * 0.16666667F;
            int i = frame * BEZIER_SIZE;
            curves[i++] = BEZIER;
            float x = dfx, y = dfy;
            for (int n = i + BEZIER_SIZE - 1; i < n; i += 2) {
                curves[i] = x;
                curves[i + 1] = y;
                dfx += ddfx;
                dfy += ddfy;
                ddfx += dddfx;
                ddfy += dddfy;
                x += dfx;
                y += dfy;
            }
        }

        /** The eased progress for the linear progress {@code percent} between key {@code frame} and the next. */
        public float percent(int frame, float percent) {
            percent = Math.max(0, Math.min(1, percent));
            int i = frame * BEZIER_SIZE;
            float type = curves[i];
            if (type == LINEAR) return percent;
            if (type == STEPPED) return 0;
            i++;
            float x = 0;
            for (int start = i, n = i + BEZIER_SIZE - 1; i < n; i += 2) {
                x = curves[i];
                if (x >= percent) {
                    if (i == start) return curves[i + 1] * percent / x;
                    float prevX = curves[i - 2], prevY = curves[i - 1];
                    return prevY + (curves[i + 1] - prevY) * (percent - prevX) / (x - prevX);
                }
            }
            float y = curves[i - 1];
            return y + (1 - y) * (percent - x) / (1 - x);
        }

        /** For a time inside the keys: the entry index of the next key and the eased progress toward it. */
        protected float progress(float time, int[] next) {
            int frame = search(frames, time, entries);
            next[0] = frame;
            float frameTime = frames[frame];
            return percent(frame / entries - 1, 1 - (time - frameTime) / (frames[frame - entries] - frameTime));
        }
    }

    /** Keys of a bone's rotation: time, angle. */
    public static class Mesh extends Curve {
        public final int boneIndex;
        private final int[] next = new int[1];

        public Mesh(int frameCount, int boneIndex) {
            super(frameCount, 2);
            this.boneIndex = boneIndex;
        }

        @Override
        public int id() {
            return boneIndex;
        }

        /** The keyed rotation (relative to the setup rotation) at {@code time}, at or after the first key. */
        public float rotationAt(float time) {
            if (time >= frames[frames.length - 2]) return frames[frames.length - 1];
            float percent = progress(time, next);
            int frame = next[0];
            float prev = frames[frame - 1];
            return prev + wrap(frames[frame + 1] - prev) * percent;
        }

        @Override
        public void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> events, float alpha,
                         Blend blend, Direction direction) {
            Bone bone = scene.bones.get(boneIndex);
            if (!bone.active) return;
            if (time < frames[0]) {
                if (blend == Blend.ADD) bone.rotation = bone.data.rotation;
                else if (blend == Blend.NONE) bone.rotation += wrap(bone.data.rotation - bone.rotation) * alpha;
                return;
            }
            float r = rotationAt(time);
            if (blend == Blend.ADD) bone.rotation = bone.data.rotation + wrap(r) * alpha;
            else if (blend == Blend.HIDDEN) bone.rotation += wrap(r) * alpha;
            else bone.rotation += wrap(r + bone.data.rotation - bone.rotation) * alpha;
        }
    }

    /** Keys of a bone's translation (kind 1), scale (kind 2) or shear (kind 3): time, x, y. */
    public static class Translate extends Curve {
        public final int kind, boneIndex;
        private final int[] next = new int[1];

        public Translate(int frameCount, int kind, int boneIndex) {
            super(frameCount, 3);
            this.kind = kind;
            this.boneIndex = boneIndex;
        }

        @Override
        public int id() {
            return (kind << 24) + boneIndex;
        }

        @Override
        public void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> events, float alpha,
                         Blend blend, Direction direction) {
            Bone bone = scene.bones.get(boneIndex);
            if (!bone.active) return;
            BoneData data = bone.data;
            float setupX = kind == 1 ? data.x : kind == 2 ? data.scaleX : data.shearX;
            float setupY = kind == 1 ? data.y : kind == 2 ? data.scaleY : data.shearY;
            float currentX = kind == 1 ? bone.x : kind == 2 ? bone.scaleX : bone.shearX;
            float currentY = kind == 1 ? bone.y : kind == 2 ? bone.scaleY : bone.shearY;
            float x, y;
            if (time < frames[0]) {
                if (blend == Blend.ADD) set(bone, setupX, setupY);
                else if (blend == Blend.NONE) set(bone, currentX + (setupX - currentX) * alpha, currentY + (setupY - currentY) * alpha);
                return;
            }
            if (time >= frames[frames.length - 3]) {
                x = frames[frames.length - 2];
                y = frames[frames.length - 1];
            } else {
                float percent = progress(time, next);
                int frame = next[0];
                x = frames[frame - 2];
                y = frames[frame - 1];
                x += (frames[frame + 1] - x) * percent;
                y += (frames[frame + 2] - y) * percent;
            }
            // Translation and shear are offsets from the setup pose, scale is a factor of it.
            x = kind == 2 ? x * setupX : setupX + x;
            y = kind == 2 ? y * setupY : setupY + y;
            if (blend == Blend.ADD) set(bone, setupX + (x - setupX) * alpha, setupY + (y - setupY) * alpha);
            else if (blend == Blend.HIDDEN) set(bone, currentX + (x - setupX) * alpha, currentY + (y - setupY) * alpha);
            else set(bone, currentX + (x - currentX) * alpha, currentY + (y - currentY) * alpha);
        }

        private void set(Bone bone, float x, float y) {
            if (kind == 1) {
                bone.x = x;
                bone.y = y;
            } else if (kind == 2) {
                bone.scaleX = x;
                bone.scaleY = y;
            } else {
                bone.shearX = x;
                bone.shearY = y;
            }
        }
    }

    /** Keys of a slot's colour: time, r, g, b, a. */
    public static class Tint extends Curve {
        public final int slotIndex;
        private final int[] next = new int[1];

        public Tint(int frameCount, int slotIndex) {
            super(frameCount, 5);
            this.slotIndex = slotIndex;
        }

        @Override
        public int id() {
            return (5 << 24) + slotIndex;
        }

        @Override
        public void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> events, float alpha,
                         Blend blend, Direction direction) {
            TextAppearanceHolder slot = scene.slots.get(slotIndex);
            if (!slot.fontResolver.active) return;
            Color2 color = slot.paintState, setup = slot.params.paintSpec;
            if (time < frames[0]) {
                if (blend == Blend.ADD) color.set(setup);
                else if (blend == Blend.NONE)
                    color.add((setup.r - color.r) * alpha, (setup.g - color.g) * alpha, (setup.b - color.b) * alpha, (setup.a - color.a) * alpha);
                return;
            }
            float[] value = new float[4];
            if (time >= frames[frames.length - 5]) {
                System.arraycopy(frames, frames.length - 4, value, 0, 4);
            } else {
                float percent = progress(time, next);
                int frame = next[0];
                for (int i = 0; i < 4; i++) {
                    float prev = frames[frame - 4 + i];
                    value[i] = prev + (frames[frame + 1 + i] - prev) * percent;
                }
            }
            if (alpha == 1) {
                color.set(value[0], value[1], value[2], value[3]);
            } else {
                if (blend == Blend.ADD) color.set(setup);
                color.add((value[0] - color.r) * alpha, (value[1] - color.g) * alpha, (value[2] - color.b) * alpha, (value[3] - color.a) * alpha);
            }
        }
    }

    /** Keys of the attachment a slot shows: time and attachment name (null for none). */
    public static class Sprite extends Drawable {
        public final int id;
        public final String[] names;

        public Sprite(int frameCount, int slotIndex) {
            super(frameCount, 1);
            this.id = slotIndex;
            names = new String[frameCount];
        }

        @Override
        public int id() {
            return (4 << 24) + id;
        }

        @Override
        public void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> events, float alpha,
                         Blend blend, Direction direction) {
            TextAppearanceHolder slot = scene.slots.get(id);
            if (!slot.fontResolver.active) return;
            if (direction == Direction.OUT || time < frames[0]) {
                if (blend == Blend.ADD || (blend == Blend.NONE && direction != Direction.OUT)) show(scene, slot, slot.params.fontFamily);
                return;
            }
            show(scene, slot, names[frameAt(frames, time)]);
        }

        private void show(RigState scene, TextAppearanceHolder slot, String name) {
            slot.setTypeface(name == null ? null : scene.getAttachment(id, name));
        }
    }

    /** Keys of the order slots are drawn in: time and, per key, the setup index of each drawn slot (null for setup). */
    public static class Flag extends Drawable {
        public final int[][] drawOrders;

        public Flag(int frameCount) {
            super(frameCount, 1);
            drawOrders = new int[frameCount][];
        }

        @Override
        public int id() {
            return 8 << 24;
        }

        @Override
        public void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> events, float alpha,
                         Blend blend, Direction direction) {
            Object[] drawOrder = scene.drawOrder.items, slots = scene.slots.items;
            if (direction == Direction.OUT || time < frames[0]) {
                if (blend == Blend.ADD || (blend == Blend.NONE && direction != Direction.OUT))
                    System.arraycopy(slots, 0, drawOrder, 0, scene.slots.size);
                return;
            }
            int[] order = drawOrders[frameAt(frames, time)];
            if (order == null) System.arraycopy(slots, 0, drawOrder, 0, scene.slots.size);
            else for (int i = 0; i < order.length; i++) drawOrder[i] = slots[order[i]];
        }
    }

    /** Keys of events: time and the event fired then. */
    public static class Trigger extends Drawable {
        public final FiredEvent[] events;

        public Trigger(int frameCount) {
            super(frameCount, 1);
            events = new FiredEvent[frameCount];
        }

        @Override
        public int id() {
            return 7 << 24;
        }

        /** Adds the events keyed after {@code lastTime} up to {@code time} (both wrapped past a loop's end). */
        @Override
        public void draw(RigState scene, float lastTime, float time, SortedList<FiredEvent> fired, float alpha,
                         Blend blend, Direction direction) {
            if (fired == null) return;
            int frameCount = frames.length;
            if (lastTime > time) {
                draw(scene, lastTime, Integer.MAX_VALUE, fired, alpha, blend, direction);
                lastTime = -1;
            } else if (lastTime >= frames[frameCount - 1]) {
                return;
            }
            if (time < frames[0]) return;
            int frame;
            if (lastTime < frames[0]) {
                frame = 0;
            } else {
                frame = search(frames, lastTime, 1);
                float frameTime = frames[frame];
                while (frame > 0 && frames[frame - 1] == frameTime) frame--;
            }
            for (; frame < frameCount && time >= frames[frame]; frame++) fired.add(events[frame]);
        }

        @Override
        public String toString() {
            return Arrays.toString(events);
        }
    }
}
