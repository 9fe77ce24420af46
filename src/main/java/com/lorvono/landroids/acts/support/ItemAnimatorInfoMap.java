/*
 * Tracks per-ViewHolder animation state: each holder maps to a pooled InfoRecord whose flags use
 * bit 1 for a pre-layout entry, bit 4 for a stored preInfo and bit 8 for a stored postInfo. The
 * record methods create a record on demand and set a bit. popInfo hands back one of the two info
 * values and clears its bit, and removeViewHolder drops everything for a holder. Records go back
 * to InfoRecord's pool once they are removed, so references to them must not be kept after removal
 * or popping.
 */
package com.lorvono.landroids.acts.support;
import androidx.collection.ArrayMap;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimatorInfoMap {
    public final ArrayMap<RecyclerView.ViewHolder, InfoRecord> infoByHolder = new ArrayMap<>();

    public final HolderArray<RecyclerView.ViewHolder> changedHolders = new HolderArray<>(10);

    /**
     * Clears only bit 1 and keeps the record, even when no other bits remain.
     */
    public void clearOldPreLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoByHolder.getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    public void removeViewHolder(RecyclerView.ViewHolder holder) {
        for (int i = changedHolders.size() - 1; i >= 0; i--) {
            // Pending deletions are compacted before values[i] is read; a match is only marked
            // DELETED, and garbage is set so that the next gc() compacts the array.
            if (changedHolders.garbage) {
                changedHolders.gc();
            }
            if (holder == changedHolders.values[i]) {
                // 标记为已删除，由下次 gc 统一清理
                Object[] values = changedHolders.values;
                if (values[i] != HolderArray.DELETED) {
                    values[i] = HolderArray.DELETED;
                    changedHolders.garbage = true;
                }
                break;
            }
        }
        // The holder's record is removed and recycled whatever its flags.
        InfoRecord record = infoByHolder.remove(holder);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    public void recordPreInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo) {
        InfoRecord record = infoByHolder.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            infoByHolder.put(holder, record);
        }
        record.preInfo = preInfo;
        record.flags |= 4;
    }

    public void recordPostInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        InfoRecord record = infoByHolder.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            infoByHolder.put(holder, record);
        }
        record.postInfo = postInfo;
        record.flags |= 8;
    }

    public void recordPreLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoByHolder.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            infoByHolder.put(holder, record);
        }
        record.flags |= 1;
    }

    public boolean wasPreLayoutRecorded(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoByHolder.getOrDefault(holder, null);
        return (record != null && (record.flags & 1) != 0);
    }

    /**
     * 取出并清除指定标记（4 为 preInfo，8 为 postInfo）对应的信息，两者都清除后回收记录
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
        int index = infoByHolder.indexOfKey(holder);
        if (index < 0) return null;
        InfoRecord record = infoByHolder.valueAt(index);
        if (record == null || (record.flags & flag) == 0) return null;
        record.flags &= ~flag;
        RecyclerView.ItemAnimator.ItemHolderInfo info;
        // Only 4 and 8 are accepted: any other flag whose bit is set reaches the exception, while
        // a flag whose bit is unset has already returned null.
        if (flag == 4) {
            info = record.preInfo;
        } else if (flag == 8) {
            info = record.postInfo;
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        // Bit 1 does not keep the record alive. For example, flags 13 (1|4|8) popped with 4 leaves
        // 9 and the record stays; popping 8 then leaves 1, and since 1 & 12 is 0 the record is
        // removed and recycled.
        int flags = record.flags & (4 | 8);
        if (flags == 0) {
            infoByHolder.removeAt(index);
            InfoRecord.recycle(record);
        }
        return info;
    }

    public static class InfoRecord {
        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
        public static ValueSelector<InfoRecord> POOL = new SimpleValueSelector<InfoRecord>(20);

        /**
         * The fields are cleared before the record is handed to POOL, so a reused record never
         * carries an old holder's info.
         */
        public static void recycle(InfoRecord selector) {
            selector.flags = 0;
            selector.preInfo = null;
            selector.postInfo = null;
            POOL.isValid(selector);
        }

        public static InfoRecord obtain() {
            InfoRecord record = POOL.createValue();
            // When the pool yields null, a fresh record is allocated.
            return record == null ? new InfoRecord() : record;
        }
    }

    public interface InfoListener {
    }
}
