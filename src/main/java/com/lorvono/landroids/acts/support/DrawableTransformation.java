package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableTransformation implements Transform<Drawable> {
    public final Transform<Bitmap> bitmapTransformation;
    public final boolean required;

    public DrawableTransformation(Transform<Bitmap> bitmapTransformation, boolean required) {
        this.bitmapTransformation = bitmapTransformation;
        this.required = required;
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int outWidth, int outHeight) {
        BitmapStore bitmapPool = ImageLoader.get(context).bitmapStore;
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            Resource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
            if (!transformed.equals(bitmapResource)) {
                return (Resource<Drawable>) (Resource) LazyDrawableResource.obtain(context.getResources(), transformed);
            } else {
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
