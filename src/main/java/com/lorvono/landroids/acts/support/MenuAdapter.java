/*
 * List adapter over an AppCompat MenuBuilder that shows either all visible items or only the
 * non-action items. The item currently expanded in the menu is left out: findExpandedItemPosition
 * records its index, getCount drops one row for it and getItem skips over it, so the three must
 * agree. notifyDataSetChanged recomputes that index before the list refreshes, and getView
 * inflates or reuses rows and binds each one to its menu item.
 */
package com.lorvono.landroids.acts.support;
import androidx.appcompat.view.menu.MenuBuilder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

   public final boolean isExpandedMenu;
   public final LayoutInflater inflater;
   public final int itemLayout;
   public boolean forceShowIcon;
   /**
    * Index of the expanded item among the visible items, or -1 when no row is hidden.
    */
   public int hiddenItemPosition = -1;
   public MenuBuilder menu;

   public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean isExpandedMenu, int itemLayout) {
      this.isExpandedMenu = isExpandedMenu;
      this.inflater = inflater;
      this.menu = menu;
      this.itemLayout = itemLayout;
      this.findExpandedItemPosition();
   }

   /**
    * Identity comparison finds the expanded item. If there is none, or it is not among the visible
    * items, the index falls back to -1.
    */
   public void findExpandedItemPosition() {
      MenuItemImpl expandedItem = this.menu.getExpandedItem();
      if (expandedItem != null) {
         MenuBuilder menu = this.menu;
         ArrayList items = menu.getVisibleItems();
         int count = items.size();

         for(int position = 0; position < count; ++position) {
            if ((MenuItemImpl)items.get(position) == expandedItem) {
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
         items = menu.getVisibleItems();
      } else {
         items = this.menu.getNonActionItems();
      }

      hiddenPosition = this.hiddenItemPosition;
      int size = items.size();
      // For example, three items with one hidden gives a count of 2.
      return hiddenPosition < 0 ? size : size - 1;
   }

   @Override
   public MenuItemImpl getItem(int position) {
      ArrayList items;
      if (this.isExpandedMenu) {
         MenuBuilder menu = this.menu;
         items = menu.getVisibleItems();
      } else {
         items = this.menu.getNonActionItems();
      }

      int hiddenPosition = this.hiddenItemPosition;
      int index = position;
      // Positions at or after the hidden index shift by one. With items A, B, C and B hidden at 1,
      // position 0 returns A and position 1 returns C.
      if (hiddenPosition >= 0) {
         index = position;
         if (position >= hiddenPosition) {
            index = position + 1;
         }
      }

      return (MenuItemImpl)items.get(index);
   }

   @Override
   public long getItemId(int position) {
      // Ids are simply the adapter position.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         // Rows are inflated without attaching to the parent; the list view attaches them itself.
         convertView = this.inflater.inflate(this.itemLayout, parent, false);
      }

      int groupId = this.getItem(position).getGroupId();
      int previousPosition = position - 1;
      int previousGroupId;
      if (previousPosition >= 0) {
         previousGroupId = this.getItem(previousPosition).getGroupId();
      } else {
         // The first row compares against its own group, so it never gets a divider.
         previousGroupId = groupId;
      }

      boolean noDivider = false;
      ListMenuItemView itemView = (ListMenuItemView)convertView;
      boolean showDivider = noDivider;
      if (this.menu.isGroupDividerEnabled()) {
         showDivider = noDivider;
         // A divider appears only where the group id changes from the row above, and only when the
         // menu enables group dividers.
         if (groupId != previousGroupId) {
            showDivider = true;
         }
      }

      itemView.setGroupDividerEnabled(showDivider);
      MenuView.ItemView selectableItem = (MenuView.ItemView)convertView;
      // The icon is only forced on when the flag is set; otherwise the row's own setting is left
      // untouched.
      if (this.forceShowIcon) {
         itemView.setForceShowIcon(true);
      }

      selectableItem.initialize(this.getItem(position), 0);
      return convertView;
   }

   @Override
   public void notifyDataSetChanged() {
      // Recomputing before super makes the list see the current hidden item when it asks for the
      // new count.
      this.findExpandedItemPosition();
      super.notifyDataSetChanged();
   }
}
