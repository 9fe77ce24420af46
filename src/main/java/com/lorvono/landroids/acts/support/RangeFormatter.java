/*
 * Adapts StringUtils.formatRange into a one-argument function: it keeps a text given at
 * construction and formats it together with each IntRange it is invoked with.
 */
package com.lorvono.landroids.acts.support;

public final class RangeFormatter extends LambdaBase implements Function1<IntRange, String> {

    public final CharSequence text;

    public RangeFormatter(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override
    public String invoke(IntRange intRange) {
        IntRange intRange2 = intRange;
        // A null range is rejected here, before the stored text is formatted.
        Preconditions.checkNotNull(intRange2, StringDecoder.decode("CAY="));
        return StringUtils.formatRange(this.text, intRange2);
    }
}
