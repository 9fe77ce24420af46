package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oh.app.R;
import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.eemain.home.center.HomeMainView;

/** The home tab: the clean centre on top, the board of tool tiles below. */
public final class HomeFragment extends BaseFragment {
    public Activity hostActivity;
    public HomeMainView homeMainView;
    public ModulesView modulesView;

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, Strings.decode(""));
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, Strings.decode(""));
        View view = inflater.inflate(R.layout.main_fragment_home, container, false);
        homeMainView = view.findViewById(R.id.home_main_view);
        modulesView = view.findViewById(R.id.modules_view);
        modulesView.setActivity(hostActivity);
        // The clean centre's button and its "details" link both open junk clean.
        homeMainView.setCleanAction(new Function1<Integer, NoResult>() {
            @Override
            public NoResult invoke(Integer state) {
                ToolLauncher.startJunkClean(hostActivity, StringDecoder.decode(""));
                return NoResult.INSTANCE;
            }
        });
        homeMainView.setDetailAction(() -> {
            ToolLauncher.startJunkClean(hostActivity, StringDecoder.decode(""));
            return NoResult.INSTANCE;
        });
        return view;
    }
}
