/*
 * Applies two PopupWindow settings across platform levels. On API 23 and later it calls the public
 * setters. Below that it finds a declared method or field by reflection, caches it in a static,
 * and reuses it on later calls. Once a lookup has run, or failed with an exception it catches, its
 * done flag stays set, so a failed lookup leaves that setting a no-op from then on.
 */
package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PopupWindowCompat {
    public static final String TAG = StringDecoder.decode("");
    /**
     * Shared by all windows; these handles and done flags are plain statics set by the first
     * pre-23 call.
     */
    public static Method layoutTypeMethod;
    public static Field overlapAnchorField;
    public static boolean fieldLookupDone;
    public static boolean methodLookupDone;
    
    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            window.setWindowLayoutType(layoutType);
            return;
        }
        // Older platforms only expose this through reflection; the lookup runs once.
        if (!PopupWindowCompat.methodLookupDone) {
            try {
                // Looks up a method on PopupWindow that takes one int; if getDeclaredMethod
                // throws, layoutTypeMethod stays null and the invoke below is skipped.
                PopupWindowCompat.layoutTypeMethod = PopupWindow.class.getDeclaredMethod(StringDecoder.decode(""), new Class[]{ Integer.TYPE });
                PopupWindowCompat.layoutTypeMethod.setAccessible(true);
            } catch (Exception ignored) {
            }
            PopupWindowCompat.methodLookupDone = true;
        }
        if (PopupWindowCompat.layoutTypeMethod != null) {
            try {
                // layoutType is autoboxed to Integer for Method.invoke; any exception from the
                // call is ignored.
                PopupWindowCompat.layoutTypeMethod.invoke(window, layoutType);
            } catch (Exception ignored) {
            }
        }
    }
    
    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        if (Build.VERSION.SDK_INT >= 23) {
            window.setOverlapAnchor(overlapAnchor);
        } else {
            // Here only NoSuchFieldException is caught during lookup, and only
            // IllegalAccessException when setting the field.
            if (!PopupWindowCompat.fieldLookupDone) {
                try {
                    PopupWindowCompat.overlapAnchorField = PopupWindow.class.getDeclaredField(StringDecoder.decode(""));
                    PopupWindowCompat.overlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                    StringDecoder.decode("");
                }
                PopupWindowCompat.fieldLookupDone = true;
            }
            if (PopupWindowCompat.overlapAnchorField != null) {
                try {
                    PopupWindowCompat.overlapAnchorField.set(window, overlapAnchor);
                } catch (IllegalAccessException ignored) {
                    StringDecoder.decode("");
                }
            }
        }
    }
}
