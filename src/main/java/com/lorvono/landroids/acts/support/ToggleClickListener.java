/*
 * Click listener that flips its SlideSheet between EXPANDED and COLLAPSED through setState, and in
 * any other state leaves the sheet as it is. The sheet's state is read at each click, so the
 * listener keeps no state of its own.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final SlideSheet owner;


    public ToggleClickListener(SlideSheet slideSheet) {
        this.owner = slideSheet;

    }

    @Override
    public void onClick(View v) {

        SlideSheet.SheetState targetState;
        if (owner.state == SlideSheet.SheetState.EXPANDED) {
            targetState = SlideSheet.SheetState.COLLAPSED;
        } else if (owner.state == SlideSheet.SheetState.COLLAPSED) {
            targetState = SlideSheet.SheetState.EXPANDED;
        } else {
            return;
        }
        owner.setState(targetState);

    }
}
