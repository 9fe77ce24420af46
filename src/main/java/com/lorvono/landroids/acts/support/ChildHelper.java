/*
 * Maps positions among a RecyclerView's visible children to positions among all its children, some
 * of which are hidden. Bucket is a chain of 64-bit words with one bit per actual child position,
 * set when that child is hidden, and hiddenViews holds the hidden views themselves. Adding,
 * attaching, detaching and removing shift that bit chain together with the view group's child
 * list. toActualIndex and indexOfVisibleView convert between the two index spaces by counting set
 * bits below a position.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {
    /**
     * Every method that reaches the view group casts this to ViewAccessor, so the Callback passed
     * in must be one or a ClassCastException follows.
     */
    public final Callback callback;
    /**
     * Bit i describes actual child i; a set bit means that child is hidden.
     */
    public final Bucket bucket;
    public final List<View> hiddenViews;

    static {
        StringDecoder.decode("");
    }

    public interface Callback {
    }

    public ChildHelper(Callback callback) {
        this.callback = callback;
        this.bucket = new Bucket();
        this.hiddenViews = new ArrayList();
    }

    /**
     * A negative index appends at the current child count; otherwise the visible index is turned
     * into an actual position first, and both the bit and the view go in at that same position.
     */
    public void addView(View child, int index, boolean hidden) {
        int offset = index < 0 ? ((ViewAccessor) callback).getChildCount() : toActualIndex(index);
        bucket.insert(offset, hidden);
        if (hidden) {
            hideView(child);
        }
        ViewAccessor accessor = (ViewAccessor) callback;
        accessor.recyclerView.addView(child, offset);
        RecyclerView recyclerView = accessor.recyclerView;
        // The holder found by ᠧ is passed to the adapter's 㜩 only when both exist.
        RecyclerView.ViewHolder holder = RecyclerView.ᠧ(child);
        recyclerView.㕙();
        RecyclerView.e adapter = recyclerView.㩫;
        if (adapter != null && holder != null) {
            adapter.㜩(holder);
        }
        List<RecyclerView.o> listeners = recyclerView.ᓹ;
        if (listeners != null) {
            int size = listeners.size();
            // Listeners are called from the last one to the first.
            while (--size >= 0) {
                recyclerView.ᓹ.get(size).Ђ(child);
            }
        }
    }

    /**
     * Steps forward by the number of visible positions still missing until the visible count
     * before offset equals i, then skips hidden slots. Example: children 0 visible, 1 and 2
     * hidden, 3 visible, i=1: offset 1 has 1 visible before it, so diff is 0; offsets 1 and 2 are
     * hidden, so the result is 3. Returns -1 for a negative i or when no such position exists
     * below the child count.
     */
    public final int toActualIndex(int i) {
        if (i < 0) {
            return -1;
        }
        int childCount = ((ViewAccessor) callback).getChildCount();
        int offset = i;
        while (offset < childCount) {
            int diff = i - (offset - bucket.countOnesBefore(offset));
            if (diff == 0) {
                while (bucket.get(offset)) {
                    offset++;
                }
                return offset;
            }
            offset += diff;
        }
        return -1;
    }

    /**
     * Nothing changes when no child exists at the translated position; otherwise the bit goes
     * first and, if it was set, the view also leaves hiddenViews before the view group drops it.
     */
    public void removeViewAt(int i) {
        int index = toActualIndex(i);
        View childView = ((ViewAccessor) callback).getChildAt(index);
        if (childView == null) {
            return;
        }
        if (bucket.remove(index)) {
            removeHiddenView(childView);
        }
        ((ViewAccessor) callback).removeViewAt(index);
    }

    /**
     * Takes an actual index with no translation, so hidden children are counted.
     */
    public View getChildAt(int i) {
        return ((ViewAccessor) callback).recyclerView.getChildAt(i);
    }

    public int getChildCount() {
        return ((ViewAccessor) callback).getChildCount();
    }

    /**
     * Correct only while hiddenViews holds exactly the children whose bits are set.
     */
    public int getVisibleChildCount() {
        return ((ViewAccessor) callback).getChildCount() - hiddenViews.size();
    }

    public View getVisibleChildAt(int i) {
        int index = toActualIndex(i);
        return ((ViewAccessor) callback).getChildAt(index);
    }

    /**
     * Returns -1 for a view that is not a child or is hidden. Example: a view at actual index 3
     * with hidden children at 1 and 2 has visible index 3 - 2 = 1.
     */
    public int indexOfVisibleView(View view) {
        int index = ((ViewAccessor) callback).recyclerView.indexOfChild(view);
        if (index == -1) {
            return -1;
        }
        if (bucket.get(index)) {
            return -1;
        }
        int offset = index - bucket.countOnesBefore(index);
        return offset;
    }

    /**
     * Inserts the bit the same way addView does, but re-attaches through ೞ instead of adding. It
     * throws when the holder returns false from both 㡍() and ᇌ(), then clears bit 0x100 of 㜩, the
     * same value 256 that detachViewAt passes to 㬲.
     */
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams lp, boolean hidden) {
        int offset = index < 0 ? ((ViewAccessor) callback).getChildCount() : toActualIndex(index);
        bucket.insert(offset, hidden);
        if (hidden) {
            hideView(child);
        }
        ViewAccessor accessor = (ViewAccessor) callback;
        RecyclerView.ViewHolder holder = RecyclerView.ᠧ(child);
        if (holder != null) {
            if (!holder.㡍() && !holder.ᇌ()) {
                throw new IllegalArgumentException(StringDecoder.decode("")
                        + holder + accessor.recyclerView.ᇌ());
            }
            holder.㜩 &= ~0x100;
        }
        RecyclerView.ೞ(accessor.recyclerView, child, offset, lp);
    }

    public boolean isHidden(View view) {
        return hiddenViews.contains(view);
    }

    /**
     * Removes the bit at the translated position before detaching through ṋ. The holder check is
     * the reverse of attachViewToParent's: here it throws when 㡍() is true and ᇌ() is false.
     */
    public void detachViewAt(int i) {
        int offset = toActualIndex(i);
        bucket.remove(offset);
        ViewAccessor accessor = (ViewAccessor) callback;
        View view = accessor.recyclerView.getChildAt(offset);
        if (view != null) {
            RecyclerView.ViewHolder holder = RecyclerView.ᠧ(view);
            if (holder != null) {
                if (holder.㡍() && !holder.ᇌ()) {
                    throw new IllegalArgumentException(StringDecoder.decode("")
                            + holder + accessor.recyclerView.ᇌ());
                }
                holder.㬲(256);
            }
        }
        RecyclerView.ṋ(accessor.recyclerView, offset);
    }

    /**
     * Pairs with removeHiddenView, which calls ᣇ again with the value this method stores in ᶙ and
     * then resets that value to 0.
     */
    public final void hideView(View view) {
        hiddenViews.add(view);
        ViewAccessor accessor = (ViewAccessor) callback;
        RecyclerView.ViewHolder holder = RecyclerView.ᠧ(view);
        if (holder != null) {
            RecyclerView recyclerView = accessor.recyclerView;
            int pendingState = holder.ԅ;
            // Remember the accessibility state so it can be restored once the view is shown again
            holder.ᶙ = pendingState == -1 ? ViewAnimationHelper.getImportantForAccessibility(holder.Ђ) : pendingState;
            recyclerView.ᣇ(holder, 4);
        }
    }

    /**
     * Returns false and changes nothing when the view was not recorded as hidden.
     */
    public final boolean removeHiddenView(View child) {
        if (hiddenViews.remove(child)) {
            ViewAccessor accessor = (ViewAccessor) callback;
            RecyclerView.ViewHolder holder = RecyclerView.ᠧ(child);
            if (holder != null) {
                accessor.recyclerView.ᣇ(holder, holder.ᶙ);
                holder.ᶙ = 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return bucket.toString() + StringDecoder.decode("") + hiddenViews.size();
    }

    /**
     * A word covers 64 positions; index 64 or above is passed to the next word minus 64, so word n
     * holds positions 64n to 64n+63.
     */
    public static class Bucket {
        public Bucket next;
        public long bits = 0;

        public void reset() {
            bits = 0;
            if (next != null) {
                next.reset();
            }
        }

        /**
         * Shifts the bits at and above index up by one and writes the new bit. The old bit 63 is
         * carried into position 0 of the next word, and when a next word exists the shift is
         * passed on even if that bit is clear. Example: bits 0b101, insert(1, true): the low part
         * is 0b1, the rest shifts to 0b1000, giving 0b1001, and setting bit 1 gives 0b1011.
         */
        public void insert(int index, boolean hidden) {
            if (index >= 64) {
                ensureNext();
                next.insert(index - 64, hidden);
            } else {
                boolean lastBit = (bits & Long.MIN_VALUE) != 0;
                long mask = (1L << index) - 1;
                long before = bits & mask;
                long after = (bits & ~mask) << 1;
                bits = before | after;
                if (hidden) {
                    set(index);
                } else {
                    clear(index);
                }
                if (lastBit || next != null) {
                    ensureNext();
                    next.insert(0, lastBit);
                }
            }
        }

        /**
         * Returns the removed bit and shifts the higher bits down with an unsigned shift, so bit
         * 63 is not copied downward. Bit 0 of the next word moves into bit 63. Example: bits
         * 0b1011, remove(1) returns true and leaves 0b101.
         */
        public boolean remove(int index) {
            if (index >= 64) {
                ensureNext();
                return next.remove(index - 64);
            } else {
                long mask = 1L << index;
                boolean value = (bits & mask) != 0;
                bits &= ~mask;
                mask--;
                long before = bits & mask;
                long after = (bits & ~mask) >>> 1;
                bits = before | after;
                if (next != null) {
                    if (next.get(0)) {
                        set(63);
                    }
                    next.remove(0);
                }
                return value;
            }
        }

        public final void ensureNext() {
            if (next == null) {
                next = new Bucket();
            }
        }

        public void set(int index) {
            if (index >= 64) {
                ensureNext();
                next.set(index - 64);
            } else {
                bits |= 1L << index;
            }
        }

        /**
         * Never creates a word, because a missing word has no set bits to clear.
         */
        public void clear(int index) {
            if (index >= 64) {
                if (next != null) {
                    next.clear(index - 64);
                }
            } else {
                bits &= ~(1L << index);
            }
        }

        /**
         * Reading beyond the chain creates empty words, so a read can grow the chain; new words
         * read as false.
         */
        public boolean get(int index) {
            if (index >= 64) {
                ensureNext();
                return next.get(index - 64);
            } else {
                return (bits & (1L << index)) != 0;
            }
        }

        @Override
        public String toString() {
            // Higher words come first, so the string reads from the highest position down.
            return next == null ? Long.toBinaryString(bits) : next.toString() + StringDecoder.decode("") + Long.toBinaryString(bits);
        }

        /**
         * Counts the set bits at positions below index across the whole chain. Example: bits
         * 0b1011 and index 3 gives mask 0b111, leaving 0b011, so the count is 2.
         */
        public int countOnesBefore(int index) {
            if (next == null) {
                if (index >= 64) {
                    return Long.bitCount(bits);
                }
                return Long.bitCount(bits & ((1L << index) - 1));
            }
            if (index < 64) {
                return Long.bitCount(bits & ((1L << index) - 1));
            } else {
                return next.countOnesBefore(index - 64) + Long.bitCount(bits);
            }
        }
    }
}
