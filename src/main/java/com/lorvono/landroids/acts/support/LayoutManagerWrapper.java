/*
 * Thin delegate around a RecyclerView.LayoutManager that forwards child and item counts, child
 * lookup and bulk child removal to the wrapped manager.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 封装的 {@link RecyclerView.LayoutManager}，被封装的对象保存在自身的属性里，
 * 同时提供了移除全部子视图等操作。
 */
public class LayoutManagerWrapper {

    public LayoutManagerWrapper(RecyclerView.LayoutManager manager) {
        this.layoutManager = manager;
    }
    /**
     * 实际使用的 RecyclerView.LayoutManager 引用
     */
    public RecyclerView.LayoutManager layoutManager;

    /**
     * 从后往前移除所有子视图
     */
    public void removeAllViews() {
        // Removing from the last index down keeps the lower indices valid; going upward would
        // shift the children left and skip every other one.
        for (int i = layoutManager.getChildCount(); --i >= 0;) {
            layoutManager.removeViewAt(i);
        }
    }

    /**
     * 返回当前子视图的个数
     */
    public int getChildCount() {
        return layoutManager.getChildCount();
    }

    /**
     * 获取指定索引位置的子项视图对象
     */
    public View getChildAt(int index) {
        return layoutManager.getChildAt(index);
    }

    /**
     * 返回整个列表中条目（包含未显示在屏幕上的项目）的个数。
     */
    public int getItemCount() {
        return layoutManager.getItemCount();
    }
}
