package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oh.app.R;

/** The profile tab: totals cleaned, days of use, and the feedback, update, recycle bin, settings and about rows. */
public final class ProfileFragment extends BaseFragment {
    public BaseDialogActivity hostActivity;
    public ProfileHolder holder;

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, Strings.decode(""));
        super.onAttach(context);
        hostActivity = (BaseDialogActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, Strings.decode(""));
        View view = inflater.inflate(R.layout.main_fragment_profile, container, false);
        view.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        holder = new ProfileHolder(hostActivity, view);
        return view;
    }
}
