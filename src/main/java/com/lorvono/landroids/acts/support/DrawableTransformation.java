/*
 * Lets a Glide Bitmap transformation work on Drawable resources. transform first turns the
 * drawable into a pooled bitmap through DrawableConverter, then runs the wrapped transformation,
 * then wraps any new bitmap back into a lazy drawable resource. equals, hashCode and the disk
 * cache key all delegate to the wrapped transformation, so Glide's caches key on the bitmap step
 * alone.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    /**
     * Decides what happens when the drawable cannot be converted to a bitmap. When false, the
     * drawable passes through untouched; when true, an exception is thrown.
     */
    public final boolean required;

    public DrawableTransformation(Transformation<Bitmap> bitmapTransformation, boolean required) {
        this.bitmapTransformation = bitmapTransformation;
        this.required = required;
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int outWidth, int outHeight) {
        // The bitmap pool comes from the Glide singleton for this context, so the intermediate
        // bitmap can be drawn from and returned to that shared pool.
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            Resource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
            // A result different from the input means the bitmap was changed. It is wrapped lazily
            // so a BitmapDrawable is only made when requested.
            if (!transformed.equals(bitmapResource)) {
                // The unchecked cast through the raw Resource type lets the bitmap drawable
                // resource be returned as a Resource<Drawable>.
                return (Resource<Drawable>) (Resource) LazyBitmapDrawableResource.obtain(context.getResources(), transformed);
            } else {
                // The transformation returned its input unchanged, so the intermediate bitmap is
                // recycled and the caller receives the original drawable resource.
                transformed.recycle();
                return resource;
            }
        } else {
            if (!required) {
                return resource;
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("") + drawable + StringDecoder.decode(""));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // The required flag plays no part in equality or hashing, so two wrappers differing only
        // in that flag compare equal.
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }
}
