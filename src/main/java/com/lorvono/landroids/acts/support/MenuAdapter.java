package com.lorvono.landroids.acts.support;
import androidx.appcompat.view.menu.MenuBuilder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

   public final boolean isExpandedMenu;
   public final LayoutInflater inflater;
   public final int itemLayout;
   public boolean forceShowIcon;
   public int hiddenItemPosition = -1;
   public MenuBuilder menu;

   public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean isExpandedMenu, int itemLayout) {
      this.isExpandedMenu = isExpandedMenu;
      this.inflater = inflater;
      this.menu = menu;
      this.itemLayout = itemLayout;
      this.findExpandedItemPosition();
   }

   public void findExpandedItemPosition() {
      MenuItem2 expandedItem = this.menu.expandedItem;
      if (expandedItem != null) {
         MenuBuilder menu = this.menu;
         menu.refreshItems();
         ArrayList items = menu.visibleItems;
         int count = items.size();

         for(int position = 0; position < count; ++position) {
            if ((MenuItem2)items.get(position) == expandedItem) {
               this.hiddenItemPosition = position;
               return;
            }
         }
      }

      this.hiddenItemPosition = -1;
   }

   @Override
   public int getCount() {
      ArrayList items;
      int hiddenPosition;
      if (this.isExpandedMenu) {
         MenuBuilder menu = this.menu;
         menu.refreshItems();
         items = menu.visibleItems;
      } else {
         items = this.menu.getNonActionItems();
      }

      hiddenPosition = this.hiddenItemPosition;
      int size = items.size();
      return hiddenPosition < 0 ? size : size - 1;
   }

   @Override
   public MenuItem2 getItem(int position) {
      ArrayList items;
      if (this.isExpandedMenu) {
         MenuBuilder menu = this.menu;
         menu.refreshItems();
         items = menu.visibleItems;
      } else {
         items = this.menu.getNonActionItems();
      }

      int hiddenPosition = this.hiddenItemPosition;
      int index = position;
      if (hiddenPosition >= 0) {
         index = position;
         if (position >= hiddenPosition) {
            index = position + 1;
         }
      }

      return (MenuItem2)items.get(index);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         convertView = this.inflater.inflate(this.itemLayout, parent, false);
      }

      int groupId = this.getItem(position).groupId;
      int previousPosition = position - 1;
      int previousGroupId;
      if (previousPosition >= 0) {
         previousGroupId = this.getItem(previousPosition).groupId;
      } else {
         previousGroupId = groupId;
      }

      boolean noDivider = false;
      ListMenuItemView itemView = (ListMenuItemView)convertView;
      boolean showDivider = noDivider;
      if (this.menu.isGroupDividerEnabled()) {
         showDivider = noDivider;
         if (groupId != previousGroupId) {
            showDivider = true;
         }
      }

      itemView.setGroupDividerEnabled(showDivider);
      SelectionListener.SelectableItem selectableItem = (SelectionListener.SelectableItem)convertView;
      if (this.forceShowIcon) {
         itemView.setForceShowIcon(true);
      }

      selectableItem.setSelected(this.getItem(position), 0);
      return convertView;
   }

   @Override
   public void notifyDataSetChanged() {
      this.findExpandedItemPosition();
      super.notifyDataSetChanged();
   }
}
