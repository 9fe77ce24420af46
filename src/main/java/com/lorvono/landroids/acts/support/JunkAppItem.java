package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One app (or one ad source) in a junk group: its cache ({@link #storageInfo}, {@link #junkInfos}) and its junk
 * folders, which it shows under itself while expanded. type: 0 system cache, 1 app junk, 2 residual, 3 ad junk.
 */
public final class JunkAppItem extends AbstractSectionItem<RecyclerView.ViewHolder> {
    public final String packageName;
    public final String label;
    public final int type;
    public AppStorageInfo storageInfo;
    public final List<AppJunkInfo> junkInfos = new ArrayList<>();
    public final List<JunkFolderItem> folders = new ArrayList<>();
    /** Check state of the app's own cache (storageInfo, junkInfos): 0 = checked, 1 = unchecked. */
    public int checkState = 0;
    public JunkGroupItem group;

    public JunkAppItem(String packageName, String label, int type) {
        this.packageName = packageName;
        this.label = label;
        this.type = type;
    }

    public final void addFolder(JunkFolderItem folder) {
        folder.app = this;
        folders.add(folder);
    }

    public final long getOwnSize() {
        long size = storageInfo != null ? storageInfo.cacheSize : 0;
        for (AppJunkInfo info : junkInfos) {
            size += info.fileSize;
        }
        return size;
    }

    public final boolean hasOwnJunk() {
        return storageInfo != null || !junkInfos.isEmpty();
    }

    public final long getSize() {
        long size = getOwnSize();
        for (JunkFolderItem folder : folders) {
            size += folder.getSize();
        }
        return size;
    }

    public final long getSelectedSize() {
        long size = checkState == 0 ? getOwnSize() : 0;
        for (JunkFolderItem folder : folders) {
            if (folder.checkState == 0) {
                size += folder.getSize();
            }
        }
        return size;
    }

    /** 0 when everything is checked, 1 when nothing is, 2 when a part is. */
    public final int getCheckState() {
        int checked = 0;
        int count = 0;
        if (hasOwnJunk()) {
            count++;
            if (checkState == 0) checked++;
        }
        for (JunkFolderItem folder : folders) {
            count++;
            if (folder.checkState == 0) checked++;
        }
        return checked == count ? 0 : checked == 0 ? 1 : 2;
    }

    /** Checks (0) or unchecks (1) the app's cache and all its folders. */
    public final void setCheckState(int state) {
        checkState = state;
        for (JunkFolderItem folder : folders) {
            folder.checkState = state;
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List getChildItems() {
        return folders;
    }

    @Override
    public int getViewType() {
        return R.layout.item_junk_app;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new RowHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        RowHolder row = (RowHolder) holder;
        row.titleLabel.setText(label);
        row.sizeLabel.setText(SizeFormatter.INSTANCE.format(getSize(), true));
        row.checkView.setState(getCheckState());
        row.checkView.setOnClickListener(v -> {
            if (group == null || !group.clickable) {
                return;
            }
            setCheckState(getCheckState() == 0 ? 1 : 0);
            group.onCheckChanged();
        });
        row.itemView.setOnClickListener(v -> {
            int at = row.getBindingAdapterPosition();
            if (!folders.isEmpty() && at != RecyclerView.NO_POSITION) {
                adapter.toggleExpansion(at);
            }
        });
    }

    /** A row of the junk list: title, size and check box. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView titleLabel;
        public final TextView sizeLabel;
        public final ThreeStateView checkView;

        public RowHolder(View view, AppListAdapter<?> adapter) {
            super(view);
            titleLabel = view.findViewById(R.id.title_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkView = view.findViewById(R.id.three_state_view);
        }
    }
}
