package com.lorvono.landroids.acts.support;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public final class NestedScrollCompat {

    public static final String TAG = StringDecoder.decode("");

    public static void nestedScroll(ViewParent thisViewParent, View viewInstance, int x, int y, int x0, int y0, int type,
                                    int[] ints) {
        if (thisViewParent instanceof NestedScrollingParent3) {
            ((NestedScrollingParent3) thisViewParent).onNestedScroll(viewInstance, x, y, x0, y0, type,
                    ints);
        } else {
            ints[0] += x0;
            ints[1] += y0;

            if (thisViewParent instanceof NestedScrollingParent2) {
                ((NestedScrollingParent2) thisViewParent).onNestedScroll(viewInstance, x, y, x0, y0,
                        type);
            } else if (type == 0) {
                try {
                    thisViewParent.onNestedScroll(viewInstance, x, y, x0, y0);
                } catch (AbstractMethodError e) {
                    String str = StringDecoder.decode("") + thisViewParent
                            + StringDecoder.decode("");
                }

            }

        }

    }

    @Deprecated
    public static boolean sendAccessibilityEvent(ViewParent thisViewParent, View viewInstance,
                                                 AccessibilityEvent access) {
        return thisViewParent.requestSendAccessibilityEvent(viewInstance, access);

    }

    public static boolean startNestedScroll(ViewParent thisViewParent, View viewInstance, View view, int flag,
                                            int type) {
        if (thisViewParent instanceof NestedScrollingParent2) {
            return ((NestedScrollingParent2) thisViewParent).onStartNestedScroll(viewInstance, view, flag,
                    type);
        }
        if (type == 0) {
            try {
                return thisViewParent.onStartNestedScroll(viewInstance, view, flag);
            } catch (AbstractMethodError e) {
                String str = StringDecoder.decode("") + thisViewParent
                        + StringDecoder.decode("");
            }
        }
        return false;

    }

    public static boolean nestedPreFling(ViewParent thisViewParent, View viewInstance, float x, float y) {
        try {
            return thisViewParent.onNestedPreFling(viewInstance, x, y);
        } catch (AbstractMethodError e) {
            String str = StringDecoder.decode("") + thisViewParent
                    + StringDecoder.decode("");
            return false;
        }
    }

    public static boolean nestedFling(ViewParent thisViewParent, View viewInstance, float x, float y,
                                      boolean flag) {
        try {
            return thisViewParent.onNestedFling(viewInstance, x, y, flag);
        } catch (AbstractMethodError e) {
            String str = StringDecoder.decode("") + thisViewParent
                    + StringDecoder.decode("");
            return false;
        }
    }

    public static void stopNestedScroll(ViewParent thisViewParent, View viewInstance, int type) {
        if (thisViewParent instanceof NestedScrollingParent2) {
            ((NestedScrollingParent2) thisViewParent).onStopNestedScroll(viewInstance, type);
        } else if (type == 0) {
            try {
                thisViewParent.onStopNestedScroll(viewInstance);
            } catch (AbstractMethodError e) {
                String str = StringDecoder.decode("") + thisViewParent
                        + StringDecoder.decode("");
            }

        }

    }

    public static void nestedPreScroll(ViewParent thisViewParent, View viewInstance, int x, int y,
                                       int[] ints,
                                       int type) {
        if (thisViewParent instanceof NestedScrollingParent2) {
            ((NestedScrollingParent2) thisViewParent).onNestedPreScroll(viewInstance, x, y, ints,
                    type);
        } else if (type == 0) {
            try {
                thisViewParent.onNestedPreScroll(viewInstance, x, y, ints);
            } catch (AbstractMethodError e) {
                String str = StringDecoder.decode("") + thisViewParent
                        + StringDecoder.decode("");
            }

        }

    }


}
