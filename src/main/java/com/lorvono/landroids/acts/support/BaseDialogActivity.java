/*
 * Base for dialog-style activities that keeps track of one Dialog at a time and carries a source
 * string extra forward from the intent that started the activity. showDialog dismisses the current
 * dialog before showing a new one, and onDestroy dismisses whatever is left, so the shared dialog
 * field does not outlive the activity. onNewIntent, startActivity(Intent, Bundle) and
 * startActivityForResult(Intent, int) each pass through copyTrackingExtra before handing off, so
 * the source value follows the user from screen to screen.
 */
package com.lorvono.landroids.acts.support;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 对话框 activity 都应该继承自它
 */
public abstract class BaseDialogActivity extends BaseActivity implements ScreenMarker {

	public static final String INTENT_TAG = StringDecoder.decode("");
	public static final String SOURCE_EXTRA = StringDecoder.decode("");

	public Dialog dialog;

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDialog();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The old intent is read before setIntent replaces it; in the reverse order the extra
			// would be copied from the new intent onto itself, and a value only the old one held
			// would be lost.
			copyTrackingExtra(getIntent(), intent);
			setIntent(intent);
		}
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		copyTrackingExtra(getIntent(), intent);
		super.startActivity(intent, options);
		if (ChannelProvider.isDebug()) {
			ComponentName component = intent.getComponent();
			if (component != null) {
				StringDecoder.decode("");
				component.getShortClassName();
			}
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		copyTrackingExtra(getIntent(), intent);
		super.startActivityForResult(intent, requestCode);
		if (ChannelProvider.isDebug()) {
			ComponentName component = intent.getComponent();
			if (component != null) {
				StringDecoder.decode("");
				component.getShortClassName();
			}
		}
	}

	/**
	 * 检测是否有来源 extra，如果有的话，那么就继续向新的 intent 传递
	 */
	public final void copyTrackingExtra(Intent src, Intent dst) {
		try {
			String source = src.getStringExtra(SOURCE_EXTRA);
			// An absent or empty source is not copied, so dst keeps whatever it already had under
			// this key.
			if (!TextUtils.isEmpty(source)) {
				dst.putExtra(SOURCE_EXTRA, source);
				StringDecoder.decode("");
			}
		} catch (Exception e) {
			if (ChannelProvider.isDebug()) {
				throw e;
			}
		}
	}


	public void showDialog(Dialog dialog) {
		// Once the activity is finishing, no dialog is shown and the current one is left as it is.
		if (isFinishing()) {
			return;
		}
		dismissDialog();

		this.dialog = dialog;
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
}
