/*
 * Keeps a dialog's up and down scroll indicators in step with a list's position by re-checking
 * them on every scroll callback.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public class AlertScrollListener implements AbsListView.OnScrollListener {

    public final View mIndicatorDown;
    public final View mIndicatorUp;

    /**
     * The second argument becomes the up indicator and the third the down indicator.
     */
    public AlertScrollListener(AlertController ad, View view, View view2) {
        this.mIndicatorUp = view;
        this.mIndicatorDown = view2;
        return;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AlertController.manageScrollIndicators(absListView, this.mIndicatorUp, this.mIndicatorDown);
        return;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        return;
    }

}
