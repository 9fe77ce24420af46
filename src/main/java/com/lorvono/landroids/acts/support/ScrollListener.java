/*
 * Holds the top and bottom views given at construction, as a NestedScrollView listener type.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class ScrollListener implements NestedScrollView.b {


    public final View topView;
    public final View bottomView;


    public ScrollListener(AlertController controller, View topView, View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

}
