package com.lorvono.landroids.acts.support;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

import java.util.HashMap;
import java.util.Map;

/** The pages and named regions of a texture atlas file (libGDX atlas format), with the pages' textures. */
public class TextureCache {
    public final ObjectSet<Texture> textures = new ObjectSet<>(4);
    public final Map<String, Region> regions = new HashMap<>();

    public TextureCache(FileHandle atlasFile) {
        FileHandle dir = atlasFile.parent();
        String prefix = dir.path().isEmpty() ? "" : dir.path() + "/";
        TextureAtlasData atlas = new TextureAtlasData(atlasFile, dir, false);
        Map<TextureAtlasData.Page, Texture> pages = new HashMap<>();
        for (TextureAtlasData.Page page : atlas.getPages()) {
            Texture texture = new Texture(Gdx.Env.files.resolve(prefix + page.textureFile.name()));
            textures.add(texture);
            pages.put(page, texture);
        }
        for (TextureAtlasData.Region data : atlas.getRegions()) {
            Texture texture = pages.get(data.page);
            Region region = new Region();
            region.texture = texture;
            region.rotate = data.rotate;
            int width = data.rotate ? data.height : data.width, height = data.rotate ? data.width : data.height;
            region.u = data.left / (float) texture.width;
            region.v = data.top / (float) texture.height;
            region.u2 = (data.left + width) / (float) texture.width;
            region.v2 = (data.top + height) / (float) texture.height;
            regions.put(data.name, region);
        }
    }

    /** The region named {@code name}, or null. */
    public Region findRegion(String name) {
        return regions.get(name);
    }

    /** A rectangle of a page: its texture and its UVs (u,v top left, u2,v2 bottom right). */
    public static final class Region {
        public Texture texture;
        public float u, v, u2, v2;
        public boolean rotate;
    }
}
