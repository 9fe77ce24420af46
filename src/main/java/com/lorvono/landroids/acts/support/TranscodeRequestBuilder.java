/*
 * Gives a concrete subclass of Glide TransitionOptions with no members of its own; it fixes the
 * self type so the inherited builder methods return this class.
 */
package com.lorvono.landroids.acts.support;
import com.bumptech.glide.TransitionOptions;

public final class TranscodeRequestBuilder<TranscodeType>
        extends TransitionOptions<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {
}
