/*
 * Loads a skeletal rig from a JSON file at startup, then each frame advances and blends animation
 * tracks, poses the rig and draws it through an orthographic camera. create() builds every object
 * the other methods read: camera, render context, shader program, model renderer, texture cache,
 * scene loader, rig state and track system, so it must run before resize(), render() or dispose().
 * render() works in a fixed order: advance track times, clear the screen, rebuild per-drawable
 * mixing flags when the track system is dirty, apply each track to the rig, reset applied bone
 * values, run the rig's resolved tasks, then draw. dispose() deletes the GL textures held by the
 * texture cache and empties it.
 */
package com.lorvono.landroids.acts.support;

import android.opengl.GLES20;
import android.util.DisplayMetrics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Screen that owns the rig, its track system and the GL objects used to draw it; every field stays
 * null until create() assigns it.
 */
public final class GameScreen extends ScreenBase {
    /**
     * Created in create() as a PolygonRenderContext; render() copies camera.combined into its
     * matrix each frame before drawing into it.
     */
    public RenderContext spriteBatch;

    public OrthographicCamera camera;
    public ShaderProgram shaderProgram;
    /**
     * Only its batch projection is used here, set to camera.combined every frame alongside the
     * sprite batch matrix.
     */
    public ModelRenderer modelRenderer;

    /**
     * Rig instance built from the parsed skeleton data; render() applies tracks to it and passes
     * it to shaderProgram.draw.
     */
    public RigState gameScene;
    /**
     * Holds the scale applied to lengths and positions read from the JSON, and the pending mesh
     * links that create() resolves after all skins are loaded.
     */
    public SceneLoader sceneLoader;
    public TextureCache textureCache;
    /**
     * Track system. Its emitters list is indexed by track and may hold nulls; each entry chains
     * the entries it mixes from through next and prev, and a queued entry through parent.
     */
    public ParticleSystem particleSystem;

    /**
     * Deletes every non-zero GL texture handle in the cache, zeroes the handle, drops managed
     * textures from the per-application list, then empties the set.
     */
    @Override public void dispose() {
        TextureCache textureCache = this.textureCache;
        ObjectSet.Iter<Texture> iterator = textureCache.textures.iterator();
        while (iterator.hasNext()) {
            Texture texture = iterator.next();
            int handle = texture.glHandle;
            if (handle == 0)
                continue;
            if (handle != 0) {
                // The GL wrapper's shared int buffer carries the handle into glDeleteTextures, so
                // no array is allocated per texture.
                int[] ints = ((AndroidGL) Gdx.Env.gl).ints;
                ints[0] = handle;
                GLES20.glDeleteTextures(1, ints, 0);
                // A zero handle marks the texture as deleted; any later visit skips it at the zero
                // check above.
                texture.glHandle = 0;
            }
            // removeValue with identity comparison removes this exact instance from the list kept
            // for the current application.
            if (texture.data.isManaged() && Texture.managedTextures.get(Gdx.Env.app) != null) {
                Texture.managedTextures.get(Gdx.Env.app).removeValue(texture, true);
            }
        }

        // 清空纹理集合
        ObjectSet textures = textureCache.textures;
        // With a positive capacity the size is reset and the table shrunk through resize(0);
        // otherwise any keys left in the main table and the stash are nulled by hand.
        int capacity = textures.capacity;
        if (capacity <= 0) {
            if (textures.size != 0) {
                Object[] keyTable = textures.keyTable;
                for (int i = capacity + textures.stashSize; i-- > 0; )
                    keyTable[i] = null;
                textures.size = 0;
                textures.stashSize = 0;
            }
        } else {
            textures.size = 0;
            textures.resize(0);
        }
    }

    /**
     * Centres the camera so world (0,0) is the bottom-left corner of the screen, taking the size
     * from the graphics backend. Example: 1080x1920 at zoom 1 puts the camera at (540, 960) with a
     * 1080x1920 viewport; at zoom 2 the position becomes (1080, 1920) while the viewport size
     * stays the same.
     */
    @Override public void resize(int width, int height) {
        OrthographicCamera camera = this.camera;
        float w = Gdx.Env.graphics.getWidth();
        float h = Gdx.Env.graphics.getHeight();
        // Up along +y and looking down -z give a y-up 2D view; both are reset on every resize.
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.position.set(camera.zoom * w / 2, camera.zoom * h / 2, 0);
        camera.viewportWidth = w;
        camera.viewportHeight = h;
        camera.update();
    }

