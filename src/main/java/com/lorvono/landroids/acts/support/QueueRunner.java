/*
 * Runs forever, blocking on the tracker's reference queue and passing each dequeued reference to
 * the tracker's cleanup.
 */
package com.lorvono.landroids.acts.support;

public class QueueRunner implements Runnable {

    public final ActiveResourceTracker tracker;
    
    public QueueRunner(ActiveResourceTracker tracker) {
        this.tracker = tracker;
    }
    
    @Override
    public void run() {
        
        for (;;)
        {
            try
            {
                tracker.cleanup((ActiveResourceTracker.ResourceReference) tracker.queue.remove());
                
            } catch (InterruptedException ignored) {
                
                // The interrupt flag is set again rather than ending the loop, which has no exit
                // condition.
                Thread.currentThread().interrupt();
            }
        }
    }
}
