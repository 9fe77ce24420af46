package com.oh.app.abadx.homead;

import android.os.Bundle;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

public final class HomeChanceActivity extends BaseActivity {
    public static BaseActivity currentActivity;
    public static final String TAG;
    public static final HomeChanceActivity.Companion Companion = new HomeChanceActivity.Companion(null);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ad);
        StatusBarHelper helper = StatusBarHelper.INSTANCE;
        StatusBarHelper.from(this).setTranslucent();
        StringDecoder.decode("");
        currentActivity = this;
        try {
            moveTaskToBack(true);
        } catch (Throwable th) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            moveTaskToBack(true);
        } catch (Throwable th) {
            finish();
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }

    static {
        TAG = StringDecoder.decode("");
    }
}
