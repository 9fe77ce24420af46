package com.lorvono.landroids.acts.support;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments (an AndroidX Fragment). */
public class AnimationHost extends FragmentState {

    /** A fragment class could not be found or made. */
    public static class InvalidHostException extends Fragment.InstantiationException {
        public InvalidHostException(String message, Exception cause) {
            super(message, cause);
        }
    }
}
