package com.lorvono.landroids.acts.support;

public interface LayoutManagerAdapter {
    int getRowCount();

    int getSpanCount();

    int findFirstVisibleItemPosition();

    int findLastVisibleItemPosition();

    int getLastVisibleEdge();
}
