package com.lorvono.landroids.acts.support;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.oh.app.view.OhWebView;

/** Moves the web view's progress bar with the page load, and hands full-screen video views to the listener. */
public final class OhChromeClient extends WebChromeClient {
    public final OhWebView webView;

    public OhChromeClient(OhWebView owner) {
        this.webView = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = webView.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        OhWebView.WebViewListener listener = webView.webViewListener;
        if (listener != null) {
            listener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        OhWebView.WebViewListener listener = webView.webViewListener;
        if (listener != null) {
            listener.onHideCustomView();
        }
    }
}
