/*
 * Declares a gate that scan code can query: a readiness flag, a cancellation flag, and two checks
 * taking an animator listener, a time budget and an attempt count.
 */
package com.lorvono.landroids.acts.support;

import androidx.core.view.ViewPropertyAnimatorListener;

public interface ScanGate {
    boolean isReady();
    boolean canProceed(ViewPropertyAnimatorListener callback,
                       long quadBudgetMs, int attempts);
    boolean isCancelled();
    boolean shouldSkip(ViewPropertyAnimatorListener callback,
                       long quadBudgetMs, int attempts);
}
