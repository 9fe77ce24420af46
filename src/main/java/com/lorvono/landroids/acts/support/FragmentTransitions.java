package com.lorvono.landroids.acts.support;

/** Runs a fragment change's animations and transitions; its steps report back through these callbacks. */
public class FragmentTransitions {

    /** A step run once a transition is under way. */
    public interface Callback {
        void invoke();
    }

    /** Told when a view's animation or transition has finished. */
    public interface TransitionCompletion {
        void onComplete();
    }
}
