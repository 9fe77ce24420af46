/*
 * Shows a guide screen that gets the permissions BlockedCallStore reports as required, then turns
 * blocking on and opens CallAssistantActivity. The grant button runs checkPermissions, and so does
 * onCreate when the launching intent sets the auto-check extra. Below API 23, or when the store
 * lists no required permissions, it proceeds at once. Otherwise it requests only the permissions
 * not yet held, and when none are missing it shows a dialog whose OK button opens this app's
 * system settings. After a permission result the store is queried again, and the screen proceeds
 * only once its list is empty.
 */
package com.oh.app.mccmodules.callassistant.guide;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.CollectionHelpers;
import com.lorvono.landroids.acts.support.EventLogger;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.PermissionHelper;
import com.lorvono.landroids.acts.support.PermissionUtils;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.home.CallAssistantActivity;

import java.util.ArrayList;
import java.util.List;

public final class GuideActivity extends BaseDialogActivity {

    public static final String KEY_FROM_GUIDE = StringDecoder.decode("");
    /**
     * Boolean intent extra; when true, onCreate starts the permission check without waiting for a
     * tap on the grant button.
     */
    public static final String EXTRA_AUTO_CHECK = StringDecoder.decode("");

    /**
     * These static handlers take the activity explicitly and are wired up as lambdas in onCreate
     * and checkPermissions. The event is sent after checkPermissions returns, even if that call
     * has already finished the activity.
     */
    public static final void onGrantClick(GuideActivity guideActivity, View view) {
        Preconditions.checkNotNull(guideActivity, StringDecoder.decode(""));
        guideActivity.checkPermissions();
        EventLogger.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Dismisses the dialog before leaving for the app details settings screen; the list argument
     * is only null-checked.
     */
    public static final void onDialogOkClick(GuideActivity guideActivity, List list, View view) {
        Preconditions.checkNotNull(guideActivity, StringDecoder.decode(""));
        Preconditions.checkNotNull(list, StringDecoder.decode(""));
        guideActivity.dismissDialog();
        PermissionUtils.openAppDetailsSettings(guideActivity);
    }

    /**
     * The close icon and the cancel button both only dismiss the dialog, leaving the user on the
     * guide.
     */
    public static final void onDialogCloseClick(GuideActivity guideActivity, View view) {
        Preconditions.checkNotNull(guideActivity, StringDecoder.decode(""));
        guideActivity.dismissDialog();
    }

    public static final void onDialogCancelClick(GuideActivity guideActivity, View view) {
        Preconditions.checkNotNull(guideActivity, StringDecoder.decode(""));
        guideActivity.dismissDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_assistant_guide);
        StatusBarHelper statusBar = StatusBarHelper.from(this);
        // A translucent status bar lets content draw beneath it, so the root view gets top padding
        // equal to the status bar height to keep the toolbar visible.
        statusBar.setTranslucent();
        statusBar.setLightMode();
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        View findViewById = findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        findViewById.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getActionBar();
        // There may be no action bar; when there is one, the up arrow it shows is handled in
        // onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.button).setOnClickListener(view -> onGrantClick(this, view));
        if (getIntent().getBooleanExtra(EXTRA_AUTO_CHECK, false)) {
            checkPermissions();
        }
        EventLogger.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Preconditions.checkNotNull(strArr, StringDecoder.decode(""));
        Preconditions.checkNotNull(iArr, StringDecoder.decode(""));
        super.onRequestPermissionsResult(i, strArr, iArr);
        Preconditions.concat(StringDecoder.decode(""), strArr);
        // The grant results are not inspected; the store is re-queried, and if it still lists
        // permissions the user stays on this screen.
        if (BlockedCallStore.INSTANCE.getRequiredPermissions(this).isEmpty()) {
            openCallAssistant();
            EventLogger.sendEvent(StringDecoder.decode(""), null);
        }
    }

    public final void checkPermissions() {
        List<String> requiredPermissions;
        // Runtime permission requests begin at API 23, so on older versions there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < 23) {
            openCallAssistant();
            return;
        }
        requiredPermissions = BlockedCallStore.INSTANCE.getRequiredPermissions(this);
        if (requiredPermissions.isEmpty()) {
            openCallAssistant();
            return;
        }
        // Only permissions not yet held are collected, so the system dialog asks for just those.
        ArrayList arrayList = new ArrayList();
        for (Object obj : requiredPermissions) {
            if (!PermissionHelper.hasPermission(this, (String) obj)) {
                arrayList.add(obj);
            }
        }
        Preconditions.concat(StringDecoder.decode(""), arrayList);
        if (!arrayList.isEmpty()) {
            Object[] array = arrayList.toArray(new String[0]);
            if (array != null) {
                // Request code 0; the outcome arrives in onRequestPermissionsResult.
                requestPermissions((String[]) array, 0);
                return;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // All permissions granted but some still required: point the user to the app settings
        LayoutInflater from = LayoutInflater.from(this);
        // The dialog view is inflated with no parent and given its final window size only after it
        // has been shown.
        View inflate = from.inflate(R.layout.dialog_prevent_back, null);
        View findViewById = inflate.findViewById(R.id.titleLabel);
        View findViewById2 = inflate.findViewById(R.id.contentLabel);
        View findViewById3 = inflate.findViewById(R.id.okButton);
        View findViewById4 = inflate.findViewById(R.id.cancelButton);
        ((TextView) findViewById).setText(StringDecoder.decode(""));
        ((TextView) findViewById2).setText(StringDecoder.decode(""));
        ((Button) findViewById3).setText(StringDecoder.decode(""));
        ((Button) findViewById4).setText(StringDecoder.decode(""));
        ((Button) findViewById3).setOnClickListener(view -> onDialogOkClick(this, requiredPermissions, view));
        ((AppCompatImageView) inflate.findViewById(R.id.closeImageView))
                .setOnClickListener(view -> onDialogCloseClick(this, view));
        ((Button) findViewById4).setOnClickListener(view -> onDialogCancelClick(this, view));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            int screenWidth = ScreenUtils.getScreenWidth();
            // Width is the screen width minus 24dp, and -2 is WRAP_CONTENT for the height; for
            // example, a 1080px screen at 3x density gives 1080 − 72 = 1008px.
            window.setLayout(screenWidth - CollectionHelpers.configReader.dpToPx(24), -2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's up arrow, which closes the guide; the item is still
        // passed to super.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void openCallAssistant() {
        // The blocked flag is set before CallAssistantActivity is opened.
        BlockedCallStore.INSTANCE.setBlocked(true);
        Intent intent = new Intent(this, CallAssistantActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing CallAssistantActivity in the task has the
        // activities above it cleared and receives this intent rather than a new copy being
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes the guide, so Back from the call assistant does not return to it.
        finish();
    }
}
