/*
 * Callback that transforms a page view according to its float position.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

public interface PageTransformer {

    void transformPage(final View page, final float position);
}
