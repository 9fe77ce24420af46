package com.oh.app.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;

import java.util.LinkedHashMap;

public final class KeyguardDismissActivity extends BaseActivity {
    public final Handler handler;
    public static final KeyguardDismissActivity.Companion Companion = new KeyguardDismissActivity.Companion(null);

    public KeyguardDismissActivity() {
        new LinkedHashMap<>();
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().addFlags(4195328);
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(this));
    }

    static final class OnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private KeyguardDismissActivity activity;

        OnPreDrawListener(KeyguardDismissActivity keyguardDismissActivity) {
            this.activity = keyguardDismissActivity;
        }

        @Override
        public boolean onPreDraw() {
            this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
            Handler handler = this.activity.handler;

            KeyguardDismissActivity keyguardDismissActivity = this.activity;
            Runnable runnable = () -> {
                KeyguardDismissActivity.OnPreDrawListener.finishActivity(keyguardDismissActivity);
            };
            KeyguardDismissActivity.Companion companion = KeyguardDismissActivity.Companion;
            Context context = this.activity;
            boolean z = false;
            try {
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(""));
                if (keyguardManager != null) {
                    z = keyguardManager.isKeyguardSecure();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(runnable, z ? 1000 : 0);
            return true;
        }

        public static void finishActivity(KeyguardDismissActivity keyguardDismissActivity) {
            Preconditions.checkNotNull(keyguardDismissActivity, StringDecoder.decode(""));
            keyguardDismissActivity.finish();
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}
