package com.lorvono.landroids.acts.support;

/**
 * Callback that receives a result.
 * @param <S> the result type
 */
public interface ResultCallback3<S> {

    /**
     * Called with the result.
     * @param result the result
     */
    void onResult(S result);

}