    /**
     * Advances every track by the frame delta scaled by particles.scale. A track whose delay has
     * not yet run out is skipped here and again in the apply phase.
     */
    @Override public void render() {
        // 更新动画轨道
        ParticleSystem particles = particleSystem;
        SortedList<ParticleSystem.Emitter> emitters = particles.emitters;
        // Example: a 0.016 s frame with scale 0.5 gives deltaTime 0.008; each emitter then
        // multiplies this by its own speed.
        float deltaTime = Gdx.Env.graphics.getDeltaTime() * particles.scale;
        int count = emitters.size;
        for (int i = 0; i < count; i++) {
            ParticleSystem.Emitter emitter = emitters.get(i);
            if (emitter == null)
                continue;
            // The old offset and pos are saved before moving, so the apply phase can pass
            // prevOffset to the drawables.
            emitter.prevOffset = emitter.offset;
            emitter.prevPos = emitter.pos;
            float delta = emitter.speed * deltaTime;
            // Delay is consumed in track time, and only the part past zero advances the emitter.
            // Example: delay 0.01 and delta 0.016 leave delay at -0.006, so delta becomes 0.006
            // and delay is cleared.
            if (emitter.delay > 0) {
                emitter.delay -= delta;
                if (emitter.delay > 0)
                    continue;
                delta = -emitter.delay;
                emitter.delay = 0;
            }
            // A queued parent takes over once the emitter's previous position reaches the parent's
            // delay value; the overshoot diff carries into the parent's start position.
            ParticleSystem.Emitter parent = emitter.parent;
            if (parent != null) {
                float diff = emitter.prevPos - parent.delay;
                if (diff >= 0) {
                    parent.delay = 0;
                    // Example: diff 0.02, speed 2 and deltaTime 0.016 give weight 0.01 + 0.016 =
                    // 0.026; with parent.speed 1 the parent starts at 0.026. A zero speed starts
                    // the parent at 0.
                    float weight = (diff / emitter.speed + deltaTime);
                    parent.position = emitter.speed != 0 ? weight * parent.speed : 0;
                    emitter.position += delta;
                    // attach installs the parent on track i with interrupt set. The walk that
                    // follows adds deltaTime to time on each entry of the parent's next chain
                    // except the last, then the remaining steps for this track are skipped.
                    particles.attach(i, parent, true);
                    while (parent.next != null) {
                        parent.time += deltaTime;
                        parent = parent.next;
                    }
                    continue;
                }
            } else if (emitter.prevPos >= emitter.maxValue && emitter.next == null) {
                particles.emitters.set(i, null);
                particles.pool0.free(emitter);
                particles.release(emitter);
                continue;
            }
            // Once isActive reports true for this frame, the mixing chain behind the emitter is
            // unlinked in both directions and each of its entries is handed to pool0.free.
            if (emitter.next != null && particles.isActive(emitter, deltaTime)) {
                ParticleSystem.Emitter next = emitter.next;
                emitter.next = null;
                if (next != null)
                    next.prev = null;
                while (next != null) {
                    particles.pool0.free(next);
                    next = next.next;
                }
            }
            emitter.position += delta;
        }
        // pool0 is flushed once, after every track has been updated.
        particles.pool0.flush();

        // 清屏
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The glClear above uses the colour already set on the context; this colour takes effect
        // from the next clear.
        GLES20.glClearColor(0, 0, 0, 0);

        particles = particleSystem;
        RigState scene = gameScene;

        // 计算每条时间线的混合模式
        if (particles.dirty) {
            // Flags are rebuilt only when the track system is marked dirty, and are stored in each
            // entry's vertexInfo for reuse on later frames. Bits 0-1 hold a mode: 0 means an entry
            // handled earlier in this pass already claimed the slot, 1 is a plain claim, 2 means
            // the entry mixing from this one also uses the slot, and 3 is like 2 but records a
            // hand-off entry in extra.
            particles.dirty = false;

            // clear(2048) empties the set of claimed slot ids while capping its capacity.
            particles.slots.clear(2048);

            int emitCount = particles.emitters.size;
            for (int i = 0; i < emitCount; i++) {
                ParticleSystem.Emitter emitter = particles.emitters.get(i);
                if (emitter == null)
                    continue;

                // Goes to the far end of the next chain, then back along prev. Entries deepest in
                // the mixing chain therefore claim slots before the entries that mix from them,
                // and tracks are visited in index order.
                while (emitter.next != null)
                    emitter = emitter.next;
                do {
                    // An entry that has a prev and whose type is HIDDEN keeps its old flags; every
                    // other entry gets them recomputed.
                    if (emitter.prev == null || emitter.type != TextureAtlas.Blend.HIDDEN) {
                        ParticleSystem.Emitter keep = emitter.prev;

                        SortedList<TextureAtlas.Drawable> drawableList = emitter.data.drawables;
                        Object[] array = drawableList.items;
                        int arraySize = drawableList.size;

                        ScratchInts ssi2 = emitter.vertexInfo;
                        if (arraySize < 0)
                            throw new IllegalArgumentException(StringBuilders.describe("", new StringBuilder(), arraySize));
                        // A negative count is rejected. vertexInfo then grows to at least 8 and at
                        // least the drawable count, keeping old values, and its size is set to the
                        // count so types[j] matches drawable j.
                        if (arraySize > ssi2.values.length) {
                            int max = Math.max(8, arraySize);
                            int[] grown = new int[max];
                            System.arraycopy(ssi2.values, 0, grown, 0, Math.min(ssi2.size, max));
                            ssi2.values = grown;
                        }
                        ssi2.size = arraySize;
                        int[] types = ssi2.values;

                        // extra gets one position per drawable; only mode 3 stores an entry there,
                        // and the other positions stay empty after the clear.
                        emitter.extra.clear();
                        Object[] keeps = emitter.extra.setSize(arraySize);

                        IntSet slotSet = particles.slots;

                        // When the entry mixing from this one is animated, every drawable is
                        // forced to mode 2 and its slot is claimed without checking earlier
                        // claims.
                        if (keep != null && keep.animated) {
                            for (int j = 0; j < arraySize; j++) {
                                int slot = ((TextureAtlas.Drawable) array[j]).id();
                                slotSet.add(slot);
                                types[j] = 2;
                            }
                        } else {
                            out:
                            for (int j = 0; j < arraySize; j++) {
                                TextureAtlas.Drawable drawable = (TextureAtlas.Drawable) array[j];

                                int slot = drawable.id();
                                // add returns false when the slot is already claimed, which gives
                                // mode 0. Otherwise this drawable takes the slot.
                                if (!slotSet.add(slot)) {
                                    types[j] = 0;
                                    continue;
                                }
                                // Sprite, Flag and Trigger drawables skip the hand-off search and
                                // fall through to mode 1, as does any slot the keep entry does not
                                // use.
                                if (keep != null
                                        && !(drawable instanceof TextureAtlas.Sprite)
                                        && !(drawable instanceof TextureAtlas.Flag)
                                        && !(drawable instanceof TextureAtlas.Trigger)
                                        && particles.isSlotUsed(keep, slot)) {
                                    // Searches further along prev and skips entries that also use
                                    // the slot. If the first entry that does not use it has a
                                    // positive weight, it becomes the hand-off target with mode 3.
                                    // A zero weight there, or running out of entries, gives mode
                                    // 2.
                                    ParticleSystem.Emitter cur = keep.prev;
                                    while (cur != null) {
                                        if (particles.isSlotUsed(cur, slot)) {
                                            cur = cur.prev;
                                            continue;
                                        }
                                        if (cur.weight > 0) {
                                            types[j] = 3;
                                            keeps[j] = cur;
                                            continue out;
                                        }
                                        break;
                                    }
                                    types[j] = 2;
                                    continue;
                                }
                                types[j] = 1;
                            }
                        }
                    }

                    emitter = emitter.prev;
                } while (emitter != null);
            }
            // Second pass with an emptied slot set. Tracks are visited from the highest index
            // down, each with its whole next chain, so a sprite whose slot an earlier-visited
            // entry already took gets bit 2 (value 4).
            particles.slots.clear(2048);

            for (int i = particles.emitters.size - 1; i >= 0; i--) {
                ParticleSystem.Emitter first = particles.emitters.get(i);
                while (first != null) {

                    SortedList<TextureAtlas.Drawable> drawableList = first.data.drawables;
                    Object[] array = drawableList.items;
                    int arraySize = drawableList.size;

                    int[] types = first.vertexInfo.values;

                    IntSet slotSet = particles.slots;
                    for (int j = 0; j < arraySize; j++) {
                        if (array[j] instanceof TextureAtlas.Sprite && !slotSet.add(((TextureAtlas.Sprite) array[j]).id)) {
                            // OR leaves bits 0-1 from the first pass unchanged and only adds the
                            // value 4.
                            types[j] |= 4;
                        }
                    }

                    first = first.next;
                }
            }
        }

        // 应用动画
        SortedList<FiredEvent> series = particles.series;

        // Applies each track in index order. series is passed to every draw call and cleared after
        // each track.
        int count0 = particles.emitters.size;
        for (int i = 0; i < count0; i++) {
            ParticleSystem.Emitter emitter = particles.emitters.get(i);
            if (emitter == null || emitter.delay > 0)
                continue;

            // Track 0 is always applied with blend NONE, whatever its own type; other tracks use
            // their entry's type.
            TextureAtlas.Blend type = i == 0 ? TextureAtlas.Blend.NONE : emitter.type;

            // Alpha starts at the entry's scale. While the entry mixes from others, it is
            // multiplied by strength(); a finished entry with no queued parent contributes 0.
            float alphaOffset = emitter.scale;
            if (emitter.next != null) {
                alphaOffset *= particles.strength(emitter, scene, type);
            } else if (emitter.position >= emitter.maxValue && emitter.parent == null) {
                alphaOffset = 0;
            }

            // prevOffset was saved in the update phase. currentOffset() is passed to every
            // drawable and becomes the stored offset once this track is done.
            float deltaY = emitter.prevOffset;
            float actualY = emitter.currentOffset();

            SortedList<TextureAtlas.Drawable> drawableList = emitter.data.drawables;
            int arraySize = drawableList.size;
            Object[] items = drawableList.items;

            // Groups as (track 0 at full alpha) or HIDDEN. In those cases every drawable is drawn
            // with the track's own blend, and the per-drawable flags are ignored.
            if (i == 0 && alphaOffset == 1 || type == TextureAtlas.Blend.HIDDEN) {
                for (int k = 0; k < arraySize; k++) {
                    TextureAtlas.Drawable drawable = (TextureAtlas.Drawable) items[k];

                    drawable.draw(scene, deltaY, actualY, series, alphaOffset, type, TextureAtlas.Direction.DEFAULT);
                }
            } else {
                int[] types = emitter.vertexInfo.values;
                // Each drawable owns two floats in emitter.floats, so drawable k uses items[2k]
                // and items[2k+1]. Example: 5 drawables need 10 floats, and drawable 3 starts at
                // 6. dirty0 tells drawMesh that the array was just resized.
                int sz = arraySize << 1;
                boolean dirty0 = emitter.floats.size != sz;
                if (dirty0)
                    emitter.floats.setSize(sz);
                float[] vas = emitter.floats.items;

                for (int k = 0; k < arraySize; k++) {
                    TextureAtlas.Drawable drawable = (TextureAtlas.Drawable) items[k];

                    // Mode 0 (bits 0-1 clear) uses the track's blend; modes 1 to 3 draw with ADD.
                    // The value 4 added in the second pass has no effect on this choice.
                    TextureAtlas.Blend b = (types[k] & 3) == 0 ? type : TextureAtlas.Blend.ADD;

                    if (drawable instanceof TextureAtlas.Mesh) {
                        particles.drawMesh((TextureAtlas.Mesh) drawable, scene, actualY, alphaOffset, b, vas, k << 1, dirty0);
                    } else {
                        drawable.draw(scene, deltaY, actualY, series, alphaOffset, b, TextureAtlas.Direction.DEFAULT);
                    }
                }
            }

            // finish runs after all drawables and before offset and pos take this frame's values,
            // so it still sees the old ones.
            particles.finish(emitter, actualY);
            series.clear();

            // Storing these makes the next frame's prevOffset and prevPos equal to what was
            // applied now.
            emitter.offset = actualY;
            emitter.pos = emitter.position;
        }
        // pool0 is flushed again, after all tracks have been applied.
        particles.pool0.flush();

        // 更新骨骼
        SortedList bones = scene.bones;
        // Each bone's applied transform starts the frame as a copy of its local values and is
        // marked valid.
        int boneCount = bones.size;
        for (int i = 0; i < boneCount; i++) {
            Bone bone = (Bone) bones.get(i);
            bone.appliedX = bone.x;
            bone.appliedY = bone.y;
            bone.appliedRotation = bone.rotation;
            bone.appliedScaleX = bone.scaleX;
            bone.appliedScaleY = bone.scaleY;
            bone.appliedShearX = bone.shearX;
            bone.appliedShearY = bone.shearY;
            bone.appliedValid = true;
        }

        // Runs each task in resolvedSet in list order, after the applied values have been reset
        // above.
        SortedList tasks = scene.resolvedSet;
        int taskCount = tasks.size;
        for (int i = 0; i < taskCount; i++) {
            ((Task) tasks.get(i)).run();
        }

        // 执行绘制
        camera.update();

        // camera.update() above recomputes combined, which becomes both the sprite batch matrix
        // and the model batch projection.
        RenderContext spriteBatch = this.spriteBatch;
        Matrix4 mat = spriteBatch.getMatrix();
        mat.set(camera.combined);

        ModelBatch batch = modelRenderer.batch;
        Matrix4 projectionMatrix2 = batch.projection;
        projectionMatrix2.set(camera.combined);

        // The rig is drawn by the shader program between begin and end on the same render context.
        spriteBatch.begin();
        shaderProgram.draw(spriteBatch, scene);
        spriteBatch.end();
    }

