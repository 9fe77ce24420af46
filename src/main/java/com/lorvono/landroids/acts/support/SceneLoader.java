package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Reads the attachments and animations of a skeleton JSON file, finding attachment images in a texture atlas and
 * scaling lengths by {@link #scale}. Linked meshes wait in {@link #pendingLinks} until their parent mesh is read.
 */
public class SceneLoader {
    public final TextureCache atlas;
    public float scale = 1;
    public final SortedList<Link> pendingLinks = new SortedList<>();

    public SceneLoader(TextureCache atlas) {
        this.atlas = atlas;
    }

    /** The region or mesh attachment the map describes (null for other kinds, which are not drawn). */
    public FontHandle loadAttachment(JsonValue map, Skin skin, int slotIndex, String name, ConfigRegistry skeletonData) {
        name = map.getString("name", name);
        String type = map.getString("type", "region");
        String path = map.getString("path", name);
        String color = map.getString("color", null);
        if (type.equals("region")) {
            RegionAttachment region = new RegionAttachment(name);
            region.region = findRegion(path, name);
            region.path = path;
            region.x = map.getFloat("x", 0) * scale;
            region.y = map.getFloat("y", 0) * scale;
            region.scaleX = map.getFloat("scaleX", 1);
            region.scaleY = map.getFloat("scaleY", 1);
            region.rotation = map.getFloat("rotation", 0);
            region.width = map.getFloat("width") * scale;
            region.height = map.getFloat("height") * scale;
            if (color != null) region.color.set(Color2.valueOf(color));
            region.updateOffset();
            return region;
        }
        if (!type.equals("mesh") && !type.equals("linkedmesh")) return null;
        MeshSeries mesh = new MeshSeries(name);
        mesh.region = findRegion(path, name);
        mesh.path = path;
        if (color != null) mesh.color.set(Color2.valueOf(color));
        mesh.width = map.getFloat("width", 0) * scale;
        mesh.height = map.getFloat("height", 0) * scale;
        String parent = map.getString("parent", null);
        if (parent != null) {
            Link link = new Link();
            link.series = mesh;
            link.targetName = map.getString("skin", null);
            link.slotName = slotIndex;
            link.attachmentName = parent;
            link.selfReference = map.getBoolean("deform", true);
            pendingLinks.add(link);
            return mesh;
        }
        float[] uvs = map.require("uvs").asFloatArray();
        readVertices(map, mesh, uvs.length);
        mesh.triangles = map.require("triangles").asShortArray();
        mesh.regionUVs = uvs;
        mesh.updateRegion();
        if (map.has("hull")) mesh.hullLength = map.require("hull").asInt() * 2;
        if (map.has("edges")) mesh.edges = map.require("edges").asShortArray();
        return mesh;
    }

    private TextureCache.Region findRegion(String path, String name) {
        TextureCache.Region region = atlas.findRegion(path);
        if (region == null) throw new SerializationException(StringDecoder.decode("") + path + " " + name);
        return region;
    }

    private void readVertices(JsonValue map, Series attachment, int verticesLength) {
        attachment.worldVerticesLength = verticesLength;
        float[] vertices = map.require("vertices").asFloatArray();
        if (verticesLength == vertices.length) {
            for (int i = 0; i < vertices.length; i++) vertices[i] *= scale;
            attachment.vertices = vertices;
            return;
        }
        FloatArray weights = new FloatArray(verticesLength * 3 * 3);
        IntArray bones = new IntArray(verticesLength * 3);
        for (int i = 0, n = vertices.length; i < n; ) {
            int boneCount = (int) vertices[i++];
            bones.add(boneCount);
            for (int nn = i + boneCount * 4; i < nn; i += 4) {
                bones.add((int) vertices[i]);
                weights.add(vertices[i + 1] * scale);
                weights.add(vertices[i + 2] * scale);
                weights.add(vertices[i + 3]);
            }
        }
        attachment.bones = bones.toArray();
        attachment.vertices = weights.toArray();
    }

    /** Reads the animation's slot (attachment, color), bone (rotate, translate, scale, shear), draw order and event keys. */
    public void loadAnimation(JsonValue map, String name, ConfigRegistry skeletonData) {
        SortedList<TextureAtlas.Drawable> timelines = new SortedList<>();
        float duration = 0;
        for (JsonValue slotMap = map.getChild("slots"); slotMap != null; slotMap = slotMap.next) {
            SlotData slot = skeletonData.findSlot(slotMap.name);
            if (slot == null) throw new SerializationException(StringDecoder.decode("") + slotMap.name);
            for (JsonValue timelineMap = slotMap.child; timelineMap != null; timelineMap = timelineMap.next) {
                int frame = 0;
                if (timelineMap.name.equals("attachment")) {
                    TextureAtlas.Sprite timeline = new TextureAtlas.Sprite(timelineMap.size, slot.index);
                    for (JsonValue valueMap = timelineMap.child; valueMap != null; valueMap = valueMap.next, frame++) {
                        timeline.frames[frame] = valueMap.getFloat("time", 0);
                        timeline.names[frame] = valueMap.getString("name");
                    }
                    timelines.add(timeline);
                    duration = Math.max(duration, timeline.frames[timeline.frames.length - 1]);
                } else if (timelineMap.name.equals("color")) {
                    TextureAtlas.Tint timeline = new TextureAtlas.Tint(timelineMap.size, slot.index);
                    for (JsonValue valueMap = timelineMap.child; valueMap != null; valueMap = valueMap.next, frame++) {
                        Color2 color = Color2.valueOf(valueMap.getString("color"));
                        int i = frame * 5;
                        timeline.frames[i] = valueMap.getFloat("time", 0);
                        timeline.frames[i + 1] = color.r;
                        timeline.frames[i + 2] = color.g;
                        timeline.frames[i + 3] = color.b;
                        timeline.frames[i + 4] = color.a;
                        readCurve(valueMap, timeline, frame);
                    }
                    timelines.add(timeline);
                    duration = Math.max(duration, timeline.frames[timeline.frames.length - 5]);
                } else {
                    throw new SerializationException(StringDecoder.decode("") + timelineMap.name + " " + slotMap.name);
                }
            }
        }
        for (JsonValue boneMap = map.getChild("bones"); boneMap != null; boneMap = boneMap.next) {
            BoneData bone = skeletonData.findBone(boneMap.name);
            if (bone == null) throw new SerializationException(StringDecoder.decode("") + boneMap.name);
            for (JsonValue timelineMap = boneMap.child; timelineMap != null; timelineMap = timelineMap.next) {
                String timelineName = timelineMap.name;
                int frame = 0;
                if (timelineName.equals("rotate")) {
                    TextureAtlas.Mesh timeline = new TextureAtlas.Mesh(timelineMap.size, bone.index);
                    for (JsonValue valueMap = timelineMap.child; valueMap != null; valueMap = valueMap.next, frame++) {
                        timeline.frames[frame * 2] = valueMap.getFloat("time", 0);
                        timeline.frames[frame * 2 + 1] = valueMap.getFloat("angle", 0);
                        readCurve(valueMap, timeline, frame);
                    }
                    timelines.add(timeline);
                    duration = Math.max(duration, timeline.frames[timeline.frames.length - 2]);
                } else if (timelineName.equals("translate") || timelineName.equals("scale") || timelineName.equals("shear")) {
                    int kind = timelineName.equals("translate") ? 1 : timelineName.equals("scale") ? 2 : 3;
                    float timelineScale = kind == 1 ? scale : 1, defaultValue = kind == 2 ? 1 : 0;
                    TextureAtlas.Translate timeline = new TextureAtlas.Translate(timelineMap.size, kind, bone.index);
                    for (JsonValue valueMap = timelineMap.child; valueMap != null; valueMap = valueMap.next, frame++) {
                        timeline.frames[frame * 3] = valueMap.getFloat("time", 0);
                        timeline.frames[frame * 3 + 1] = valueMap.getFloat("x", defaultValue) * timelineScale;
                        timeline.frames[frame * 3 + 2] = valueMap.getFloat("y", defaultValue) * timelineScale;
                        readCurve(valueMap, timeline, frame);
                    }
                    timelines.add(timeline);
                    duration = Math.max(duration, timeline.frames[timeline.frames.length - 3]);
                } else {
                    throw new SerializationException(StringDecoder.decode("") + timelineName + " " + boneMap.name);
                }
            }
        }
        JsonValue drawOrdersMap = map.get("drawOrder");
        if (drawOrdersMap == null) drawOrdersMap = map.get("draworder");
        if (drawOrdersMap != null) {
            TextureAtlas.Flag timeline = new TextureAtlas.Flag(drawOrdersMap.size);
            int slotCount = skeletonData.zones.size, frame = 0;
            for (JsonValue drawOrderMap = drawOrdersMap.child; drawOrderMap != null; drawOrderMap = drawOrderMap.next, frame++) {
                JsonValue offsets = drawOrderMap.get("offsets");
                if (offsets != null) {
                    int[] drawOrder = new int[slotCount];
                    for (int i = slotCount - 1; i >= 0; i--) drawOrder[i] = -1;
                    int[] unchanged = new int[slotCount - offsets.size];
                    int originalIndex = 0, unchangedIndex = 0;
                    for (JsonValue offsetMap = offsets.child; offsetMap != null; offsetMap = offsetMap.next) {
                        SlotData slot = skeletonData.findSlot(offsetMap.getString("slot"));
                        if (slot == null) throw new SerializationException(StringDecoder.decode("") + offsetMap.getString("slot"));
                        // Slots before this one keep their order; this one moves by its offset.
                        while (originalIndex != slot.index) unchanged[unchangedIndex++] = originalIndex++;
                        drawOrder[originalIndex + offsetMap.getInt("offset")] = originalIndex++;
                    }
                    while (originalIndex < slotCount) unchanged[unchangedIndex++] = originalIndex++;
                    for (int i = slotCount - 1; i >= 0; i--) if (drawOrder[i] == -1) drawOrder[i] = unchanged[--unchangedIndex];
                    timeline.drawOrders[frame] = drawOrder;
                }
                timeline.frames[frame] = drawOrderMap.getFloat("time", 0);
            }
            timelines.add(timeline);
            duration = Math.max(duration, timeline.frames[timeline.frames.length - 1]);
        }
        JsonValue eventsMap = map.get("events");
        if (eventsMap != null) {
            TextureAtlas.Trigger timeline = new TextureAtlas.Trigger(eventsMap.size);
            int frame = 0;
            for (JsonValue eventMap = eventsMap.child; eventMap != null; eventMap = eventMap.next, frame++) {
                String eventName = eventMap.getString("name");
                Event event = null;
                for (Event data : skeletonData.events) if (data.name.equals(eventName)) event = data;
                if (event == null) throw new SerializationException(StringDecoder.decode("") + eventName);
                float time = eventMap.getFloat("time", 0);
                timeline.frames[frame] = time;
                timeline.events[frame] = new FiredEvent(time, event);
            }
            timelines.add(timeline);
            duration = Math.max(duration, timeline.frames[timeline.frames.length - 1]);
        }
        timelines.shrink();
        skeletonData.animations.add(new TextureAtlas(name, timelines, duration));
    }

    private static void readCurve(JsonValue map, TextureAtlas.Curve timeline, int frame) {
        JsonValue curve = map.get("curve");
        if (curve == null) return;
        if (curve.isString()) timeline.setStepped(frame);
        else timeline.setCurve(frame, curve.asFloat(), map.getFloat("c2", 0), map.getFloat("c3", 1), map.getFloat("c4", 1));
    }

    /** A linked mesh waiting for its parent mesh: skin, slot and name of the parent, and whether it follows its deform. */
    public static class Link {
        public MeshSeries series;
        public String targetName, attachmentName;
        public int slotName;
        public boolean selfReference;
    }
}
