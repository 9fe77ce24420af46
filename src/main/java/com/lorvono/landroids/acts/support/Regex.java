package com.lorvono.landroids.acts.support;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Wraps a java.util.regex Pattern compiled once in the constructor; matches requires the whole
 * input to match, and toString returns the pattern's source.
 */
public final class Regex implements Serializable {
    public final Pattern pattern;

    public Regex(String str) {
        Intrinsics.checkParameterIsNotNull(str, StringDecoder.decode(""));
        // Pattern.compile throws PatternSyntaxException on an invalid expression, so a bad string
        // fails when the object is constructed.
        Pattern it = Pattern.compile(str);
        Intrinsics.checkExpressionValueIsNotNull(it, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(it, StringDecoder.decode(""));
        this.pattern = it;
    }

    @Override
    public String toString() {
        String it = this.pattern.toString();
        Intrinsics.checkExpressionValueIsNotNull(it, StringDecoder.decode(""));
        return it;
    }

    public final boolean matches(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, StringDecoder.decode(""));
        // Full-match semantics: the pattern a+ matches "aaa" but not "aab".
        return this.pattern.matcher(charSequence).matches();
    }
}
