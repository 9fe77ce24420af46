/*
 * Lets the AppCompat delegate adjust the top system window inset through updateStatusGuard, then
 * hands the insets to the view's default handling.
 */
package com.lorvono.landroids.acts.support;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    public final AppCompatDelegateImpl delegate;

    public WindowInsetsApplier(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;
        final int t = result.getSystemWindowInsetTop();
        final int tt = this.delegate.updateStatusGuard(result, null);
        // Only the top is replaced, keeping left, right and bottom; a top of 24 turned into 0
        // passes on 0 with the sides unchanged.
        if (t != tt) {
            result = result.replaceSystemWindowInsets(result.getSystemWindowInsetLeft(), tt, result.getSystemWindowInsetRight(), result.getSystemWindowInsetBottom());
        }
        return ViewCompat.onApplyWindowInsets(v, result);
    }

}
