/*
 * Implements RecyclerView.h and holds only a public SwipeController reference.
 */
package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

public class DecorationHolder implements RecyclerView.h {
   public SwipeController swipeController;
}
