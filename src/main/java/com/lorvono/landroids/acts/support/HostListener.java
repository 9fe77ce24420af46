package com.lorvono.landroids.acts.support;

/** Told when the activity that hosts the animation engine pauses, resumes and goes away. */
public interface HostListener {
    void pause();

    void resume();

    void dispose();
}
