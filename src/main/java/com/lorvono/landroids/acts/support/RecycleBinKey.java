/*
 * Describes one recycle bin entry as an item with a name, a length and a last-modified value,
 * built from a RecycleBinItemInfo plus explicit values. Flag bits in the constructor choose, field
 * by field, whether each value comes from the argument or from the item. The four stored fields
 * then drive equality, hashing and the text form.
 */
package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.recyclebin.data.RecycleBinItemInfo;

public final class RecycleBinKey extends ItemInfo {
    public final RecycleBinItemInfo item;
    public long dateMillis;
    public final String path;
    public final long sizeBytes;

    public RecycleBinKey(RecycleBinItemInfo item, long dateMillis, String path, long sizeBytes, int flags) {
        super();
        // Bits in flags select values taken from the item instead of the arguments.
        if ((flags & 2) != 0) {
            dateMillis = item.size;
        }
        String itemPath;
        if ((flags & 4) != 0) {
            itemPath = item.name;
        } else {
            itemPath = path;
        }
        long itemSize = (flags & 8) != 0 ? item.deletedTime : sizeBytes;
        // The path is checked only after selection, so a null path argument is accepted when bit 4
        // takes the item's name instead.
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        Preconditions.checkNotNull(itemPath, StringDecoder.decode(""));
        this.item = item;
        this.dateMillis = dateMillis;
        this.path = itemPath;
        this.sizeBytes = itemSize;
        return;
    }

    /**
     * Objects are equal only when all four fields match, the same fields hashCode combines.
     */
    @Override
    public boolean equals(Object aObj) {
        if (aObj == this) {
            return true;
        }
        if (!(aObj instanceof RecycleBinKey)) {
            return false;
        }
        RecycleBinKey other = (RecycleBinKey) aObj;
        if (!Preconditions.equal(this.item, other.item)) {
            return false;
        }
        if (this.dateMillis != other.dateMillis) {
            return false;
        }
        if (!Preconditions.equal(this.path, other.path)) {
            return false;
        }
        return this.sizeBytes == other.sizeBytes;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, in the same order equals compares them.
        int result = this.item.hashCode() * 31;
        result = (Long.hashCode(this.dateMillis) + result) * 31;
        result = StringBuilders.hashStep(this.path, result, 31);
        return Long.hashCode(this.sizeBytes) + result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(this.item);
        stringBuilder.append(StringDecoder.decode(""));
        StringBuilders.appendLong(stringBuilder, this.dateMillis, "");
        StringBuilders.appendValue(stringBuilder, this.path, "");
        return stringBuilder.append(this.sizeBytes).append(')').toString();
    }

    @Override
    public String getName() {
        return this.path;
    }

    @Override
    public long getLastModified() {
        // Reports the sizeBytes field, which bit 8 fills from item.deletedTime.
        return this.sizeBytes;
    }

    @Override
    public long getLength() {
        // Reports the dateMillis field, which bit 2 fills from item.size.
        return this.dateMillis;
    }
}
