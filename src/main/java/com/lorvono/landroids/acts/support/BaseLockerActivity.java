package com.lorvono.landroids.acts.support;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the screens shown over the lock screen (the charging screens). {@link #mode} is what opened it: 1 the
 * screen locker, 0 the charging (news) screen; unlockAndClose() asks the system to unlock and leaves.
 */
public abstract class BaseLockerActivity extends BaseActivity {
    public static final String EXTRA_MODE = "locker_mode";

    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    public final void unlockAndClose() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && keyguardManager.isKeyguardLocked() && Build.VERSION.SDK_INT >= 26) {
            keyguardManager.requestDismissKeyguard(this, new KeyguardDismissHandler());
        }
        finish();
    }
}
