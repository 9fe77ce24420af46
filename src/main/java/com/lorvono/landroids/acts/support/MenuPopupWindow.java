/*
 * A list popup for menus whose list view reports hover enter and exit per menu item and handles
 * directional keys for submenus. createPopup builds a HoverListView and registers the popup as its
 * listener. The popup then passes each event on to its own hoverListener when one is set. On API
 * 28 and below, the static block looks up a declared PopupWindow method that takes a boolean, and
 * leaves the field null if the method is absent.
 */
package com.lorvono.landroids.acts.support;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.lang.reflect.Method;

public class MenuPopupWindow extends ListPopupBase implements MenuItemHoverListener {
    /**
     * Null on API levels above 28 or when the reflective lookup fails.
     */
    public static Method popupWindowMethod;

    static {
        try {
            if (Build.VERSION.SDK_INT <= 28) {
                popupWindowMethod =
                        PopupWindow.class.getDeclaredMethod(
                                StringDecoder.decode(""),
                                boolean.class);
            }
        } catch (NoSuchMethodException e) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public static final String DECODED_TEXT = StringDecoder.decode("");

    /**
     * Optional; hover events are dropped while it is null.
     */
    public MenuItemHoverListener hoverListener;

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, null, defStyleAttr, defStyleRes);
    }

    @Override
    public DropDownListView createPopup(Context context, boolean hijackFocus) {
        final HoverListView listView = new HoverListView(context, hijackFocus);
        listView.setHoverListener(this);
        return listView;
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        if (hoverListener != null) {
            hoverListener.onItemHoverEnter(menu, item);
        }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        if (hoverListener != null) {
            hoverListener.onItemHoverExit(menu, item);
        }
    }

    public static class HoverListView extends DropDownListView {
        /**
         * The two key codes are fixed at construction from the layout direction.
         */
        public final int _action_exit_key_code;
        public final int _action_enter_key_code;
        public MenuItemHoverListener hoverListener;
        public MenuItem hoveredMenuItem;

        public HoverListView(Context context, boolean hijackFocus) {
            super(context, hijackFocus);
            final int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
            // A value of 1 is View.LAYOUT_DIRECTION_RTL: in right-to-left layouts, DPAD_LEFT opens
            // a submenu and DPAD_RIGHT leaves it; left-to-right layouts swap the two.
            if (1 == layoutDirection) {
                _action_enter_key_code = KeyEvent.KEYCODE_DPAD_LEFT;
                _action_exit_key_code = KeyEvent.KEYCODE_DPAD_RIGHT;
            } else {
                _action_enter_key_code = KeyEvent.KEYCODE_DPAD_RIGHT;
                _action_exit_key_code = KeyEvent.KEYCODE_DPAD_LEFT;
            }
        }

        /**
         * Set the hover listener
         *
         * @param hoverListener The menu item hover listener
         */
        public void setHoverListener(MenuItemHoverListener hoverListener) {
            this.hoverListener = hoverListener;
        }

        @Override
        public boolean onHoverEvent(MotionEvent ev) {
            // Tracks hovered items only while a listener is set; super runs in every case.
            if (hoverListener != null) {
                ListAdapter adapter = getAdapter();
                int headersCount = 0;
                // Header rows shift list positions, so headersCount is subtracted later; for
                // example, with 2 headers, hovering row 5 maps to item 3.
                if (adapter instanceof HeaderViewListAdapter) {
                    final HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                    headersCount = headerAdapter.getHeadersCount();
                    adapter = headerAdapter.getWrappedAdapter();
                }

                // The wrapped adapter must be a MenuAdapter, or this cast throws
                // ClassCastException.
                final MenuAdapter menuAdapter = (MenuAdapter) adapter;
                MenuItemData menuItemData = null;
                // A hover-exit event leaves menuItemData null, so the item that was hovered
                // receives its exit callback.
                if (ev.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                    final int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (position != INVALID_POSITION) {
                        int itemPosition = position - headersCount;
                        if (itemPosition >= 0 && itemPosition < menuAdapter.getCount()) {
                            menuItemData = menuAdapter.getItem(itemPosition);
                        }
                    }
                }

                MenuItem oldMenuItem = hoveredMenuItem;
                // Fires callbacks only when the hovered item changes: exit for the old item, then
                // enter for the new one. Moving within one item fires nothing.
                if (oldMenuItem != menuItemData) {
                    final MenuBuilder menu = menuAdapter.adapterMenu;
                    if (oldMenuItem != null) {
                        hoverListener.onItemHoverExit(menu, oldMenuItem);
                    }
                    hoveredMenuItem = menuItemData;
                    if (menuItemData != null) {
                        hoverListener.onItemHoverEnter(menu, menuItemData);
                    }
                }
            }
            return super.onHoverEvent(ev);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Assumes each row view is a ListMenuItemView.
            final ListMenuItemView selectedItem = (ListMenuItemView) getSelectedView();
            // The enter key is consumed even when it does nothing; it opens a submenu only for an
            // enabled item that has one.
            if (selectedItem != null && keyCode == _action_enter_key_code) {
                if (selectedItem.isEnabled() && selectedItem.getItemData().hasSubMenu()) {
                    performItemClick(selectedItem, getSelectedItemPosition(),
                            getSelectedItemId());
                }
                return true;
            } else if (selectedItem != null && keyCode == _action_exit_key_code) {
                // The exit key clears the selection and closes only this menu, because
                // close(false) leaves parent menus open.
                setSelection(INVALID_POSITION);
                ListAdapter adapter = getAdapter();
                MenuAdapter menuAdapter;
                if (adapter instanceof HeaderViewListAdapter) {
                    menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                } else {
                    menuAdapter = (MenuAdapter) adapter;
                }
                menuAdapter.adapterMenu.close(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}
