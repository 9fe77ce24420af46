package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

/** Listens to the scrolling of a pager's RecyclerView (kept by {@link ViewPagerHolder}). */
public class PagerEventAdapter extends RecyclerView.OnScrollListener {
}
