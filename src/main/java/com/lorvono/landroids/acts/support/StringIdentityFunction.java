/*
 * Singleton one-argument function that checks its string for null and returns it unchanged.
 */
package com.lorvono.landroids.acts.support;

public final class StringIdentityFunction extends LambdaBase implements Function1<String, String> {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction();

    @Override
    public String invoke(String s) {
        Preconditions.checkNotNull(s, StringDecoder.decode(""));
        return s;
    }

    public StringIdentityFunction() {
        // The arity 1 given to LambdaBase matches the single parameter of invoke.
        super(1);
    }
}
