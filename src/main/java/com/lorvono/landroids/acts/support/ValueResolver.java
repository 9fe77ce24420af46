/*
 * Builds a ValueResult from a composition and a response; DEFAULT holds a DefaultValueResolver.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieComposition;

public interface ValueResolver {
    ValueResolver DEFAULT = new DefaultValueResolver();

    ValueResult create(final LottieComposition composition, final HttpResponse2 response);
}
