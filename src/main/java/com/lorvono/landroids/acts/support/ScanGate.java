package com.lorvono.landroids.acts.support;

public interface ScanGate {
    boolean isReady();
    boolean canProceed(db callback,
                       long quadBudgetMs, int attempts);
    boolean isCancelled();
    boolean shouldSkip(db callback,
                       long quadBudgetMs, int attempts);
}
