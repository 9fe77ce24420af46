package com.lorvono.landroids.acts.support;

import android.app.KeyguardManager;

/**
 * 锁屏解除处理
 *
 */
public final class KeyguardDismissHandler extends KeyguardManager.KeyguardDismissCallback {
}
