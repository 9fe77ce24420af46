/*
 * Shows one image file as a square grid cell with a thumbnail, a size label and a three-state
 * check box, and reacts to taps on the cell and on the box. The adapter calls createViewHolder to
 * size the cell and find its views, then onBindViewHolder to fill them from the file info and
 * attach the click handlers. A tap on the cell opens the file in another app through an intent and
 * may send an analytics event. A tap on the box flips the item's state and notifies the registered
 * listener. The state field is shared by setChecked, binding and the box handler.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import java.io.File;
import java.util.List;

public final class ImageFileItem extends BaseFileItem {

    public ItemCheckListener listener;

    /**
     * Each view is found by id, checked and then cast, so the layout must supply all four ids with
     * matching view classes.
     */
    public final class ImageViewHolder extends BaseFileItem.ViewHolder {

        public final AppCompatImageView thumbnail;

        public final TextView sizeLabel;

        public final ThreeStateView checkState;

        public final ViewGroup checkboxContainer;

        public ImageViewHolder(View view, AppListAdapter<?> appListAdapter) {
            super(view, appListAdapter);
            Preconditions.checkNotNull(view, StringDecoder.decode(""));
            View image_view = view.findViewById(R.id.image_view);
            Preconditions.checkParameterNotNull(image_view, StringDecoder.decode(""));
            this.thumbnail = (AppCompatImageView) image_view;
            View size_label = view.findViewById(R.id.size_label);
            Preconditions.checkParameterNotNull(size_label, StringDecoder.decode(""));
            this.sizeLabel = (TextView) size_label;
            View three_state_view = view.findViewById(R.id.three_state_view);
            Preconditions.checkParameterNotNull(three_state_view, StringDecoder.decode(""));
            this.checkState = (ThreeStateView) three_state_view;
            View checkbox_container = view.findViewById(R.id.checkbox_container);
            Preconditions.checkParameterNotNull(checkbox_container, StringDecoder.decode(""));
            this.checkboxContainer = (ViewGroup) checkbox_container;
            return;
        }
    }

    public ImageFileItem(Context context, FileTypeInfo fileTypeInfo) {
        super(context, fileTypeInfo);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(fileTypeInfo, StringDecoder.decode(""));
        return;
    }

    @Override
    public void onBindViewHolder(AppListAdapter appListAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        final BaseFileItem.ViewHolder holder = (BaseFileItem.ViewHolder) viewHolder;
        // Holders of any other type are left as they are, so only cells built by this item's
        // createViewHolder are bound.
        if (!(holder instanceof ImageFileItem.ImageViewHolder)) {
            return;
        }
        ImageFileItem.ImageViewHolder imageHolder = (ImageFileItem.ImageViewHolder) holder;
        imageHolder.sizeLabel.setText(FileSizeFormatter.INSTANCE.format(this.info.totalSize, true));
        // typeName is handed to Glide here and also becomes the File path in onShareClick.
        com.bumptech.glide.Glide.with(this.context).load(this.info.typeName).into(imageHolder.thumbnail);
        imageHolder.itemView.setOnClickListener(view -> onShareClick(this, view));
        // The box is reset from the stored state so a recycled cell keeps no other item's mark.
        imageHolder.checkState.setState(this.state);
        imageHolder.checkboxContainer.setOnClickListener(view -> onCheckClick(this, holder, view));
        return;
    }

    @Override
    public int getLayoutId() {
        return R.layout.space_clean_detail_image_item;
    }

    @Override
    public void setChecked(boolean z) {
        int i;
        // Checked is stored as 0 and unchecked as 1, the same encoding onCheckClick writes.
        if (z) {
            i = 0;
        } else {
            i = 1;
        }
        this.state = i;
        return;
    }

    @Override
    public void setCallback(ItemCheckListener selectionListener) {
        this.listener = selectionListener;
        return;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AppListAdapter appListAdapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        // Square cells, three per screen width.
        int size = (int) (ScreenUtils.getScreenWidth() / 3.0f);
        // The float division is cast to int, which truncates: a 1080-pixel width gives 360-pixel
        // cells, and 1081 gives 360 as well.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        view.setLayoutParams(layoutParams);
        return new ImageFileItem.ImageViewHolder(view, appListAdapter);
    }

    public static final void onShareClick(ImageFileItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        // Any exception while building or starting the intent, including no app to handle it, is
        // caught and shown as a toast, and the analytics step below runs either way.
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            File file = new File(item.info.typeName);
            // From API 24 the file is exposed through AppFileProvider, since plain file URIs may
            // not be passed to other apps there, while older versions use the file URI directly.
            Uri uri = Build.VERSION.SDK_INT >= 24 ? AppFileProvider.getUriForFile(file) : Uri.fromFile(file);
            int index = StringUtils.indexOf(item.info.typeName, StringDecoder.decode(""), 0, false, 6);
            String mimeType;
            // The suffix is the text after the position StringUtils.indexOf finds. If nothing is
            // found or the lookup yields an empty type, a default looked-up type is used instead.
            if (index != -1) {
                String suffix = item.info.typeName.substring(index + 1);
                Preconditions.checkParameterNotNull(suffix, StringDecoder.decode(""));
                mimeType = StringLookup.lookup(suffix);
            } else {
                mimeType = null;
            }
            intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? StringLookup.lookup(StringDecoder.decode("")) : mimeType);
            intent.addFlags(872415232);
            intent.addFlags(1);
            item.context.startActivity(intent);
        } catch (Exception exception) {
            Context context = item.context;
            Toast.makeText(context, context.getString(R.string.wx_clean_detail_share_file_error), 1).show();
        }
        int type = item.info.fileCount;
        String eventName;
        // Only file counts 1 and 2 send an event, and any other count returns without sending one.
        if (type == 1) {
            eventName = "";
        } else {
            if (type != 2) {
                return;
            }
            eventName = "";
        }
        AnalyticsEventSender.sendEvent(StringDecoder.decode(eventName), null);
    }

    @Override
    public int hashCode() {
        // Combines context, listener and state with the usual 31 multiplier, and a null listener
        // adds 0.
        int result = this.context.hashCode() * 31;
        ItemCheckListener selectionListener = this.listener;
        return (result + (selectionListener == null ? 0 : selectionListener.hashCode())) * 31 + this.state;
    }

    @Override
    public boolean equals(Object object) {
        // Identity equality means two items for the same file stay distinct.
        return this == object;
    }

    /**
     * Any nonzero state becomes 0 and a state of 0 becomes 1. The item and the box are updated
     * before the listener is called, so the item already holds the new state then.
     */
    public static final void onCheckClick(ImageFileItem item, BaseFileItem.ViewHolder viewHolder, View view) {
        int newState;
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        ImageFileItem.ImageViewHolder imageHolder = (ImageFileItem.ImageViewHolder) viewHolder;
        if (imageHolder.checkState.getState() != 0) {
            newState = 0;
        } else {
            newState = 1;
        }
        item.state = newState;
        imageHolder.checkState.setState(newState);
        ItemCheckListener selectionListener = item.listener;
        if (selectionListener != null) {
            Preconditions.checkNotNull(selectionListener);
            selectionListener.onItemCheckChanged();
        }
        return;
    }
}
