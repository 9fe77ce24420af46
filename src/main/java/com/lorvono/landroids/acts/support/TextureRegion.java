/*
 * Turns a pixel rectangle of a texture into normalized UV corners and stores the rectangle's pixel
 * size. Example: on a 256-pixel-wide texture, x=64 and width=32 give u1 = 0.25 and u2 = 0.375.
 */
package com.lorvono.landroids.acts.support;
import com.badlogic.gdx.graphics.Texture;

/**
 * 纹理区域类，用于描述纹理中的一个矩形区域。
 */
public class TextureRegion {

    public int width;
    public int height;

    public Texture texture;
    public float u1;
    public float v1;
    public float u2;
    public float v2;

    /**
     * 构造函数，创建指定纹理的指定区域。
     *
     * @param texture 纹理对象
     * @param x 区域左上角x坐标（像素）
     * @param y 区域左上角y坐标（像素）
     * @param width 区域宽度（像素）
     * @param height 区域高度（像素）
     */
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        float invTextureWidth = 1f / texture.getWidth();
        float invTextureHeight = 1f / texture.getHeight();
        //获得纹理像素比例
        // 计算UV坐标（归一化坐标，范围0-1）
        this.u1 = x * invTextureWidth;
        this.v1 = y * invTextureHeight;
        this.u2 = (x + width) * invTextureWidth;
        this.v2 = (y + height) * invTextureHeight;

        int textureWidth = texture.getWidth();
        int textureHeight = texture.getHeight();
        // This pixel size is computed only for the single-pixel test below; the final width and
        // height are set from the arguments at the end.
        this.width = Math.round(Math.abs(u2 - u1) * textureWidth);
        this.height = Math.round(Math.abs(v2 - v1) * textureHeight);

        // 如果纹理区域宽高都为1，将UV坐标向内收缩四分之一像素
        if (this.width == 1 && this.height == 1) {
            // The shift is a quarter texel in UV units, e.g. 0.25/256 ≈ 0.00098, so sampling stays
            // inside the one texel.
            float adjustment = 0.25f / textureWidth;
            u1 += adjustment;
            u2 -= adjustment;
            adjustment = 0.25f / textureHeight;
            v1 += adjustment;
            v2 -= adjustment;
        }

        // Negative widths or heights, which flip the UVs, still give positive pixel sizes, while
        // the UVs keep their direction.
        this.width = Math.abs(width);
        this.height = Math.abs(height);
    }
}
