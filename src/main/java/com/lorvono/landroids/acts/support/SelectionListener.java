/*
 * Declares a callback that takes a MenuBuilder, plus a nested contract for items that expose menu
 * item data and a selected flag.
 */
package com.lorvono.landroids.acts.support;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface SelectionListener {

    void onItemSelected(MenuBuilder menuBuilder);

    interface SelectableItem {

        // 获取项目数据
        MenuItemImpl getItemData();

        void setSelected(MenuItemImpl menuItem, int action);

        boolean isSelected();
    }
}
