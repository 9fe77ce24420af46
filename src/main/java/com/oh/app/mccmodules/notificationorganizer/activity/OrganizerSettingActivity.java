/*
 * Lists installed apps, except this app and apps with an empty or missing label, and lets the user
 * switch each one between blocked and unblocked in NotificationBlockRepository. onCreate builds
 * one AppItem per app and marks it enabled when its package is absent from the repository's
 * blocked list. It sorts the items with AppComparator and hands them to SettingAdapter, which puts
 * a HeaderItem at position 0. Tapping a row flips that item, redraws its views and at once adds or
 * removes the package in the repository. onResume sends the user back to OrganizerGuideActivity
 * whenever listener access is missing or the feature is disabled.
 */
package com.oh.app.mccmodules.notificationorganizer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.NotificationBlockRepository;
import com.lorvono.landroids.acts.support.OrganizerLauncher;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class OrganizerSettingActivity extends BaseDialogActivity {

    static {
        StringDecoder.decode("");
    }

    /**
     * View type 0 marks the header row; the adapter binds no data to it.
     */
    public static final class HeaderItem extends SettingItem {
        @Override
        public int getViewType() {
            return 0;
        }
    }

    /**
     * enabled true means the app's notifications are let through, not blocked. Taps flip the field
     * in place, so rebinding after scrolling shows the current state.
     */
    public static final class AppItem extends SettingItem {
        public boolean enabled;
        public String packageName = "";
        public String appLabel = "";

        @Override
        public int getViewType() {
            return 1;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_organizer_setting);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        // Copied once and only read, through contains, while the items are built. Later toggles
        // change the repository, not this list.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(NotificationBlockRepository.copyBlockedPackages());
        ArrayList<SettingItem> arrayList2 = new ArrayList<>();
        Iterator<String> it = InstalledPackages.INSTANCE.getInstalledPackages().iterator();
        while (it.hasNext()) {
            String next = it.next();
            // Skips this app's own package, so it cannot be blocked from this screen.
            if (!TextUtils.equals(next, getPackageName())) {
                InstalledPackages installedPackages = InstalledPackages.INSTANCE;
                Preconditions.checkParameterNotNull(next, StringDecoder.decode(""));
                String appLabel = installedPackages.getAppLabel(next);
                // Apps whose label is null or empty get no row.
                if (appLabel != null) {
                    if (appLabel.length() != 0) {
                        AppItem appItem = new AppItem();
                        Preconditions.checkNotNull(appLabel, StringDecoder.decode(""));
                        appItem.appLabel = appLabel;
                        Preconditions.checkNotNull(next, StringDecoder.decode(""));
                        appItem.packageName = next;
                        // contains is a linear scan, so this costs one pass over the blocked list
                        // for each installed app.
                        appItem.enabled = !arrayList.contains(next);
                        arrayList2.add(appItem);
                    }
                }
            }
        }
        // Sorting happens before the adapter adds the header, so AppComparator only sees AppItem
        // values. The order is fixed here; taps do not re-sort.
        Collections.sort(arrayList2, new AppComparator());
        SettingAdapter settingAdapter = new SettingAdapter(arrayList2);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.notification_setting_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(settingAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lost listener access or a disabled repository sends the user back to the guide, and
        // finish() drops this screen from the back stack.
        if (!OrganizerLauncher.hasListenerAccess(this) || !NotificationBlockRepository.isEnabled()) {
            Intent intent = new Intent(this, OrganizerGuideActivity.class);
            intent.addFlags(603979776);
            startActivity(intent);
            finish();
        }
    }

    /**
     * getViewType drives both getItemViewType and onCreateViewHolder: 0 means a header, any other
     * value an app row.
     */
    public static abstract class SettingItem {
        public abstract int getViewType();
    }

    public static final class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 holds the HeaderItem, so app i of the sorted list sits at adapter position i
         * + 1.
         */
        public final List<SettingItem> items = new ArrayList<>();

        public SettingAdapter(List<? extends SettingItem> list) {
            this.items.add(new HeaderItem());
            Preconditions.checkNotNull(list);
            this.items.addAll(list);
        }

        @Override
        public int getItemViewType(int i) {
            return this.items.get(i).getViewType();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
            // Header rows need no binding. Every other type is cast to AppViewHolder and AppItem,
            // so any non-header item must be an AppItem.
            if (this.items.get(i).getViewType() != 0) {
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                AppItem appItem = (AppItem) this.items.get(i);
                appViewHolder.iconView.setImageDrawable(InstalledPackages.INSTANCE.getAppIcon(appItem.packageName));
                appViewHolder.nameView.setText(appItem.appLabel);
                appViewHolder.stateText.setText(StringDecoder.decode(appItem.enabled ? "" : ""));
                if (appItem.enabled) {
                    appViewHolder.stateIcon.setImageResource(R.drawable.svg_organizer_setting_unblocked_state);
                } else {
                    appViewHolder.stateIcon.setImageResource(R.drawable.svg_organizer_setting_blocked_state);
                }
                // Replaces any listener left from an earlier binding of this recycled holder, so a
                // tap acts on the item now shown.
                appViewHolder.itemView.setOnClickListener(view -> onToggleClick(appItem, appViewHolder, view));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Preconditions.checkNotNull(viewGroup, StringDecoder.decode(""));
            // Example: an AppItem reports view type 1 and gets the app row layout; a HeaderItem
            // reports 0 and gets the header layout.
            if (i != 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_block_notification_setting_app, viewGroup, false);
                Preconditions.checkParameterNotNull(inflate, StringDecoder.decode(""));
                return new AppViewHolder(inflate);
            }
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_view, viewGroup, false);
            return new HeaderViewHolder(inflate2);
        }

        /**
         * Flips the item and redraws the state text and icon the same way onBindViewHolder does,
         * then records the change. An enabled item has its package removed from the blocked
         * packages; a disabled one has it added. Example: tapping an unblocked app sets enabled to
         * false and calls addBlockedPackage with its package name.
         */
        public static final void onToggleClick(AppItem appItem, AppViewHolder appViewHolder, View view) {
            Preconditions.checkNotNull(appItem, StringDecoder.decode(""));
            Preconditions.checkNotNull(appViewHolder, StringDecoder.decode(""));
            appItem.enabled = !appItem.enabled;
            TextView textView = appViewHolder.stateText;
            textView.setText(StringDecoder.decode(appItem.enabled ? "" : ""));
            if (appItem.enabled) {
                appViewHolder.stateIcon.setImageResource(R.drawable.svg_organizer_setting_unblocked_state);
            } else {
                appViewHolder.stateIcon.setImageResource(R.drawable.svg_organizer_setting_blocked_state);
            }
            if (appItem.enabled) {
                NotificationBlockRepository.removeBlockedPackage(appItem.packageName);
            } else {
                NotificationBlockRepository.addBlockedPackage(appItem.packageName);
            }
        }

        public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View view) {
                super(view);
            }
        }
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public AppCompatImageView stateIcon;
        public TextView stateText;

        /**
         * Looks up the four child views in order and throws NullPointerException at the first id
         * missing from the row layout. item_block_notification_setting_app must therefore contain
         * all four ids.
         */
        public AppViewHolder(View view) {
            super(view);
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            View findViewById = view.findViewById(R.id.app_icon_image);
            if (findViewById != null) {
                this.iconView = (ImageView) findViewById;
                View findViewById2 = view.findViewById(R.id.app_name_text);
                if (findViewById2 != null) {
                    this.nameView = (TextView) findViewById2;
                    View findViewById3 = view.findViewById(R.id.app_block_text);
                    if (findViewById3 != null) {
                        this.stateText = (TextView) findViewById3;
                        View findViewById4 = view.findViewById(R.id.block_state_view);
                        if (findViewById4 != null) {
                            this.stateIcon = (AppCompatImageView) findViewById4;
                            return;
                        }
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                throw new NullPointerException(StringDecoder.decode(""));
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    // Blocked apps first, then by label ignoring case.
    public static final class AppComparator implements Comparator<SettingItem> {
        @Override
        public int compare(SettingItem settingItem, SettingItem settingItem2) {
            if (settingItem == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            AppItem appItem = (AppItem) settingItem;
            if (!appItem.enabled) {
                if (settingItem2 == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                if (((AppItem) settingItem2).enabled) {
                    return -1;
                }
            }
            if (appItem.enabled) {
                if (settingItem2 == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                if (!((AppItem) settingItem2).enabled) {
                    return 1;
                }
            }
            String appLabel = appItem.appLabel;
            if (settingItem2 == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            String appLabel2 = ((AppItem) settingItem2).appLabel;
            Preconditions.checkNotNull(appLabel, StringDecoder.decode(""));
            Preconditions.checkNotNull(appLabel2, StringDecoder.decode(""));
            return appLabel.compareToIgnoreCase(appLabel2);
        }
    }
}
