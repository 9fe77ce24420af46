package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A list's item moves: the batches waiting to run and the holders whose move is running. */
public class AnimationQueue {
    public long moveDuration = 250;
    public final ArrayList<ArrayList<MoveInfo>> moveLists = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> animatingHolders = new ArrayList<>();

    public static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }
}
