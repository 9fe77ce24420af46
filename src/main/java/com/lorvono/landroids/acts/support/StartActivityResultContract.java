package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class StartActivityResultContract extends BaseResultContract {

    static {
        StringDecoder.decode("");
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object createResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
