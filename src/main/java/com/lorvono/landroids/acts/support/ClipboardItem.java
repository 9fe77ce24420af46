package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.clipboard.data.ClipboardItemInfo;

import java.util.List;

/** A clip of the clipboard manager's list: its text and time; checking it tells onCheckChanged, a click opens it. */
public final class ClipboardItem extends AbstractSectionItem<ClipboardItem.ViewHolder> {
    public final ClipboardItemInfo info;
    public final ResultProvider<NoResult> onCheckChanged;
    public final Function1<ClipboardItem, NoResult> onClick;
    public boolean checked;
    public RecyclerView.ViewHolder viewHolder;

    public ClipboardItem(ClipboardItemInfo info, ResultProvider<NoResult> onCheckChanged,
                         Function1<ClipboardItem, NoResult> onClick) {
        this.info = info;
        this.onCheckChanged = onCheckChanged;
        this.onClick = onClick;
    }

    @Override
    public int getViewType() {
        return R.layout.item_clipboard;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter adapter, ViewHolder holder, int position, List payloads) {
        viewHolder = holder;
        holder.itemView.setTranslationX(0f);
        holder.contentLabel.setText(info.text);
        holder.timeLabel.setText(ResultTracker.INSTANCE.formatTime(info.timestamp));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            checked = isChecked;
            onCheckChanged.invoke();
        });
        holder.itemView.setOnClickListener(v -> onClick.invoke(this));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentLabel;
        public final TextView timeLabel;
        public final CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            contentLabel = view.findViewById(R.id.content_label);
            timeLabel = view.findViewById(R.id.time_label);
            checkBox = view.findViewById(R.id.check_box);
        }
    }
}
