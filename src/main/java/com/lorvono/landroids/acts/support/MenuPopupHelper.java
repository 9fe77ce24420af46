/*
 * Lazily builds and shows the popup for a MenuBuilder anchored to a view. It picks a cascading
 * popup when the screen's smaller side reaches the AppCompat cascading-menu width, and a standard
 * popup otherwise. The callback, icon forcing and gravity stored here are copied into the popup
 * when it is built. Dismissal clears the cached popup through internalDismissListener, so the next
 * show builds a fresh one with current settings, and then dismissListener is notified.
 */
package com.lorvono.landroids.acts.support;
import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public class MenuPopupHelper {
    public final Context context;
    
    public View anchorView;
    
    public final MenuBuilder menu;
    
    public final boolean overflowOnly;

    public boolean forceShowIcon;
    
    public int gravity = Gravity.START;
    
    public final int popupStyleAttr;
    
    public final int popupStyleRes;
    
    public PopupWindow.OnDismissListener dismissListener;
    
    public MenuPopup popup;
    
    public MenuPresenter.Callback callback;

    public MenuPopup getPopup() {
        if (this.popup == null) {
            // getRealSize includes system decorations, so the full screen is measured. On a
            // 1080x1920 display the smaller side, 1080, is compared against the dimension.
            Display defaultDisplay = ((WindowManager) this.context.getSystemService(StringDecoder.decode("FhsFJAwb"))).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            MenuPopup cascadingMenuPopup = Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width) ? new CascadingMenuPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly) : new StandardMenuPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
            // The cascading popup gets no menu in its constructor, so this call supplies it for
            // both kinds.
            cascadingMenuPopup.setMenu(this.menu);
            cascadingMenuPopup.setOnDismissListener(this.internalDismissListener);
            cascadingMenuPopup.setAnchorView(this.anchorView);
            cascadingMenuPopup.setCallback(this.callback);
            cascadingMenuPopup.setForceShowIcon(this.forceShowIcon);
            cascadingMenuPopup.setGravity(this.gravity);
            this.popup = cascadingMenuPopup;
        }
        return this.popup;
    }

    /**
     * Field initializers run before the constructor body whatever their position in the text, so
     * this listener is set before getPopup can run.
     */
    public final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        	MenuPopupHelper.this.onDismiss();
        }
    };

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
    	this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    /**
     * Also pushes the callback into a live popup. forceShowIcon and gravity, by contrast, only
     * reach the next popup built.
     */
    public void setCallback(MenuPresenter.Callback cb) {
        this.callback = cb;
        if (this.popup != null) {
            this.popup.setCallback(cb);
        }
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean overlapAnchor) {
        MenuPopup menuPopup = getPopup();
        menuPopup.setOverlapAnchor(overlapAnchor);
        if (useOffsets) {
            // & 7 keeps the horizontal gravity bits, and 5 is Gravity.RIGHT after START or END is
            // resolved for the anchor's layout direction. With right gravity, an anchor 200px wide
            // and x=300 give an offset of 100.
            int hgrav = Gravity.getAbsoluteGravity(this.gravity, RestrictionsHelper.getLayoutDirection(this.anchorView)) & 7;
            if (hgrav == 5) {
                x -= this.anchorView.getWidth();
            }
            menuPopup.setHorizontalOffset(x);
            menuPopup.setVerticalOffset(y);
            float scale = this.context.getResources().getDisplayMetrics().density;
            // Half of a 48dp square centered on the show position.
            int halfSize = (int) (scale * 48.0f / 2.0f);
            // Uses the already-shifted x. At density 2.0, halfSize is 48, so x=100 and y=50 give
            // Rect(52, 2, 148, 98).
            menuPopup.epicenter = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        menuPopup.show();
    }

    /**
     * The cached popup is dropped before forwarding, so a listener that shows the menu again gets
     * a newly built popup.
     */
    public void onDismiss() {
        this.popup = null;
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    /**
     * Returns false only when nothing is showing and there is no anchor. Otherwise it shows at
     * zero offsets without overlap, which skips the gravity shift and the epicenter.
     */
    public boolean tryShow() {
        if (isShowing()) {
            return true;
        }
        if (this.anchorView == null) {
            return false;
        }
        showAt(0, 0, false, false);
        return true;
    }
}
