package com.lorvono.landroids.acts.support;
import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ToolbarActionBar extends ActionBarBase {
    // 工具栏包装器
    public ToolbarController toolbarWrapper;

    // 包装的窗口回调
    public Window.Callback wrappedCallback;

    // 菜单是否已创建
    public boolean menuCreated;

    // 菜单是否可见
    public boolean menuVisible;

    // 菜单已准备好的标志
    public boolean menuPrepared;

    // 菜单可见性变化的监听列表
    public ArrayList<ActionBarBase.MenuVisibilityListener> menuVisibilityListeners = new ArrayList<>();

    /**
     * 构造函数
     * 
     * @param toolbar 工具栏视图
     * @param title   标题
     * @param callback 窗口回调
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        toolbarWrapper = new ToolbarWrapper(toolbar, false);
        wrappedCallback = new ToolbarWindowCallback(callback);
        toolbarWrapper.setWindowCallback(wrappedCallback);
        toolbar.setOnMenuItemClickListener(menuItemListener);
        toolbarWrapper.setWindowTitle(title);
    }

    @Override
    public void setHomeAsUpEnabled(boolean enable) {
    }

    @Override
    public void setHomeButtonEnabled(boolean enable) {
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        toolbarWrapper.setWindowTitle(title);
    }

    @Override
    public int getDisplayOptions() {
        return toolbarWrapper.getDisplayOptions();
    }

    @Override
    public Context getThemedContext() {
        return toolbarWrapper.getContext();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onDestroy() {
        toolbarWrapper.getToolbarView().removeCallbacks(menuPopulator);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Menu menu = ensureMenu();
        if (menu != null) {
            int deviceId = event != null ? event.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD;
            KeyCharacterMap kcm = KeyCharacterMap.load(deviceId);
            menu.setQwertyMode(kcm.getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            toolbarWrapper.dismissMenu();
        }
        return true;
    }

    @Override
    public boolean collapseActionView() {
        if (toolbarWrapper.hasExpandedActionView()) {
            toolbarWrapper.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public boolean showOverflowMenu() {
        toolbarWrapper.getToolbarView().removeCallbacks(menuPopulator);
        ViewCompat.postOnAnimation(toolbarWrapper.getToolbarView(), menuPopulator);
        return true;
    }

    @Override
    public boolean hideOverflowMenu() {
        return toolbarWrapper.dismissMenu();
    }

    @Override
    public boolean hasOverflowMenu() {
        return toolbarWrapper.hasOverflowMenu();
    }

    @Override
    public void onMenuVisibilityChanged(boolean visible) {
        if (visible == menuVisible) {
            return;
        }
        menuVisible = visible;
        final int count = menuVisibilityListeners.size();
        for (int i = 0; i < count; i++) {
            menuVisibilityListeners.get(i).onMenuVisibilityChanged(visible);
        }
    }

    // 重新填充菜单
    public final Runnable menuPopulator = new Runnable() {
        @Override
        public void run() {
            Menu menu = ensureMenu();
            final MenuBuilder mb = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
            if (mb != null) {
                mb.stopDispatchingItemsChanged();
            }
            try {
                menu.clear();
                if (!wrappedCallback.onCreatePanelMenu
                        (Window.FEATURE_OPTIONS_PANEL, menu)
                        || !wrappedCallback.onPreparePanel
                        (Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    menu.clear();
                }
            } finally {
                if (mb != null) {
                    mb.startDispatchingItemsChanged();
                }
            }
        }
    };

    public final Menu ensureMenu() {
        if (!menuCreated) {
            toolbarWrapper.setMenuCallbacks(new MenuPresenterCallback(),
                    new MenuModeCallback());
            menuCreated = true;
        }
        return toolbarWrapper.getMenu();
    }

    /**
     * toolbarWrapper.setMenuCallbacks 的菜单展示回调
     */
    public final class MenuPresenterCallback implements
            MenuPresenter.Callback {
        public boolean closing;

        @Override
        public boolean onOpenSubMenu(MenuBuilder subMenu) {
            if (wrappedCallback != null) {
                wrappedCallback.onMenuOpened(108,
                        subMenu);
                return true;
            }
            return false;
        }

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            if (closing) {
                return;
            }
            closing = true;
            toolbarWrapper.dismissPopupMenus();
            if (wrappedCallback != null) {
                wrappedCallback.onPanelClosed(108, menu);
            }
            closing = false;
        }
    }

    /**
     * 菜单模式变化回调
     */
    public final class MenuModeCallback implements MenuBuilder.Callback {
        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            return false;
        }

        @Override
        public void onMenuModeChange(MenuBuilder menu) {
            if (wrappedCallback != null) {
                if (toolbarWrapper.isOverflowMenuShowing()) {
                    wrappedCallback.onPanelClosed(108, menu);
                } else if (wrappedCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null,
                        menu)) {
                    wrappedCallback.onMenuOpened(108, menu);
                }
            }
        }
    }

    /**
     * 包装窗口回调
     */
    public class ToolbarWindowCallback extends WindowCallbackWrapper {
        public ToolbarWindowCallback(Window.Callback callback) {
            super(callback);
        }

        @Override
        public boolean onPreparePanel(int featureId, View v, Menu menu) {
            boolean result = getWrapped().onPreparePanel(featureId, v, menu);
            if (result && !menuPrepared) {
                toolbarWrapper.setMenuPrepared();
                menuPrepared = true;
            }
            return result;
        }

        @Override
        public View onCreatePanelView(int featureId) {
            if (featureId == Window.FEATURE_OPTIONS_PANEL) {
                return new View(toolbarWrapper.getContext());
            }
            return getWrapped().onCreatePanelView(featureId);
        }
    }

    /**
     * 工具栏菜单项单击监听器
     */
    public final Toolbar.OnMenuItemClickListener menuItemListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return wrappedCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        }
    };
}