    /**
     * Builds the rendering objects, parses the skeleton JSON into a ConfigRegistry, creates the
     * rig and the track system, registers one mix time and starts the first entry on track 0. The
     * parse sections depend on this order: bones come before slots and constraints, constraints
     * before skins, and skins before linked meshes, because each lookup only finds what was added
     * earlier.
     */
    @Override public void create() {
        DisplayMetrics dm = AppContextHolder.context.getResources().getDisplayMetrics();
        // Scale is the density divided by 3, so density 3.0 gives 1.0 and 2.0 gives about 0.667. A
        // zero density is rejected below, and JSON lengths and positions are multiplied by this
        // value.
        float scale = dm.density / 3;

        camera = new OrthographicCamera();
        spriteBatch = new PolygonRenderContext();

        ShaderProgram sp = shaderProgram = new ShaderProgram();
        sp.valid = true;

        ModelRenderer modelRenderer = this.modelRenderer = new ModelRenderer();
        TextureCache textureCache = this.textureCache = new TextureCache(Gdx.Env.files.resolve(StringDecoder.decode("")));

        SceneLoader sceneLoader = this.sceneLoader = new SceneLoader(textureCache);
        if (scale == 0)
            throw new IllegalArgumentException(StringDecoder.decode(""));
        sceneLoader.scale = scale;

        FileHandle skeletonFile = Gdx.Env.files.resolve(StringDecoder.decode(""));
        if (skeletonFile == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        float scale0 = sceneLoader.scale;

        ConfigRegistry skeletonData = new ConfigRegistry();
        String skeletonName = skeletonFile.name();
        // The registry is named after the file with its last extension removed: hero.json becomes
        // hero, a.b.json becomes a.b, and a name without a dot is kept whole.
        int i = skeletonName.lastIndexOf('.');
        skeletonData.name = i != -1 ? skeletonName.substring(0, i) : skeletonName;

        // 读取骨骼数据文件
        JsonReader jsonParser = new JsonReader();
        JsonValue root = null;
        try {
            // An unsupported charset closes the stream and raises GdxRuntimeException. The outer
            // catch then wraps that in a SerializationException that names the file.
            String charsetName = StringDecoder.decode("");
            InputStream stream = skeletonFile.read();
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(stream, charsetName);
            } catch (UnsupportedEncodingException encodingError) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ignored) {
                    }
                }

