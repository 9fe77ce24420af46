/*
 * Mutable holder for a RecyclerView reference, which is null until assigned.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewContainer {
    public RecyclerView recyclerView;
}
