/*
 * Default ValueResolver that only checks that the response is not null, then returns null.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.LottieComposition;

public final class DefaultValueResolver implements ValueResolver {
    @Override
    public ValueResult create(final LottieComposition composition, final HttpResponse2 response) {
        Preconditions.checkArgumentNotNull(response, StringDecoder.decode(""));
        return null;
    }
}
