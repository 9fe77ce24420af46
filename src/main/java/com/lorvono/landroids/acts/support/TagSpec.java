/*
 * Describes one immutable shape element with a name, an index, a path keyframe list and an enabled
 * flag. When a LottieDrawable asks for content, createContent wraps this description in a
 * ShapePath.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieDrawable;

public class TagSpec implements Element {

    public final String name;
    public final int index;
    public final PathKeyframeList config;
    public final boolean enabled;

    public TagSpec(String name, int index, PathKeyframeList config, boolean enabled) {
        this.name = name;
        this.index = index;
        this.config = config;
        this.enabled = enabled;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        StringBuilders.appendValue(sb, this.name, "");
        sb.append(this.index);
        // The text covers only name and index and ends with a closing brace; config and enabled
        // are left out.
        sb.append('}');
        return sb.toString();
    }

    @Override
    public Shape createContent(LottieDrawable lottieDrawable, AnimationContainer animationContainer) {
        // Each call builds a new ShapePath that reads its data from this spec.
        return new ShapePath(lottieDrawable, animationContainer, this);
    }
}
