package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oh.app.R;

public final class BoxFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, Strings.decode(""));
        View view = inflater.inflate(R.layout.main_fragment_box, container, false);
        view.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        Preconditions.checkParameterNotNull(view, Strings.decode(""));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, Strings.decode(""));
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    public Activity hostActivity;
}
