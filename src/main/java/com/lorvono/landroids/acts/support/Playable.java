/*
 * Contract for something that can be started, paused, stopped, cleared and queried.
 */
package com.lorvono.landroids.acts.support;

public interface Playable {

    public void clear();
    public boolean isPaused();
    public boolean isRunning();

    public void pause();
    public boolean start();
    public void stop();
}
