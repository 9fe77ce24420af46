/*
 * A no-argument action that opens ClipboardManagerActivity from the activity of the given
 * ModulesView and returns the NoResult marker.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.mccmodules.clipboard.ClipboardManagerActivity;

public final class ShowClipboardAction extends Lambda implements ResultProvider<NoResult> {
    public final ModulesView view;

    @Override
    public NoResult invoke() {
        // When the view has no activity, nothing is started and NoResult is still returned. The
        // activity is read again after the check, and that second read is what gets checked for
        // null.
        if (this.view.getActivity() != null) {
            Activity activity = this.view.getActivity();
            Intrinsics.checkNotNull(activity);
            activity.startActivity(new Intent(this.view.getActivity(), ClipboardManagerActivity.class));
        }

        return NoResult.INSTANCE;
    }

    public ShowClipboardAction(ModulesView view) {
        super(0);
        this.view = view;
    }
}