                throw new GdxRuntimeException(StringDecoder.decode("") + skeletonFile, encodingError);
            }

            try {
                // Reads into a 1024-char buffer from position length. When the buffer is full the
                // next read asks for 0 chars, gets 0 back, and the buffer doubles. Example: a
                // 1500-char file fills 1024 chars, the buffer grows to 2048, and the remaining 476
                // are read before -1.
                char[] buffer = new char[1024];
                int length = 0;
                int readChars;
                try {
                    while ((readChars = reader.read(buffer, length, buffer.length - 0 - length)) != -1) {
                        if (readChars == 0) {
                            char[] newBuffer = new char[buffer.length * 2];
                            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
                            buffer = newBuffer;
                        } else
                            length += readChars;
                    }
                    // Only the first length chars are parsed; the rest of the buffer is spare
                    // capacity.
                    root = jsonParser.parse(buffer, 0, length);
                } catch (IOException ioError) {
                    throw new SerializationException(ioError);
                }
            } finally {
                // Closing the InputStreamReader also closes the underlying stream; close failures
                // are ignored.
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Exception error) {
            throw new SerializationException(StringDecoder.decode("") + skeletonFile, error);
        }
        JsonValue skeletonMap = root.get(StringDecoder.decode(""));
        if (skeletonMap != null) {
            skeletonMap.getString(StringDecoder.decode(""), null);
            skeletonMap.getString(StringDecoder.decode(""), null);
            skeletonMap.getFloat(StringDecoder.decode(""), 0.0F);
            skeletonMap.getFloat(StringDecoder.decode(""), 0.0F);
            skeletonMap.getFloat(StringDecoder.decode(""), 0.0F);
            skeletonMap.getFloat(StringDecoder.decode(""), 0.0F);
            skeletonMap.getFloat(StringDecoder.decode(""), 30.0F);
            skeletonMap.getString(StringDecoder.decode(""), null);
            skeletonMap.getString(StringDecoder.decode(""), null);
        }

        // Bones: each entry becomes a BoneData whose index is its position in keys. The parent is
        // looked up before the current bone is added, so it must be listed earlier, and an unknown
        // parent throws.
        JsonValue boneHandle = root.get(StringDecoder.decode(""));
        JsonValue node;
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            BoneData parent = null;
            String parentName = node.getString(StringDecoder.decode(""), null);
            if (parentName != null) {
                parent = skeletonData.findBone(parentName);
                if (parent == null)
                    throw new SerializationException(StringBuilders.buildString("", new StringBuilder(), parentName));
            }

            BoneData data1 = new BoneData(skeletonData.keys.size, node.getString(StringDecoder.decode("")), parent);
            // Length and position are scaled by scale0, while rotation, scale and shear are stored
            // as read. Example: x 100 with scale0 0.5 becomes 50.
            data1.length = node.getFloat(StringDecoder.decode(""), 0.0F) * scale0;
            data1.x = node.getFloat(StringDecoder.decode(""), 0.0F) * scale0;
            data1.y = node.getFloat(StringDecoder.decode(""), 0.0F) * scale0;
            data1.rotation = node.getFloat(StringDecoder.decode(""), 0.0F);
            data1.scaleX = node.getFloat(StringDecoder.decode(""), 1.0F);
            data1.scaleY = node.getFloat(StringDecoder.decode(""), 1.0F);
            data1.shearX = node.getFloat(StringDecoder.decode(""), 0.0F);
            data1.shearY = node.getFloat(StringDecoder.decode(""), 0.0F);
            String transformKey = StringDecoder.decode("");
            BoneData.Transform defaultTransform = BoneData.Transform.NORMAL;
            // The transform name defaults to normal, is upper-cased with Locale.ROOT so the
            // mapping does not depend on the device locale, and is matched by valueOf. An unknown
            // name throws IllegalArgumentException.
            data1.transform = BoneData.Transform.valueOf(node.getString(transformKey, "normal").toUpperCase(Locale.ROOT));
            data1.skinRequired = node.getBoolean(StringDecoder.decode(""), false);

            String color = node.getString(StringDecoder.decode(""), null);
            if (color != null) {
                data1.color.set(Color2.valueOf(color));
            }

            skeletonData.keys.add(data1);
        }

        // Slots: each names a bone that must already exist, and its index is its position in
        // zones.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            String slotName = node.getString(StringDecoder.decode(""));
            String boneName = node.getString(StringDecoder.decode(""));
            BoneData boneData = skeletonData.findBone(boneName);
            if (boneData == null)
                throw new SerializationException(StringBuilders.buildString("", new StringBuilder(), boneName));

            SlotData slotData = new SlotData(skeletonData.zones.size, slotName, boneData);
            String color = node.getString(StringDecoder.decode(""), null);
            if (color != null) {
                // The first optional colour is copied into the existing shadowSpec; the second
                // replaces paintSpec outright.
                slotData.shadowSpec.set(Color2.valueOf(color));
            }

            color = node.getString(StringDecoder.decode(""), null);
            if (color != null) {
                slotData.paintSpec = Color2.valueOf(color);
            }

            slotData.fontFamily = node.getString(StringDecoder.decode(""), null);
            String blendKey = StringDecoder.decode("");
            BlendMode defaultBlend = BlendMode.NORMAL;
            // Blend is parsed like the bone transform: it defaults to normal, is upper-cased with
            // Locale.ROOT, and an unknown name throws.
            slotData.blend = BlendMode.valueOf(node.getString(blendKey, "normal").toUpperCase(Locale.ROOT));
            skeletonData.zones.add(slotData);
        }

        // IK constraints: every listed bone and the target bone must exist; each constraint is
        // added to profiles.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            IkConstraintData ikConstraintData = new IkConstraintData(node.getString(StringDecoder.decode("")));
            ikConstraintData.order = node.getInt(StringDecoder.decode(""), 0);
            ikConstraintData.skinRequired = node.getBoolean(StringDecoder.decode(""), false);

            JsonValue bYoonesHandle = node.get(StringDecoder.decode(""));

            for (JsonValue ik = bYoonesHandle == null ? null : bYoonesHandle.child; ik != null; ik = ik.next) {
                BoneData bone = skeletonData.findBone(ik.asString());
                if (bone == null)
                    throw new SerializationException(StringDecoder.decode("") + ik);
                ikConstraintData.bones.add(bone);
            }

            String targetName = node.getString(StringDecoder.decode(""));
            ikConstraintData.target = skeletonData.findBone(targetName);
            if (ikConstraintData.target == null)
                throw new SerializationException(StringBuilders.buildString("", new StringBuilder(), targetName));

            // mix defaults to 1, and only softness is scaled. The bend flag defaults to true and
            // stores 1 when true and -1 when false.
            ikConstraintData.mix = node.getFloat(StringDecoder.decode(""), 1.0F);
            ikConstraintData.softness = node.getFloat(StringDecoder.decode(""), 0.0F) * scale0;
            ikConstraintData.bendDirection = node.getBoolean(StringDecoder.decode(""), true) ? 1 : -1;
            ikConstraintData.compress = node.getBoolean(StringDecoder.decode(""), false);
            ikConstraintData.stretch = node.getBoolean(StringDecoder.decode(""), false);
            ikConstraintData.uniform = node.getBoolean(StringDecoder.decode(""), false);

            skeletonData.profiles.add(ikConstraintData);
        }

        // Transform constraints: bones and target are resolved as for IK, and each constraint is
        // added to groups.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            TransformConstraintData transformConstraintData = new TransformConstraintData(node.getString(StringDecoder.decode("")));
            transformConstraintData.order = node.getInt(StringDecoder.decode(""), 0);
            transformConstraintData.skinRequired = node.getBoolean(StringDecoder.decode(""), false);

            JsonValue bYoonesHandle = node.get(StringDecoder.decode(""));
            for (JsonValue ik = bYoonesHandle == null ? null : bYoonesHandle.child; ik != null; ik = ik.next) {
                BoneData bone = skeletonData.findBone(ik.asString());
                if (bone == null)
                    throw new SerializationException(StringDecoder.decode("") + ik);
                transformConstraintData.bones.add(bone);
            }

            String targetName = node.getString(StringDecoder.decode(""));
            transformConstraintData.target = skeletonData.findBone(targetName);
            if (transformConstraintData.target == null)
                throw new SerializationException(StringBuilders.buildString("", new StringBuilder(), targetName));

            transformConstraintData.local = node.getBoolean(StringDecoder.decode(""), false);
            transformConstraintData.relative = node.getBoolean(StringDecoder.decode(""), false);
            transformConstraintData.offsetRotation = node.getFloat(StringDecoder.decode(""), 0.0F);
            // Only the x and y offsets are scaled. Rotation, scale and shear offsets and the mixes
            // are stored as read, and the mixes default to 1.
            transformConstraintData.offsetX = node.getFloat(StringDecoder.decode(""), 0.0F) * scale0;
            transformConstraintData.offsetY = node.getFloat(StringDecoder.decode(""), 0.0F) * scale0;
            transformConstraintData.offsetScaleX = node.getFloat(StringDecoder.decode(""), 0.0F);
            transformConstraintData.offsetScaleY = node.getFloat(StringDecoder.decode(""), 0.0F);
            transformConstraintData.offsetShearY = node.getFloat(StringDecoder.decode(""), 0.0F);

            transformConstraintData.mixRotate = node.getFloat(StringDecoder.decode(""), 1.0F);
            transformConstraintData.mixX = node.getFloat(StringDecoder.decode(""), 1.0F);
            transformConstraintData.mixY = node.getFloat(StringDecoder.decode(""), 1.0F);
            transformConstraintData.mixScaleX = node.getFloat(StringDecoder.decode(""), 1.0F);

            skeletonData.groups.add(transformConstraintData);
        }

        // Path constraints: the target is a slot rather than a bone, so slots must already be
        // loaded.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            PathConstraintData pathConstraintData = new PathConstraintData(node.getString(StringDecoder.decode("")));
            pathConstraintData.order = node.getInt(StringDecoder.decode(""), 0);
            pathConstraintData.skinRequired = node.getBoolean(StringDecoder.decode(""), false);

            JsonValue bYoonesHandle = node.get(StringDecoder.decode(""));

            for (JsonValue ik = bYoonesHandle == null ? null : bYoonesHandle.child; ik != null; ik = ik.next) {
                BoneData bone = skeletonData.findBone(ik.asString());
                if (bone == null)
                    throw new SerializationException(StringDecoder.decode("") + ik);
                pathConstraintData.bones.add(bone);
            }

            String targetName = node.getString(StringDecoder.decode(""));
            pathConstraintData.target = skeletonData.findSlot(targetName);
            if (pathConstraintData.target == null)
                throw new SerializationException(StringBuilders.buildString("", new StringBuilder(), targetName));

            // These mode names go straight to valueOf without upper-casing, so the JSON value must
            // match the enum constant exactly.
            pathConstraintData.positionMode = PathConstraintData.PositionMode.valueOf(node.getString(StringDecoder.decode(""), StringDecoder.decode("")));
            pathConstraintData.spacingMode= PathConstraintData.SpacingMode.valueOf(node.getString(StringDecoder.decode(""), StringDecoder.decode("")));
            pathConstraintData.rotateMode= PathConstraintData.RotateMode.valueOf(node.getString(StringDecoder.decode(""), StringDecoder.decode("")));
            pathConstraintData.offsetRotation = node.getFloat(StringDecoder.decode(""), 0.0F);
            pathConstraintData.position = node.getFloat(StringDecoder.decode(""), 0F);
            // Position is scaled only in FIXED mode, and spacing only in LENGTH or FIXED mode.
            // Example: spacing 10 with scale0 0.5 becomes 5 in LENGTH mode and stays 10 in any
            // other mode.
            if (pathConstraintData.positionMode == PathConstraintData.PositionMode.FIXED)
                pathConstraintData.position *= scale0;
            pathConstraintData.spacing = node.getFloat(StringDecoder.decode(""), 0.0F);
            PathConstraintData.SpacingMode spacingMode = pathConstraintData.spacingMode;
            if (spacingMode == PathConstraintData.SpacingMode.LENGTH || spacingMode == PathConstraintData.SpacingMode.FIXED) {
                pathConstraintData.spacing *= scale0;
            }
            pathConstraintData.mixRotate = node.getFloat(StringDecoder.decode(""), 1.0F);
            pathConstraintData.mixX = node.getFloat(StringDecoder.decode(""), 1.0F);

            skeletonData.rules.add(pathConstraintData);
        }

        // Skins: bones and the three kinds of constraint are resolved by name against what was
        // loaded above. An unknown name throws with the JSON value that failed.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            Skin skin = new Skin(node.getString(StringDecoder.decode("")));

            JsonValue bYoonesHandle = node.get(StringDecoder.decode(""));
            for (JsonValue bone = bYoonesHandle == null ? null : bYoonesHandle.child; bone != null; bone = bone.next) {
                BoneData boneData = skeletonData.findBone(bone.asString());
                if (boneData == null)
                    throw new SerializationException(StringDecoder.decode("") + bone);
                skin.bones.add(boneData);
            }

            bYoonesHandle = node.get(StringDecoder.decode(""));
            for (JsonValue ik = bYoonesHandle == null ? null : bYoonesHandle.child; ik != null; ik = ik.next) {
                IkConstraintData ikConstraintData = skeletonData.findIkConstraint(ik.asString());
                if (ikConstraintData == null)
                    throw new SerializationException(StringDecoder.decode("") + ik);
                skin.constraints.add(ikConstraintData);
            }

            bYoonesHandle = node.get(StringDecoder.decode(""));
            for (JsonValue transform = bYoonesHandle == null ? null : bYoonesHandle.child; transform != null; transform = transform.next) {
                TransformConstraintData transformConstraintData = skeletonData.findTransformConstraint(transform.asString());
                if (transformConstraintData == null)
                    throw new SerializationException(StringDecoder.decode("") + transform);
                skin.constraints.add(transformConstraintData);
            }

            bYoonesHandle = node.get(StringDecoder.decode(""));
            for (JsonValue path = bYoonesHandle == null ? null : bYoonesHandle.child; path != null; path = path.next) {
                PathConstraintData pathConstraintData = skeletonData.findPathConstraint(path.asString());
                if (pathConstraintData == null)
                    throw new SerializationException(StringDecoder.decode("") + path);
                skin.constraints.add(pathConstraintData);
            }

            bYoonesHandle = node.get(StringDecoder.decode(""));
            // Each child is a slot keyed by its JSON name, and each of its children is an
            // attachment loaded by sceneLoader. Null results are skipped; the others are stored
            // under the pair (slot index, attachment name).
            for (JsonValue slot = bYoonesHandle == null ? null : bYoonesHandle.child; slot != null; slot = slot.next) {
                SlotData slotData = skeletonData.findSlot(slot.name);
                if (slotData == null)
                    throw new SerializationException(StringDecoder.decode("") + slot.name);

                JsonValue entry = slot.child;
                while (entry != null) {
                    try {
                        FontHandle attachment = sceneLoader.loadAttachment(entry, skin, slotData.index, entry.name, skeletonData);
                        if (attachment != null) {
                            int slotIndex = slotData.index;
                            String attachmentName = entry.name;
                            if (slotIndex < 0)
                                throw new IllegalArgumentException(StringDecoder.decode(""));
                            skin.attachments.put(new Skin.Entry(slotIndex, attachmentName, attachment), attachment);
                        }
                        entry = entry.next;
                    } catch (Throwable error) {
                        // Any failure while loading an attachment is rethrown as a
                        // SerializationException that names the attachment and the skin.
                        throw new SerializationException(StringDecoder.decode("") + entry.name + StringDecoder.decode("") + skin, error);
                    }
                }
            }
            skeletonData.skins.add(skin);
            // The skin whose name matches this one becomes activeSlot, which links without a
            // target skin fall back to.
            if (skin.name.equals(StringDecoder.decode(""))) {
                skeletonData.activeSlot = skin;
            }
        }

        // 关联网格
        for (int i1 = 0, n = sceneLoader.pendingLinks.size; i1 < n; i1++) {
            // Linked meshes are resolved only after every skin is loaded, since the parent
            // attachment can sit in any skin. The mesh takes the parent's bones, vertices, UVs,
            // triangles, hull, edges and size by reference, so both share the same arrays, and
            // then its region is updated.
            SceneLoader.Link link = sceneLoader.pendingLinks.get(i1);
            Skin skin = link.targetName == null ? skeletonData.activeSlot : skeletonData.findSkin(link.targetName);
            if (skin == null)
                throw new SerializationException(StringDecoder.decode("") + link.targetName);
            FontHandle attachment = skin.getAttachment(link.slotName, link.attachmentName);
            if (attachment == null)
                throw new SerializationException(StringDecoder.decode("") + link.attachmentName);
            // With selfReference the link's target is the parent attachment; otherwise the mesh
            // targets its own series.
            link.series.target = link.selfReference ? (Series) attachment : link.series;
            MeshSeries mesh = link.series;
            MeshSeries parentMesh = (MeshSeries) attachment;
            mesh.bones = parentMesh.bones;
            mesh.vertices = parentMesh.vertices;
            mesh.regionUVs = parentMesh.regionUVs;
            mesh.triangles = parentMesh.triangles;
            mesh.hullLength = parentMesh.hullLength;
            mesh.worldVerticesLength = parentMesh.worldVerticesLength;
            mesh.edges = parentMesh.edges;
            mesh.width = parentMesh.width;
            mesh.height = parentMesh.height;
            mesh.updateRegion();
        }
        // Clearing the list keeps these links from being applied a second time.
        sceneLoader.pendingLinks.clear();

        // Events: volume and balance are read only when an audio path is present; otherwise they
        // keep the values the Event constructor set.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            Event event = new Event(node.name);
            event.intValue = node.getInt(StringDecoder.decode(""), 0);
            event.floatValue = node.getFloat(StringDecoder.decode(""), 0.0F);
            event.stringValue = node.getString(StringDecoder.decode(""), "");
            event.audioPath = node.getString(StringDecoder.decode(""), null);
            if (event.audioPath != null) {
                event.volume = node.getFloat(StringDecoder.decode(""), 1.0F);
                event.balance = node.getFloat(StringDecoder.decode(""), 0.0F);
            }
            skeletonData.events.add(event);
        }

        // Animations are read last and receive the fully populated registry; a failure is rethrown
        // with the animation's name.
        boneHandle = root.get(StringDecoder.decode(""));
        for (node = boneHandle == null ? null : boneHandle.child; node != null; node = node.next) {
            try {
                sceneLoader.loadAnimation(node, node.name, skeletonData);
            } catch (Throwable error) {
                throw new SerializationException(StringDecoder.decode("") + node.name, error);
            }
        }

        // shrink trims these lists' backing arrays now that loading is finished.
        skeletonData.keys.shrink();
        skeletonData.zones.shrink();
        skeletonData.skins.shrink();
        skeletonData.events.shrink();
        skeletonData.animations.shrink();
        skeletonData.profiles.shrink();

        // The rig is offset to the screen centre in pixels. Example: a 1080x2400 display gives
        // offsets 540 and 1200.
        gameScene = new RigState(skeletonData);
        gameScene.offsetX = dm.widthPixels / 2.0F;
        gameScene.offsetY = dm.heightPixels / 2.0F;

        // Two regions are looked up by name and must both exist; their ordered pair gets a mix
        // time of 0.2 below.
        AtlasLoader atlasLoader = new AtlasLoader(skeletonData);
        String fromName = StringDecoder.decode("");
        String toName = StringDecoder.decode("");
        TextureAtlas from = atlasLoader.atlas.findRegion(fromName);
        if (from == null)
            throw new IllegalArgumentException(StringBuilders.buildString("", new StringBuilder(), fromName));
        TextureAtlas to = atlasLoader.atlas.findRegion(toName);
        if (to == null)
            throw new IllegalArgumentException(StringBuilders.buildString("", new StringBuilder(), toName));

        // 设置两个动画之间的混合时间
        AtlasLoader.Key mixKey = new AtlasLoader.Key();
        // Inlined cuckoo-hash put of (from, to) -> 0.2. The three hash positions and the stash are
        // checked for an equal key to overwrite. Failing that, the key goes into the first empty
        // position of index1, index2 and index3, and when all three are taken push evicts an
        // occupant.
        mixKey.first = from;
        mixKey.second = to;
        ObjectFloatMap mixTimes = atlasLoader.mixTimes;
        Object[] keyTable = mixKey == null ? null : mixTimes.keyTable;
        int hashCode = mixKey.hashCode();
        // Example: with mask 31, a hash of 69 gives index 69 & 31 = 5.
        int index1 = hashCode & mixTimes.mask;
        Object key1 = keyTable[index1];
        putMix:
        {
            if (mixKey.equals(key1)) {
                mixTimes.valueTable[index1] = 0.2F;
                break putMix;
            }
            int index2 = mixTimes.hash2(hashCode);
            Object key2 = keyTable[index2];
            if (mixKey.equals(key2)) {
                mixTimes.valueTable[index2] = 0.2F;
                break putMix;
            }
            int index3 = mixTimes.hash3(hashCode);
            Object key3 = keyTable[index3];
            if (mixKey.equals(key3)) {
                mixTimes.valueTable[index3] = 0.2F;
                break putMix;
            }
            for (int s = mixTimes.capacity, end = mixTimes.stashSize + s; s < end; s++) {
                if (mixKey.equals(keyTable[s])) {
                    mixTimes.valueTable[s] = 0.2F;
                    break putMix;
                }
            }
            if (key1 == null) {
                keyTable[index1] = mixKey;
                mixTimes.valueTable[index1] = 0.2F;
                // size++ compares the size before the insert with threshold. Example: with
                // threshold 26, the insert that takes size from 26 to 27 doubles the capacity.
                if (mixTimes.size++ >= mixTimes.threshold)
                    mixTimes.resize(mixTimes.capacity << 1);
            } else if (key2 == null) {
                keyTable[index2] = mixKey;
                mixTimes.valueTable[index2] = 0.2F;
                if (mixTimes.size++ >= mixTimes.threshold)
                    mixTimes.resize(mixTimes.capacity << 1);
            } else if (key3 != null) {
                mixTimes.push(mixKey, 0.2F, index1, key1, index2, key2, index3, key3);
            } else {
                keyTable[index3] = mixKey;
                mixTimes.valueTable[index3] = 0.2F;
                if (mixTimes.size++ >= mixTimes.threshold)
                    mixTimes.resize(mixTimes.capacity << 1);
            }
        }

        // Time scale 1 means render advances tracks by the real frame time multiplied by each
        // entry's speed.
        ParticleSystem particleSystem = this.particleSystem = new ParticleSystem(atlasLoader);
        particleSystem.scale = 1.0F;

        String currentAtlasName = StringDecoder.decode("");
        TextureAtlas handle = particleSystem.atlasLoader.atlas.findRegion(currentAtlasName);
        if (handle == null)
            throw new IllegalArgumentException(StringBuilders.buildString("", new StringBuilder(), currentAtlasName));

        boolean interrupt = true;
        // Replacing track 0. An existing entry that was never applied (pos still -1) is dropped,
        // the entry it mixed from takes its place, and interrupt becomes false. An entry that was
        // applied is released and remains point, the previous entry for the mix weight.
        ParticleSystem.Emitter point = particleSystem.getEmitter(0);
        if (point != null) {
            if (point.pos == -1.0F) {
                particleSystem.emitters.set(0, point.next);
                ParticleSystem.Anchor links = particleSystem.pool0;
                // HEAD and the dropped entry are added to pool0's head list before the entry is
                // freed and released.
                links.head.add(ParticleSystem.Link.HEAD);
                links.head.add(point);
                particleSystem.pool0.free(point);
                particleSystem.release(point);
                point = point.next;
                interrupt = false;
            } else {
                particleSystem.release(point);
            }
        }

        // A pooled entry is reset field by field. The -1 offset and pos values mark it as not yet
        // applied, which is the state the check above tests.
        ParticleSystem.Emitter emitter = particleSystem.pool.obtain();
        emitter.index = 0;
        emitter.data = handle;
        emitter.visible = false;
        emitter.animated = false;
        emitter.eventThreshold = 0;
        emitter.attachmentThreshold = 0;
        emitter.drawOrderThreshold = 0;
        emitter.animationStart = 0;
        emitter.animationEnd = handle.duration;
        emitter.prevOffset = -1;
        emitter.offset = -1;
        emitter.delay = 0;
        emitter.position = 0;
        emitter.prevPos = -1;
        emitter.pos = -1;
        // At Float.MAX_VALUE, the prevPos >= maxValue check in the update phase does not end this
        // entry for any finite position.
        emitter.maxValue = Float.MAX_VALUE;
        emitter.speed = 1;
        emitter.scale = 1;
        emitter.interruptAlpha = 1;
        emitter.time = 0;

        // weight is the mix time stored for the pair (previous data, new data), or 0 when there is
        // no previous entry or no stored pair. A pair equal to the one registered above reads 0.2.
        // A previous entry with null data throws. The loader's tempKey is reused for the lookup.
        float weight;
        if (point == null) {
            weight = 0;
        } else {
            AtlasLoader loader = particleSystem.atlasLoader;
            TextureAtlas previous = point.data;
            if (previous == null)
                throw new IllegalArgumentException(StringDecoder.decode(""));
            AtlasLoader.Key key = loader.tempKey;
            key.first = previous;
            key.second = handle;
            weight = loader.mixTimes.get(key, 0.0F);
        }
        emitter.weight = weight;

        // attach puts the new entry on track 0, with interrupt false only when the dropped entry
        // had never been applied; pool0 is then flushed.
        particleSystem.attach(0, emitter, interrupt);
        particleSystem.pool0.flush();
    }

}
