package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;

import java.util.List;

/**
 * Supplies a Lottie shape's Path and caches it until the path animation or an attached trim
 * content reports a change. The constructor registers the animation with the layer and listens to
 * it. interpolate collects SIMULTANEOUSLY trim contents into trimPath. getPath rebuilds the path
 * from the current animation value and applies the trims only when pathValid is false, and
 * onValueChanged clears that flag and asks the drawable to redraw.
 */
public class ShapePath implements PathProvider, BaseKeyframeAnimation.AnimationListener {
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final boolean hidden;
    public final BaseKeyframeAnimation<?, Path> pathAnimation;
    public final Path path = new Path();
    public PathDrawableList trimPath = new PathDrawableList();
    /**
     * Starts false, so the first getPath builds the path.
     */
    public boolean pathValid;

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    public ShapePath(LottieDrawable lottieDrawable, AnimationContainer baseLayer, TagSpec shapePath) {
        this.name = shapePath.name;
        this.hidden = shapePath.enabled;
        this.lottieDrawable = lottieDrawable;
        BaseKeyframeAnimation<?, Path> createAnimation = shapePath.config.createAnimation();
        this.pathAnimation = createAnimation;
        baseLayer.addAnimation(createAnimation);
        createAnimation.listeners.add(this);
    }

    @Override
    public void interpolate(List<Shape> list, List<Shape> list2) {
        for (int i = 0; i < list.size(); i++) {
            Shape content = list.get(i);
            if (content instanceof PathContent) {
                PathContent trimContent = (PathContent) content;
                // Only trims of type SIMULTANEOUSLY are collected; all other contents in the list
                // are ignored.
                if (trimContent.shapeType == ShapeModel.ShapeModelType.SIMULTANEOUSLY) {
                    this.trimPath.pathList.add(trimContent);
                    // Listening to the trim means a change to its values also invalidates the
                    // cached path.
                    trimContent.listeners.add(this);
                }
            }
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // When hidden is true, the path stays empty but is still marked valid.
        if (!this.hidden) {
            this.path.set(this.pathAnimation.getCurrentValue());
            this.path.setFillType(Path.FillType.EVEN_ODD);
            // Trims are applied after the fill type is set, on the same Path object that is cached
            // and returned.
            this.trimPath.applyToPath(this.path);
        }
        this.pathValid = true;
        return this.path;
    }
}
