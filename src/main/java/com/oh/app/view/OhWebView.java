/*
 * Hosts a CompatWebView with a thin progress bar drawn over it in a RelativeLayout, sets up the
 * web view's settings and clients in the constructor, and reports vertical drags to a
 * WebViewListener. pushHistory builds a stack of URLs in which the same URL never sits twice in a
 * row at the top. reload reads the top of that stack, or the web view's current URL when the stack
 * is empty, and loads it again after a first raw load. The touch handler keeps the drag's start
 * and last Y in fields between events.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorvono.landroids.acts.support.OhChromeClient;
import com.lorvono.landroids.acts.support.Strings;
import com.lorvono.landroids.acts.support.WebPageClient;
import com.lorvono.landroids.acts.support.Intrinsics;
import com.lorvono.landroids.acts.support.ConstructorMarker;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.StringUtils;
import com.oh.app.common.R;

import java.util.Stack;

public final class OhWebView extends RelativeLayout {

    public static final String TAG = Strings.decode("");

    /**
     * Public and mutable, so every use below reads it again and throws through Intrinsics when it
     * holds null.
     */
    public CompatWebView webView;

    public WebViewListener webViewListener;

    /**
     * Passing null stops the pull callbacks, because the touch handler checks the listener for
     * null before each call.
     */
    public final void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public OhWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The final history stack is created first and starts empty; reload handles the empty case
        // by falling back to the page URL.
        this.urlHistory = new Stack<>();
        this.webView = new CompatWebView(context);
        // -1 is MATCH_PARENT for both sides, so the web view fills this layout. It is added before
        // the progress bar, so the bar is drawn on top of it at the top edge.
        ViewGroup.LayoutParams rp = new ViewGroup.LayoutParams(-1, -1);
        CompatWebView compatWebView = this.webView;
        if (compatWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView.setLayoutParams(rp);
        CompatWebView addedWebView = this.webView;
        if (addedWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        addView(addedWebView);
        // The horizontal style gives a flat bar rather than a spinner, and the constructor
        // replaces its progress drawable below.
        this.progressBar = new ProgressBar(context, (AttributeSet) null, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        // 3dp converted to pixels and truncated: at density 2.0 the bar is 6 px tall, and at
        // density 1.5 it is 4 px (4.5 truncated).
        int height = (int) (3.0f * getResources().getDisplayMetrics().density);
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        progressBar2.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        ProgressBar progressBar3 = this.progressBar;
        if (progressBar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // -1 is 0xFFFFFFFF, opaque white, which shows behind the unfilled part of the bar.
        progressBar3.setBackgroundColor(-1);
        Drawable d = new ColorDrawable(ContextColors.getColor(context, R.color.primary_red_light));
        // Gravity 3 is LEFT and orientation 1 is HORIZONTAL, so the colored fill is clipped from
        // the left according to the drawable level that the ProgressBar sets from its progress.
        d = new ClipDrawable(d, 3, 1);
        ProgressBar progressBar4 = this.progressBar;
        if (progressBar4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        progressBar4.setProgressDrawable(d);
        ProgressBar progressBar5 = this.progressBar;
        if (progressBar5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // Progress runs from 0 to 100. At 40 the left 40 percent of the bar shows the color.
        progressBar5.setProgress(0);
        ProgressBar progressBar6 = this.progressBar;
        if (progressBar6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        progressBar6.setMax(100);
        ProgressBar addedProgressBar = this.progressBar;
        if (addedProgressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        addView(addedProgressBar);
        // State saving is turned on for both this layout and the inner web view, so the framework
        // includes them when it saves view state.
        setSaveEnabled(true);
        CompatWebView compatWebView2 = this.webView;
        if (compatWebView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView2.setAlwaysDrawnWithCacheEnabled(true);
        CompatWebView compatWebView3 = this.webView;
        if (compatWebView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView3.setAnimationCacheEnabled(true);
        CompatWebView compatWebView4 = this.webView;
        if (compatWebView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // 0 is a fully transparent color for the drawing cache background.
        compatWebView4.setDrawingCacheBackgroundColor(0);
        CompatWebView compatWebView5 = this.webView;
        if (compatWebView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView5.setDrawingCacheEnabled(true);
        CompatWebView compatWebView6 = this.webView;
        if (compatWebView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView6.setWillNotCacheDrawing(false);
        CompatWebView compatWebView7 = this.webView;
        if (compatWebView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView7.setSaveEnabled(true);
        CompatWebView compatWebView8 = this.webView;
        if (compatWebView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // Clears the background of the web view and of its current root view. During construction
        // the root view is the top of the hierarchy built so far.
        compatWebView8.setBackground((Drawable) null);
        CompatWebView compatWebView9 = this.webView;
        if (compatWebView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView9.getRootView().setBackground((Drawable) null);
        CompatWebView compatWebView10 = this.webView;
        if (compatWebView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView10.setFocusable(true);
        CompatWebView compatWebView11 = this.webView;
        if (compatWebView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView11.setFocusableInTouchMode(true);
        CompatWebView compatWebView12 = this.webView;
        if (compatWebView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView12.setHorizontalScrollBarEnabled(false);
        CompatWebView compatWebView13 = this.webView;
        if (compatWebView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView13.setVerticalScrollBarEnabled(false);
        CompatWebView compatWebView14 = this.webView;
        if (compatWebView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView14.setScrollbarFadingEnabled(true);
        CompatWebView compatWebView15 = this.webView;
        if (compatWebView15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // Content and file access are on, but file URLs may not read other files or other origins.
        WebSettings ws = compatWebView15.getSettings();
        ws.setAllowContentAccess(true);
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAppCacheEnabled(true);
        ws.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        // -1 is WebSettings.LOAD_DEFAULT.
        ws.setCacheMode(-1);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationDatabasePath(getContext().getFilesDir().toString());
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setLoadWithOverviewMode(true);
        // setSupportMultipleWindows is called again further down with false. That later call is
        // the setting in effect.
        ws.setSupportMultipleWindows(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        // Page text is fixed at 100 percent.
        ws.setTextZoom(100);
        ws.setUseWideViewPort(true);
        ws.setDefaultTextEncodingName(Strings.decode(""));
        ws.setLoadsImagesAutomatically(true);
        // In compatibility mode, some insecure subresources may load on secure pages.
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setGeolocationEnabled(true);
        ws.setSupportMultipleWindows(false);
        ws.setSaveFormData(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        CompatWebView compatWebView16 = this.webView;
        if (compatWebView16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // Both the page client and the chrome client are built with this layout.
        compatWebView16.setWebViewClient(new WebPageClient(this));
        CompatWebView compatWebView17 = this.webView;
        if (compatWebView17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        compatWebView17.setWebChromeClient(new OhChromeClient(this));
        CompatWebView compatWebView18 = this.webView;
        if (compatWebView18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
        // The listener always returns false, so the WebView still receives and handles every
        // touch.
        compatWebView18.setOnTouchListener((v, event) -> onWebViewTouch(this, v, event));
    }

    /**
     * Pushes url onto urlHistory unless it is null, equals one decoded constant, starts with
     * another, or equals the current top. Example: pushing a, a, b leaves [a, b], and pushing a
     * again gives [a, b, a].
     */
    public static final void pushHistory(OhWebView ohWebView, String url) {
        String top = null;
        // A null view fails at once with a NullPointerException.
        if (ohWebView == null) {
            throw null;
        }
        Intrinsics.stringPlus(Strings.decode(""), url);
        if (url != null && !Intrinsics.areEqual(url, Strings.decode(""))
                && !StringUtils.startsWith(url, Strings.decode(""), false, 2)) {
            try {
                // Stack.peek throws EmptyStackException on an empty stack. The catch leaves top
                // null, so the first accepted URL is pushed.
                top = ohWebView.urlHistory.peek();
            } catch (Exception e) {
            }
            // Skip the url if it is already on top of the history
            if (!TextUtils.equals(url, top)) {
                ohWebView.urlHistory.push(url);
            }
        }
    }

    /**
     * Reloads the most recent history entry without removing it, because peek leaves the stack
     * unchanged.
     */
    public static final void reload(OhWebView ohWebView) {
        if (ohWebView == null) {
            throw null;
        }
        String url;
        try {
            url = ohWebView.urlHistory.peek();
        } catch (Exception e) {
            // The stack is empty, so the URL currently loaded in the web view is used instead.
            CompatWebView compatWebView = ohWebView.webView;
            if (compatWebView != null) {
                url = compatWebView.getUrl();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                throw null;
            }
        }
        // A decoded raw value is loaded directly, without a prefix. The chosen URL then goes
        // through loadUrl, which adds the prefix again.
        ohWebView.loadRawUrl(Strings.decode(""));
        ohWebView.loadUrl(Intrinsics.stringPlus(Strings.decode(""), url));
    }

    /**
     * Hands url to the web view unchanged.
     */
    public final void loadRawUrl(String url) {
        CompatWebView compatWebView = this.webView;
        if (compatWebView != null) {
            compatWebView.loadUrl(url);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
    }

    /**
     * Rejects a null url through checkNotNullParameter. It then loads the decoded prefix joined
     * with url.
     */
    public final void loadUrl(String url) {
        Intrinsics.checkNotNullParameter(url, Strings.decode(""));
        CompatWebView compatWebView = this.webView;
        if (compatWebView != null) {
            compatWebView.loadUrl(Intrinsics.stringPlus(Strings.decode(""), url));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
            throw null;
        }
    }

    /**
     * Action 0 (down) records the start Y, and action 2 (move) records the last Y. Action 1 (up)
     * compares the two. A drag of more than 3 px downward sends onPullAction(1), for example start
     * 200 and last 250. A drag of more than 100 px upward sends onPullAction(2), for example start
     * 500 and last 350, but only while the page is scrolled away from its top.
     */
    public static final boolean onWebViewTouch(OhWebView ohWebView, View v, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    ohWebView.touchLastY = event.getY();
                }
            } else if (ohWebView.touchLastY - ohWebView.touchStartY > 0.0f
                    && Math.abs(ohWebView.touchLastY - ohWebView.touchStartY) > 3.0f) {
                WebViewListener listener = ohWebView.webViewListener;
                if (listener != null) {
                    listener.onPullAction(1);
                }
            } else if (ohWebView.touchLastY - ohWebView.touchStartY < 0.0f
                    && Math.abs(ohWebView.touchLastY - ohWebView.touchStartY) > 100.0f) {
                CompatWebView compatWebView = ohWebView.webView;
                if (compatWebView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(Strings.decode(""));
                    throw null;
                }
                // canScrollVertically(-1) is true when the content can still scroll toward its
                // top.
                if (compatWebView.canScrollVertically(-1)) {
                    WebViewListener listener = ohWebView.webViewListener;
                    if (listener != null) {
                        listener.onPullAction(2);
                    }
                }
            }
        } else {
            ohWebView.touchStartY = event.getY();
        }
        // Returning false never consumes the event, so WebView scrolling and clicks keep working.
        return false;
    }

    /**
     * Callbacks for the host of this view. Within this class only onPullAction is called: 1 for a
     * downward drag and 2 for an upward one.
     */
    public interface WebViewListener {
        void onHideCustomView();

        void onLoadingChanged(boolean loading);

        void onPageLoaded(boolean loaded, String url);

        void onPullAction(int pullAction);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

        void onUrlChanged(String url);
    }

    /**
     * touchStartY is set on the down event and touchLastY on each move event, both as Y positions
     * relative to the web view.
     */
    public float touchStartY;
    public float touchLastY;
    public ProgressBar progressBar;
    /**
     * The most recent pushed URL is at the top. Entries are only added, never removed, by the
     * methods here.
     */
    public final Stack<String> urlHistory;
    public boolean pendingLoad;

    /**
     * A WebView whose context is replaced before the WebView constructor runs. A static helper is
     * the only way to change an argument ahead of super().
     */
    public static final class CompatWebView extends WebView {
        public static final Companion COMPANION = new Companion(null);

        public CompatWebView(Context context) {
            super(configuredContext(context));
        }

        // Below API 23 the view is created on a context with a fresh configuration
        private static Context configuredContext(Context context) {
            if (Build.VERSION.SDK_INT < 23) {
                context = context.createConfigurationContext(new Configuration());
            }
            return context;
        }

        public static final class Companion {
            public Companion(ConstructorMarker marker) {
            }
        }
    }
}
