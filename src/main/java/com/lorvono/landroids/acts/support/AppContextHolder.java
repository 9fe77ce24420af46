package com.lorvono.landroids.acts.support;

/**
 * Second name of {@link AppContext}: its static application and context fields, plus the current process name
 * (Application.getProcessName()).
 */
public class AppContextHolder extends AppContext {
}
