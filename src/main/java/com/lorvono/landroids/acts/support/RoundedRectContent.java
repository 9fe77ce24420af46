/*
 * Builds the outline path of an animated rounded rectangle for a Lottie shape layer. The
 * constructor creates keyframe animations for the centre position, the size and the corner radius,
 * adds them to the layer and listens to each. Any change clears pathValid and invalidates the
 * drawable, so getPath rebuilds the path on its next call and otherwise returns the cached one.
 * interpolate collects the earlier trim contents of type SIMULTANEOUSLY, which getPath then
 * applies to the finished outline, and addValueCallback lets callers override one of the three
 * animated properties.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener, PathProvider, KeyPathElement {

    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable lottieDrawable;
    /**
     * Taken as the centre of the rectangle: getPath puts every edge at half the size away from
     * this point.
     */
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, PointF> size;
    public final BaseKeyframeAnimation<?, Float> cornerRadius;
    public final RectF rect = new RectF();

    /**
     * Filled by interpolate and applied at the end of every rebuild in getPath.
     */
    public PathDrawableList trimPaths = new PathDrawableList();
    /**
     * Starts false, so the first getPath builds the path; each later call rebuilds only after a
     * listened value has changed.
     */
    public boolean pathValid;

    public RoundedRectContent(LottieDrawable lottieDrawable, AnimationContainer layer, RoundedRectModel rectangle) {
        this.name = rectangle.name;
        this.hidden = rectangle.hidden;
        this.lottieDrawable = lottieDrawable;
        this.position = rectangle.position.createAnimation();
        this.size = rectangle.size.createAnimation();
        this.cornerRadius = rectangle.cornerRadius.createAnimation();
        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
        layer.addAnimation(this.cornerRadius);
        this.position.listeners.add(this);
        this.size.listeners.add(this);
        this.cornerRadius.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void interpolate(List<Shape> contentsBefore, List<Shape> contentsAfter) {
        // Only contents earlier in the group are scanned, and each matching trim also gets this
        // object added as a listener.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Shape content = contentsBefore.get(i);
            if (content instanceof PathContent) {
                PathContent trimPath = (PathContent) content;
                if (trimPath.shapeType == ShapeModel.ShapeModelType.SIMULTANEOUSLY) {
                    this.trimPaths.pathList.add(trimPath);
                    trimPath.listeners.add(this);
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
        // A hidden rectangle gives an empty path that is marked valid, so it is not rebuilt again
        // until a property changes.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }

        // The radius is clamped to the smaller half side. For example, size 100x40 gives half
        // sizes 50 and 20, and a radius of 30 is cut to 20, so the short ends become full
        // semicircles.
        PointF size = this.size.getCurrentValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = this.cornerRadius == null ? 0f : ((FloatKeyframes) this.cornerRadius).getFloatValue();
        if (radius > Math.min(halfWidth, halfHeight)) {
            radius = Math.min(halfWidth, halfHeight);
        }

        PointF position = this.position.getCurrentValue();
        // Drawing starts on the right edge, one radius below the top, and runs clockwise with y
        // pointing down: right edge, bottom-right arc, bottom edge, bottom-left arc, left edge,
        // top-left arc, top edge, top-right arc.
        this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);

        // Each arc is skipped at radius 0, so the straight edges meet at square corners; with
        // forceMoveTo false, each arc is joined to the current point instead of starting a new
        // contour.
        if (radius > 0) {
            // Each corner arc lies in a square of side 2*radius inside that corner; for centre
            // (0,0), half sizes 50 by 20 and radius 10, this square runs from (30,0) to (50,20)
            // and the arc sweeps from 0 to 90 degrees.
            this.rect.set(position.x + halfWidth - 2 * radius,
                position.y + halfHeight - 2 * radius,
                position.x + halfWidth,
                position.y + halfHeight);
            this.path.arcTo(this.rect, 0, 90, false);
        }

        this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);

        if (radius > 0) {
            this.rect.set(position.x - halfWidth,
                position.y + halfHeight - 2 * radius,
                position.x - halfWidth + 2 * radius,
                position.y + halfHeight);
            this.path.arcTo(this.rect, 90, 90, false);
        }
        this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);

        if (radius > 0) {
            this.rect.set(position.x - halfWidth,
                position.y - halfHeight,
                position.x - halfWidth + 2 * radius,
                position.y - halfHeight + 2 * radius);
            this.path.arcTo(this.rect, 180, 90, false);
        }
        this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);

        if (radius > 0) {
            this.rect.set(position.x + halfWidth - 2 * radius,
                position.y - halfHeight,
                position.x + halfWidth,
                position.y - halfHeight + 2 * radius);
            this.path.arcTo(this.rect, 270, 90, false);
        }
        this.path.close();

        // Trims are applied after close, so they act on the complete outline rather than on part
        // of it.
        this.trimPaths.applyToPath(this.path);

        this.pathValid = true;
        return this.path;
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        BaseKeyframeAnimation animation;
        // The property key is compared by reference with the LottieProperty constants; any other
        // key is ignored without error.
        if (property == LottieProperty.RECTANGLE_SIZE) {
            animation = this.size;
        } else if (property == LottieProperty.POSITION) {
            animation = this.position;
        } else if (property == LottieProperty.CORNER_RADIUS) {
            animation = this.cornerRadius;
        } else {
            return;
        }
        animation.setValueCallback(callback);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Key-path matching is handed to MathUtils, with this content as the element to match.
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
