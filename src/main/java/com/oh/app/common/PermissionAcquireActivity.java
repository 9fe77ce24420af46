package com.oh.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvono.landroids.acts.support.ActionRouter;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.Permissions;
import com.lorvono.landroids.acts.support.PermissionList;
import com.lorvono.landroids.acts.support.PermissionStepListener;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RequestInfo;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;
import com.oh.app.eemain.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionAcquireActivity extends BaseDialogActivity {
    public ViewGroup rootView;
    public View closeView;
    public View openButton;
    public Intent originalIntent;
    public ArrayList<RequestInfo> permissionItems = new ArrayList<>();

    public static final void start(PermissionAcquireActivity permissionAcquireActivity) {
        if (permissionAcquireActivity == null) {
            throw null;
        } else {
            Intent intent = new Intent(permissionAcquireActivity, PermissionAcquireActivity.class);
            intent.addFlags(603979776);
            permissionAcquireActivity.startActivity(intent);
        }
    }

    public static final void requestNext(PermissionAcquireActivity permissionAcquireActivity, Iterator it) {
        if (permissionAcquireActivity == null) {
            throw null;
        } else {
            Permissions connectionSpec = Permissions.INSTANCE;
            Permissions.Permission listener = (Permissions.Permission) it.next();
            PermissionStepListener stepListener = new PermissionStepListener(it, permissionAcquireActivity);
            connectionSpec.request(permissionAcquireActivity, listener, stepListener);
        }
    }
    public static final void onOpenClick(PermissionAcquireActivity permissionAcquireActivity, View view) {
        Preconditions.checkNotNull(permissionAcquireActivity, StringDecoder.decode(""));
        ArrayList arrayList = new ArrayList();
        for (Object obj : PermissionList.PERMISSIONS) {
            Permissions connectionSpec = Permissions.INSTANCE;
            Permissions.Permission listener = (Permissions.Permission) obj;
            Preconditions.checkParameterNotNull(listener, StringDecoder.decode(""));
            if (Permissions.checkPermission(connectionSpec, permissionAcquireActivity, listener, null, 4) == Permissions.Kind.DENIED) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        Preconditions.checkParameterNotNull(it, StringDecoder.decode(""));
        if (it.hasNext()) requestNext(permissionAcquireActivity, it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_acquire);
        View findViewById = findViewById(R.id.root_view);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        rootView = (ViewGroup) findViewById;
        View findViewById2 = findViewById(R.id.close_view);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        closeView = findViewById2;
        View findViewById3 = findViewById(R.id.open_button);
        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
        openButton = findViewById3;
        originalIntent = getIntent().getParcelableExtra(StringDecoder.decode(""));
        StatusBarHelper instance = StatusBarHelper.INSTANCE;
        StatusBarHelper setup = StatusBarHelper.from(this);
        setup.setTranslucent();
        setup.apply();
        StatusBarHelper helper = StatusBarHelper.INSTANCE;
        ViewGroup group = rootView;
        if (group == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        group.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        final PermissionAcquireActivity permissionAcquireActivity = this;
        View close = closeView;
        if (close == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        close.setOnClickListener(view -> {
            onCloseClick(permissionAcquireActivity, view);
        });
        View open = openButton;
        if (open == null) {
            Preconditions.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        open.setOnClickListener(view -> {
            onOpenClick(permissionAcquireActivity, view);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Permissions.INSTANCE.refresh();
        for (RequestInfo item : this.permissionItems) {
            Permissions.Kind status = Permissions.checkPermission(Permissions.INSTANCE, this, item.listener, null, 4);
            Preconditions.checkNotNull(status, StringDecoder.decode(""));
            item.kind = status;
        }
        Iterable iterable = PermissionList.PERMISSIONS;

        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Permissions.Permission listener = (Permissions.Permission) next;
            if (Permissions.checkPermission(Permissions.INSTANCE, this, listener, null, 4) == Permissions.Kind.DENIED)
                arrayList.add(next);
        }

        if (arrayList.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), 0).show();
            finishAndRedirect();
        }
    }

    @Override
    public void onBackPressed() {
        finishAndRedirect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finishAndRedirect();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    public static final void onCloseClick(PermissionAcquireActivity permissionAcquireActivity, View view) {
        Preconditions.checkNotNull(permissionAcquireActivity, StringDecoder.decode(""));
        permissionAcquireActivity.finishAndRedirect();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    public final void finishAndRedirect() {
        if (!isFinishing()) {
            Intent intent = originalIntent;

            if (intent != null) {
                ActionRouter router = ActionRouter.INSTANCE;
                Preconditions.checkNotNull(intent);
                ActionRouter.handleIntent(this, intent);
                finish();
                overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
                return;
            }
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.putExtra(StringDecoder.decode(""), true);
            startActivity(intent2);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
            finish();
        }
    }
}
