package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public final class GapWorker implements Runnable {
    public static final ThreadLocal<GapWorker> threadLocalWorker;
    public static Comparator<PrefetchTask> sTaskComparator;
    public ArrayList<RecyclerView> recyclerViews;
    public long postTimeNanos;
    public long frameIntervalNanos;
    public ArrayList<PrefetchTask> prefetchTasks;
    {
        this.recyclerViews = new ArrayList<>();
        this.prefetchTasks = new ArrayList<>();
    }
    public void enqueueFor(RecyclerView view, int dx, int dy) {
        if (view.isAttachedToWindow() && this.postTimeNanos == 0L) {
            this.postTimeNanos = view.getNanoTime();
            view.post(this);
        }

        PrefetchRegistry prefetchRegistry = view.mPrefetchRegistry;
        prefetchRegistry.dx = dx;
        prefetchRegistry.dy = dy;
    }
    public void prefetch(long deadlineNs) {
        int size = this.recyclerViews.size();
        int totalTaskCount = 0;

        int i;
        for(i = 0; i < size; ++i) {
            RecyclerView view = (RecyclerView)this.recyclerViews.get(i);
            if (view.getWindowVisibility() == 0) {
                PrefetchRegistry prefetchRegistry = view.mPrefetchRegistry;
                prefetchRegistry.collectPrefetchPositions(view, false);
                totalTaskCount += prefetchRegistry.count;
            }
        }

        this.prefetchTasks.ensureCapacity(totalTaskCount);
        totalTaskCount = 0;

        int ix;
        for(ix = 0; ix < size; ++ix) {
            RecyclerView view = (RecyclerView)this.recyclerViews.get(ix);
            if (view.getWindowVisibility() == 0) {
                PrefetchRegistry prefetchRegistry = view.mPrefetchRegistry;
                int viewVelocity = Math.abs(prefetchRegistry.dx) + Math.abs(prefetchRegistry.dy);

                for(int j = 0; j < prefetchRegistry.count * 2; j += 2) {
                    PrefetchTask task;
                    if (totalTaskCount >= this.prefetchTasks.size()) {
                        task = new PrefetchTask();
                        this.prefetchTasks.add(task);
                    } else {
                        task = (PrefetchTask)this.prefetchTasks.get(totalTaskCount);
                    }

                    int distanceToItem = prefetchRegistry.positions[j + 1];
                    task.immediate = distanceToItem <= viewVelocity;
                    task.viewDistance = viewVelocity;
                    task.distance = distanceToItem;
                    task.view = view;
                    task.position = prefetchRegistry.positions[j];
                    ++totalTaskCount;
                }
            }
        }

        Collections.sort(this.prefetchTasks, sTaskComparator);

        for(ix = 0; ix < this.prefetchTasks.size(); ++ix) {
            PrefetchTask task = (PrefetchTask)this.prefetchTasks.get(ix);
            if (task.view == null) {
                break;
            }

            long taskDeadlineNs = task.immediate ? Long.MAX_VALUE : deadlineNs;
            RecyclerView.ViewHolder holder = this.prefetchPosition(task.view, task.position, taskDeadlineNs);
            if (holder != null && holder.mNestedRecyclerView != null && holder.isBound() && !holder.isInvalid()) {
                RecyclerView view = (RecyclerView)holder.mNestedRecyclerView.get();
                if (view != null) {
                    if (view.mDataSetHasChangedAfterLayout && view.mChildHelper.getUnfilteredChildCount() != 0) {
                        view.removeAndRecycleViews();
                    }

                    PrefetchRegistry innerPrefetchRegistry = view.mPrefetchRegistry;
                    innerPrefetchRegistry.collectPrefetchPositions(view, true);
                    if (innerPrefetchRegistry.count != 0) {
                        try {
                            TraceHelper.beginSection(StringCodec.decode(""));
                            RecyclerView.State state = view.mState;
                            RecyclerView.Adapter adapter = view.mAdapter;
                            state.mLayoutStep = 1;
                            state.mItemCount = adapter.getItemCount();
                            state.mInPreLayout = false;
                            state.mTrackOldChangeHolders = false;
                            state.mIsMeasuring = false;

                            for(int k = 0; k < innerPrefetchRegistry.count * 2; k += 2) {
                                this.prefetchPosition(view, innerPrefetchRegistry.positions[k], deadlineNs);
                            }
                        } finally {
                            TraceHelper.endSection();
                        }
                    }
                }
            }

            task.immediate = false;
            task.viewDistance = 0;
            task.distance = 0;
            task.view = null;
            task.position = 0;
        }

    }
    @Override
    public void run() {
        try {
            TraceHelper.beginSection(StringCodec.decode(""));
            if (this.recyclerViews.isEmpty()) {
                return;
            }

            int size = this.recyclerViews.size();
            long latestFrameVsyncMs = 0L;

            for(int i = 0; i < size; ++i) {
                RecyclerView view = (RecyclerView)this.recyclerViews.get(i);
                if (view.getWindowVisibility() == 0) {
                    latestFrameVsyncMs = Math.max(view.getDrawingTime(), latestFrameVsyncMs);
                }
            }

            if (latestFrameVsyncMs == 0L) {
                return;
            }

            this.prefetch(TimeUnit.MILLISECONDS.toNanos(latestFrameVsyncMs) + this.frameIntervalNanos);
        } finally {
            this.postTimeNanos = 0L;
            TraceHelper.endSection();
        }

    }
    public final RecyclerView.ViewHolder prefetchPosition(RecyclerView view, int position, long deadlineNs) {
        int childCount = view.mChildHelper.getUnfilteredChildCount();
        int i = 0;

        // Positions already bound to an attached child need no prefetch.
        boolean alreadyBound;
        while(true) {
            if (i >= childCount) {
                alreadyBound = false;
                break;
            }

            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view.mChildHelper.getUnfilteredChildAt(i));
            if (holder.mPosition == position && !holder.isInvalid()) {
                alreadyBound = true;
                break;
            }

            ++i;
        }

        if (alreadyBound) {
            return null;
        }

        RecyclerView.Recycler recycler = view.mRecycler;

        RecyclerView.ViewHolder holder;
        try {
            view.onEnterLayoutOrScroll();
            holder = recycler.tryGetViewHolderForPositionByDeadline(position, false, deadlineNs);
            if (holder != null) {
                if (holder.isBound() && !holder.isInvalid()) {
                    recycler.recycleView(holder.itemView);
                } else {
                    recycler.addViewHolderToRecycledViewPool(holder, false);
                }
            }
        } finally {
            view.onExitLayoutOrScroll(false);
        }

        return holder;
    }
    static {
        threadLocalWorker = new ThreadLocal<>();
        sTaskComparator = new Comparator<PrefetchTask>() {
            @Override
            public int compare(PrefetchTask lhs, PrefetchTask rhs) {
                if ((lhs.view == null) != (rhs.view == null)) {
                    return lhs.view == null ? 1 : -1;
                } else if (lhs.immediate != rhs.immediate) {
                    return lhs.immediate ? -1 : 1;
                } else {
                    int viewVelocityDiff = rhs.viewDistance - lhs.viewDistance;
                    if (viewVelocityDiff != 0) {
                        return viewVelocityDiff;
                    } else {
                        int distanceToItemDiff = lhs.distance - rhs.distance;
                        return distanceToItemDiff != 0 ? distanceToItemDiff : 0;
                    }
                }
            }
        };
    }
    public static class PrefetchTask {
        public boolean immediate;
        public RecyclerView view;
        public int distance;
        public int viewDistance;
        public int position;
    }

    @SuppressLint({"VisibleForTests"})
    public static class PrefetchRegistry implements RecyclerView.LayoutManager.LayoutPrefetchRegistry {
        public int[] positions;
        public int count;
        public int dx;
        public int dy;
        public void collectPrefetchPositions(RecyclerView view, boolean nested) {
            RecyclerView.LayoutManager layout;
            this.count = 0;
            if (this.positions != null) {
                Arrays.fill(this.positions, -1);
            }

            layout = view.mLayout;
            if (view.mAdapter != null && layout != null && layout.mItemPrefetchEnabled) {
                if (nested) {
                    if (!view.mAdapterHelper.hasPendingUpdates()) {
                        layout.collectInitialPrefetchPositions(view.mAdapter.getItemCount(), this);
                    }
                } else if (!view.hasPendingAdapterUpdates()) {
                    layout.collectAdjacentPrefetchPositions(this.dx, this.dy, view.mState, this);
                }

                if (this.count > layout.mPrefetchMaxCountObserved) {
                    layout.mPrefetchMaxCountObserved = this.count;
                    layout.mPrefetchMaxObservedInInitialPrefetch = nested;
                    view.mRecycler.updateViewCacheSize();
                }

            }
        }
        public void addPosition(int layoutPosition, int pixelDistance) {
            if (layoutPosition < 0) {
                throw new IllegalArgumentException(StringCodec.decode(""));
            }

            if (pixelDistance < 0) {
                throw new IllegalArgumentException(StringCodec.decode(""));
            }

            // Positions are stored as (position, distance) pairs.
            int storagePosition = this.count * 2;
            int[] l;
            if (this.positions == null) {
                this.positions = new int[4];
                l = this.positions;
                Arrays.fill(l, -1);
            } else if (storagePosition >= this.positions.length) {
                l = this.positions;
                this.positions = new int[storagePosition * 2];
                System.arraycopy(l, 0, this.positions, 0, l.length);
            }

            l = this.positions;
            l[storagePosition] = layoutPosition;
            l[storagePosition + 1] = pixelDistance;
            ++this.count;
        }
        public boolean containsPosition(int position) {
            if (this.positions != null) {
                int count = this.count * 2;

                for(int i = 0; i < count; i += 2) {
                    if (this.positions[i] == position) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
