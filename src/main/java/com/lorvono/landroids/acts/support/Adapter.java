package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list adapters: keeps the RecyclerView it is attached to. */
public abstract class Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The RecyclerView this adapter is attached to, null while detached. */
    public RecyclerView attachedView;
    public RecyclerView recyclerView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.attachedView = recyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.attachedView = null;
        this.recyclerView = null;
    }

    /** The attached RecyclerView's grid layout manager (visible positions and span count). */
    public GridLayoutManager getLayoutInfo() {
        return (GridLayoutManager) attachedView.getLayoutManager();
    }

    /** Scrolls the attached RecyclerView smoothly to position. */
    public static void scrollTo(Adapter<?> adapter, int position) {
        RecyclerView view = adapter.attachedView;
        if (view != null && position >= 0 && position < adapter.getItemCount()) {
            view.smoothScrollToPosition(position);
        }
    }
}
