/*
 * Decides, when asked, whether an express ad view is really showing to the user and, if so, makes
 * it switch ads. The static switchAdIfVisible first finds the hosting Activity from the view
 * hierarchy or the stored context. It then requires the view to be attached and visible, the
 * screen to be on, and a matching reflective field of View to be set on the view. Finally it
 * checks that every View ancestor is visible and that the view has an on-screen rect, and it reads
 * a matching boolean field of Activity whose value decides the switch.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;

import com.oh.ad.core.expressad.OhExpressAdView;

import java.lang.reflect.Field;
import java.util.Timer;

public final class AdVisibilityChecker {
    
    public static final String logTag = Strings.decode("");
    
    public boolean running;
    public boolean destroyed;

    public final OhExpressAdView adView;
    public final Context context;
    public final Timer timer;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
     * a thread that has a Looper or it throws.
     */
    public final Handler handler;

    public AdVisibilityChecker(OhExpressAdView adView, Context context) {
        Preconditions.checkNotNull(adView, Strings.decode(""));
        Preconditions.checkNotNull(context, Strings.decode(""));
        this.adView = adView;
        this.context = context;
        this.timer = new Timer();
        this.handler = new Handler();
    }
    
    /**
     * Takes the checker as an explicit argument. A failed visibility test does not throw; it just
     * leaves the ad unchanged.
     */
    public static final void switchAdIfVisible(AdVisibilityChecker thiz) {
        Preconditions.checkNotNull(thiz, Strings.decode(""));
        AdViewHelper helper = AdViewHelper.INSTANCE;
        View view = thiz.adView;
        Context context = thiz.context;
        if (helper == null) {
            throw null;
        }
        Preconditions.checkNotNull(view, Strings.decode(""));
        Preconditions.checkNotNull(context, Strings.decode(""));
        // Walk up to the topmost view; remember the view just below it
        ViewParent parent = view.getParent();
        View belowTopView = null;
        View topView = null;
        // Non-View parents are skipped. Afterwards topView is the outermost View ancestor and
        // belowTopView is the one just inside it. For example, with ad -> A -> B -> C, the loop
        // gives belowTopView=null,A,B and topView=A,B,C, ending with B and C. With only one View
        // ancestor, belowTopView stays null.
        for (; parent != null; parent = parent.getParent()) {
            if (parent instanceof View) {
                View current = (View) parent;
                belowTopView = topView;
                topView = current;
            }
        }
        Context parentContext;
        Activity activity;
        // Prefers an Activity taken from the context of the view just under the top. It falls back
        // to the checker's own context, and uses null when neither is an Activity, which rules out
        // any switch below.
        if (belowTopView != null && (parentContext = belowTopView.getContext()) instanceof Activity) {
            activity = (Activity) parentContext;
        } else if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        AdViewHelper helper1 = AdViewHelper.INSTANCE;
        View adView = thiz.adView;
        if (helper1 == null) {
            throw null;
        }
        Preconditions.checkNotNull(adView, Strings.decode(""));
        DebugChecker appFlags = DebugChecker.INSTANCE;
        String msg = Strings.decode("") + adView + Strings.decode("") + activity;
        if (appFlags == null) {
            throw null;
        }
        boolean shouldSwitch = false;
        // All four conditions must hold before any reflection is done. A visibility of 0 equals
        // View.VISIBLE, and the screen state comes from the shared ScreenState instance.
        if (activity != null && adView.getRootView() != null && adView.getVisibility() == 0 && ScreenState.instance.isScreenOn()) {
            // Look for a matching, non-null field on the view
            Field[] declaredFields = View.class.getDeclaredFields();
            Preconditions.checkParameterNotNull(declaredFields, Strings.decode(""));
            int n = declaredFields.length;
            boolean hasMatchingField = false;
            // The scan does not stop at the first hit. Any matching field with a non-null value on
            // the ad view sets hasMatchingField, and read failures are ignored so one unreadable
            // field does not end the scan.
            for (int i = 0; i < n; i++) {
                Field f = declaredFields[i];
                String name = f.getName();
                Preconditions.checkParameterNotNull(name, Strings.decode(""));
                if (StringUtils.contains(name, Strings.decode(""), false, 2)) {
                    f.setAccessible(true);
                    try {
                        if (f.get(adView) != null) {
                            hasMatchingField = true;
                        }
                    } catch (Throwable th) {
                    }
                }
            }
            if (hasMatchingField) {
                ViewParent parent2 = adView.getParent();
                // Climbs the View ancestors, and any ancestor that is not VISIBLE ends the check
                // with no switch. Once the chain runs out of View parents, the view must also have
                // a visible rect on screen; getGlobalVisibleRect returns false when the view is
                // fully clipped or off screen.
                while (true) {
                    if (parent2 == null || !(parent2 instanceof View)) {
                        if (!adView.getGlobalVisibleRect(new Rect())) {
                            break;
                        }
                        DebugChecker appFlags2 = DebugChecker.INSTANCE;
                        Strings.decode("");
                        if (appFlags2 == null) {
                            throw null;
                        }
                        // Read a matching boolean field of the activity
                        Field[] declaredFields2 = Activity.class.getDeclaredFields();
                        Preconditions.checkParameterNotNull(declaredFields2, Strings.decode(""));
                        int n2 = declaredFields2.length;
                        // Only the first matching field that reads as a Boolean sets shouldSwitch
                        // and stops the loop. A null value raises a NullPointerException, and
                        // that, a non-Boolean value or a failed read is caught and logged, so the
                        // scan moves on to the next matching field.
                        for (int i2 = 0; i2 < n2; i2++) {
                            Field f2 = declaredFields2[i2];
                            String name2 = f2.getName();
                            Preconditions.checkParameterNotNull(name2, Strings.decode(""));
                            if (StringUtils.contains(name2, Strings.decode(""), false, 2)) {
                                f2.setAccessible(true);
                                try {
                                    Object value = f2.get(activity);
                                    if (value == null) {
                                        throw new NullPointerException(Strings.decode(""));
                                    }
                                    boolean flag = (Boolean) value;
                                    DebugChecker appFlags3 = DebugChecker.INSTANCE;
                                    Preconditions.concat(Strings.decode(""), flag);
                                    if (appFlags3 == null) {
                                        throw null;
                                    }
                                    shouldSwitch = flag;
                                    break;
                                } catch (Throwable th2) {
                                    DebugChecker appFlags4 = DebugChecker.INSTANCE;
                                    Preconditions.concat(Strings.decode(""), th2);
                                    if (appFlags4 == null) {
                                        throw null;
                                    }
                                }
                            }
                        }
                        // Leaves the climb after the Activity check whether or not a flag was
                        // found, so shouldSwitch stays false when no field matched.
                        break;
                    }
                    View parentView = (View) parent2;
                    if (parentView.getVisibility() != 0) {
                        break;
                    }
                    parent2 = parentView.getParent();
                }
            }
        }
        if (shouldSwitch) {
            // Called at most once per invocation, and only on the checker's own view.
            thiz.adView.switchAd();
        }
    }
}
