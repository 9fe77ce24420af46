package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;

/** The effects a fragment change runs on its views. */
public class TransitionEffects {

    /** What becomes of a fragment's view once its effect has ended. */
    public enum ViewState {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        public void applyTo(View view) {
            switch (this) {
                case REMOVED:
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    break;
                case VISIBLE:
                    view.setVisibility(View.VISIBLE);
                    break;
                case GONE:
                    view.setVisibility(View.GONE);
                    break;
                case INVISIBLE:
                    view.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /** A fragment's view under an effect, and the state it ends in. */
    public static class TransitionHost {
        public ViewState state;
    }
}
