package com.lorvono.landroids.acts.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.oh.app.mccmodules.callassistant.data.BlackListData;
import com.oh.app.mccmodules.callassistant.data.BlockedData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The call assistant's own store: the block list (numbers the user added), the history of blocked calls and the
 * switches, all kept in the app's key-value store.
 */
public final class BlockedCallStore {
    public static final BlockedCallStore INSTANCE = new BlockedCallStore();

    public static final String PREFS_NAME = "call_assistant";
    public static final String KEY_BLACK_LIST = "black_list";
    public static final String KEY_BLOCKED_DATA = "blocked_data";
    public static final String KEY_BLOCK_ENABLED = "block_enabled";
    public static final String KEY_BLOCK_MODE_ENABLED = "block_mode_enabled";
    public static final String KEY_BLOCK_ALL = "block_all";
    public static final String KEY_BLOCK_UNLISTED = "block_unlisted";
    public static final String KEY_BLOCK_NON_CONTACT = "block_non_contact";
    public static final String KEY_BLOCK_UNKNOWN = "block_unknown";
    public static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    public static final String KEY_RECORD_CALLS = "record_calls";
    public static final String KEY_SHOW_CALL_REPORT = "show_call_report";

    public static KeyValueStore store() {
        return KeyValueStore.Companion.open(PREFS_NAME);
    }

    public final synchronized List<BlackListData.Item> getBlackList() {
        return store().getParcelable(KEY_BLACK_LIST, BlackListData.class, new BlackListData()).items;
    }

    /** Adds the items to the block list, newest first; a number already listed is not added again. */
    public final synchronized void addBlackListItems(List<BlackListData.Item> items) {
        BlackListData data = store().getParcelable(KEY_BLACK_LIST, BlackListData.class, new BlackListData());
        for (BlackListData.Item item : items) {
            boolean listed = false;
            for (BlackListData.Item old : data.items) {
                listed |= old.phoneNumber.equals(item.phoneNumber);
            }
            if (!listed) {
                data.items.add(0, item);
            }
        }
        store().putParcelable(KEY_BLACK_LIST, data);
    }

    public final synchronized void removeNumbers(List<String> numbers) {
        BlackListData data = store().getParcelable(KEY_BLACK_LIST, BlackListData.class, new BlackListData());
        data.items.removeIf(item -> numbers.contains(item.phoneNumber));
        store().putParcelable(KEY_BLACK_LIST, data);
    }

    /** The blocked calls, newest first. */
    public final List<BlockedData.Item> getBlockedItems() {
        return store().getParcelable(KEY_BLOCKED_DATA, BlockedData.class, new BlockedData()).items;
    }

    public final boolean isBlocked() {
        return store().getBoolean(KEY_BLOCK_ENABLED, false);
    }

    public final void setBlocked(boolean blocked) {
        store().putBoolean(KEY_BLOCK_ENABLED, blocked);
    }

    /** The permissions call blocking needs that are not granted yet. */
    public final List<String> getRequiredPermissions(Context context) {
        List<String> needed = new ArrayList<>();
        needed.add(Manifest.permission.READ_PHONE_STATE);
        needed.add(Manifest.permission.CALL_PHONE);
        needed.add(Manifest.permission.READ_CALL_LOG);
        needed.add(Manifest.permission.READ_CONTACTS);
        if (Build.VERSION.SDK_INT >= 28) {
            needed.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Whether a name's first character can stand as its round letter icon. */
    public final boolean isNameChar(char c) {
        return Character.isLetter(c);
    }
}
