package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.mccmodules.photomanager.PhotoManagerActivity;

public final class OpenSimilarPictureAction extends LambdaBase implements ResultProvider<NoResult> {
    public final ModulesView view;

    public OpenSimilarPictureAction(ModulesView view) {
        super(0);
        this.view = view;
    }

    @Override
    public NoResult invoke() {
        Activity activity = view.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PhotoManagerActivity.class));
        }
        return NoResult.INSTANCE;
    }
}
