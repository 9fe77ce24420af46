package com.lorvono.landroids.acts.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import com.oh.app.mccmodules.clipboard.data.ClipboardInfo;
import com.oh.app.mccmodules.clipboard.data.ClipboardItemInfo;

import java.util.ArrayList;

/**
 * The clipboard manager's record: whether it is on, the clips seen so far (oldest first, kept in the
 * "clipboard_manager" store), and the system clipboard itself.
 */
public final class ResultTracker {
    public static final ResultTracker INSTANCE = new ResultTracker();

    public static final KeyValueStore prefs = KeyValueStore.Companion.open("clipboard_manager");
    public static final String enabledKey = "clipboard_enabled";
    public static final String dataKey = "clipboard_items";

    public final boolean isEnabled() {
        return prefs.getBoolean(enabledKey, false);
    }

    /** The stored clips. */
    public final ClipboardInfo getData() {
        ClipboardInfo data = prefs.getParcelable(dataKey, ClipboardInfo.class, null);
        if (data == null || data.items == null) {
            data = new ClipboardInfo(new ArrayList<ClipboardItemInfo>());
        }
        return data;
    }

    public final void addItem(ClipboardItemInfo info) {
        ArrayList<ClipboardItemInfo> items = getData().items;
        items.add(info);
        prefs.putParcelable(dataKey, new ClipboardInfo(items));
    }

    public final void remove(ClipboardItemInfo info) {
        ArrayList<ClipboardItemInfo> items = getData().items;
        if (items.remove(info)) {
            prefs.putParcelable(dataKey, new ClipboardInfo(items));
        }
    }

    /** The text on the system clipboard now, "" when there is none. */
    public final String getClipboardText() {
        ClipboardManager manager = clipboardManager();
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(AppContext.context);
        return text == null ? "" : text.toString();
    }

    /** Empties the system clipboard. */
    public final void clear() {
        ClipboardManager manager = clipboardManager();
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public final String formatTime(long timestamp) {
        return DateFormat.getDateFormat(AppContext.context).format(timestamp) + " "
                + DateFormat.getTimeFormat(AppContext.context).format(timestamp);
    }

    private static ClipboardManager clipboardManager() {
        return (ClipboardManager) AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
