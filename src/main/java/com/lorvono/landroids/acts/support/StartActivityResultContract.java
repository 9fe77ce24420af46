/*
 * Launches a caller-built Intent as is and wraps the returned code and data in an ActivityResult.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class StartActivityResultContract extends ActivityResultContract<Object, Object> {

    static {
        StringDecoder.decode("");
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // Any input that is not an Intent throws ClassCastException here.
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
