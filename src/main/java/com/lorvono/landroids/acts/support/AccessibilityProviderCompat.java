/*
 * Adapts the platform AccessibilityNodeProvider to methods that work with
 * AccessibilityNodeInfoCompat. The no-argument constructor builds a bridge provider that sends
 * node creation, focus lookup and actions back to this object. On API 26 and above it picks the
 * bridge subclass that also takes extra-data requests. The other constructor stores whatever
 * object it is given. The bridge unwraps each compat node to the platform type before returning
 * it, and the base methods here return null or false, so a provider built on them reports no
 * nodes, no focus and no handled action.
 */
package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public class AccessibilityProviderCompat {
    /**
     * Holds the bridge built by the no-argument constructor or the object passed to the other one;
     * typed as Object so either can be stored.
     */
    public final Object provider;

    public AccessibilityProviderCompat() {
        AccessibilityNodeProviderBridge bridge;
        // ExtraDataNodeProvider extends FocusNodeProvider, so on API 26+ the bridge gets focus
        // lookup plus extra-data handling, while older versions get focus lookup only.
        if (Build.VERSION.SDK_INT >= 26) {
            bridge = new ExtraDataNodeProvider(this);
        } else {
            bridge = new FocusNodeProvider(this);
        }

        this.provider = bridge;
    }

    public AccessibilityProviderCompat(Object source) {
        this.provider = source;
    }

    public AccessibilityNodeInfoCompat findAccessibilityFocusNode(int focus) {
        return null;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfoFor(int virtualViewId) {
        return null;
    }

    public boolean performActionOnNode(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public static class FocusNodeProvider extends AccessibilityNodeProviderBridge {
        public FocusNodeProvider(AccessibilityProviderCompat compat) {
            super(compat);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat nodeCompat = compat.findAccessibilityFocusNode(focus);
            AccessibilityNodeInfo nodeInfo = null;
            // A null compat node is returned as a null platform node, which tells the caller no
            // node has that focus.
            if (nodeCompat != null) {
                nodeInfo = nodeCompat.unwrap();
            }

            return nodeInfo;
        }
    }

    public static class ExtraDataNodeProvider extends FocusNodeProvider {
        public ExtraDataNodeProvider(AccessibilityProviderCompat compat) {
            super(compat);
        }

        @Override
        public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            AccessibilityProviderCompat owner = compat;
            AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.wrap(info);
            // A null owner ends in a NullPointerException; otherwise the wrapped node is left as
            // it was, so no extra data is added.
            if (owner == null) {
                throw null;
            }
        }
    }

    public static class AccessibilityNodeProviderBridge extends AccessibilityNodeProvider {
        public final AccessibilityProviderCompat compat;

        public AccessibilityNodeProviderBridge(AccessibilityProviderCompat compat) {
            this.compat = compat;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat nodeCompat = compat.createAccessibilityNodeInfoFor(virtualViewId);
            AccessibilityNodeInfo nodeInfo = null;
            // Null from the owner passes through as null, meaning no node exists for that virtual
            // id.
            if (nodeCompat != null) {
                nodeInfo = nodeCompat.unwrap();
            }

            return nodeInfo;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int host) {
            if (compat == null) {
                throw null;
            } else {
                return null;
            }
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            // Returns whatever the owner reports, and the base implementation reports false for
            // every action.
            return compat.performActionOnNode(virtualViewId, action, arguments);
        }
    }
}
