package com.lorvono.landroids.acts.support;

public interface SelectionListener {

    void onItemSelected(MenuBuilder menuBuilder);

    interface SelectableItem {

        // 获取项目数据
        MenuItem2 getItemData();

        void setSelected(MenuItem2 menuItem, int action);

        boolean isSelected();
    }
}
