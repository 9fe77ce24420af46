/*
 * Shows a screen listing special permissions, each row with an icon, title, description and either
 * a request button or a checked mark, plus a bottom button that requests every still-denied
 * permission. onCreate builds the fixed list of RequestInfo rows and may drop the overlay
 * permission on Flyme ROMs. onResume re-checks each row, rebuilds the rows, counts denied entries
 * of the shared PermissionList.PERMISSIONS and closes the screen once none remain. A single-row
 * request relaunches this activity when its result arrives so the rows are redrawn, while the bulk
 * request hands an iterator of denied permissions to requestNext and RequestNextCallback.
 */
package com.oh.app.permission;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.CollectionUtils;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.PermissionList;
import com.lorvono.landroids.acts.support.Permissions;
import com.lorvono.landroids.acts.support.Permissions.Kind;
import com.lorvono.landroids.acts.support.Permissions.Permission;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.RequestInfo;
import com.lorvono.landroids.acts.support.RequestNextCallback;
import com.lorvono.landroids.acts.support.RomDetector;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.oh.app.common.R;
import com.oh.app.view.BottomButtonLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionRequestActivity extends BaseDialogActivity {

    /**
     * Holds the rows built in onResume; it is set in onCreate, so onResume depends on onCreate
     * having run first.
     */
    public ViewGroup permissionContainer;

    /**
     * Replaced in onCreate by the fixed list; each entry's kind is overwritten on every resume.
     */
    public ArrayList<RequestInfo> permissionItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setStatusBarColor(ContextColors.getColor(this, R.color.secondary_orange));
        View view = findViewById(R.id.ll_permissions);

        permissionContainer = (ViewGroup) view;

        BottomButtonLayout bottomButtonLayout = findViewById(R.id.btn_request_permission);
        // The bottom button is given a label, positive styling and a flash animation before its
        // click handler is attached.
        bottomButtonLayout.getFlashButton().setText(StringDecoder.decode(""));
        bottomButtonLayout.setPositive(true);
        bottomButtonLayout.getFlashButton().startFlash();
        bottomButtonLayout.getFlashButton().setOnClickListener(v -> 
                requestAllUngranted(this, v)
        );

        // 初始化需要申请的权限列表
        permissionItems = CollectionUtils.asList(new RequestInfo[]{
                new RequestInfo(Permission.BACKGROUND_START_ACTIVITY, R.drawable.svg_permission_request_background_start_activity, getResources().getString(R.string.permission_request_background_start_activity_title), getResources().getString(R.string.permission_request_background_start_activity_desc), Kind.DENIED, StringDecoder.decode("")),
                new RequestInfo(Permission.SYSTEM_ALERT_WINDOW, R.drawable.svg_permission_request_system_alert_window, getResources().getString(R.string.permission_request_system_alert_window_title), getResources().getString(R.string.permission_request_system_alert_window_desc), Kind.DENIED, StringDecoder.decode("")),
                new RequestInfo(Permission.USAGE_ACCESS, R.drawable.svg_permission_request_usage_access, getResources().getString(R.string.permission_request_usage_access_title), getResources().getString(R.string.permission_request_usage_access_desc), Kind.DENIED, StringDecoder.decode("")),
                new RequestInfo(Permission.ACCESS_NOTIFICATIONS, R.drawable.svg_permission_request_access_notifications, getResources().getString(R.string.permission_request_access_notifications_title), getResources().getString(R.string.permission_request_access_notifications_desc), Kind.DENIED, StringDecoder.decode("")),
                new RequestInfo(Permission.POST_NOTIFICATION, R.drawable.svg_permission_request_post_notification, getResources().getString(R.string.permission_request_post_notification_title), getResources().getString(R.string.permission_request_post_notification_desc), Kind.DENIED, StringDecoder.decode(""))
        });
        // On Flyme, when the ROM name matches, the overlay permission is removed from both the
        // shared static list and the rows; remove(1) relies on SYSTEM_ALERT_WINDOW being second in
        // the array above, and the static removal lasts for the rest of the process.
        if (RomDetector.instance.isFlyme()) {
            if (RomDetector.romName != null) {
                String romName = RomDetector.romName;
                if (StringUtils.contains(romName, StringDecoder.decode(""), false, 2)) {
                    PermissionList.PERMISSIONS.remove(Permission.SYSTEM_ALERT_WINDOW);
                    permissionItems.remove(1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);

        // Refresh comes before any check, so the kinds reflect changes made while the user was in
        // another screen.
        Permissions.INSTANCE.refresh();
        for (RequestInfo item : permissionItems) {
            item.kind = Permissions.checkPermission(Permissions.INSTANCE, this, item.listener, null, 4);
        }

        // Rows are rebuilt from scratch on each resume; without clearing, every return to this
        // screen would add the rows again.
        permissionContainer.removeAllViews();
        for (RequestInfo permission : permissionItems) {
            // Inflating with a null parent ignores the item root's layout params, and the
            // container applies its own when the row is added.
            View view = getLayoutInflater().inflate(R.layout.item_permission_request, null);
            ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(permission.requestCode);
            ((TextView) view.findViewById(R.id.tvPermissionTitle)).setText(permission.name);
            ((TextView) view.findViewById(R.id.tvPermissionDesc)).setText(permission.tag);
            View btnRequestPermission = view.findViewById(R.id.btnRequestPermission);
            btnRequestPermission.setOnClickListener(v -> onRequestButtonClick(permission, this, v));
            // Only GRANTED and GRANTED_SPECIAL count as granted; any other kind, DENIED included,
            // hides the check and shows the request button.
            boolean isGranted = CollectionUtils.ArrayOps.contains(new Kind[]{Kind.GRANTED, Kind.GRANTED_SPECIAL}, permission.kind);
            view.findViewById(R.id.ivPermissionChecked).setVisibility(isGranted ? View.VISIBLE : View.GONE);
            btnRequestPermission.setVisibility(isGranted ? View.GONE : View.VISIBLE);
            permissionContainer.addView(view);
        }
        // The count comes from the shared list, not from the rows, and counts only DENIED, so with
        // five listed permissions of which two are DENIED the label shows 2.
        List<Permission> list = PermissionList.PERMISSIONS;
        List<Permission> filter = new ArrayList<>();
        for (Permission t : list) {
            if (Permissions.checkPermission(Permissions.INSTANCE, this, t, null, 4) == Kind.DENIED) {
                filter.add(t);
            }
        }
        ((TextView) findViewById(R.id.tv_permission_count)).setText(String.valueOf(filter.size()));
        // When nothing is denied, a toast is shown and the screen closes, so the screen closes
        // itself on any resume after the last request is granted.
        if (filter.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, but the item is still passed to super.
        if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The activity itself serves as the context; CLEAR_TOP with SINGLE_TOP brings the existing
     * instance to the top instead of stacking a new copy.
     */
    public static final void start(PermissionRequestActivity activity) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Both arguments are checked, an analytics event is built from the item's url, and when the
     * result arrives the screen is relaunched so onResume redraws the rows.
     */
    public static final void onRequestButtonClick(RequestInfo item, PermissionRequestActivity activity, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(Preconditions.concat(item.url, StringDecoder.decode("")), null);
        Permissions.INSTANCE.request(activity, item.listener, new Permissions.PermissionListener() {
            @Override
            public void onPermissionResult(Permission permission) {
                Preconditions.checkNotNull(permission, StringDecoder.decode(""));
                PermissionRequestActivity.start(activity);
            }
        });
    }

    /**
     * The caller must ensure the iterator has a next element, since next() throws
     * NoSuchElementException otherwise; the rest of the iterator goes to RequestNextCallback with
     * the activity.
     */
    public static final void requestNext(PermissionRequestActivity activity, Iterator iterator) {
        Permissions.INSTANCE.request(activity, (Permission) iterator.next(), new RequestNextCallback(iterator, activity));
    }

    /**
     * Uses the same DENIED filter as the count in onResume, so the bulk request covers exactly the
     * permissions the label counts.
     */
    public static final void requestAllUngranted(PermissionRequestActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        List<Permission> unGranted = new ArrayList<>();
        for (Permission permission : PermissionList.PERMISSIONS) {
            if (Permissions.checkPermission(Permissions.INSTANCE, activity, permission, null, 4) == Kind.DENIED) {
                unGranted.add(permission);
            }
        }

        Iterator iterator = unGranted.iterator();
        Preconditions.checkArgumentNotNull(iterator, StringDecoder.decode(""));
        // With no denied permissions nothing is requested and the method returns quietly.
        if (iterator.hasNext()) {
            requestNext(activity, iterator);
        }
    }
}
