/*
 * Accessibility delegate for a RecyclerView and for each of its item views. The outer delegate
 * first runs the default handling. Then, when isComputingLayout() is false and a layout manager is
 * set, it lets the manager contribute to events, node info and actions. ItemDelegate looks each
 * item view up in a weak map of per-view delegates and forwards to the one it finds, otherwise to
 * the default or super handling.
 */
package com.lorvono.landroids.acts.support;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerViewAccessibilityDelegate extends ViewAccessibilityDelegate {

    public final RecyclerView recyclerView;
    public final ItemDelegate itemDelegate;

    public static class ItemDelegate extends ViewAccessibilityDelegate {
        /**
         * The outer delegate, used for its RecyclerView and its layout check.
         */
        public final RecyclerViewAccessibilityDelegate host;

        /**
         * Keys are held weakly, so an entry disappears once its view is garbage collected.
         */
        public Map<View, ViewAccessibilityDelegate> delegates = new WeakHashMap<View, ViewAccessibilityDelegate>();

        public ItemDelegate(RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate) {
            host = recyclerViewAccessibilityDelegate;
        }

        /**
         * The layout manager's ሮ runs before the per-view or default handling. A mapped delegate
         * receives the wrapper, while the default delegate receives the unwrapped info.
         */
        @Override
        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper accessibilityNodeInfo) {
            ViewAccessibilityDelegate itemDelegate;
            if (!host.isComputingLayout() && host.recyclerView.getLayoutManager() != null) {
                host.recyclerView.getLayoutManager().ሮ(view, accessibilityNodeInfo);

                itemDelegate = delegates.get(view);
                if (itemDelegate != null) {
                    itemDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                } else {
                    defaultDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo.info);
                }
            } else {
                defaultDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo.info);
            }
        }

        /**
         * While layout is being computed, or when there is no manager, only the super handling
         * runs. Otherwise, if neither the mapped delegate nor super handles the action, the result
         * comes from the layout manager's ん().
         */
        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (this.host.isComputingLayout() || this.host.recyclerView.getLayoutManager() == null) {
                return super.performAccessibilityAction(host, action, args);
            }
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                if (delegate.performAccessibilityAction(host, action, args)) {
                    return true;
                }
            } else {
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
            }
            RecyclerView.LayoutManager lp = this.host.recyclerView.getLayoutManager();
            RecyclerView.t state = lp.Ђ.䅔;
            return lp.ん();
        }

        /**
         * Unlike the overrides after it, this falls back to super rather than to defaultDelegate.
         */
        @Override
        public AccessibilityNodeProviderWrapper getAccessibilityNodeProvider(View host) {
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                return delegate.getAccessibilityNodeProvider(host);
            }
            return super.getAccessibilityNodeProvider(host);
        }

        /**
         * This and every override below forward to the mapped delegate when one exists, otherwise
         * to defaultDelegate, and none of them checks the layout state.
         */
        @Override
        public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            ViewAccessibilityDelegate itemDelegate = delegates.get(view);
            if (itemDelegate != null) {
                itemDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
            } else {
                defaultDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
            }
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                return delegate.dispatchPopulateAccessibilityEvent(host, event);
            }
            return defaultDelegate.dispatchPopulateAccessibilityEvent(host, event);
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                delegate.sendAccessibilityEvent(host, eventType);
            } else {
                defaultDelegate.sendAccessibilityEvent(host, eventType);
            }
        }

        @Override
        public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                delegate.sendAccessibilityEventUnchecked(host, event);
            } else {
                defaultDelegate.sendAccessibilityEventUnchecked(host, event);
            }
        }

        /**
         * The map is searched with the parent host, not the child that raised the event.
         */
        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                return delegate.onRequestSendAccessibilityEvent(host, child, event);
            }
            return defaultDelegate.onRequestSendAccessibilityEvent(host, child, event);
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = delegates.get(host);
            if (delegate != null) {
                delegate.onPopulateAccessibilityEvent(host, event);
            } else {
                defaultDelegate.onPopulateAccessibilityEvent(host, event);
            }
        }
    }

    public boolean isComputingLayout() {
        return recyclerView.䃉();
    }

    /**
     * The manager is asked only when the host is a RecyclerView, and it is that host's own
     * manager, which may differ from the field.
     */
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        defaultDelegate.onInitializeAccessibilityEvent(host, event);
        if (host instanceof RecyclerView && !isComputingLayout()) {
            RecyclerView rv = (RecyclerView) host;
            if (rv.getLayoutManager() != null) {
                rv.getLayoutManager().ϕ(event);
            }
        }
    }

    /**
     * The local recyclerView shadows the field from here on, so 䅔 and ؼ are read through lp.Ђ.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
        if (!isComputingLayout() && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager lp = recyclerView.getLayoutManager();
            RecyclerView recyclerView = lp.Ђ;
            lp.ⲃ(recyclerView.䅔, recyclerView.ؼ, info);
        }
    }

    /**
     * The super handling takes priority; the layout manager's ᚄ is consulted only when super
     * declines, and the method returns false while layout is being computed or when there is no
     * manager.
     */
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (!isComputingLayout() && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager lp = recyclerView.getLayoutManager();
            RecyclerView recyclerView = lp.Ђ;
            return lp.ᚄ(recyclerView.䅔, recyclerView.ؼ, action, args);
        }
        return false;
    }

    /**
     * The item delegate is bound to this instance, so its layout checks use this RecyclerView.
     */
    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView1) {
        recyclerView = recyclerView1;
        itemDelegate = new ItemDelegate(this);
    }
}
