package com.lorvono.landroids.acts.support;

import com.airbnb.lottie.LottieDrawable;

/** A content model: makes the drawing content of a layer. */
public interface Element {
    Shape createContent(LottieDrawable drawable, AnimationContainer layer);
}
