/*
 * Zero-argument action that opens the recycle bin screen from the host view's activity and returns
 * the shared NoResult value.
 */
package com.lorvono.landroids.acts.support;

import android.content.Intent;

import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.mccmodules.recyclebin.RecycleBinActivity;

public final class OpenRecycleBinAction extends LambdaBase implements ResultProvider<NoResult> {
    public final ModulesView mView;

    public OpenRecycleBinAction(final ModulesView view) {
        super(0);
        mView = view;
    }

    @Override
    public NoResult invoke() {
        // With no attached activity, nothing is started, but NoResult is still returned.
        if (mView.getActivity() != null) {
            mView.getActivity().startActivity(new Intent(mView.getActivity(), RecycleBinActivity.class));
        }
        return NoResult.INSTANCE;
    }
}
