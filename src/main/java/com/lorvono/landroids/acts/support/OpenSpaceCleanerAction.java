package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.mccmodules.spaceclean.SpaceCleanActivity;

public final class OpenSpaceCleanerAction extends LambdaBase implements ResultProvider<NoResult> {
    public final ModulesView view;

    public OpenSpaceCleanerAction(ModulesView view) {
        super(0);
        this.view = view;
    }

    @Override
    public NoResult invoke() {
        Activity activity = view.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SpaceCleanActivity.class));
        }
        return NoResult.INSTANCE;
    }
}
