package com.lorvono.landroids.acts.support;

import static com.lorvono.landroids.acts.support.Preconditions.checkNotNull;
import static com.lorvono.landroids.acts.support.Preconditions.throwError;
import static com.lorvono.landroids.acts.support.StringCodec.decode;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.oh.app.view.OhWebView;

public final class WebPageClient extends WebViewClient {
   public final OhWebView webView;

   public WebPageClient(OhWebView owner) {
      super();
      this.webView = owner;
   }
   @Override
   public void onPageFinished(WebView view, String url) {
      OhWebView.pushHistory(this.webView, url);
      OhWebView owner = this.webView;
      owner.postDelayed(() ->{
         finishPage(owner, url);
      }, 200L);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      ProgressBar progressBar = this.webView.progressBar;
      if(progressBar == null) {
         throwError(decode(""));
         throw null;
      }
      progressBar.setVisibility(0);
      ProgressBar resetBar = this.webView.progressBar;
      if(resetBar == null) {
         throwError(decode(""));
         throw null;
      }
      resetBar.setProgress(0);
      OhWebView.WebViewListener urlListener = this.webView.webViewListener;
      if(urlListener != null) {
         urlListener.onUrlChanged(url);
      }

      OhWebView owner = this.webView;
      OhWebView.WebViewListener pageListener = owner.webViewListener;
      if(pageListener != null) {
         WebView innerView = owner.webView;
         if(innerView == null) {
            throwError(decode(""));
            throw null;
         }
         boolean canGoForward = innerView.canGoForward();
         pageListener.onPageLoaded(canGoForward, url);
      }
   }

   // Runs shortly after a page finished: hides the progress bar and notifies the listener.
   public static final void finishPage(OhWebView owner, String url) {
      checkNotNull(owner, decode(""));
      ProgressBar progressBar = owner.progressBar;
      if(progressBar == null) {
         throwError(decode(""));
         throw null;
      }
      progressBar.setVisibility(8);
      OhWebView.WebViewListener listener = owner.webViewListener;
      if(listener != null) {
         listener.onLoadingChanged(owner.pendingLoad);
         owner.pendingLoad = false;
         WebView innerView = owner.webView;
         if(innerView == null) {
            throwError(decode(""));
            throw null;
         }
         boolean loadsImages = innerView.getSettings().getLoadsImagesAutomatically();
         if(!loadsImages) {
            WebView settingsView = owner.webView;
            if(settingsView == null) {
               throwError(decode(""));
               throw null;
            }
            settingsView.getSettings().setLoadsImagesAutomatically(true);
         }

         OhWebView.WebViewListener pageListener = owner.webViewListener;
         if(pageListener != null) {
            WebView historyView = owner.webView;
            if(historyView == null) {
               throwError(decode(""));
               throw null;
            }
            boolean canGoForward = historyView.canGoForward();
            pageListener.onPageLoaded(canGoForward, url);
         }
      }
   }

   @Override
   public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
      if(response != null) {
         if(Build.VERSION.SDK_INT >= 23) {
            int statusCode = response.getStatusCode();
            if(statusCode == 404 || statusCode == 500) {
               OhWebView.reload(this.webView);
            }
         }

      }
   }
}
